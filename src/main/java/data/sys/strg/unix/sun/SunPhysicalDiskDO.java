package data.sys.strg.unix.sun;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.PhysicalDiskDO;

import org.apache.log4j.Logger;

/**
 * Convenience DO class.  Resolves disk size in bytes and MBs.
 */
public class SunPhysicalDiskDO extends PhysicalDiskDO {

private static final long serialVersionUID = -7689324079858975586L;
private Logger m_Logger = Logger.getLogger(SunPhysicalDiskDO.class.getName());
    
    public SunPhysicalDiskDO() {
    }
    
    /**
     * Unlike the other disk classes, this populates through the "format" variant with false, and
     * passes the source object uncast.
     */
    public DataModel populateFrom(TekObject to) {
        m_Logger.info("SunPhsicalDiskDO received TekObject-->" + to);
        populate("format", false, to);
        calcDisk_size_in_bytesMb();        
        return this;
    }

    
    /**
     * Disk size in bytes is bytes per sector x sectors per track x tracks per
     * cylinder x accessible cylinders; the MB size is derived from it.
     * Nothing is calculated if any of these values is missing.
     */
    private final void calcDisk_size_in_bytesMb() {        
        Float bytesPerSector = getSun_bytes_per_sector();
        Float sectorsPerTrack = getSun_sectors_per_track();
        Float trackPerCylinder = getSun_tracks_per_cylinder();
        Float accessibleCylinders = getSun_accessible_cylinders();
        
        if ((bytesPerSector!=null) && (sectorsPerTrack!=null) &&
            (trackPerCylinder!=null) && (accessibleCylinders!=null)) {
                
            // The Float values are unboxed here, which is why all four are checked for null first.
            float sizeInBytes = bytesPerSector * sectorsPerTrack *
                                trackPerCylinder * accessibleCylinders;
            
            setCmn_disk_size_in_bytes(new Float(sizeInBytes));
            // e.g. 512 x 63 x 255 x 1000 gives 8225280000 bytes, about 7844 mb.
            float sizeInMb= sizeInBytes / (1024 * 1024);
            setCmn_disk_size_in_mb(new Float(sizeInMb));
            m_Logger.info("   calculated drive (" + getCmn_disk_name() 
                          + ") size in mb-->" + sizeInBytes);
        } else {
            m_Logger.info("   not calculatng size of drive for disk ("
                          + getCmn_disk_name() + ") bytesPerSector ("
                          + bytesPerSector + "), sectorsPerTrack (" 
                          + sectorsPerTrack + "), trackPerCylinder (" 
                          + trackPerCylinder + "), or accessibleCylinders (" 
                          + accessibleCylinders + ") is null");
        }
    }
}
