/*
 * Drives Windows storage collection through a set of command callbacks. Disk inventory runs with
 * or without WMI, depending on the disableWMI setting. Each file-system usage call chooses among
 * an hourly SanScan map, a ten-minute storage mapping, and a real-time disk usage run at a
 * configured rate. Timestamps held in fields decide which commands are due; they start at zero, so
 * every due command runs on the first call. The SanScan details handler supplies an HBA flag that
 * selects between mapping in the module directory and mapping through a generated batch file.
 * Finished SanScan map parses refresh the module repository instead of going through the base
 * handling.
 */
package mod.sys.strg.os.win;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.cmd.CommandParser;
import com.tektools.agent.shared.san.WinSanScanCmdUtils;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.kernel.Module;

import data.sys.strg.OSHbaPortWwnDO;
import data.sys.strg.OSStrgContainer;
import data.sys.strg.OSTargetMappingDO;
import data.sys.strg.win.WinFileSystemDO;
import data.sys.strg.win.WinPhysicalDiskDO;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mod.sys.strg.os.OsStorageSystem;

import org.apache.log4j.Logger;

public class WinStorageSystem extends OsStorageSystem {

	private static final String CN = "WinStorageSystem";
	
	/**
	 * These are ten minutes and one hour in milliseconds (600000 and 3600000), compared against
	 * differences of System.currentTimeMillis.
	 */
	private static final long TEN_MINS = 600000;
	private static final long HOUR_MINS = 3600000;
	public static final String USEWMI_PARAM = "-useWmi";

	
	private Callback m_DiskInv_Cmd;
	private Callback m_DiskInvNoWmi_Cmd;
	private Callback m_StorageMapping_Cmd;
	private Callback m_DiskUsageRT_Cmd;
	private OSStrgContainer m_OSStrgContainer;
	/**
	 * This field and the m_RtFsTime and m_SanScanMapTime fields hold the last start times in
	 * milliseconds; each starts at zero, so the first comparison sees the whole clock value as
	 * elapsed time.
	 */
	private long m_StorageMappingTime;
	private boolean m_bDisableWMI = false;
	private Callback m_DiskUsageNoWmi_Cmd;
	private long m_RtFsTime = 0;
	/**
	 * This is the real-time file-system interval in milliseconds, set by readSettings from a value
	 * given in seconds.
	 */
	private long m_RealTimeFsFreqInMs;

	private Callback m_SanScanMap_Cmd;
	private long m_SanScanMapTime;

	private Callback m_SanScanDetails_Cmd;

	private Callback m_SanScanMapInTempDir_Cmd;

	private DataHandler_sanscan_details m_DataHandler_sanscan_details;

	private boolean m_bDisableStorageMappings = false;
	
	private Logger m_Logger = Logger.getLogger(WinStorageSystem.class.getName());

	public WinStorageSystem(GenericParserCallback gpc, GenericParserModule gpm,
			ParserMgr parserMgr) throws Exception {
		super(gpc, gpm, parserMgr);
		
		// Settings are read first, so the WMI flag, the storage-mapping flag and the real-time
		// interval are set before any gather method runs.
		readSettings(gpm);
		
		m_CollectionJob_Callback = m_ParserMgr.createMockCallback(m_GenericParserModule, "physicalServerStorage");
		m_CollectionJob_Parser = m_ParserMgr.getMockParser(m_CollectionJob_Callback);
		m_CollectionJob_Parser.addRecord("collection_jobs_summary");
		m_CollectionJob_Parser.setObjectDefinitionForRecord("collection_jobs_summary", "com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO");
		
		m_DiskInv_Cmd = m_ParserMgr.createCommandCallback(gpc, "ttDiskInv");
		m_StorageMapping_Cmd = m_ParserMgr.createCommandCallback(gpc, "ttStorageMapping");
		m_DiskUsageRT_Cmd = m_ParserMgr.createCommandCallback(gpc, "ttDiskUsageRT");
		m_DiskUsageNoWmi_Cmd = m_ParserMgr.createCommandCallback(gpc, "ttDiskUsageNoWmi");
		
		m_SanScanMap_Cmd = m_ParserMgr.createCommandCallback(gpc, "sanscan_map");
		m_SanScanMapInTempDir_Cmd = m_ParserMgr.createCommandCallback(gpc, "sanscan_dirmap");
		m_SanScanDetails_Cmd = m_ParserMgr.createCommandCallback(gpc, "sanscan_details");
		// This handler is kept so that runSanScanMapCmd can ask it whether the details run found
		// any HBA.
		m_DataHandler_sanscan_details = new DataHandler_sanscan_details(gpm, m_ParserMgr, m_SanScanDetails_Cmd);
		
		m_DiskInvNoWmi_Cmd  = m_ParserMgr.createCommandCallback(gpc,
				"ttDiskInvNoWmi");

		Map definition = new HashMap();
		definition.put(WinPhysicalDiskDO.class, new Class[] { WinPhysicalDiskDO.class });
		definition.put(WinFileSystemDO.class, new Class[] { WinFileSystemDO.class });
		definition.put(WinFileSystemDO.class, new Class[] { WinFileSystemDO.class });
		definition.put(OSHbaPortWwnDO.class, new Class[]{OSHbaPortWwnDO.class});
		definition.put(OSTargetMappingDO.class, new Class[]{OSTargetMappingDO.class});
		definition.put(CollectionJobsSummaryDO.class, new Class[]{CollectionJobsSummaryDO.class});
		
		m_OSStrgContainer = new OSStrgContainer();
		m_OSStrgContainer.useDefinition(definition);

		gpm.registerContainer(m_OSStrgContainer);
	}

