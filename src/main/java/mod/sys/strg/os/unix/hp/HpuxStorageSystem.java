/*
 * Sets up storage collection on HP-UX. File system usage comes from the mnttab log callback and
 * the df_local command, and DataHandler_df adds a used percentage to the df_local records. Disk
 * inventory comes from running diskinfo once for each entry in a devices directory. That directory
 * defaults to /dev/rdsk and is replaced by the drivePath setting when one is present. The
 * constructor checks that the path exists and is a directory before it creates the diskinfo
 * callback and registers the OSStrgContainer, and it throws otherwise, so a constructed instance
 * has both. gatherDiskInventory lists the directory again each time it runs, so the device list is
 * current at that moment rather than at construction.
 */
package mod.sys.strg.os.unix.hp;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.cmd.CommandParser;
import com.tektools.agent.parser.log.LogCallback;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;

import data.sys.strg.OSStrgContainer;
import data.sys.strg.unix.UnixFileSystemDO;
import data.sys.strg.unix.UnixFsTypeTO;
import data.sys.strg.unix.hpux.HpuxPhysicalDiskDO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mod.sys.strg.os.unix.DataHandler_df;
import mod.sys.strg.os.unix.UnixStorageSystem;

import org.apache.log4j.Logger;

public class HpuxStorageSystem extends UnixStorageSystem
{
    //-------------------------------------------------------------------------
    private static final String CN = "HpuxStorageSystem";

    private Logger m_Logger = Logger.getLogger(HpuxStorageSystem.class.getName());
    private LogCallback m_Log_mnttab;
    private CommandCallback m_Cmd_df_local;
    private CommandCallback m_Cmd_diskinfo;
    /**
     * This is the default location; the constructor replaces it when the drivePath module setting
     * is present.
     */
    private String m_DevicesDir = "/dev/rdsk";
    /**
     * A single argument array reused for every diskinfo run, rewritten with each device's full
     * path.
     */
    private String[] m_DiskInfoPararms = new String[1];
    private OSStrgContainer m_OSStrgContainer;

    //-----------------------------------------------------------------------------
    public HpuxStorageSystem(GenericParserCallback gpc, GenericParserModule gpm, ParserMgr parserMgr) throws Exception
    {
        super(gpc, gpm, parserMgr);

        // The inherited collection-job callback and parser are set up the same way as on AIX,
        // before any command callback.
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
        m_Log_mnttab = m_ParserMgr.createLogCallback(m_GenericParserModule, "mnttab");
        m_Cmd_df_local = m_ParserMgr.createCommandCallback(m_GenericParserModule, "df_local");
        // The handler is not kept in a field; its handleParsedData adds cmn_fs_used_percent to the
        // df_local records.
        new DataHandler_df(m_GenericParserModule, m_ParserMgr, m_Cmd_df_local);

        String p = m_GenericParserModule.getSettings().getValue("drivePath");
        // Only a non-null setting replaces the default directory.
        if (p != null)
        {
            m_Logger.warn(CN + " new devices dir location specified in config file, devices dir changed from (" + m_DevicesDir + ") to-->" + p);
            m_DevicesDir = p;
        }

        File devicesDir = new File(m_DevicesDir);
        // The path is validated only here. If it is invalid, construction aborts with the
        // exception below, so no instance exists without m_Cmd_diskinfo and m_OSStrgContainer.
        if (devicesDir.exists() && devicesDir.isDirectory())
        {
            m_Logger.warn(CN + " devices dir specified (" + devicesDir.getAbsolutePath() + ") is valid");

            m_Cmd_diskinfo = m_ParserMgr.createCommandCallback(gpc, "diskinfo");

            /**
             * initialize mapping of object definition to objects for parser
             */
            Map definition = new HashMap();
            definition.put(HpuxPhysicalDiskDO.class, new Class[]{ HpuxPhysicalDiskDO.class });
            // File systems map to the generic UnixFileSystemDO together with UnixFsTypeTO, and
            // disks map to HpuxPhysicalDiskDO.
            definition.put(UnixFileSystemDO.class, new Class[]{ UnixFileSystemDO.class, UnixFsTypeTO.class });
            definition.put(CollectionJobsSummaryDO.class, new Class[] { CollectionJobsSummaryDO.class });

            //
            //Create strg container, use definition, and register container to module
            //
            m_OSStrgContainer = new OSStrgContainer();
            m_OSStrgContainer.useDefinition(definition);
            gpm.registerContainer(m_OSStrgContainer);
        }
        else
        {
            // The exception is logged before it is thrown, so the failure appears in this logger
            // whatever the caller then does with it.
            Exception e = new Exception(CN + " devices directory specified (" + devicesDir.getAbsolutePath() + ") is not a valid devices directory"); 
            m_Logger.error("", e);
            throw e;
        }
    }

    //-----------------------------------------------------------------------------
    final protected OSStrgContainer getOSStrgContainer()
    {
        return m_OSStrgContainer;
    }

    //-----------------------------------------------------------------------------
    protected void gatherDiskInventory()
    {
        File devicesDir = new File(m_DevicesDir);
        // File.list returns null if the path is no longer a directory or cannot be read; that case
        // and an empty directory both go to the error branch.
        String[] devices = devicesDir.list();

        if (devices != null && devices.length > 0)
        {
            CommandParser cp = m_ParserMgr.getCommandParser(m_Cmd_diskinfo);

            m_Logger.info(CN + " getting diskinfo on " + devices.length + " disks");

            for (int x=0; x<devices.length; x++)
            {
                String deviceName = devices[x];
                // Example: with drivePath unset and an entry named c0t0d0, the argument becomes
                // /dev/rdsk/c0t0d0.
                m_DiskInfoPararms[0] = m_DevicesDir + "/" + deviceName;
                // The shared parser's parameters are reset just before each start, so each run
                // uses exactly one device path.
                cp.setParams(m_DiskInfoPararms);
                m_ParserMgr.startParser(m_Cmd_diskinfo);
            }
        }
        else m_Logger.error(CN + " no devices found in devices directory-->" + m_DevicesDir);
    }

    //-----------------------------------------------------------------------------
    protected void gatherFileSystemUsage()
    {
        m_ParserMgr.startParser(m_Log_mnttab);
        // mnttab is started before df_local.
        m_ParserMgr.startParser(m_Cmd_df_local);
    }
}
