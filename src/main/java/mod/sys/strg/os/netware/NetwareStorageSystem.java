/*
 * Netware implementation of the OS storage system. Its constructor creates the mock callbacks and
 * parsers, applies the rollup settings, loads three required Netware XML configurations, builds
 * the two gatherers, and registers a container of the data-object types they produce with the
 * parser module. gatherDiskInventory runs the native disk inventory and then the NRM XML storage
 * gatherer, and both write through the shared NRMVolumeInfo callback and parser.
 * gatherFileSystemUsage runs the native file-system pass through its own NRMFileSystemInfo pair.
 */
package mod.sys.strg.os.netware;

import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.agent.shared.netware.NetwareUtils;
import com.tektools.agent.shared.netware.NetwareXmlConfig;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.kernel.config.ConfigurationException;

import data.sys.strg.OSStrgContainer;
import data.sys.strg.netware.NetwareFileSystemDO;
import data.sys.strg.netware.NetwareOwnedVolumeDO;
import data.sys.strg.netware.NetwarePhysicalDiskDO;
import data.sys.strg.netware.NetwarePoolDO;
import data.sys.strg.netware.NetwareSalvageDO;

import java.util.HashMap;
import java.util.Map;

import mod.sys.strg.os.OsStorageSystem;

import org.apache.log4j.Logger;

public class NetwareStorageSystem extends OsStorageSystem {


  private static final String   CN = "NetwareStorageSystem";

  private Logger m_Logger = Logger.getLogger(NetwareStorageSystem.class.getName());

  /**
   * Container registered with the parser module; it lists the data-object classes this storage
   * system produces.
   */
  private OSStrgContainer       m_OSStrgContainer;
  private NetwareStrgXmlGatherer        m_StrgGatherer;
  /**
   * Callback shared by the XML storage gatherer and the disk half of the native gatherer.
   */
  private MockCallback          m_NRMStrgCallback;
  private NetwareDiskFSUsageNativeGatherer      m_DiskFSInvGatherer;
  /**
   * Callback used only by the native file-system pass.
   */
  private MockCallback          m_FSCallback;

