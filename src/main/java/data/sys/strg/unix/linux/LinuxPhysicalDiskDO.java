/*
 * Copies a Linux disk record and sets its common size from the disk geometry: heads × sectors ×
 * cylinders × block size in bytes, and that value divided by 1048576 for mb.
 */
package data.sys.strg.unix.linux;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.PhysicalDiskDO;

public class LinuxPhysicalDiskDO extends PhysicalDiskDO {
  
  private static final long serialVersionUID = 7319439287599944734L;
  
  public LinuxPhysicalDiskDO() { }
  
  public DataModel populateFrom(TekObject to) {
    PhysicalDiskDO pdDO = (PhysicalDiskDO)to;
    populate(true, pdDO);
    
    // Geometry is read from the source pdDO. For example, 255 heads × 63 sectors × 1000 cylinders
    // × 512 gives 8225280000 bytes, about 7844 mb.
    float heads = pdDO.getLinux_heads();
    float sectors = pdDO.getLinux_sectors();
    float cylinders = pdDO.getLinux_cylinders();
    float blocksize = pdDO.getLinux_block_size();
    
    float total = heads * sectors * cylinders * blocksize;
    
    setCmn_disk_size_in_bytes(new Float(total));
    setCmn_disk_size_in_mb(new Float(total / (1024 * 1024)));
    
    return this;
  }
  
}
