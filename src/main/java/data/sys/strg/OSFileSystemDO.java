/*
 * Filters filesystem data objects against regex rules taken from settings before they enter the
 * data model. populateFrom takes two kinds of input. A UnixFsTypeTO is only recorded in a static
 * map keyed by its fs id, and the call yields null. Any other object is built into a FileSystemDO
 * by the subclass's handlePopulateFrom; once the map exists, that object is checked by isFsValid
 * against the type record with the same fs id. The map and all eight patterns are static, so every
 * instance and subclass shares them. Type records must arrive before the objects they govern,
 * because until the first one arrives objects pass unchecked.
 */
package data.sys.strg;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.FileSystemDO;
import com.tektools.kernel.Settings;
import com.tektools.utils.ValidInvalidPattern;

import data.sys.strg.unix.UnixFsTypeTO;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

abstract public class OSFileSystemDO extends FileSystemDO implements StrgModuleConstants 
{
	/**
	 * Used only as the start of every log prefix.
	 */
	private static final String CN = "OSFileSystemDO";
	/**
	 * Holds the last UnixFsTypeTO seen for each fs id, and a later record with the same id
	 * replaces the earlier one. It stays null until the first type record arrives, and that null
	 * is what tells populateFrom to skip validation.
	 */
	private static Map m_FsId_to_FsType = null;
	/**
	 * Valid/invalid pattern pairs, one pair each for fs type, flags, device and fs id, compiled by
	 * initializeFsValidation; the logging there allows for any of them to be null.
	 */
	private static Pattern m_ValidFsTypePattern = null;
	private static Pattern m_InvalidFsTypePattern = null;
	private static Pattern m_ValidFsFlagPattern = null;
	private static Pattern m_InvalidFsFlagPattern = null;
	private static Pattern m_ValidDevicePattern = null;
	private static Pattern m_InvalidDevicePattern = null;	
	private static Pattern m_ValidFsIdPattern = null;
	private static Pattern m_InvalidFsIdPattern = null;
	
	private Logger m_Logger = Logger.getLogger(OSFileSystemDO.class.getName());
    /**
     * Read by populateFrom only when no type record matches, where TRUE lets the object through
     * and null counts as false.
     */
    private Boolean cmn_fs_is_vmfs;
	
