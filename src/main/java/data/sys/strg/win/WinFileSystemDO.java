/*
 * Windows file-system data object that adds disk, partition, SCSI address, port WWN and
 * file-system type fields to its parent. When populated from a FileSystemDO, it derives byte sizes
 * and used space from the MB sizes. The derived values are computed only in handlePopulateFrom;
 * the setters do not recompute them.
 */
package data.sys.strg.win;

import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.FileSystemDO;

import data.sys.strg.OSFileSystemDO;

public class WinFileSystemDO extends OSFileSystemDO
{
	private static final long serialVersionUID = 508001812681556366L;

	private String disk_name;
	private String caption;
	private Long disk_index;
	private Long partition_index;
	private Long scsi_bus;
	private Long scsi_lun;
	private Long scsi_targetid;
	private Long scsi_port;
	private String port_wwn;
	private String fs_type;

	@Override
	public FileSystemDO handlePopulateFrom(TekObject o)
	{
		// Throws ClassCastException when o is not a FileSystemDO.
		FileSystemDO fsDO = (FileSystemDO) o;
		copyProperties(this, fsDO);
		// Runs after copyProperties so the derived sizes are based on the state that copy leaves
		// behind.
		calculateValues();
		return this;
	}

	/**
	 * Uses 1048576 (1024 × 1024) bytes per MB. For example, 512 MB free of 2048 MB gives 536870912
	 * and 2147483648 bytes, so used is 1610612736 bytes, or 1536 MB.
	 */
	private void calculateValues()
	{
		// A missing byte figure counts as zero, so a null free size makes used equal to total, and
		// both null give zero used.
		float fFree = 0;
		float fTotal = 0;
		Float fTemp = null;
		Float fVal = null;

		fVal = getCmn_fs_free_in_mb();
		if (fVal != null)
		{
			Float fBytes = new Float(fVal.floatValue() * 1048576);
			this.setCmn_fs_free_in_bytes(fBytes);
		}

		fVal = getCmn_fs_size_in_mb();
		if (fVal != null)
		{
			Float fBytes = new Float(fVal.floatValue() * 1048576);
			this.setCmn_fs_size_in_bytes(fBytes);
		}

		// Reads the byte getters back, so an existing byte value is kept when its MB counterpart
		// is null. Float keeps about seven significant digits, so large byte counts are rounded.
		fTemp = getCmn_fs_free_in_bytes();
		if (fTemp != null)
		{
			fFree = fTemp.floatValue();
		}

		fTemp = getCmn_fs_size_in_bytes();
		if (fTemp != null)
		{
			fTotal = fTemp.floatValue();
		}
		this.setCmn_fs_used_in_bytes(new Float(fTotal - fFree));
		this.setCmn_fs_used_in_mb(new Float((fTotal - fFree) / 1048576));
	}

	public final String getCaption(){return this.caption;}

	public final void setCaption(String caption){this.caption = caption;}

	public final Long getDisk_index(){return this.disk_index;}

	public final void setDisk_index(Long disk_index){this.disk_index = disk_index;}

	public final String getDisk_name(){return disk_name;}

	public final void setDisk_name(String disk_name){this.disk_name = disk_name;}

	public final Long getPartition_index(){return this.partition_index;}

	public final void setPartition_index(Long partition_index){this.partition_index = partition_index;}

	public final Long getScsi_bus(){return this.scsi_bus;}

	public final void setScsi_bus(Long scsi_bus){this.scsi_bus = scsi_bus;}

	public final Long getScsi_lun(){return this.scsi_lun;}

	public final void setScsi_lun(Long scsi_lun){this.scsi_lun = scsi_lun;}

	public final Long getScsi_targetid(){return this.scsi_targetid;}

	public final void setScsi_targetid(Long scsi_targetid){this.scsi_targetid = scsi_targetid;}

	public final String getPort_wwn(){return this.port_wwn;}

	public final void setPort_wwn(String port_wwn){this.port_wwn = port_wwn;}

	public String getFs_type(){return fs_type;}

	public void setFs_type(String fs_type){this.fs_type = fs_type;}

	public Long getScsi_port(){return scsi_port;}

	public void setScsi_port(Long scsi_port){this.scsi_port = scsi_port;}
}
