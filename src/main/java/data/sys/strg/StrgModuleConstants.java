/*
 * Public entry point gathering all storage constants. It extends four package-private interfaces
 * and StrgConstants, so a class that implements it, as OSFileSystemDO does, uses every key
 * unqualified. It adds settings keys, their defaults and a few file and parameter names of its
 * own.
 */
package data.sys.strg;

import com.tektools.constants.strg.StrgConstants;

public interface StrgModuleConstants 
    extends 
        StrgDbConstants,
        StrgXmlConstants,
        StrgDataKeys,
        StrgDataSourceConstants,
        StrgConstants
{ 
    public static final String CONSTANTS_STRG_NETWARE_FSROLLUP = "fsRollup";
    public static final String CONSTANTS_STRG_NETWARE_DISKROLLUP = "diskRollup";

    /*** Settings keys ***/
    public static final String TEKCFG_KEY_OS_SETTINGS_VALID_FS_TYPE_PATTERN = "validFsTypePattern";
    /**
     * This line sits within eight valid/invalid pattern keys, one pair each for fs type, flags,
     * device and fs id. initializeFsValidation in OSFileSystemDO reads all eight from settings.
     */
    public static final String TEKCFG_KEY_OS_SETTINGS_INVALID_FS_TYPE_PATTERN = "invalidFsTypePattern";
    public static final String TEKCFG_KEY_OS_SETTINGS_VALID_FS_FLAG_PATTERN = "validFsFlagPattern";
    public static final String TEKCFG_KEY_OS_SETTINGS_INVALID_FS_FLAG_PATTERN = "invalidFsFlagPattern";
    public static final String TEKCFG_KEY_OS_SETTINGS_VALID_FS_DEVICE_PATTERN = "validFsDevicePattern";
    public static final String TEKCFG_KEY_OS_SETTINGS_INVALID_FS_DEVICE_PATTERN = "invalidFsDevicePattern";
	public static final String TEKCFG_KEY_OS_SETTINGS_VALID_FS_ID_PATTERN = "validFsIdPattern";
	public static final String TEKCFG_KEY_OS_SETTINGS_INVALID_FS_ID_PATTERN = "invalidFsIdPattern";
    public static final String TEKCFG_KEY_OS_SETTINGS_FS_FREQ_IN_SECS = "fsFreqInSecs";
    /**
     * Default for fsFreqInSecs: 60, typed long.
     */
    public static final long TEKCFG_DEFAULT_VALUE_FS_FREQ_IN_SECS = 60;
    /**
     * Windows settings
     */
    public static final String TEKCFG_KEY_WIN_SETTINGS_FS_FREQ_IN_SECS = "winFsRTFreqInSecs";
    public static final String TEKCFG_KEY_OS_SETTINGS_WIN_DISABLEWMI = "disableWMI";
    public static final String TEKCFG_KEYS_OS_SETTINGS_WIN_DISABLESTRGMAPPINGS = "disableStrgMappings";
    
	/**
	 * The HP-UX and Sun drive path keys share the text drivePath and the default /dev/rdsk, so
	 * they name the same settings key.
	 */
	public static final String TEKCFG_KEY_OS_SETTINGS_HPUX_DRIVE_PATH = "drivePath";
	public static final String TEKCFG_DEFAULT_VALUE_HPUX_DRIVE_PATH = "/dev/rdsk";
	
	public static final String TEKCFG_KEY_OS_SETTINGS_LINUX_VDF_PATH = "vdfPath";
	public static final String TEKCFG_DEFAULT_VALUE_LINUX_VDF_PATH = "/usr/sbin/vdf";

	public static final String TEKCFG_KEY_OS_SETTINGS_SUN_DRIVE_PATH = "drivePath";
	public static final String TEKCFG_DEFAULT_VALUE_SUN_DRIVE_PATH = "/dev/rdsk";
	
	public static final String CONSTANTS_PROFILER_TMP_DIR = "PROFILER_TMP";
	
    /**
     * These three are names only; the sanscan_ source identifiers sit in StrgDataSourceConstants.
     */
    public static final String CONSTANTS_SANSCAN_BAT_FILENAME = "sanScanFileName";
    public static final String CONSTANTS_SANSCAN_EXE = "sanscan_exe";
    public static final String CONSTANTS_SANSCAN_PARAMS = "sanscan_params";	
}
