/*
 * Extends the physical disk data object so that populating from another one also fills the byte
 * size from the MB size.
 */
package data.sys.strg.netware;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.PhysicalDiskDO;

public class NetwarePhysicalDiskDO extends PhysicalDiskDO {
	private static final long serialVersionUID = -7857333833510927551L;

	@Override
	public DataModel populateFrom(TekObject o) {
		PhysicalDiskDO pdDO = (PhysicalDiskDO)o;
		copyProperties(this, pdDO);
		
		calcDisk_size_in_bytes(getCmn_disk_size_in_mb());

		return this;
	}
	
	public void calcDisk_size_in_bytes(Float disk_size_in_mb){
		Float fBytes;
		
		// set the bytes given the mb value
		if (disk_size_in_mb != null){
			// Multiplies by 1048576 bytes per MB, so 500 MB gives 524288000 bytes; a null argument
			// leaves the byte size unchanged.
			fBytes = new Float(disk_size_in_mb.floatValue() * 1.048576E06F);
			setCmn_disk_size_in_bytes(fBytes);
		}

	}
}
