/*
 * Sets up Solaris storage collection and runs it in two steps. The constructor prepares a mock
 * parser holding a collection_jobs_summary record, a mnttab log callback, and df_local and format
 * command callbacks, each with its data handler. It then registers a container whose definition
 * maps each data object to the classes it is built from. gatherDiskInventory runs format, whose
 * disk names DataHandler_format feeds to prtvtoc; gatherFileSystemUsage reads mnttab and then runs
 * df_local.
 */
package mod.sys.strg.os.unix.sun;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.log.LogCallback;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;

import data.sys.strg.OSStrgContainer;
import data.sys.strg.unix.UnixFileSystemDO;
import data.sys.strg.unix.UnixFsTypeTO;
import data.sys.strg.unix.sun.SunPhysicalDiskDO;

import java.util.HashMap;
import java.util.Map;

import mod.sys.strg.os.unix.DataHandler_df;
import mod.sys.strg.os.unix.UnixStorageSystem;

public class SunStorageSystem 
  extends UnixStorageSystem
{ 
  private LogCallback m_Log_mnttab;
  private CommandCallback m_Cmd_df_local;
  private CommandCallback m_Cmd_format;
  private OSStrgContainer m_OSStrgContainer;
  public SunStorageSystem(GenericParserCallback gpc,
                          GenericParserModule gpm,
                          ParserMgr parserMgr) 
    throws Exception 
  {
    super(gpc,
          gpm,
          parserMgr);
    // mock parser used to add info to data message, signifying completion of collection job
    m_CollectionJob_Callback = m_ParserMgr.createMockCallback(m_GenericParserModule,
                                                              "physicalServerStorage");
    m_CollectionJob_Parser = m_ParserMgr.getMockParser(m_CollectionJob_Callback);
    // The record is given CollectionJobsSummaryDO as its object type, matching the entry in the
    // container definition below.
    m_CollectionJob_Parser.addRecord("collection_jobs_summary");
    m_CollectionJob_Parser.setObjectDefinitionForRecord(
        "collection_jobs_summary",
        CollectionJobsSummaryDO.class.getName());
    // log features
    m_Log_mnttab = m_ParserMgr.createLogCallback(m_GenericParserModule, "mnttab");
    m_Cmd_df_local = 
      m_ParserMgr.createCommandCallback(m_GenericParserModule, "df_local");
    // datahandler details
    new DataHandler_df(m_GenericParserModule, m_ParserMgr, m_Cmd_df_local);
    // use format to get disk names -- used to execute prtvtoc on disk names
    m_Cmd_format =
      m_ParserMgr.createCommandCallback(m_GenericParserModule, "format");
    // The handler is not kept in a field; it is built with the format callback whose disk names it
    // reads.
    new DataHandler_format(gpm, parserMgr, m_Cmd_format);
    // POJO definition of returned data
    Map definition = new HashMap();
    definition.put(SunPhysicalDiskDO.class,
                   new Class[] {SunPhysicalDiskDO.class});
    // File system objects list UnixFsTypeTO alongside UnixFileSystemDO, while disks and job
    // summaries each list only their own class.
    definition.put(UnixFileSystemDO.class,
                   new Class[] {UnixFileSystemDO.class, UnixFsTypeTO.class});
    definition.put(CollectionJobsSummaryDO.class,
                   new Class[] {CollectionJobsSummaryDO.class});
    m_OSStrgContainer = new OSStrgContainer();
    m_OSStrgContainer.useDefinition(definition);
    // Registration comes last, after the definition has been applied to the container.
    gpm.registerContainer(m_OSStrgContainer);
  }

  protected final OSStrgContainer getOSStrgContainer()
  {
    return m_OSStrgContainer;
  }

  protected void gatherDiskInventory()
  {
    m_ParserMgr.startParser(m_Cmd_format);
  }

  protected void gatherFileSystemUsage()
  {
    m_ParserMgr.startParser(m_Log_mnttab);
    m_ParserMgr.startParser(m_Cmd_df_local);
  }
}