	/**
	 * The result is either an accepted FileSystemDO or null: null when a type record is consumed,
	 * when the built object fails validation, or when no record matches and the vmfs flag is not
	 * TRUE. Example: after a record for fs id X is stored, an object with id X is checked against
	 * the patterns, while an object with id Y and no record is dropped unless its vmfs flag is
	 * TRUE.
	 */
	public final DataModel populateFrom (TekObject to)
	{
		String logPrefix = CN + ".populateFrom(): ";
		FileSystemDO fsdo = null;
		if (to instanceof UnixFsTypeTO)
		{
			// The map's null state doubles as the init flag, so settings are read only on the
			// first type record.
			if (m_FsId_to_FsType == null)
			{
				initializeFsValidation();
			}
			
			UnixFsTypeTO fsType = (UnixFsTypeTO) to;
			// The record itself is not turned into a data object, so fsdo stays null and the
			// method returns null.
			m_FsId_to_FsType.put(fsType.getFs_id(), to);
			m_Logger.info(logPrefix + "mapping fsId (fs: " + fsType.getFs_id()
							+ ", device: " + fsType.getFs_device()
							+ ", type: " + fsType.getFs_type()
							+ ") to TekObject");
			// class has been consumed
		}
		else
		{
			// May return null; when validation is active, that case is logged below as a failed
			// build.
			FileSystemDO fsDo = handlePopulateFrom(to);
			if (m_FsId_to_FsType != null)
			{
				// The key is this object's own cmn_fs_id, while isFsValid looks up by the built
				// object's id. The cast holds because only UnixFsTypeTO values are ever put in the
				// map.
				UnixFsTypeTO unixFsTypeTO = (UnixFsTypeTO) m_FsId_to_FsType.get(this.getCmn_fs_id());
				if (unixFsTypeTO != null && fsDo != null){
				    // Copies flags and type from the record onto the built object, so they appear
				    // in the logs and in the returned data.
				    fsDo.setUnix_fs_flags(unixFsTypeTO.getFs_flags());
				    fsDo.setUnix_fs_type(unixFsTypeTO.getFs_type());
				    
				
					if (isFsValid(fsDo))
					{
						m_Logger.info("   " + logPrefix + "valid fs"
										+ " (device: " + fsDo.getUnix_fs_device()
										+ ", type: " + fsDo.getUnix_fs_type()
										+ ", flags: " + fsDo.getUnix_fs_flags() + ")"
										+ " fs-->" + fsDo.getCmn_fs_id());
						
						fsdo = fsDo;
					}
					else
					{
						m_Logger.info("   " + logPrefix + "invalid fs"
										+ " (device: " + fsDo.getUnix_fs_device()
										+ ", type: " + fsDo.getUnix_fs_type()
										+ ", flags: " + fsDo.getUnix_fs_flags() + ")"
										+ " fs-->" + fsDo.getCmn_fs_id());
					}
				}
				else 
				{
				    // With no matching record, the object is accepted only when the vmfs flag is
				    // TRUE; the null check keeps the unboxing from throwing.
				    if (fsDo != null && getCmn_fs_is_vmfs() != null && getCmn_fs_is_vmfs() == true) {
				        m_Logger.info("   " + logPrefix + "valid fs"
	                            + " (device: " + fsDo.getUnix_fs_device() 
	                            + ", type: " + fsDo.getUnix_fs_type()
	                            + ", flags: " + fsDo.getUnix_fs_flags() + ")"
	                            + " vmfs-->" + fsDo.getCmn_fs_id());
				        fsdo = fsDo;
				    } else {
				        if(fsDo == null) {
				            m_Logger.info("   " + logPrefix + "invalid fs"
			                        + ", failed to create DO");
				        } else {
				            m_Logger.info("   " + logPrefix + "invalid fs"
	                            + " (device: " + fsDo.getUnix_fs_device() 
	                            + ", type: " + fsDo.getUnix_fs_type()
	                            + ", flags: " + fsDo.getUnix_fs_flags() + ")"
	                            + " fs-->" + fsDo.getCmn_fs_id());
				        }
				        
				    }
					
				}
			}
			else
			{
				// No type record has been seen yet, so the built object is returned unchecked,
				// even if it is null.
				fsdo = fsDo;
			}
		}
		return fsdo;
	}
	
	/**
	 * Subclass hook that turns a non-type input into a FileSystemDO; populateFrom applies
	 * validation to whatever it returns.
	 */
	public abstract FileSystemDO handlePopulateFrom (TekObject to);
	
	/**
	 * All four checks must pass, in the order fs id, device, type, then flags, and evaluation
	 * stops at the first failure. The fs id check passes false as the last argument, where the
	 * others pass true. A missing record logs a warning and returns false.
	 */
	private boolean isFsValid(FileSystemDO fileSystemDO)
	{
		String logPrefix = CN + ".isFsValid(): ";
		boolean retVal = false;
		
		UnixFsTypeTO fsType = (UnixFsTypeTO) m_FsId_to_FsType.get(fileSystemDO.getCmn_fs_id());
		if (fsType != null)
		{
			// Sets type and flags from the record, so the object carries them whether or not it
			// passes.
			fileSystemDO.setUnix_fs_type(fsType.getFs_type());
			fileSystemDO.setUnix_fs_flags(fsType.getFs_flags());
			
			if (ValidInvalidPattern.isValid(m_ValidFsIdPattern
					, m_InvalidFsIdPattern
					, fsType.getFs_id()
					, false) 
				&& ValidInvalidPattern.isValid(m_ValidDevicePattern
					, m_InvalidDevicePattern
					, fsType.getFs_device()
					, true)
				&& ValidInvalidPattern.isValid(m_ValidFsTypePattern
					, m_InvalidFsTypePattern
					, fsType.getFs_type()
					, true))
			{
				retVal = ValidInvalidPattern.isValid(m_ValidFsFlagPattern
					, m_InvalidFsFlagPattern
					, fsType.getFs_flags()
					, true);
			}
		}
		else
		{
			m_Logger.warn(logPrefix + "no FsType object found for fs_id-->" + fileSystemDO.getCmn_fs_id());
		}
		return retVal;
	}
	
