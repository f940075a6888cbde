/*
 * Collects physical-disk inventory and file-system usage for the local server through native JNI
 * calls, parses the XML text each call returns, and feeds the results as records into two mock
 * parsers for the generic parser module. The disk path runs startDiskInvGathering,
 * gatherDiskInventory, readDiskObject and then addDiskToParser, which hands each disk to the
 * module as soon as it is parsed. The file-system path runs startFSInvGathering,
 * gatherFSInventory, readFSObject and then addFSInvToParser, which only accumulates records;
 * startFSInvGathering delivers them together and then clears the parser. Each start method clears
 * its parser's finished flag before gathering and sets it again before its final handleParsedData
 * call.
 */
package mod.sys.strg.os.netware;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.agent.shared.netware.jni.AgentJNIWrapper;
import com.tektools.kernel.Module;
import com.tektools.utils.StringUtils;

import data.sys.strg.StrgModuleConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * description:  This class provides an implementation to parse
 *               the disk inventory and File System utilization data using JNI.<br>
 */

public class NetwareDiskFSUsageNativeGatherer implements StrgModuleConstants{

  Logger                         m_Logger = Logger.getLogger(NetwareStrgXmlGatherer.class.getName());
  private String CN = "NetwareDiskFSUsageNativeGatherer";
  /**
   * Generic parser module that receives parsed records through handleParsedData on both the disk
   * and the file-system path.
   */
  private GenericParserModule    m_GPM;
  /**
   * Parser and callback for diskInventoryInfo records; NetwareStorageSystem passes the same pair
   * it gives to the NRM XML storage gatherer, so disk records are delivered through that
   * gatherer's callback.
   */
  private MockParser             m_DiskParser;
  private MockCallback           m_DiskCallback;
  private boolean                m_FsRollup;
  /**
   * Parser and callback for fsInventoryInfo records, used only by the file-system path.
   */
  private MockParser             m_FSParser;
  private MockCallback           m_FSCallback;

  /**
   * Stores the collaborators and starts nothing; gathering begins only when a start method is
   * called.
   */
  public NetwareDiskFSUsageNativeGatherer(GenericParserModule gpm, MockParser dParser,
                                          MockCallback dCallback, MockParser fsParser,
                                          MockCallback fsCallback) {
    m_GPM                     = gpm;
    m_DiskParser              = dParser;
    m_DiskCallback            = dCallback;
    m_FSParser                = fsParser;
    m_FSCallback              = fsCallback;
  }

  /**
   * Runs one disk inventory pass and logs how long it took. Disks have already been delivered and
   * cleared one by one inside addDiskToParser, so the closing handleParsedData call only sees what
   * is still in the parser when the pass ends.
   */
  public void startDiskInvGathering() {
    m_Logger.warn(CN + " starting Disk Inventory gathering");

    long startTime = System.currentTimeMillis();

    m_DiskCallback.setTime(startTime);
    // Marked unfinished while disks are added and finished again before the final delivery, so the
    // module sees the parser as complete at that point.
    m_DiskParser.setIsParserFinished(false);
    gatherDiskInventory();
    m_DiskParser.setIsParserFinished(true);
    m_GPM.handleParsedData(m_DiskCallback, new String[] { "diskInventoryInfo" });

    long duration = System.currentTimeMillis() - startTime;

    m_Logger.warn(CN + " gathered netware disk inventory data in " + duration + " ms");

  }

  /**
   * Fetches the disk inventory text from native code and parses it. Any exception from the parse
   * is logged here rather than thrown, so startDiskInvGathering still marks the parser finished
   * and makes its final delivery after a failed pass.
   */
  private void gatherDiskInventory(){
     m_Logger.info(CN + ".getDiskInventory(): Data has expired, refreshing data");

        AgentJNIWrapper jni = new AgentJNIWrapper();

        m_Logger.info(CN + ".getDiskInventory(): before calling jni.getInventory");
        // The server name comes from the server.name system property; if that property is not set,
        // getProperty returns null and null is what gets passed to the native call.
        String serverName = System.getProperty("server.name");
        String rootDir = "";
        String inventory = jni.getInventory(serverName,rootDir);
        m_Logger.debug(CN + ".getDiskInventory(): after calling jni.getInventory");
        m_Logger.debug(CN + ".getDiskInventory(): after calling jni.getInventory, str:"+inventory);
        // Trimmed because XML allows nothing before an XML declaration, so leading whitespace in
        // the native text would make the parser reject it.
        inventory = inventory.trim();
        // getBytes uses the platform default charset, which the XML parser then has to decode.
        ByteArrayInputStream bin = new ByteArrayInputStream(inventory.getBytes());
        try {
          readDiskObject(bin);
        } catch (Exception e) {
           m_Logger.info(CN + ".getDiskInventory(): Exception caught "+
                                 "reading object from ByteArrayInputStream-->"+e.getMessage());
          m_Logger.error(e);
        }
        m_Logger.info(CN + ".getDiskInventory(): done!");
  }

