/*
 * Windows physical-disk data object that populates itself from a PhysicalDiskDO and then derives
 * its MB size from its byte size. Both calc methods convert using 1048576 bytes per MB and do
 * nothing when given null.
 */
package data.sys.strg.win;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.PhysicalDiskDO;

public class WinPhysicalDiskDO extends PhysicalDiskDO
{
	private static final long serialVersionUID = -9128265813653614054L;

	public DataModel populateFrom(TekObject o)
	{
		PhysicalDiskDO pdDO = (PhysicalDiskDO) o;
		copyProperties(this, pdDO);
		// On populate, only the bytes-to-MB conversion is applied; for example, 1073741824 bytes
		// gives 1024 MB.
		calcDisk_size_in_mb(getCmn_disk_size_in_bytes());
		return this;
	}

	public void calcDisk_size_in_bytes(Float disk_size_in_mb)
	{
		if (disk_size_in_mb != null)
		{
			Float fBytes = new Float(disk_size_in_mb.floatValue() * 1048576);
			this.setCmn_disk_size_in_bytes(fBytes);
		}
	}

	public void calcDisk_size_in_mb(Float disk_size_in_bytes)
	{
		if (disk_size_in_bytes != null)
		{
			float diskSizeInBytes = disk_size_in_bytes.floatValue();
			this.setCmn_disk_size_in_mb(new Float(diskSizeInBytes / 1048576));
		}
	}
}
