package mod.sys.strg.os.netware;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.agent.shared.netware.NetwareUtils;
import com.tektools.agent.shared.netware.XmlDigester;

import data.sys.strg.StrgModuleConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

// NetwareStrgXmlGatherer runs an XmlDigester over the configured storage
// categories and hands the parsed results to the GenericParserModule.
public class NetwareStrgXmlGatherer implements StrgModuleConstants {

  /**
   * m_Logger is package-private and not final, so code in this package could replace it.
   */
  Logger m_Logger = Logger.getLogger(NetwareStrgXmlGatherer.class.getName());
  private String CN = "NetwareStrgXmlGatherer";

  /*
   * Objects that need to be passed into us
   */
  private GenericParserModule m_GenericParserModule;
  private MockParser m_MockParser;
  private MockCallback m_MockCallback;
  private Map m_StrgConfigMap; // category config handed to the XmlDigester

  // -------------------------------------------------------------------------
  // CONSTRUCTOR - we need the GenericParserModule and all the MockParser stuff
  // -------------------------------------------------------------------------
  public NetwareStrgXmlGatherer( GenericParserModule gpm, MockParser mp,
      MockCallback mc, Map strgConfigMap ) {
    m_GenericParserModule = gpm;
    m_MockParser = mp;
    m_MockCallback = mc;
    m_StrgConfigMap = strgConfigMap;

    // register the configured categories with the parser as records and
    // object definitions.

    List catNames = new ArrayList();
    // The category names are copied from the config map's key set, so their order is whatever
    // order that Map yields; a null map throws here.
    catNames.addAll( m_StrgConfigMap.keySet() );

    // catNames is always non-null at this point, so registration always runs, even when the map is
    // empty.
    if ( catNames != null ) {
      NetwareUtils.addNewRecordAndObjectDefToParser( catNames, m_MockParser );
    }
  } // end constructor

  // -------------------------------------------------------------------------
  // startStorageGathering()
  // -------------------------------------------------------------------------
  public void startStorageGathering() {
    m_Logger.warn( CN + " starting Storage gathering" );
    long startTime = System.currentTimeMillis();

    List catNames = new ArrayList();
    // The key set is taken again on every run, so categories added to the same map after
    // construction are gathered but were never registered with the parser.
    catNames.addAll( m_StrgConfigMap.keySet() );

    gatherStorageData( catNames );

    long duration = System.currentTimeMillis() - startTime;
    m_Logger.warn( CN + " gathered netware storage data in " + duration + " ms" );
  } // end startStorageGathering

  // -------------------------------------------------------------------------
  // gatherStorageData
  //
  // * catNames are the category names taken from m_StrgConfigMap
  //
  // -------------------------------------------------------------------------

  private void gatherStorageData( List catNames ) {
    // 1. mark the parser as not finished while the digester runs.
    m_MockParser.setIsParserFinished( false );
    // 2. run the NewDigester over the given categories.
    XmlDigester digester = new XmlDigester( m_GenericParserModule,
                                            m_MockParser,
                                            m_MockCallback );

    // The digester gets the whole config map, while runNewDigester gets only the names to process.
    digester.setNetwareXmlConfigMap( m_StrgConfigMap );
    // If runNewDigester throws, the parser is left marked unfinished and handleParsedData is never
    // called.
    digester.runNewDigester( catNames );

    // 3. mark the parser as finished again.
    m_MockParser.setIsParserFinished( true );
    // 4. at this point, call the GenericParserModule with a placeholder argument
    m_GenericParserModule.handleParsedData( m_MockCallback, 
                                            new String[]{"dummy"} );
  }

  /**
   * Only logs; nothing here interrupts a gathering run already in progress.
   */
  public void stopNetwareStorageGathering() {
    m_Logger.warn( CN + " stopping NetwareStrgXmlGatherer" );
  } // end stopNetwareStorageGathering

} // end class