	/**
	 * Replaces the map with a new empty one, then reads and compiles each of the eight pattern
	 * settings. Each result is logged at warn level, showing the pattern text or a fixed marker
	 * when the pattern is null.
	 */
	private void initializeFsValidation ()
	{
		String logPrefix = CN + ".initializeFsValidation(): ";
		m_FsId_to_FsType = new HashMap();
		// m_Container is not declared in this class, so it comes from a supertype.
		Settings settings = m_Container.requestGpmSettings();
		String s = null;
		
		m_Logger.warn(logPrefix + "initializing filesystem validation settings");
		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_VALID_FS_TYPE_PATTERN);
		m_ValidFsTypePattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_VALID_FS_TYPE_PATTERN + "-->"
									+ (m_ValidFsTypePattern != null ? m_ValidFsTypePattern.pattern() : "ttnull"));
		
		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_INVALID_FS_TYPE_PATTERN);
		m_InvalidFsTypePattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_INVALID_FS_TYPE_PATTERN + "-->"
									+ (m_InvalidFsTypePattern != null ? m_InvalidFsTypePattern.pattern() : "ttnull"));
		
		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_VALID_FS_FLAG_PATTERN);
		m_ValidFsFlagPattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_VALID_FS_FLAG_PATTERN + "-->"
									+ (m_ValidFsFlagPattern != null ? m_ValidFsFlagPattern.pattern() : "ttnull"));
		
		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_INVALID_FS_FLAG_PATTERN);
		m_InvalidFsFlagPattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_INVALID_FS_FLAG_PATTERN + "-->"
									+ (m_InvalidFsFlagPattern != null ? m_InvalidFsFlagPattern.pattern() : "ttnull"));

		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_VALID_FS_DEVICE_PATTERN);
		m_ValidDevicePattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_VALID_FS_DEVICE_PATTERN + "-->"
									+ (m_ValidDevicePattern != null ? m_ValidDevicePattern.pattern() : "ttnull"));
		
		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_INVALID_FS_DEVICE_PATTERN);
		m_InvalidDevicePattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_INVALID_FS_DEVICE_PATTERN + "-->"
									+ (m_InvalidDevicePattern != null ? m_InvalidDevicePattern.pattern() : "ttnull"));
		
		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_VALID_FS_ID_PATTERN);
		m_ValidFsIdPattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_VALID_FS_ID_PATTERN + "-->"
										+ (m_ValidFsIdPattern != null ? m_ValidFsIdPattern.pattern() : "ttnull"));

		s = settings.getValue(TEKCFG_KEY_OS_SETTINGS_INVALID_FS_ID_PATTERN);
		m_InvalidFsIdPattern = ValidInvalidPattern.createPattern(s);
		m_Logger.warn("   " + logPrefix + TEKCFG_KEY_OS_SETTINGS_INVALID_FS_ID_PATTERN + "-->"
										+ (m_InvalidFsIdPattern != null ? m_InvalidFsIdPattern.pattern() : "ttnull"));
	}

    /**
     * Returns the raw Boolean, which may be null.
     */
    public final Boolean getCmn_fs_is_vmfs() {
        return cmn_fs_is_vmfs;
    }

    public final void setCmn_fs_is_vmfs(Boolean cmn_fs_is_vmfs) {
        this.cmn_fs_is_vmfs = cmn_fs_is_vmfs;
    }
	
	
}
