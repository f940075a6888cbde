/*
 * Extends a disk list from format with prtvtoc output, running prtvtoc once per disk.
 * handleParsedData reads every cmn_disk_name from the format parser and seeds the shared prtvtoc
 * parser with that name under the same record and key. It then runs prtvtoc on the disk's raw
 * device and merges the result into the format parser against that disk. The prtvtoc data is
 * cleared before the next disk.
 */
package mod.sys.strg.os.unix.sun;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataHandler;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserNotFoundException;
import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.cmd.CommandParser;

import data.sys.strg.StrgModuleConstants;

import org.apache.log4j.Logger;

public class DataHandler_format 
  extends DataHandler 
  implements StrgModuleConstants
{
  private static final String CN = "DataHandler_format";
  private Logger m_Logger = Logger.getLogger(DataHandler_format.class.getName());
  private CommandCallback m_Cmd_prtvtoc;
  private CommandParser m_Parser_prtvtoc;

  public DataHandler_format(GenericParserModule gpm,
                            ParserMgr parserMgr,
                            Callback cb) throws ParserNotFoundException
  {
    super(gpm,
          parserMgr,
          cb,
          "DataHandler_format");
    m_Cmd_prtvtoc = m_ParserMgr.createCommandCallback(gpm,
                                                      "prtvtoc");
    m_Parser_prtvtoc = m_ParserMgr.getCommandParser(m_Cmd_prtvtoc);
  }

  public void handleParsedData()
  {
    // for each disk listed by format, execute prtvtoc
    DataPath[] diskNameDps = m_Parser.getValueForAllRecords("cmn_disk_name");
    if ((diskNameDps != null) && (diskNameDps.length > 0))
    {
      m_Logger.warn("DataHandler_format" + "Num of disks found-->" + diskNameDps.length);
      for (int x=0; x<diskNameDps.length; x++)
      {
        String diskName = diskNameDps[x].getValue();
        m_Logger.info("   DataHandler_format getting info on disk-->" + diskName);
        // use slice s2 of the raw device
        m_Parser_prtvtoc.setParams(new String[] {"/dev/rdsk/" + diskName + "s2"});
        // The name is seeded before the run so the prtvtoc data carries it when merged; for
        // example, disk c0t0d0 is read from /dev/rdsk/c0t0d0s2.
        m_Parser_prtvtoc.addValue(diskNameDps[x].getRecordName(),
                                  diskNameDps[x].getPrimaryKeyName(),
                                  "cmn_disk_name",
                                  diskName,
                                  false);
        m_ParserMgr.startParser(m_Cmd_prtvtoc);
        // add prtvtoc parser data to dh_format parser
        m_Parser.addParserData(m_Parser_prtvtoc, diskNameDps[x]);
        // Clearing keeps each merge to one disk's run, since the same prtvtoc parser serves every
        // disk.
        m_Parser_prtvtoc.removeAllData();
      }
    }
  }
}
