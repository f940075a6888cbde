/*
 * Sets up file-system collection for a Tru64 host on top of the shared Unix storage base. The
 * constructor builds a mock callback and parser for collection-job summary records, a log callback
 * for fstab, and a df_local command callback that is paired with a DataHandler_df. It then
 * registers an OSStrgContainer that accepts file-system and summary objects. Collection runs
 * through gatherFileSystemUsage, which starts the fstab parser before the df_local command, while
 * disk inventory does nothing for this platform.
 */
package mod.sys.strg.os.unix.tru64;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.log.LogCallback;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;

import data.sys.strg.OSStrgContainer;
import data.sys.strg.unix.UnixFileSystemDO;
import data.sys.strg.unix.UnixFsTypeTO;

import java.util.HashMap;
import java.util.Map;

import mod.sys.strg.os.unix.DataHandler_df;
import mod.sys.strg.os.unix.UnixStorageSystem;

public class Tru64StorageSystem extends UnixStorageSystem {
	private OSStrgContainer m_OSStrgContainer;
	private CommandCallback m_Cmd_df_local;
	private LogCallback m_Log_fstab;

	public Tru64StorageSystem(GenericParserCallback gpc,
			GenericParserModule gpm, ParserMgr parserMgr) throws Exception {
		super(gpc, gpm, parserMgr);

		m_CollectionJob_Callback = m_ParserMgr.createMockCallback(m_GenericParserModule, "physicalServerStorage");
		m_CollectionJob_Parser = m_ParserMgr.getMockParser(m_CollectionJob_Callback);
		m_CollectionJob_Parser.addRecord("collection_jobs_summary");
		m_CollectionJob_Parser.setObjectDefinitionForRecord("collection_jobs_summary", "com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO");
		
		m_Log_fstab = m_ParserMgr.createLogCallback(m_GenericParserModule, "fstab");
		
		m_Cmd_df_local = m_ParserMgr.createCommandCallback(m_GenericParserModule, "df_local");
		// No reference to this handler is kept; it is built against the module, the parser manager
		// and m_Cmd_df_local.
		new DataHandler_df(m_GenericParserModule, m_ParserMgr, m_Cmd_df_local);

		Map definition = new HashMap();
		// UnixFileSystemDO is registered with two classes, itself and UnixFsTypeTO, while the
		// summary key lists only its own class.
		definition.put(UnixFileSystemDO.class, new Class[] { UnixFileSystemDO.class, UnixFsTypeTO.class });
		definition.put(CollectionJobsSummaryDO.class, new Class[]{CollectionJobsSummaryDO.class});

		m_OSStrgContainer = new OSStrgContainer();
		m_OSStrgContainer.useDefinition(definition);

		gpm.registerContainer(m_OSStrgContainer);
	}

	protected final OSStrgContainer getOSStrgContainer() {
		return m_OSStrgContainer;
	}

	protected void gatherDiskInventory() {
	}

	protected final void gatherFileSystemUsage() {
		// On each call the fstab log parser is started first and the df_local command second.
		m_ParserMgr.startParser(m_Log_fstab);
		m_ParserMgr.startParser(m_Cmd_df_local);
	}

}