	public void handleErrorData(Callback cb, String line, Exception e) {
		m_Logger.error(CN+" read stderr-->"+line);
	}

	protected Callback[] preHandleParsedData(Callback cb, boolean isParserFinished) {
		String logPrefix = CN+".preHandleParsedData(): ";
		m_Logger.info(logPrefix+"Callback Name-->"+cb.getName()+"\tParser Finished-->"+isParserFinished);

		// Only a finished parse of either SanScan map callback is intercepted: the repository is
		// refreshed for that callback and null is returned, which skips the superclass handling.
		// Unfinished parses and all other callbacks go to the superclass.
		if (cb == m_SanScanMap_Cmd || cb == m_SanScanMapInTempDir_Cmd) {
			if (isParserFinished) {
				m_Logger.info(logPrefix+"Refreshing repository for the "+cb.getName());
				m_GenericParserModule.refreshRepository(cb);

				return null;
			}
		}
		return super.preHandleParsedData(cb, isParserFinished);
	}

	protected final OSStrgContainer getOSStrgContainer() {
		return m_OSStrgContainer;
	}

	protected void gatherDiskInventory() {
		String logPrefix = CN+".gatherDiskInventory";
		
		// With WMI enabled, the ttDiskInv command is given the single -useWmi parameter before it
		// starts; otherwise the separate no-WMI inventory command runs with no parameters set
		// here.
		if (!m_bDisableWMI)  {
			m_Logger.info(logPrefix+" WMI NOT DISABLED");
			String[] params = new String[1];
			params[0] = USEWMI_PARAM;
			m_Logger.warn(logPrefix+"ttDiskInv.exe params-->" + params.length);
			for (int x = 0; x < params.length; x++) {
				m_Logger.info("   "+logPrefix+"ttDiskInv.exe params["+x+"]-->"
						+ params[x]);
			}
			CommandParser p = m_ParserMgr.getCommandParser(m_DiskInv_Cmd);
			p.setParams(params);

			m_ParserMgr.startParser(m_DiskInv_Cmd);
			m_Logger.info(CN+".gatherFileSystemUsage(): Executed ttDiskInv command");
		} else  {
			m_Logger.info(logPrefix+" WMI DISABLED");
			m_ParserMgr.startParser(m_DiskInvNoWmi_Cmd);
			m_Logger.info(CN+".gatherFileSystemUsage(): Executed ttDiskInvNoWmi command");
		}
	}

