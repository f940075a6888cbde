package mod.sys.strg;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.kernel.Module;
import com.tektools.utils.os.OSUtils;

import java.util.Vector;

import mod.sys.strg.os.OsStorageSystem;
import mod.sys.strg.os.netware.NetwareStorageSystem;
import mod.sys.strg.os.unix.aix.AixStorageSystem;
import mod.sys.strg.os.unix.hp.HpuxStorageSystem;
import mod.sys.strg.os.unix.linux.LinuxStorageSystem;
import mod.sys.strg.os.unix.sun.SunStorageSystem;
import mod.sys.strg.os.unix.tru64.Tru64StorageSystem;
import mod.sys.strg.os.win.WinStorageSystem;

import org.apache.log4j.Logger;

/**
 * The Storage class is responsible for making the decision on which
 * OS-specific Storage System to instantiate.
 */
public class Storage extends GenericParserModule {

	private Logger m_Logger = Logger.getLogger(Storage.class.getName());

	private OsStorageSystem m_OsStorageSystem;

/**
 * Constructor for Storage. Instantiates an OSStorageSystem for the
 * platform this module is running on.
 */
	public Storage() throws Exception {
		// Returns null on an unrecognised platform; the constructor then only logs and redirects,
		// so later calls on m_OsStorageSystem would throw NullPointerException.
		m_OsStorageSystem = getOsStorageSystem();
		if (m_OsStorageSystem == null) {
			String error = "Unable to determine storage system";
			Exception e = new Exception(error);
			m_Logger.error("Not gathering storage data: " + e.toString(), e);
			Module.redirectException(e);
		} //if something bad happened
	} //constructor

/**
 * Instantiates an appropriate OSStorageSystem for this platform.
 */
	private OsStorageSystem getOsStorageSystem() throws Exception {

		OsStorageSystem retVal = null;
		// The first matching OS type wins, so the order of these checks matters if more than one
		// type could match.
		if (OSUtils.isOSType("aix")) {
			retVal = new AixStorageSystem(this, this, m_ParserMgr);
		} else if (OSUtils.isOSType("hpux")) {
			retVal = new HpuxStorageSystem(this, this, m_ParserMgr);
		} else if (OSUtils.isOSType("linux")) {
			retVal = new LinuxStorageSystem(this, this, m_ParserMgr);
		} else if (OSUtils.isOSType("netware")) {
			retVal = new NetwareStorageSystem(this, this, m_ParserMgr);
		} else if (OSUtils.isOSType("sun")) {
			retVal = new SunStorageSystem(this, this, m_ParserMgr);
		} else if (OSUtils.isOSType("tru64")) {
			retVal = new Tru64StorageSystem(this, this, m_ParserMgr);
		} else if (OSUtils.isOSType("win")) {
			retVal = new WinStorageSystem(this, this, m_ParserMgr);
		}  //which OS am I?

		return retVal;

	} //getOsStorageSystem

	/**
	 * Starts up this Storage module by having the OSStorageSystem 
	 * collect Storage data.
	 */
	public final void startGenericParserModule() {

		m_Logger.info("Storage module started (using thread: " 
				+ Thread.currentThread().getName() 
				+ ")");

		// Blocks in the caller's thread until the storage system's gathering loop ends or is
		// interrupted.
		m_OsStorageSystem.startSubModule();

		m_Logger.info("Storage module finished (using thread: " 
				+ Thread.currentThread().getName() 
				+ ")");
 
	} //startGenericParserModule


	/**
	 * Stops the Storage module by requesting the OSStorageSystem to stop
	 * its job.
	 */
	public final void stopGenericParserModule() {

		m_OsStorageSystem.stopSubModule();

	} //stopGenericParserModule


	/**
	 * Returns a list of all the currently monitored File System IDs,
	 * or null while file system data is being gathered.
	 * This information is used remotely.
	 */
	public final Vector REMOTE_getFileSystemIDs() {

		m_Logger.info("StorageModule handling remote request (thread: " 
				+ Thread.currentThread().getName() 
				+ ") to get all file system names");
		// Null while file system data is being gathered, so callers must handle a null list.
		Vector retVal = m_OsStorageSystem.getFileSystemIDs();
		
		if (retVal != null) {
			m_Logger.info("   num of filesystems-->" + retVal.size());
			for (int x = 0; x < retVal.size(); x++) {
				String fs = (String) retVal.get(x);
				m_Logger.info("      fs-->" + fs);
			} //for each fs config'd and getting data
		} else {
			m_Logger.info("   null list of file systems returned " 
				+ "from OSStorageSystem");
		} //if fs list is null

		return retVal;

	} //REMOTE_getFileSystemIDs


} //Storage
