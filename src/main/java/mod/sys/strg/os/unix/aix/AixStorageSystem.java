/*
 * Sets up storage collection on AIX by creating command callbacks for lsfs, df_local and lspv and
 * attaching data handlers that post-process the output. The constructor also builds an internal
 * parser holding a collection_jobs_summary record. It then registers an OSStrgContainer whose
 * definition map says which object classes each parsed record type maps to. Collection happens
 * later through two methods. gatherDiskInventory runs lspv, and its handler then runs per-disk
 * commands. gatherFileSystemUsage runs lsfs and then df_local. All of these callbacks are assigned
 * in the constructor, so both gather methods rely on construction having completed.
 */
package mod.sys.strg.os.unix.aix;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;

import data.sys.strg.OSStrgContainer;
import data.sys.strg.unix.UnixFsTypeTO;
import data.sys.strg.unix.aix.AixFileSystemDO;
import data.sys.strg.unix.aix.AixPhysicalDiskDO;

import java.util.HashMap;
import java.util.Map;

import mod.sys.strg.os.unix.DataHandler_df;
import mod.sys.strg.os.unix.UnixStorageSystem;

import org.apache.log4j.Logger;

public class AixStorageSystem extends UnixStorageSystem
{
    //-------------------------------------------------------------------------
    private Logger m_Logger = Logger.getLogger(AixStorageSystem.class.getName());
    private OSStrgContainer m_OSStrgContainer;

    private CommandCallback m_Cmd_df_local;
    private CommandCallback m_Cmd_lsfs;
    private CommandCallback m_Cmd_lspv;

    //-------------------------------------------------------------------------
    public AixStorageSystem(GenericParserCallback gpc, GenericParserModule gpm, ParserMgr parserMgr) throws Exception
    {
        super(gpc, gpm, parserMgr);

        // m_CollectionJob_Callback and m_CollectionJob_Parser are inherited fields, and they are
        // filled here before any command callback is created.
        m_CollectionJob_Callback = m_ParserMgr.createMockCallback(m_GenericParserModule, "physicalServerStorage");

        //
        //Internal parser holding the collection jobs summary record
        //
        m_CollectionJob_Parser = m_ParserMgr.getMockParser(m_CollectionJob_Callback);
        m_CollectionJob_Parser.addRecord("collection_jobs_summary");
        m_CollectionJob_Parser.setObjectDefinitionForRecord("collection_jobs_summary", "com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO");

        //
        //Register callbacks
        //
        m_Cmd_lsfs = m_ParserMgr.createCommandCallback(gpc, "lsfs");
        m_Cmd_df_local = m_ParserMgr.createCommandCallback(gpc, "df_local");
        // The handler is not kept in a field. It is built against m_Cmd_df_local, and its
        // handleParsedData adds cmn_fs_used_percent to the df_local records.
        new DataHandler_df(m_GenericParserModule, m_ParserMgr, m_Cmd_df_local);

        m_Cmd_lspv = m_ParserMgr.createCommandCallback(gpc, "lspv");
        // DataHandler_lspv runs lscfg_vl and, for disks in a volume group, lspv_disk on each disk
        // that lspv reports.
        new DataHandler_lspv(gpm, parserMgr, m_Cmd_lspv);

        /**
         * initialize mapping of object definition to objects for parser
         */
        Map definition = new HashMap();
        // Each key class maps to the classes built for it. File system records also produce a
        // UnixFsTypeTO.
        definition.put(AixFileSystemDO.class, new Class[]{ AixFileSystemDO.class, UnixFsTypeTO.class });
        definition.put(AixPhysicalDiskDO.class, new Class[]{ AixPhysicalDiskDO.class });
        definition.put(CollectionJobsSummaryDO.class, new Class[] { CollectionJobsSummaryDO.class });

        //
        //Create strg container, use definition, and register container to module
        //
        m_OSStrgContainer = new OSStrgContainer();
        m_OSStrgContainer.useDefinition(definition);
        // The container is registered with the module only after its definition has been applied.
        gpm.registerContainer(m_OSStrgContainer);
    }

    //-------------------------------------------------------------------------
    final protected OSStrgContainer getOSStrgContainer()
    {
        return m_OSStrgContainer;
    }

    //-------------------------------------------------------------------------
    protected void gatherDiskInventory()
    {
        m_ParserMgr.startParser(m_Cmd_lspv);
    }

    //-------------------------------------------------------------------------
    protected void gatherFileSystemUsage()
    {
        /**
         * get file system usage via lsfs and via df
         */
        m_ParserMgr.startParser(m_Cmd_lsfs);
        // lsfs is started before df_local.
        m_ParserMgr.startParser(m_Cmd_df_local);
    }

    //-------------------------------------------------------------------------
    public void handleErrorData(Callback cb, String line, Exception e)
    {
        // Overrides the Unix default so that stderr lines are logged at error level rather than
        // warn.
        m_Logger.error("AixStorageSystem read stderr (callback: " + cb.getName() + ")-->" + line);
    }
}