  /**
   * Runs one file-system pass. Unlike the disk pass, every file system parsed in this pass is
   * still in the parser when handleParsedData runs, so they are all delivered in one call.
   */
  public void startFSInvGathering() {
    m_Logger.warn(CN + " starting FS Inventory gathering");

    long startTime = System.currentTimeMillis();

    m_FSCallback.setTime(startTime);
    m_FSParser.setIsParserFinished(false);
    gatherFSInventory();
    m_FSParser.setIsParserFinished(true);
    m_GPM.handleParsedData(m_FSCallback, new String[] { "fsInventoryInfo" });
    // Clears the delivered records so the next pass starts from an empty parser instead of
    // re-sending this pass's file systems.
    m_FSParser.removeAllData();

    long duration = System.currentTimeMillis() - startTime;

    m_Logger.warn(CN + " gathered netware FS inventory data in " + duration + " ms");

  }

  /**
   * Same flow as gatherDiskInventory, but with the native disk-usage call and readFSObject; parse
   * failures are logged, not thrown.
   */
  private void gatherFSInventory(){
     m_Logger.info(CN + ".gatherFSInventory(): Data has expired, refreshing data");

        AgentJNIWrapper jni = new AgentJNIWrapper();

        m_Logger.info(CN + ".gatherFSInventory(): before calling jni.getDiskUsages");
        String serverName = System.getProperty("server.name");
        String rootDir = "";
        String usage = jni.getDiskUsage(serverName,rootDir);
        m_Logger.debug(CN + ".gatherFSInventory(): after calling jni.getDiskUsage");
        m_Logger.debug(CN + ".gatherFSInventory(): after calling jni.getDiskUsage, str:"+usage);
        // Trimmed for the same reason as the inventory text: whitespace before an XML declaration
        // is not allowed.
        usage = usage.trim();
        ByteArrayInputStream bin = new ByteArrayInputStream(usage.getBytes());
        try {
          readFSObject(bin);
        } catch (Exception e) {
           m_Logger.info(CN + ".gatherFSInventory(): Exception caught "+
                                 "reading object from ByteArrayInputStream-->"+e.getMessage());
          m_Logger.error(e);
        }
        m_Logger.info(CN + ".gatherFSInventory(): done!");
  }


