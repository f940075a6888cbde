/*
 * Builds an AIX physical disk record from a source record. It copies the source's fields, then
 * turns each of the total, used and free physical partition sizes into bytes, kb and mb, using the
 * unit reported beside that size. The three converters share one unit-to-factor lookup, and only
 * the total conversion also fills the common disk size fields. A missing size is logged and left
 * unconverted. A missing or unknown unit gives a factor of zero, so the derived sizes become zero.
 */
package data.sys.strg.unix.aix;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.PhysicalDiskDO;

import org.apache.log4j.Logger;

/**
 * Converts the AIX total, used and free physical partition (PP) sizes from
 * their reported units into bytes, kb and mb, and builds the disk model text.
 */
public class AixPhysicalDiskDO extends PhysicalDiskDO {
 
    private static final long serialVersionUID = 7720468425361108862L;
    private Logger m_Logger = Logger.getLogger(AixPhysicalDiskDO.class.getName());
    private static final String CN = "AixPhysicalDiskDO";
    
    public AixPhysicalDiskDO() { }
    
    public DataModel populateFrom(TekObject to) {
        m_Logger.info("AixPhysicalDiskDO received TekObject-->" + to);
        PhysicalDiskDO pdDO = (PhysicalDiskDO)to;
        // Must run before the converters, because they read the sizes and units from this object
        // through its getters, not from pdDO.
        populate(true, pdDO);
        convertTotalPp();
        convertUsedPp();
        convertFreePp();
        
        // A null part is concatenated as the text "null" rather than being skipped.
        String diskModel = getAix_disk_manufacturer() + " " + getAix_disk_description() + 
                           ", Serial Number: " + getAix_disk_serial_num() +
                           ", Part Number: " + getAix_disk_part_num();
        setCmn_disk_model(diskModel);
        m_Logger.info("   AixPhysicalDiskDO set disk's (" + getCmn_disk_name()
                      + ") model info-->" + getCmn_disk_model());
        return this;
    }
    
    private void convertTotalPp() {
        // The factor is looked up before the null check so that the warning can report it too.
        long factorInBytes = getFactorInBytes("TotalPP", getAix_totalpp_unit());
        Float totalPP = getAix_totalpp_size();
        
        if (totalPP != null) {            
            float total = totalPP.floatValue();
            // With a size of 2 and unit "gb", bytes = 2 * 1073741824 = 2147483648, kb = 2097152
            // and mb = 2048.
            float bytes = total * factorInBytes;
            float kb = bytes / 1024;
            float mb = bytes / (1024 * 1024);
            setAix_totalpp_size_in_bytes(new Float(bytes));
            setAix_totalpp_size_in_kb(new Float(kb));
            setAix_totalpp_size_in_mb(new Float(mb));

            // Set the Common Disk size in MB attribute. 
            setCmn_disk_size_in_mb(new Float(mb));
            setCmn_disk_size_in_bytes(new Float(bytes));
            
            m_Logger.info("   AixPhysicalDiskDO calculated TotalPPs using factor (" 
                          + factorInBytes + ") in mb-->"
                          + getAix_totalpp_size_in_mb());
        } else {
            m_Logger.warn("AixPhysicalDiskDO failed to convert TotalPPs (" 
                          + totalPP + ") to bytes/kb/mb using factorInBytes-->" + factorInBytes);
        }
        
    }

    private void convertUsedPp() {
        long factorInBytes = getFactorInBytes("UsedPP", getAix_usedpp_unit());
        Float usedPP = getAix_usedpp_size();
        
        if (usedPP != null) {        
            float used = usedPP.floatValue();
            // Uses the same bytes, kb and mb formula as convertTotalPp, with the unit read from
            // the used-PP unit field.
            float bytes = used * factorInBytes;
            float kb = bytes / 1024;
            float mb = bytes / (1024 * 1024);
            setAix_usedpp_size_in_bytes(new Float(bytes));
            setAix_usedpp_size_in_kb(new Float(kb));
            setAix_usedpp_size_in_mb(new Float(mb));
            
            m_Logger.info("   AixPhysicalDiskDO calculated UsedPPs using factor (" 
                          + factorInBytes + ") in mb-->"
                          + getAix_usedpp_size_in_mb());
        } else {
            m_Logger.warn("AixPhysicalDiskDO failed to convert UsedPPs (" 
                          + usedPP + ") to bytes/kb/mb using factorInBytes-->" + factorInBytes);
        }
        
    }

    private void convertFreePp() {
        long factorInBytes = getFactorInBytes("FreePP", getAix_freepp_unit());
        Float freePP = getAix_freepp_size();
        
        if (freePP != null) {        
            float free = freePP.floatValue();
            // Uses the same formula again, with the factor taken from the free-PP unit.
            float bytes = free * factorInBytes;
            float kb = bytes / 1024;
            float mb = bytes / (1024 * 1024);
            setAix_freepp_size_in_bytes(new Float(bytes));
            setAix_freepp_size_in_kb(new Float(kb));
            setAix_freepp_size_in_mb(new Float(mb));
            
            m_Logger.info("   AixPhysicalDiskDO calculated FreePPs using factor (" 
                          + factorInBytes + ") in mb-->"
                          + getAix_freepp_size_in_mb());
        } else {
            m_Logger.warn("AixPhysicalDiskDO failed to convert FreePPs (" 
                          + freePP + ") to bytes/kb/mb using factorInBytes-->" + factorInBytes);
        }
        
    }

    /**
     * Returns how many bytes one unit holds. The unit is matched case-insensitively against a full
     * name or its abbreviation, and the result is 0 when the unit is null or not recognized; name
     * is used only in log text.
     */
    private long getFactorInBytes(String name, String unit) {
        long retVal = 0;
        if (unit != null) {
            if (unit.equalsIgnoreCase("bytes")) {
                m_Logger.info("   AixPhysicalDiskDO " + name + " unit (" 
                              + unit + ") determined to be in bytes");
                retVal = 1;
            } else if (unit.equalsIgnoreCase("kilobytes") || unit.equalsIgnoreCase("kb")) {
                m_Logger.info("   AixPhysicalDiskDO " + name + " unit (" 
                              + unit + ") determined to be in kb");
                retVal = 1024;
            } else if (unit.equalsIgnoreCase("megabytes") || unit.equalsIgnoreCase("mb")) {
                m_Logger.info("   AixPhysicalDiskDO " + name + " unit (" 
                              + unit + ") determined to be in mb");
                retVal = 1024 * 1024;
            } else if (unit.equalsIgnoreCase("gigabytes") || unit.equalsIgnoreCase("gb")) {
                m_Logger.info("   AixPhysicalDiskDO " + name + " unit (" 
                              + unit + ") determined to be in gb");
                // 1024^3 = 1073741824 still fits in an int, so no long literal is needed here.
                retVal = 1024 * 1024 * 1024;
            } else if (unit.equalsIgnoreCase("petabytes") || unit.equalsIgnoreCase("pb")) {
                m_Logger.info("   AixPhysicalDiskDO " + name + " unit (" 
                              + unit + ") determined to be in pb");
                // The 1024L literal makes the whole product long arithmetic, because 1024^5 =
                // 1125899906842624 would overflow an int.
                retVal = 1024L * 1024 * 1024 * 1024 * 1024;
            } else {
                m_Logger.error("AixPhysicalDiskDO unrecognized units-->" + unit);
            }
        } else {
            m_Logger.error("AixPhysicalDiskDO cannot determine factor because unit passed in is null");
        }
        
        return retVal;
    }
    
}
