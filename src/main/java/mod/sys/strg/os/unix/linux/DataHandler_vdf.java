/*
 * Tags the filesystems reported by vdf and merges them into df data. handleParsedData sets
 * cmn_fs_is_vmfs to true on each vdf record and merges all vdf data into the parser of the
 * callback this handler was built for. It then empties the vdf parser.
 */
package mod.sys.strg.os.unix.linux;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataHandler;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserNotFoundException;
import com.tektools.agent.parser.cmd.CommandParser;

import data.sys.strg.StrgModuleConstants;

import org.apache.log4j.Logger;

public class DataHandler_vdf
  extends DataHandler
  implements StrgModuleConstants
{
  private CommandParser m_VdfParser;
  private final String CN = "DataHandler_vdf";
  private Logger m_Logger = Logger.getLogger(DataHandler_vdf.class.getName());

  public DataHandler_vdf(GenericParserModule gpm,
                         ParserMgr parserMgr,
                         Callback cb,
                         CommandParser vdfParser)
    throws ParserNotFoundException
  {
    super(gpm,
          parserMgr,
          cb,
          DataHandler_vdf.class.getName());
    // The parser is kept by reference; this handler creates no command of its own and only reads,
    // tags, merges and clears this parser.
    m_VdfParser = vdfParser;
  }

  protected void handleParsedData()
  {
    // mark every cmn_fs_id found by vdf as VMFS,
    // then add vdf parser data to dh_df

    DataPath[] dps = m_VdfParser.getValueForAllRecords("cmn_fs_id");
    // With no vdf records nothing is tagged or merged, but the vdf parser is still cleared below.
    if ((dps != null) && (dps.length > 0))
    {
        for (int x=0; x<dps.length; x++)
        {
          m_VdfParser.addValue(dps[x].getRecordName(),
                               dps[x].getPrimaryKeyName(),
                               "cmn_fs_is_vmfs",
                               "true",
                               false);
        }
      m_Logger.warn("DataHandler_vdf.handleParsedData(): adding vdf data to df parser");
      m_Parser.addParserData(m_VdfParser);
    }
    // clear out vdf data anyway...
    m_VdfParser.removeAllData();
  }
}
