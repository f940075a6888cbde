/*
 * Builds an HP/UX physical disk record from a source record. It copies the source's fields,
 * converts the reported disk size and unit into the common size fields in bytes and mb, and joins
 * vendor, product id, type and bytes per sector into the common model text.
 */
package data.sys.strg.unix.hpux;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.PhysicalDiskDO;

import org.apache.log4j.Logger;

/**
 * Resolves the HP/UX disk size in bytes and MBs from the reported size and unit,
 * and builds the disk model text.
 */
public class HpuxPhysicalDiskDO extends PhysicalDiskDO {

    private static final long serialVersionUID = -8862388657821425491L;
    private Logger m_Logger = Logger.getLogger(HpuxPhysicalDiskDO.class.getName()); 
    private static final String CN = "HpuxPhysicalDiskDO"; 
    
    public HpuxPhysicalDiskDO() {
    }
    
    public DataModel populateFrom(TekObject to) {
      m_Logger.info("HpuxPhysicalDiskDO received TekObject-->" + to);
        
      PhysicalDiskDO pdDO = (PhysicalDiskDO)to;
      // Must come before calculateDiskSize, which reads the unit and size from this object rather
      // than from pdDO.
      populate(true, pdDO);
      calculateDiskSize();
      String diskModel = getHpux_vendor() + ", ProductId: " + getHpux_product_id() 
                         + ", Type: " + getHpux_type() + " (bytes per sector: " 
                         + getHpux_bytes_per_sector() + ")";
      setCmn_disk_model(diskModel);
      m_Logger.info("   HpuxPhysicalDiskDO set disk's (" + getCmn_disk_name() 
                    + ") model info-->" + getCmn_disk_model());
      
      return this;
    }
    
    /**
     * Converts only when both the unit and the size are present. Otherwise the common size fields
     * are left as populate set them.
     */
    private void calculateDiskSize() {        
      String unit = getHpux_disk_unit();
      Float diskSize = getHpux_disk_size();
      
      if ((unit!=null) && (diskSize!=null)) {
        float size = diskSize.floatValue();
        // Stays 0 when the unit matches none of the branches, so a zero size is still stored
        // below.
        float sizeInBytes = 0;
        
        if (unit.equalsIgnoreCase("bytes")) {
          m_Logger.info("   HpuxPhysicalDiskDO disk's unit (" + unit + ") determined to be in bytes");
          sizeInBytes = size;
        } else if (unit.equalsIgnoreCase("kbytes") || unit.equalsIgnoreCase("kb")) {
          m_Logger.info("   HpuxPhysicalDiskDO disk's unit (" + unit + ") determined to be in kb");
          sizeInBytes = size * 1024;
        } else if (unit.equalsIgnoreCase("mbytes") || unit.equalsIgnoreCase("mb")) {
          m_Logger.info("   HpuxPhysicalDiskDO disk's unit (" + unit + ") determined to be in mb");
          sizeInBytes = size * (1024*1024);
        } else if (unit.equalsIgnoreCase("gbytes") || unit.equalsIgnoreCase("gb")) {
          m_Logger.info("   HpuxPhysicalDiskDO disk's unit (" + unit + ") determined to be in gb");
          sizeInBytes = size * (1024*1024*1024);
        } else if (unit.equalsIgnoreCase("pbytes") || unit.equalsIgnoreCase("pb")) {
          m_Logger.info("   HpuxPhysicalDiskDO disk's unit (" + unit + ") determined to be in pb");
          // The long literal keeps 1024^5 from overflowing int arithmetic before the product is
          // widened to float.
          sizeInBytes = size * (1024L*1024*1024*1024*1024);
        } else {
          m_Logger.error("HpuxPhysicalDiskDO unrecognized units-->" + unit);
        }
        
        // Set on every pass through this branch, including the unrecognized-unit case, where it
        // stores 0.
        setCmn_disk_size_in_bytes(new Float(sizeInBytes));

        float mb = sizeInBytes / (1024 * 1024);
        setCmn_disk_size_in_mb(new Float(mb));        
        m_Logger.info("   HpuxPhysicalDiskDO set disk's (" + getCmn_disk_name() 
                      + ") size in mb-->" + getCmn_disk_size_in_bytes());
      } else {
        m_Logger.error("HpuxPhysicalDiskDO cannot determine factor because unit passed in is null");
      }
    }   
    
}