  /**
   * The order matters: the parsers and their rollup flags are set up before the gatherers are
   * built. A missing XML configuration throws before either gatherer is created and before the
   * container is registered.
   */
  public NetwareStorageSystem(GenericParserCallback gpc,
               GenericParserModule gpm,
               ParserMgr parserMgr) {

    super(gpc, gpm,parserMgr);

     //collection job summary object
     m_Logger.info(CN + "Creating MockCallback for: "
                  + "physicalServerStorage");
     // The collection-job callback and parser are inherited fields. The collection_jobs_summary
     // record is bound to CollectionJobsSummaryDO, and a failure to set that definition is only
     // logged, so construction continues.
     m_CollectionJob_Callback =
       m_ParserMgr.createMockCallback(m_GenericParserModule,
                  "physicalServerStorage");

     m_CollectionJob_Parser =
             m_ParserMgr.getMockParser(m_CollectionJob_Callback);

     m_CollectionJob_Parser.addRecord("collection_jobs_summary");
     try {
       m_CollectionJob_Parser.setObjectDefinitionForRecord("collection_jobs_summary",
             "com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO");
     } catch (Exception e) {
       m_Logger.info(CN +
                                  " Exception setting object definition for "
                                  + "collection_jobs_summary"+e.getMessage());
     }

     m_Logger.info(CN + " Creating MockCallback for NRMVolumeInfo");
     if (m_NRMStrgCallback == null) {
       m_NRMStrgCallback =
             m_ParserMgr.createMockCallback(m_GenericParserModule,
                                         "NRMVolumeInfo");
     }
     m_Logger.info(CN + " Created MockCallback for NRMVolumeInfo");
     MockParser mpNRMStrg = m_ParserMgr.getMockParser(m_NRMStrgCallback);
     m_Logger.info(CN + " Got MockParser for NRMVolumeInfo");
     // The diskRollup setting switches rollup on the parser shared by the disk inventory and the
     // XML storage gatherer, so the one flag applies to both.
     boolean diskRollup = ParserUtils.to_boolean(m_GenericParserModule.getSettings().getValue(
                              "diskRollup"));

     m_Logger.warn("   " + CN + " is rollup performed for Netware Disk Inventory-->" + diskRollup);
     m_Logger.warn("   " + CN + " aggregation frequency in seconds for Netware Disk Inventory-->" + 0);
     mpNRMStrg.getConfigParserSettings().setIsRollupOn(diskRollup);

     //now create one for the fileSystemInfo gatherer
          //get callback for novell fs usage
          if (m_FSCallback == null) {
            m_FSCallback = m_ParserMgr.createMockCallback(
                                  m_GenericParserModule,
                                  "NRMFileSystemInfo");
          }
          m_Logger.info(CN + " Created MockCallback for NRMFileSystemInfo");
          MockParser mpFileSystem = m_ParserMgr.getMockParser(m_FSCallback);
          m_Logger.info(CN + " Got MockParser for NRMFileSystemInfo");

          // fsRollup applies only to the file-system parser, independently of diskRollup.
          boolean fsRollup = ParserUtils.to_boolean(m_GenericParserModule.getSettings().getValue(
                                   "fsRollup"));

          m_Logger.warn("   " + CN + " is rollup performed for Netware FileSystem Inventory-->" + fsRollup);
          m_Logger.warn("   " + CN + " aggregation frequency in seconds for Netware FileSystem Inventory-->" + 0);
          mpFileSystem.getConfigParserSettings().setIsRollupOn(fsRollup);

          //create netware config object
          NetwareXmlConfig xmlVolumeInfoConfig =
               NetwareUtils.parseXmlConfig("NRMVolumeInfo");
          if (xmlVolumeInfoConfig == null) {
            throw new ConfigurationException(CN +
                                                  " Unable to create Config Object for NRMVolumeInfo xml");
          }
          NetwareXmlConfig xmlPoolInfoConfig =
               NetwareUtils.parseXmlConfig("NRMPoolInfo");
          if (xmlPoolInfoConfig == null) {
            throw new ConfigurationException(CN +
                                                  " Unable to create Config Object for NRMPoolInfo xml");
          }
          NetwareXmlConfig xmlOwnedVolumeInfoConfig =
               NetwareUtils.parseXmlConfig("NRMOwnedVolumesInfo");
          if (xmlOwnedVolumeInfoConfig == null) {
            throw new ConfigurationException(CN +
                                                  " Unable to create Config Object for NRMOwnedVolumesInfo xml");
          }


          // Keyed by the same names that were passed to parseXmlConfig, so the XML gatherer can
          // look each configuration up by that name.
          Map netwareXmlConfigMap = new HashMap();
          netwareXmlConfigMap.put("NRMVolumeInfo",xmlVolumeInfoConfig);
          netwareXmlConfigMap.put("NRMPoolInfo",xmlPoolInfoConfig);
          netwareXmlConfigMap.put("NRMOwnedVolumesInfo",xmlOwnedVolumeInfoConfig);

          m_StrgGatherer =
               new NetwareStrgXmlGatherer(gpm, mpNRMStrg,m_NRMStrgCallback,netwareXmlConfigMap);

          // Receives the same NRMVolumeInfo parser and callback as the XML gatherer, plus the
          // file-system pair.
          m_DiskFSInvGatherer = new NetwareDiskFSUsageNativeGatherer(gpm,mpNRMStrg,m_NRMStrgCallback,mpFileSystem,m_FSCallback);

    // Each data-object class is mapped to an array holding only itself; the container receives the
    // map through useDefinition.
    Map definition = new HashMap();

    definition.put(NetwareFileSystemDO.class,
                   new Class[] {NetwareFileSystemDO.class});
    definition.put(NetwareSalvageDO.class,
            new Class[] {NetwareSalvageDO.class});
    definition.put(NetwarePoolDO.class,
            new Class[] {NetwarePoolDO.class});
    definition.put(NetwarePhysicalDiskDO.class,
            new Class[] {NetwarePhysicalDiskDO.class});
    definition.put(NetwareOwnedVolumeDO.class,
                new Class[] {NetwareOwnedVolumeDO.class});
    definition.put(CollectionJobsSummaryDO.class,
                 new Class[] { CollectionJobsSummaryDO.class });

    m_OSStrgContainer = new OSStrgContainer();
    //register object types that this os system includes
    m_OSStrgContainer.useDefinition(definition);

    // register this container with the gpm
    gpm.registerContainer(m_OSStrgContainer);


  }

  /**
   * Does nothing if the gatherer is null; otherwise it runs one file-system pass, which delivers
   * its records once at the end.
   */
  @Override
    protected final void gatherFileSystemUsage() {
      m_Logger.info("Starting netware FileSystem gathering");
      if (m_DiskFSInvGatherer != null){
         m_DiskFSInvGatherer.startFSInvGathering();
      }
    }

    /**
     * The native disk inventory runs first and the NRM XML storage gathering second, both through
     * the same parser and callback. Either step is skipped if its gatherer is null.
     */
    @Override
    protected void gatherDiskInventory() {
      m_Logger.info("Starting netware Disk Inventory gathering");
      if (m_DiskFSInvGatherer != null){
        m_DiskFSInvGatherer.startDiskInvGathering();
      }
      m_Logger.info("Netware Disk Inventory gathering completed");
      m_Logger.info("Starting Netware Pool Inventory gathering");
      if (m_StrgGatherer != null){
         m_StrgGatherer.startStorageGathering();
      }
      m_Logger.info("Netware Pool Inventory gathering completed ");
    }

    /**
     * Returns the container built and registered in the constructor.
     */
    @Override
    protected final OSStrgContainer getOSStrgContainer() {
      return m_OSStrgContainer;
    }



}
