package mod.sys.strg.os;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.utils.HealthStatusOverviewUtils;

import data.sys.strg.OSStrgContainer;

import java.util.Vector;

import mod.sys.strg.StorageSystem;

import org.apache.log4j.Logger;

/**
 * The OsStorageSystem class kicks off the necessary jobs to gatherDiskInventory
 * and gatherFileSystemUsage data, delegating these tasks to its OS-specific
 * subclasses, and forwards parsed callbacks to the GenericParserModule.
 */
public abstract class OsStorageSystem extends StorageSystem {

	private static final String CN = "OsStorageSystem";

	private Logger m_Logger = Logger.getLogger(OsStorageSystem.class.getName());

	/**
	 * Zero means the first pass always gathers both file system and disk data.
	 */
	private long m_DiskInvTime = 0L;
	private long m_FsTime = 0L;
	private long m_FsFrequencyInMs;						//ms between gathering fs data
	private long m_DiskInvFreqInSecs;					//secs between disk inventories
	private boolean m_IsGatheringFsData;				//true while fs data is being gathered
	private boolean m_DoesReposNeedRefreshing;
	private Callback[] m_CallbackArray;
	protected MockCallback m_CollectionJob_Callback;
	protected MockParser m_CollectionJob_Parser;


/**
 * Constructor for OsStorageSystem. Reads the inventory
 *  frequencies from tekcfg (or uses defaults).
 */
	public OsStorageSystem(GenericParserCallback gpc, 
						   GenericParserModule gpm, 
						   ParserMgr parserMgr) {

		super(gpc, gpm, parserMgr);

		//how often should we gather fs inv data?
		String secsS = 
			m_GenericParserModule.getSettings().getValue("fsFreqInSecs");
		// fsFreqInSecs is clamped to 60..86400 seconds, 60 by default, e.g. 300 gives 300000 ms.
		long min = 60;
		long max = 86400;
		long def = TEKCFG_DEFAULT_VALUE_FS_FREQ_IN_SECS;
		m_Logger.warn("OsStorageSystem"
					+ " read fsFreqInSecs"
					+ " (" 
					+ secsS 
					+ ") from tekcfg, must fall between "
					+ min 
					+ " and "
					+ max
					+ ", otherwise "
					+ def
					+ " is used");
		long secs = 
			m_GenericParserModule.getSettings().getLong(
													min, 
													max, 
													def, 
													"fsFreqInSecs", 
													true);
		m_FsFrequencyInMs = secs * 1000;
		m_Logger.warn("OsStorageSystem will refresh file system inventory "
					+ "every "
					+ secs 
					+ " secs");

		//how often should we gather disk inv data?
		m_DiskInvFreqInSecs = m_GenericParserModule.getFreqInSecs(null);
		m_Logger.warn("OsStorageSystem will refresh disk inventory "
					+ "every "
					+ m_DiskInvFreqInSecs 
					+ " secs");

		// One slot, reused by preHandleParsedData for every callback, so the returned array is
		// overwritten on the next call.
		m_CallbackArray = new Callback[1];

	} //constructor


/**
 * Internal routine
 * that uses the techniques appropriate for this system to
 * gather disk inventory data.
 */
	protected abstract void gatherDiskInventory();

/**
 * Internal routine
 * that uses the techniques appropriate for this system to
 * gather file system usage information.
 */
	protected abstract void gatherFileSystemUsage();


/**
 * @return the OSStrgContainer used by this class
 */
	protected abstract OSStrgContainer getOSStrgContainer();


/**
 * @return the known filesystem IDs, or null while file system
 *  usage data is being gathered.
 */
	public Vector getFileSystemIDs() {

		Vector retVal = null;
		// While gathering, the ID list may be partly cleared and refilled, so null is returned
		// instead.
		if (!m_IsGatheringFsData) {
			retVal = getOSStrgContainer().retrieveFileSystemIDs(); 
		} //if not gathering data

		return retVal;
	} //getFileSystemIDs


/**
 * Stops all the parsers that we have started, which cuts short
 * the data gathering process.
 */
	public final void stopSubModule() {

		m_ParserMgr.stopAllParsers();

	} //stopSubModule


/**
 * Repeatedly gathers file system usage data and, when due, disk inventory
 *  data, sleeping one minute between passes. A collection job summary is
 *  recorded after each disk inventory and when gathering is interrupted.
 */
	public final void startSubModule() {

		// 1 is a sentinel; the interrupt handler treats endCollectionJobTime == 1 as no pass
		// having finished.
		long startCollectionJobTime = 1;
		long endCollectionJobTime = 1;
		boolean isRealTime = true;

		try	{

			// Runs getInterval passes; each pass lasts its gathering time plus a one-minute sleep.
			for (int x = 0; x < this.m_GenericParserModule.getInterval(null); x++) { 

				//do this fs and disk inv data needs 2b gathered
				startCollectionJobTime = System.currentTimeMillis();
				long startTime = System.currentTimeMillis();

				//should data be gathered now?
				m_Logger.info("OsStorageSystem"
							+ " requesting file system "
							+ "usage data to be gathered");
				// Set before clearing IDs and gathering, so handleParsedData routes callbacks as
				// file system data and getFileSystemIDs returns null meanwhile.
				m_IsGatheringFsData = true;
				m_DoesReposNeedRefreshing = false;

				long lastUpdate = startTime - m_FsTime;
				// The ID list is only cleared and the repository refreshed once the configured
				// frequency has passed; otherwise callbacks go to evaluation.
				if (lastUpdate > m_FsFrequencyInMs) {
					getOSStrgContainer().clearFileSystemIDs();
																//formally remove file system names
					m_DoesReposNeedRefreshing = true;			//remember refresh the repos when done
					m_FsTime = startTime;						//remember when we did this
				} //if last update is too long

				gatherFileSystemUsage();						//gather it

				// Cleared before disk inventory, so its callbacks take the repository-refresh
				// branch in handleParsedData.
				m_IsGatheringFsData = false;					//finished gathering fs data

				//should disk inventory occur now?
				startTime = System.currentTimeMillis();			//ready for time check
				if (startTime - m_DiskInvTime > (m_DiskInvFreqInSecs*1000)) {
					m_Logger.info("OsStorageSystem"
								+ " requested disk inventory"
								+ " data to be gathered");
					gatherDiskInventory();						//gather it
					m_DiskInvTime = startTime;					//remember when we did it 
					isRealTime = false;
				} //if it's time

				if (m_DoesReposNeedRefreshing) {
					m_GenericParserModule.persistRepository();
				} //if repos need refreshing
		
				long endTime = System.currentTimeMillis();		//get time
				// Measured from the disk inventory check, so file system gathering time is not
				// included.
				long duration = endTime - startTime;			//figure duration
				m_Logger.info("OsStorageSystem took " 
							+ duration 
							+ " ms to refresh storage info");

				endCollectionJobTime = System.currentTimeMillis();
				// A summary is recorded only on passes that gathered disk inventory.
				if (!isRealTime) {
					isRealTime = true;
					HealthStatusOverviewUtils.persistCollectionJobsSummary(
						m_CollectionJob_Parser, 
						0, 
						startCollectionJobTime, 
						endCollectionJobTime,
						"strg", 
						3, 
						2, 
						m_DiskInvFreqInSecs);

					m_GenericParserModule.handleParsedData(m_CollectionJob_Callback,
													   		new String[] {"collection_jobs"});
				} //if disk inventory was gathered

				// Interrupting this sleep, or gathering, leaves the loop through the catch below.
				Thread.sleep(60*1000);

			} //for duration/interval

		} catch (InterruptedException e) {

			// If no pass finished yet, the current time is used as the end time.
			if (endCollectionJobTime == 1) {
				endCollectionJobTime = System.currentTimeMillis();
			} //if previous run didn't happen
			HealthStatusOverviewUtils.persistCollectionJobsSummary(
						m_CollectionJob_Parser, 
						0, 
						startCollectionJobTime, 
						endCollectionJobTime,
						"strg", 
						3, 
						-1, 
						m_DiskInvFreqInSecs);

			m_GenericParserModule.handleParsedData(m_CollectionJob_Callback,
													   		new String[] {"collection_jobs"});

			m_Logger.error("OsStorageSystem data gathering stopped."
						+ " Exception caught-->"
						+ e.getMessage(),
						e);

		} //try-catch

	} //startSubModule


