package mod.sys.strg.os.unix.linux;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.cmd.CommandParser;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;

import data.sys.strg.OSStrgContainer;
import data.sys.strg.unix.UnixFileSystemDO;
import data.sys.strg.unix.UnixFsTypeTO;
import data.sys.strg.unix.linux.LinuxPhysicalDiskDO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mod.sys.strg.os.unix.DataHandler_df;
import mod.sys.strg.os.unix.UnixStorageSystem;

import org.apache.log4j.Logger;

/**
 * Linux storage collection: fdisk for disk inventory, mtab plus df_local, and vdf when present,
 * for file system usage.
 */
public class LinuxStorageSystem
  extends UnixStorageSystem
{
  private static final String CN = "LinuxStorageSystem";
  private Logger m_Logger = Logger.getLogger(LinuxStorageSystem.class.getName());
  private Callback m_DiskInv_Cmd;
  private Callback m_DiskUsg_Cmd;
  private OSStrgContainer m_OSStrgContainer;
  private Callback m_Log_mtab;
  private Callback m_Cmd_vdf;

  public LinuxStorageSystem(GenericParserCallback gpc,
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
    m_CollectionJob_Parser.addRecord("collection_jobs_summary");
    m_CollectionJob_Parser.setObjectDefinitionForRecord(
        "collection_jobs_summary",
        CollectionJobsSummaryDO.class.getName());
    m_DiskInv_Cmd = m_ParserMgr.createCommandCallback(gpc, "fdisk");
    // just add dh, currently only used to add disk model information
    new DataHandler_hdparm(gpm, parserMgr, m_DiskInv_Cmd);
    m_DiskUsg_Cmd = m_ParserMgr.createCommandCallback(gpc, "df_local");
    new DataHandler_df(m_GenericParserModule, m_ParserMgr, m_DiskUsg_Cmd);
    m_Log_mtab = m_ParserMgr.createLogCallback(gpc, "mtab");
    // if command exists, add vdf command dh
    // this will add VMFS information to df data
    String vdfSetting = m_GenericParserModule.getSettings().getValue("vdfPath");
    // Without a vdfPath setting the default path is checked; vdf is set up only if that file
    // exists when this object is built.
    String vdfPath = (vdfSetting != null) ? vdfSetting :"/usr/sbin/vdf";
    File vdfFile = new File(vdfPath);
    m_Logger.warn("LinuxStorageSystem.cstr(): checking if vdf command exists-->" + vdfFile.getAbsolutePath());
    if (vdfFile.exists())
    {
      m_Logger.warn("   LinuxStorageSystem.cstr(): vdf command found");
      m_Cmd_vdf =
        m_ParserMgr.createCommandCallback(gpc, "vdf");
      // no need for actual dh
      new DataHandler_df(m_GenericParserModule, m_ParserMgr, m_Cmd_vdf);
      CommandParser cp = m_ParserMgr.getCommandParser(m_Cmd_vdf);
      cp.setFileName(vdfFile.getAbsolutePath());
      // Attached to df_local, so the vdf data is merged into df_local's data when df_local is
      // handled.
      new DataHandler_vdf(m_GenericParserModule, m_ParserMgr, m_DiskUsg_Cmd, cp);
    }
    else
    {
      m_Logger.warn("   LinuxStorageSystem.cstr(): vdf command not found");
    }
    // define pojos for messaging
    Map definition = new HashMap();
    definition.put(LinuxPhysicalDiskDO.class,
                   new Class[] {LinuxPhysicalDiskDO.class});
    definition.put(UnixFileSystemDO.class,
                   new Class[] {UnixFileSystemDO.class, UnixFsTypeTO.class});
    definition.put(CollectionJobsSummaryDO.class,
                   new Class[] {CollectionJobsSummaryDO.class});
    m_OSStrgContainer = new OSStrgContainer();
    m_OSStrgContainer.useDefinition(definition);
    gpm.registerContainer(m_OSStrgContainer);
  }

  /**
   * Handle data received in stderr.
   * 
   * @param cb callback object that calls method
   * @param line data read from stderr
   * @param e processing exception
   */
  public void handleErrorData(Callback cb, String line, Exception e)
  {
    m_Logger.error("LinuxStorageSystem read stderr-->" + line);
  }

  protected final OSStrgContainer getOSStrgContainer()
  {
    return m_OSStrgContainer;
  }

  protected final void gatherDiskInventory()
  {
    m_ParserMgr.startParser(m_DiskInv_Cmd);
  }

  protected final void gatherFileSystemUsage()
  {
    // Order matters: vdf must run before df_local, because df_local's handler merges and then
    // clears whatever vdf produced.
    m_ParserMgr.startParser(m_Log_mtab);
    // will be run if file exists
    if (m_Cmd_vdf != null)
    {
      // try to gather vdf information
      m_ParserMgr.startParser(m_Cmd_vdf);
    }
    m_ParserMgr.startParser(m_DiskUsg_Cmd);
  }

  /**
   * Special handler.  vdf is handled differently than other command callbacks and does not
   * need to be added.
   * 
   * @param cb callback whose parsed data is about to be handled
   * @param isParserFinished whether the parser has finished
   * 
   * @return callbacks from the superclass, or null for the vdf callback
   */
  protected Callback[] preHandleParsedData(Callback cb, boolean isParserFinished)
  {
    Callback[] retVal = null;
    // Compares against a possibly null field, which is safe because cb is the receiver.
    if (!cb.equals(m_Cmd_vdf))
    {
      retVal = super.preHandleParsedData(cb, isParserFinished);
    }
    return retVal;
  }
}
