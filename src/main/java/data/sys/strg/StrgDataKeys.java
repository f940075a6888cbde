/*
 * Package-private string keys for storage data: common disk and filesystem fields, Unix block
 * counts, AIX volume groups, Linux disk paths, NetWare inventory records and a Windows adapter
 * name. Several keys share their text with property names, such as cmn_fs_id and cmn_fs_is_vmfs in
 * OSFileSystemDO.
 */
package data.sys.strg;

interface StrgDataKeys 
{
    public static final String DK_STRG_CMN_DISK_NAME = "cmn_disk_name";
    public static final String DK_STRG_CMN_DISK_MODEL = "cmn_disk_model";
    
    // filesystem TO keys
    public static final String DK_STRG_CMN_FS_USED_PERCENT = "cmn_fs_used_percent";
    /**
     * Same text as the property behind getCmn_fs_id in OSFileSystemDO.
     */
    public static final String DK_STRG_CMN_FS_ID = "cmn_fs_id";
    /**
     * Same text as the cmn_fs_is_vmfs field in OSFileSystemDO.
     */
    public static final String DK_STRG_CMN_FS_IS_VMFS = "cmn_fs_is_vmfs";
    
    public static final String COLLECTION_JOBS = "collection_jobs";
    public static final String DK_STRG_UNIX_FS_TOTAL_1K_BLOCKS = "unix_fs_total_1k_blks";
    public static final String DK_STRG_UNIX_FS_AVAIL_1K_BLOCKS = "unix_fs_avail_1k_blks";
    public static final String DK_STRG_UNIX_FS_USED_1K_BLOCKS = "unix_fs_used_1k_blks";
    
    // AIX volume group keys
    public static final String DK_STRG_AIX_VOLUME_GROUP = "aix_volume_group";
    /**
     * A value rather than a key: the text None, stored under aix_volume_group.
     */
    public static final String DK_STRG_VALUE_AIX_VOLUME_GROUP_NONE = "None";
    
    // Linux disk keys
    public static final String DK_STRG_LINUX_DISK_PATH = "linux_disk_path";
    
    /* keys for NetWare inventory */
    public static final String RECORD_STRG_NETWARE_DISK_INVENTORY_INFO = "diskInventoryInfo";
    /**
     * The OD_ constants hold fully qualified class names in data.sys.strg.netware, not data keys,
     * so moving or renaming those classes means editing these strings.
     */
    public static final String OD_STRG_NETWARE_PHYSICALDISK_INVENTORY =
									"data.sys.strg.netware.NetwarePhysicalDiskDO";
    public static final String DK_STRG_CMN_DISK_SIZE_IN_MB = "cmn_disk_size_in_mb";
    
    public static final String RECORD_STRG_NETWARE_FILESYSTEM_INVENTORY_INFO =
    									"fsInventoryInfo";
    public static final String OD_STRG_NETWARE_FILESYSTEM_INVENTORY =
    									"data.sys.strg.netware.NetwareFileSystemDO";
    /**
     * These NetWare size keys use the same cmn_ prefix as the common disk and fs keys above.
     */
    public static final String DK_STRG_CMN_FS_FREEINMB = "cmn_fs_free_in_mb";
    public static final String DK_STRG_CMN_FS_SIZEINMB = "cmn_fs_size_in_mb";
    public static final String DK_STRG_CMN_FS_USEDINMB = "cmn_fs_used_in_mb";
    
    public static final String DK_STRG_NETWARE_FS_COMPRESSEDSPACE =
    									"compressed_space";
    public static final String DK_STRG_NETWARE_FS_TOTALDIRENTRIES =
    									"total_dir_entries";
    public static final String DK_STRG_NETWARE_FS_UNUSEDDIRENTRIES =
    									"unused_dir_entries";
    public static final String DK_STRG_NETWARE_FS_USEDFILES =
    									"used_files";
    /**
     * Same text as DK_STRG_CMN_FS_USED_PERCENT, so both names address one key.
     */
    public static final String DK_STRG_CMN_FS_USEDPERCENT =
    									"cmn_fs_used_percent";
    
 // keys for Win
    public static final String DK_STRG_WIN_ADATPTERNAME = "adapter_name";
}
