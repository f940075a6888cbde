/*
 * Package-private table and column names for storage database work, added on top of DbConstants.
 * It covers a Windows per-user disk usage table, a physical disks table and a current host disk
 * usage table. Each column constant is prefixed with its table's constant name, so columns with
 * the same text in more than one table, such as Time, DeviceId and FileSystemId, stay distinct in
 * code.
 */
package data.sys.strg;

import com.tektools.constants.DbConstants;

interface StrgDbConstants extends DbConstants {
    
	/**
	 * A stored value, not a table or column name: the text FS used as a path type.
	 */
	public static final String DB_VALUE_STRG_PATH_TYPE_FS = "FS";
	
	// windows tables and keys for windows queries
	public static final String DB_WIN_USER_DISK_USAGE = "win_user_disk_usage";
	/**
	 * Same column text as DB_ENT_HOST_DISK_USAGE_CURRENT_FILESYSTEMID.
	 */
	public static final String DB_WIN_USER_DISK_USAGE_FILESYSTEMID = "FileSystemId";
	public static final String DB_WIN_USER_DISK_USAGE_USERID = "UserId";
	public static final String DB_WIN_USER_DISK_USAGE_ACTUALUSEDMB = "ActualUsedMB";
	
	/**
	 * Constants for physical disks OSD
	 */
	public static final String DB_ENT_PHYSICAL_DISKS = "ent_physical_disks";
	/**
	 * DeviceId and Time reappear with identical text in the current host disk usage table.
	 */
	public static final String DB_ENT_PHYSICAL_DISKS_DEVICEID = "DeviceId";
	public static final String DB_ENT_PHYSICAL_DISKS_TIME = "Time";
	public static final String DB_ENT_PHYSICAL_DISKS_DISKID = "DiskID";
	public static final String DB_ENT_PHYSICAL_DISKS_DISKSPACE = "DiskSpace";
	public static final String DB_ENT_PHYSICAL_DISKS_DISKMODEL = "DiskModel";
	public static final String DB_ENT_PHYSICAL_DISKS_DISKINDEX = "DiskIndex";
	public static final String DB_ENT_PHYSICAL_DISKS_PARTITIONS = "Partitions";
	public static final String DB_ENT_PHYSICAL_DISKS_SCSIBUS = "ScsiBus";
	public static final String DB_ENT_PHYSICAL_DISKS_SCSILUN = "ScsiLun";
	public static final String DB_ENT_PHYSICAL_DISKS_SCSITARGET = "ScsiTarget";
	public static final String DB_ENT_PHYSICAL_DISKS_SCSIPORT = "ScsiPort";
	public static final String DB_ENT_PHYSICAL_DISKS_INTERFACETYPE = "InterfaceType";
	public static final String DB_ENT_PHYSICAL_DISKS_MEDIATYPE = "MediaType";
	public static final String DB_ENT_PHYSICAL_DISKS_SECPERTRCK = "SecPerTrck";
	public static final String DB_ENT_PHYSICAL_DISKS_TOTCYL = "TotCyl";
	/**
	 * The column text is TrcksPerCyl, spelled unlike the constant name, so queries should use the
	 * constant rather than a name typed by hand.
	 */
	public static final String DB_ENT_PHYSICAL_DISKS_TRACKSPERCYL = "TrcksPerCyl" ;
	public static final String DB_ENT_PHYSICAL_DISKS_BYTESPERSEC = "BytesPerSec";
	
	// current host disk usage table and its columns

	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT = "ent_host_disk_usage_current"	;	
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_TIME = "Time"	;
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_DEVICEID = "DeviceId"	;
	/**
	 * The lowercase os and spType differ in case style from the other columns, and the exact text
	 * must be kept when queries are built.
	 */
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_OS = "os"	;
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_FILESYSTEMID = "FileSystemId"	;
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_FREEMB = "FreeMB" ;
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_TOTALMB = "TotalMB"	;
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_USEDMB = "UsedMB"	;
	public static final String DB_ENT_HOST_DISK_USAGE_CURRENT_SPTYPE = "spType"	;
	
}