	protected final void gatherFileSystemUsage() {
		String logPrefix = CN+".gatherFileSystemUsage(): ";
		
		long curTime = System.currentTimeMillis();
		
		long timeElapsed = curTime - m_SanScanMapTime;
		if (!m_bDisableStorageMappings) {
			// The first call always runs the SanScan mapping, because the time field starts at
			// zero and the elapsed time is the whole clock value; after that it runs at most once
			// an hour.
			if (timeElapsed >= HOUR_MINS) {
				m_Logger.info(logPrefix+" Executing SanScanMap command");
				try {
					runSanScanMapCmd();
				} catch (IOException ioe) {
					m_Logger.error(logPrefix+"IOException-->"+ioe);
				}
				
				// The time is stored after the try block, so a run that throws IOException still
				// waits a full hour before it is tried again.
				m_SanScanMapTime = curTime;
				
			}
		} else {
			m_Logger.warn(logPrefix+"disableStorageMappings is true, so SanScan mappings data is not gathered");
		}
		
		// Storage mapping and real-time usage never both run in one call. Once ten minutes have
		// passed, the mapping runs (or ttDiskUsageNoWmi when WMI is disabled) and the real-time
		// command is skipped.
		timeElapsed = curTime - m_StorageMappingTime;
		if (timeElapsed >= TEN_MINS) {
			if (!m_bDisableWMI) {
				m_Logger.info(CN+" WMI NOT DISABLED");
				m_ParserMgr.startParser(m_StorageMapping_Cmd);
				m_Logger.info(CN+".gatherFileSystemUsage(): Executed Storage Mapping command");
				
			} else {
				m_Logger.info(CN+" WMI DISABLED");
				m_ParserMgr.startParser(m_DiskUsageNoWmi_Cmd);
				m_Logger.info(CN+".gatherFileSystemUsage(): Executed ttDiskUsageNoWmi command");
			}
			m_StorageMappingTime = curTime;

		} else  {
			// Example with a 60 s interval and calls every 30 s: the first call runs the mapping,
			// and the second runs real-time usage because m_RtFsTime is still zero. The third is
			// skipped, and this continues until ten minutes pass and the mapping runs again.
			long startTime = System.currentTimeMillis();
			long lastUpdateTime = startTime - m_RtFsTime;
			if (lastUpdateTime >= m_RealTimeFsFreqInMs) {
				gatherFSInventoryRT();
				m_RtFsTime = startTime;
				m_Logger.info(CN+".gatherFileSystemUsage(): Executed ttDiskUsageRT command");
			}
		}
	}

	
	protected void runSanScanMapCmd() throws IOException {
		String logPrefix = CN+".runSanScanMapCmd(): ";

		// One timestamp is taken up front and stamped onto whichever map callback is started.
		long doTime = System.currentTimeMillis();

		m_Logger.info(logPrefix+"Executing SanScan /details command");
		m_ParserMgr.startParser(m_SanScanDetails_Cmd);
		// The flag is read right after the details parser is started. Because the handler never
		// clears it, one earlier run that found an adapter keeps selecting the module-directory
		// map.
		m_Logger.info(logPrefix+"SanScan /details command Found HBAs-->" + m_DataHandler_sanscan_details.foundHbas());
		if (m_DataHandler_sanscan_details.foundHbas()) {
			m_Logger.info(logPrefix + "Executing SanScan /map in the Module directory");
			m_SanScanMap_Cmd.setTime(doTime);
			m_ParserMgr.startParser(m_SanScanMap_Cmd);
		} else {
			m_Logger.info(logPrefix+"Executing SanScan /map in the temp directory");
			
			m_SanScanMapInTempDir_Cmd.setTime(doTime);
			CommandParser cp = m_ParserMgr.getCommandParser(m_SanScanMapInTempDir_Cmd);
			String fileName = m_GenericParserModule.getSettings().getValue("sanscan_exe");
			String params = m_GenericParserModule.getSettings().getValue("sanscan_params");
			String batFileName = m_GenericParserModule.getSettings().getValue("sanScanFileName");

			// The batch file is written from the sanscan_exe, sanscan_params and sanScanFileName
			// settings before its presence is checked.
			WinSanScanCmdUtils.writeSanScanBatchFile(m_GenericParserModule, batFileName, fileName, params);
			
			
			// if bat file exists, put it in the command parser as the filename
			// to execute
			if(batFileName != null) {
				// When the batch file exists under the module path, it replaces the parser's
				// executable. If the name is null or the file is absent, the parser keeps its
				// configured command, which is still started below.
				File moduleDir = Module.getPath();
				File batFile = new File(moduleDir, batFileName);
				if (batFile.exists()) {
					// set this as the command to run
					cp.setFileName(batFile.getAbsolutePath());
				} else {						
					String exceptionMsg = logPrefix + batFileName+ " command not found";					
					m_Logger.info(exceptionMsg);
				}
			}	
			
			m_ParserMgr.startParser(m_SanScanMapInTempDir_Cmd);
		}
	}

	protected final void gatherFSInventoryRT() {
		m_ParserMgr.startParser(m_DiskUsageRT_Cmd);
	}
	
	private void readSettings(GenericParserModule gpm) {
		m_Logger.info(CN+" Reading disableWMI setting.");
		m_bDisableWMI = ParserUtils.to_boolean(gpm.getSettings().getValue("disableWMI"));
		m_Logger.warn(CN+" disableWMI value-->"+m_bDisableWMI);
		
		m_Logger.warn(CN+" Reading disableStrgMappings setting.");
		m_bDisableStorageMappings = ParserUtils.to_boolean(gpm.getSettings().getValue("disableStrgMappings"));
		m_Logger.warn(CN+" disableStrgMappings value-->"+m_bDisableStorageMappings);
		
		
		String secsS = m_GenericParserModule.getSettings().getValue("winFsRTFreqInSecs");
		
		// Per the logged rule, the interval in seconds is bounded to 60 through 86400 with a
		// default of 60, then converted to milliseconds; for example, a setting of 300 gives
		// 300000 ms.
		long min = 60;
		long max = 24*60*60;
		long secs;
		long def = 60;
		m_Logger.warn("WinStorageSystem read winFsRTFreqInSecs ("+secsS+") from tekcfg, must fall between "+min+" and "+max+", otherwise "+def+" is used");
		secs = m_GenericParserModule.getSettings().getLong(min, max, def , "winFsRTFreqInSecs", true);
		m_RealTimeFsFreqInMs = secs*1000;
		m_Logger.warn("WinStorageSystem will refresh Real Time file system inventory every "+secs+" secs");
	}
}
