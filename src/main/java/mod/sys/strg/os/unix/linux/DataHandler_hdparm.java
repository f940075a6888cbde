/*
 * Enriches a parsed disk inventory with each disk's model by running hdparm once per disk path.
 * handleParsedData reads every linux_disk_path value from the parser of the callback this handler
 * was built for. For each path it runs the hdparm command callback and copies the cmn_disk_model
 * it yields back into that disk's inventory record. The hdparm callback and parser are created
 * once in the constructor and reused for every disk, so their data is cleared after each run.
 */
package mod.sys.strg.os.unix.linux;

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

public class DataHandler_hdparm
  extends DataHandler
  implements StrgModuleConstants 
{

  private static final String CN = "DataHandler_hdparm";
  private Logger m_Logger = Logger.getLogger(DataHandler_hdparm.class.getName());
  private CommandCallback m_Cmd_hdparm;
  private CommandParser m_Parser_hdparm;

  public DataHandler_hdparm(GenericParserModule gpm,
                            ParserMgr parserMgr,
                            Callback cb)
    throws ParserNotFoundException
  {
    super(gpm,
          parserMgr,
          cb,
          "DataHandler_hdparm");
    m_Cmd_hdparm = m_ParserMgr.createCommandCallback(gpm,
                                                     "hdparm");
    m_Parser_hdparm = m_ParserMgr.getCommandParser(m_Cmd_hdparm);
  }

  protected void handleParsedData()
  {
    // get disk paths from the parsed disk inventory
    DataPath[] diskPathDps = m_Parser.getValueForAllRecords("linux_disk_path");
    if ((diskPathDps != null) && (diskPathDps.length > 0))
    {
      m_Logger.warn("DataHandler_hdparm num of disks found-->" + diskPathDps.length);
      for (int x=0; x<diskPathDps.length; x++)
      {
        String diskPath = diskPathDps[x].getValue();
        m_Logger.info("   DataHandler_hdparm getting info on disk-->" + diskPath);
        // The parameters are set anew for each disk; for example, path /dev/sda gives the
        // arguments -i /dev/sda.
        m_Parser_hdparm.setParams(new String[] {"-i", diskPath});
        m_ParserMgr.startParser(m_Cmd_hdparm);
        DataPath modelDp = m_Parser_hdparm.getValue("cmn_disk_model");
        // The model is filed under the disk's own record name and primary key, using hdparm's data
        // key name, so it sits beside the path it came from.
        if (modelDp != null)
        {
          // add model information to data parser, disk path information should be picked up
          m_Parser.addValue(diskPathDps[x].getRecordName(),
                            diskPathDps[x].getPrimaryKeyName(),
                            modelDp.getDataKeyName(),
                            modelDp.getValue(),
                            false);
          m_Logger.info("      DataHandler_hdparm added disk model information (" +
                        diskPath + ")-->" + modelDp.getValue());
        }
        else
        {
          m_Logger.error("DataHandler_hdparm unable to add disk model information for disk-->"
                         + diskPath);
        }
        // Clears the hdparm output before the next disk, so each model lookup sees only the
        // current disk's run.
        m_Parser_hdparm.removeAllData();
      }
    }
  }
}