	//------------------------------- Callback-handling routines -------------------------------------

/**
 * @param cb the Callback object that was parsed
 * @param isParserFinished boolean that indicates whether the parser process
 *  is complete. If it is complete, some operations on the Callback may be influenced.
 */
	protected Callback[] preHandleParsedData(Callback cb, boolean isParserFinished) {
		// Always wraps exactly the given callback; subclasses may override to return several or
		// null.
		m_CallbackArray[0] = cb;
		return m_CallbackArray;
	}


/**
 * While file system data is being gathered, this method either notifies the
 * GenericParserModule that the Callback objects need to be evaluated or,
 * when the repository needs refreshing or rollup data is available,
 * refreshes the repository with them.
 * All callbacks from the disk inventory gatherer are added to the repository.
 *
 * @param cb the Callback object that was parsed
 * @param records the Callback objects in String form
 * @param isParserFinished boolean that indicates whether the parser process
 *  is complete. If it is complete, some operations on the Callback may be influenced.
 */
	public final void handleParsedData(Callback cb, String[] records, boolean isParserFinished) {

		Callback[] preHandleParsedDataCallbacks = preHandleParsedData(cb, isParserFinished);
		if (preHandleParsedDataCallbacks != null) {
			for (int x = 0; x < preHandleParsedDataCallbacks.length; x++) {
				// Callbacks are routed by whether file system gathering is in progress, not by the
				// parser that produced them.
				if (m_IsGatheringFsData) {
					boolean isRollupDataAvail = m_GenericParserModule.isRollupDataAvailable(preHandleParsedDataCallbacks[x]);
					if (m_DoesReposNeedRefreshing || isRollupDataAvail) {
						m_Logger.info("OsStorageSystem"
								+ " refreshing repository with"
								+ " fileSystem data (isRollupDataAvail: "
								+ isRollupDataAvail
								+ ") for callback-->" 
								+ preHandleParsedDataCallbacks[x].getFullName());
						m_GenericParserModule.refreshRepository(
														preHandleParsedDataCallbacks[x]);
					} else {
						m_Logger.info("OsStorageSystem"
								+ " notifyForEval for fs data for callback-->"
								+ preHandleParsedDataCallbacks[x].getFullName());
						m_GenericParserModule.notifyForEvaluation(
															preHandleParsedDataCallbacks[x]);
					} //if it's time to notify for eval
				} else {
					m_Logger.info("OsStorageSystem"
								+ " refreshing repository with"
								+ " diskInventory data for callback-->" 
								+ preHandleParsedDataCallbacks[x].getFullName());
					m_GenericParserModule.refreshRepository(preHandleParsedDataCallbacks[x]);
					// Disk inventory data marks the repository for persisting at the end of the
					// pass.
					m_DoesReposNeedRefreshing = true;
				} //if gathering fs data
			} //for correlate-ables
		} //if um, there's something to correlate
	} //handleParsedData


} //class OsStorageSystem