  /**
   * Parses the native disk XML. Each Disk element carries a value attribute holding one or more
   * '*'-separated disk sets, and each set is split on '#' into a name field and a size field. The
   * method is synchronized on this instance, as readFSObject is, so a disk parse and a file-system
   * parse never overlap on one gatherer.
   */
  private synchronized void readDiskObject(InputStream xmlInputStream) {

    m_Logger.info(CN + ".readObject(): Parsing data from jni");

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      //never resolve external entities or DTDs
      docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder builder = docFactory.newDocumentBuilder();
      Document doc = builder.parse(xmlInputStream);
      Element rootEle = doc.getDocumentElement();
      // Matches Disk elements at any depth below the root, in document order.
      NodeList diskNode = rootEle.getElementsByTagName("Disk");

                if (diskNode != null) {

                        m_Logger.info(CN+".readObject():    number of disks found-->" + diskNode.getLength());

                        for (int j = 0; j < diskNode.getLength(); j++) {
                                Node n = diskNode.item(j);
                                if (n instanceof Element) {
                                        Element e = (Element) n;
                                        String value = e.getAttribute("value");

                                        // The number of '*' tokens tells getFieldSetFromString how
                                        // many sets to cut from the attribute value.
                                        int numOfSets = StringUtils.getNumberOfTokens(value, "*");
                                        String[] diskSets = StringUtils.getFieldSetFromString(value, numOfSets, "*");
                                        if (diskSets != null) {
                                           for (int k=0;k<diskSets.length;k++){
                                              // Each set has its own try, so an exception while
                                              // handling one malformed set is logged and the loop
                                              // moves on to the next set instead of dropping the
                                              // remaining disks.
                                              try {
                                              String diskSet = diskSets[k];

                                              //part(0) holds "name:<model>", part(1) holds "size:<bytes>"
                                              String[] fields = StringUtils.getFieldSetFromString(diskSet, 2, "#");
                                              String diskFullName = StringUtils.getStringBetweenStrings(fields[0],"name:",null);
                                              String sizeString = StringUtils.getStringBetweenStrings(fields[1],"size:",null);
                                              long sizeMb = 0;
                                              try {
                                                 // Integer division truncates: 2147483648 bytes gives
                                                 // 2048 MB, and 1572864 bytes (1.5 MB) gives 1. A
                                                 // non-numeric size is logged, leaves sizeMb at 0,
                                                 // and the disk is still added.
                                                 sizeMb = Long.parseLong(sizeString) / (1024 * 1024); //convert from bytes to MB
                                              } catch (NumberFormatException nfe) {
                                                 m_Logger.error(CN+".readObject()" +
                                                                ": Invalid size for disk ("+diskFullName+")-->"+sizeString);
                                                 m_Logger.error(nfe);
                                              }

                                              // The text between '[' and ']' in the full name
                                              // becomes the disk name and the record's primary
                                              // key.
                                              String diskName = StringUtils.getStringBetweenStrings(diskFullName,"[","]");
                                              // The match is case-sensitive, so only full names
                                              // containing the exact text CDROM are skipped.
                                              if (diskFullName.indexOf("CDROM") == -1){
                                                 m_Logger.info(CN+".readObject():      adding disk to disk system-->"+diskName);
                                                 m_Logger.info(CN+".readObject():         model-->"+diskFullName);
                                                 m_Logger.info(CN+".readObject():         size(mb)-->"+sizeMb);

                                                 addDiskToParser(diskName,diskFullName,sizeMb);
                                              }
                                              } catch (Exception exception) {
                                                 m_Logger.error(CN+".readObject()" +
                                                                ": Exception adding disk to disk system-->"+exception.getMessage());
                                                 m_Logger.error(exception);
                                              }

                                           }
                                        }
                                        else {
                                                m_Logger.info(CN + ".readObject():"+
                                                        "       No disk sets found for attribute value-->value");
                                        }
                                }
                        }
                }
                else {
                        m_Logger.info(CN + ".readObject():"+
                                "    No disks found under element name-->Disk");
                }



    } catch (ParserConfigurationException except) {
      // Each handler logs and returns normally. A SAX or I/O error comes from builder.parse, so in
      // that case no disk has been added.
      m_Logger.error(CN + ".readObject(): ParserConfigurationException");
      m_Logger.error(except);
    } catch (SAXException except) {
      m_Logger.info(CN + ".readObject(): SAXException");
      m_Logger.error(except);
    } catch (IOException except) {
      m_Logger.error(CN + ".readObject(): IOException");
      m_Logger.error(except);
    }
  }

  /**
   * Parses the native usage XML. For each FileSystem element it reads the Field children by their
   * Name attribute, ignoring case, into numeric values. Missing or unrecognised fields leave their
   * value at 0, and when a Name repeats, the last value wins. File systems whose id does not
   * contain CDROM are then passed to addFSInvToParser.
   */
  private synchronized void readFSObject(InputStream xmlInputStream) {

    m_Logger.info(CN + ".readFSObject(): Parsing data from jni");

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      //never resolve external entities or DTDs
      docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder builder = docFactory.newDocumentBuilder();
      Document doc = builder.parse(xmlInputStream);
      Element rootEle = doc.getDocumentElement();
      // Matches FileSystem elements at any depth below the root.
      NodeList fileSystems = rootEle.getElementsByTagName("FileSystem");

      if (fileSystems != null) {

        m_Logger.info(CN + ".readFSObject():    number of filesystems found-->"
                               + fileSystems.getLength());

        for (int i = 0; i < fileSystems.getLength(); i++) {
          Node n = fileSystems.item(i);
          if (n instanceof Element) {
            Element e = (Element) n;
            String id = e.getAttribute("id");
            double freeMB = 0;
            double totalMB = 0;
            double compSpace = 0;
            long usedDirs = 0;
            long usedFiles = 0;
            long usedMB = 0;
            long totalDirEntries = 0;
            long unusedDirEntries = 0;

            //now look at the field entries for file system
            NodeList fieldList = e.getElementsByTagName("Field");
            // Searches only this FileSystem element's own descendants, so fields of other file
            // systems are not mixed in.
            for (int j = 0; j < fieldList.getLength(); j++){
                Node nextNode = fieldList.item(j);
                if (nextNode instanceof Element){
                   Element fieldEle = (Element)nextNode;
                   if (fieldEle.getTagName().equals("Field")){
                       String fieldName = fieldEle.getAttribute("Name");
                       if (fieldName.equalsIgnoreCase("FreeMB")){
                          // A non-numeric value throws NumberFormatException, which none of this
                          // method's handlers catch. It ends the whole parse in
                          // gatherFSInventory's handler; file systems added before it stay in the
                          // parser and are still delivered by startFSInvGathering.
                          freeMB = Double.parseDouble(fieldEle.getAttribute("value"));
                       }
                       else if (fieldName.equalsIgnoreCase("TotalMB")){
                           totalMB = Double.parseDouble(fieldEle.getAttribute("value"));
                       }
                       else if (fieldName.equalsIgnoreCase("compressed_space")){
                           compSpace = Double.parseDouble(fieldEle.getAttribute("value"));
                       }
                       else if (fieldName.equalsIgnoreCase("total_dir_entries")){
                           totalDirEntries = Long.parseLong(fieldEle.getAttribute("value"));
                       }
                       else if (fieldName.equalsIgnoreCase("unused_dir_entries")){
                           unusedDirEntries = Long.parseLong(fieldEle.getAttribute("value"));
                       }
                       else if (fieldName.equalsIgnoreCase("Used_directories")){
                           usedDirs = Long.parseLong(fieldEle.getAttribute("value"));
                       }
                       else if (fieldName.equalsIgnoreCase("Used_size_mb")){
                           usedMB = Long.parseLong(fieldEle.getAttribute("value"));
                       }
                       else if (fieldName.equalsIgnoreCase("Used_files")){
                           usedFiles = Long.parseLong(fieldEle.getAttribute("value"));
                       }
                   }
                }

            }
            // Case-sensitive, as on the disk path: only ids containing the exact text CDROM are
            // left out.
            if (id.indexOf("CDROM") == -1){
                    m_Logger.debug(CN+".readFSObject():    new NovellFileSystem created-->" + id);
                    m_Logger.debug(CN+".readFSObject():       freeMB-->" + freeMB);
                    m_Logger.debug(CN+".readFSObject():       totalMB-->" + totalMB);
                    m_Logger.debug(CN+".readFSObject():       compSpace-->" + compSpace);
                    m_Logger.debug(CN+".readFSObject():       totalDirEntries-->" + totalDirEntries);
                    m_Logger.debug(CN+".readFSObject():       unusedDirEntries-->" + unusedDirEntries);
                    m_Logger.debug(CN+".readFSObject():       usedDirs-->" + usedDirs);
                    m_Logger.debug(CN+".readFSObject():       usedMB-->" + usedMB);
                    m_Logger.debug(CN+".readFSObject():       usedFiles-->" + usedFiles);

                    addFSInvToParser(id,freeMB,totalMB,compSpace,totalDirEntries,unusedDirEntries,usedDirs,usedMB,usedFiles);
            }
          }
        }
      } else {
        m_Logger.info(CN + ".readFSObject():" +
          "    No file systems found under element name-->FileSystem");
      }
    } catch (ParserConfigurationException except) {
      // These handlers log and return normally, so startFSInvGathering goes on to deliver whatever
      // was added before the failure.
      m_Logger.error(CN + ".readObject(): ParserConfigurationException");
      m_Logger.error(except);
    } catch (SAXException except) {
      m_Logger.info(CN + ".readObject(): SAXException");
      m_Logger.error(except);
    } catch (IOException except) {
      m_Logger.error(CN + ".readObject(): IOException");
      m_Logger.error(except);
    }
  }

  /**
   * Writes one disk as a diskInventoryInfo record keyed by its bracketed name, binds the record to
   * NetwarePhysicalDiskDO, hands it to the module right away and then clears the parser. Each disk
   * is therefore delivered on its own, and two disks sharing a name are still delivered
   * separately.
   */
  private void addDiskToParser(String diskName,String model,long sizeMb){
     String primaryKey = diskName;
     m_DiskParser.addValue("diskInventoryInfo", primaryKey, "cmn_disk_name", diskName, false);
     m_DiskParser.addValue("diskInventoryInfo", primaryKey, "cmn_disk_model", model, false);
     m_DiskParser.addValue("diskInventoryInfo", primaryKey, "cmn_disk_size_in_mb", Long.toString(sizeMb), false);

     try {
       // A failure here is logged and passed to Module.redirectException, but the record is still
       // handed to the module below.
       m_DiskParser.setObjectDefinitionForRecord("diskInventoryInfo","data.sys.strg.netware.NetwarePhysicalDiskDO");
     } catch (Exception e) {
       m_Logger.error(CN + ".addDiskToParser(): "+
                   "error setting object definition!", e);
       Module.redirectException(e);
     }

     m_GPM.handleParsedData(m_DiskCallback, new String[] { "diskInventoryInfo" });
     // Clearing after each delivery keeps the next disk from re-sending this one.
     m_DiskParser.removeAllData();
  }

  /**
   * Adds one file system to the fsInventoryInfo record, keyed by its id exactly as parsed, and
   * binds the record to NetwareFileSystemDO. Unlike addDiskToParser, nothing is delivered here;
   * records accumulate until startFSInvGathering hands them over.
   */
  private void addFSInvToParser(String fsName,double freeMB,double totalMB,double compSpace,long totalDirEntries,
                                                             long unusedDirEntries,long usedDirs,long usedMB,long usedFiles){
     String primaryKey = fsName;
     // Only the stored id gets a trailing colon: an id SYS is stored as SYS: but stays keyed as
     // SYS, and an id that is already SYS: is left unchanged.
     if (!fsName.endsWith(":")) {
        fsName = fsName + ":";
     }
     m_FSParser.addValue("fsInventoryInfo", primaryKey, "cmn_fs_id", fsName, false);
     m_FSParser.addValue("fsInventoryInfo", primaryKey, "cmn_fs_free_in_mb", Double.toString(freeMB), true);
     m_FSParser.addValue("fsInventoryInfo", primaryKey, "cmn_fs_size_in_mb", Double.toString(totalMB), true);
     m_FSParser.addValue("fsInventoryInfo", primaryKey, "compressed_space",Double.toString(compSpace),true);
     m_FSParser.addValue("fsInventoryInfo", primaryKey, "total_dir_entries",Long.toString(totalDirEntries),true);
     m_FSParser.addValue("fsInventoryInfo", primaryKey, "unused_dir_entries",Long.toString(unusedDirEntries),true);
     // usedDirs and usedMB are only logged and never stored.
     m_FSParser.addValue("fsInventoryInfo", primaryKey, "used_files",Long.toString(usedFiles),true);

     //now calculate the cmn_fs_used_percent value
     double fUsedPercent = 0f;
     // With totalMB 200 and freeMB 50, the value is (150 / 200) * 100 = 75.0. When totalMB is 0,
     // no percentage is stored at all, because double division by zero would produce NaN or an
     // infinity instead of throwing.
     if (totalMB != 0) {
        fUsedPercent = (((totalMB - freeMB) / totalMB) * 100);
        m_FSParser.addValue("fsInventoryInfo", primaryKey, "cmn_fs_used_percent",
                            Double.toString(fUsedPercent), true, true);
     }

     try {
       // As on the disk path, a failure is logged and redirected, and the file system's values
       // stay in the parser.
       m_FSParser.setObjectDefinitionForRecord("fsInventoryInfo","data.sys.strg.netware.NetwareFileSystemDO");
     } catch (Exception e) {
       m_Logger.error(CN + ".addFSInvToParser(): "+
                   "error setting object definition!", e);
       Module.redirectException(e);
     }

     // Only logs the parser's rollup flag; delivery to the module is left to startFSInvGathering.
     m_Logger.debug(CN+" Prior to notifying GPM, rollup-->"+m_FSParser.getConfigParserSettings().isRollupOn());
  }

  /**
   * Only logs; it does not interrupt a pass in progress or clear either parser.
   */
  public void stopNetwareDiskInvGathering() {
    m_Logger.warn(CN + " stopping NetwareDiskFSUsageNativeGatherer");
  }




}//end NetwareDiskFSUsageNativeGatherer
