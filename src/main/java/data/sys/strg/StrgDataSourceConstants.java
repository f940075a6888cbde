/*
 * Package-private identifiers, grouped by platform, for the sources storage data is collected
 * from, plus publish names. The prefix marks the kind: CMD_ for commands, FILE_ for files,
 * PUBLISH_ for publish names. The Windows group mixes tt-prefixed names with sanscan_ names.
 */
package data.sys.strg;

interface StrgDataSourceConstants 
{
    /**
     * Of the two df identifiers, only df_local has a matching publish name below.
     */
    public static final String CMD_UNIX_DF_LOCAL = "df_local";
    public static final String CMD_UNIX_DF_REMOTE = "df_remote";
    public static final String FILE_UNIX_MNTTAB = "mnttab";
    
    public static final String CMD_AIX_LSFS = "lsfs";
    public static final String CMD_AIX_LSPV = "lspv";
    public static final String CMD_AIX_LSCFG_VL = "lscfg_vl";
    public static final String CMD_AIX_LSPV_DISK = "lspv_disk";
    
    public static final String CMD_HPUX_DISKINFO = "diskinfo";
    
    public static final String CMD_LINUX_FDISK = "fdisk";
    public static final String CMD_LINUX_HDPARM = "hdparm";
    public static final String FILE_LINUX_MTAB = "mtab";
    public static final String CMD_LINUX_VDF = "vdf";
    
    public static final String CMD_SUN_FORMAT = "format";
    public static final String CMD_SUN_PRTVTOC = "prtvtoc";
    public static final String CMD_SUN_SWAP_L = "swap_l";
    
    public static final String FILE_TRU64_FSTAB = "fstab";

    /**
     * Storage collection from Windows 
     */
    public static final String CMD_WIN_STORAGEMAPPING = "ttStorageMapping";
    public static final String CMD_WIN_DISKUSGRT = "ttDiskUsageRT";
    public static final String CMD_WIN_DISKINV = "ttDiskInv";
    public static final String CMD_WIN_DISKUSGNOWMI = "ttDiskUsageNoWmi";
    public static final String CMD_WIN_SANSCANMAP = "sanscan_map";
    public static final String CMD_WIN_SANSCANDIRMAP = "sanscan_dirmap";
    public static final String CMD_WIN_SANSCANDETAILS = "sanscan_details";
    public static final String CMD_WIN_DISKINVNOWMI = "ttDiskInvNoWmi";

    /**
     * Publish names for storage collection
     */
    public static final String PUBLISH_UNIX_DF_LOCAL = "df_local";
    /**
     * Both publish names reuse the exact text of their command identifiers, df_local and format,
     * so changing one without the other ends that match.
     */
    public static final String PUBLISH_SUN_FORMAT = "format";
}
