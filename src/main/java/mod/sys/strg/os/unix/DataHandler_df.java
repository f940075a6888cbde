/*
 * Computes a used-space percentage for each file system record parsed from df output and writes it
 * back into the same parser as cmn_fs_used_percent. handleParsedData walks every record holding
 * unix_fs_total_1k_blks. It first tries used blocks over total blocks, and if that fails it uses
 * 100 minus the available-blocks percentage. calcPercentage is the shared helper and returns -1
 * when it cannot compute a value, so any negative result means the record gets no percentage and
 * the case is only logged.
 */
package mod.sys.strg.os.unix;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataHandler;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserNotFoundException;

import org.apache.log4j.Logger;

public class DataHandler_df extends DataHandler
{
    //-------------------------------------------------------------------------
    private static final String CN = "DataHandler_df";
    private Logger m_Logger = Logger.getLogger(DataHandler_df.class.getName());

    //-------------------------------------------------------------------------
    public DataHandler_df(GenericParserModule gpm, ParserMgr parserMgr, Callback cb) throws ParserNotFoundException
    {
        // The constructor declares ParserNotFoundException, and this superclass call is its only
        // statement, so that is where the exception can come from.
        super(gpm, parserMgr, cb, CN);
    }

    //-------------------------------------------------------------------------
    protected void handleParsedData()
    {
        // Each DataPath is one parsed record; its record name and primary key name are used below
        // to look up sibling fields of the same file system.
        DataPath dps[] = m_Parser.getValueForAllRecords("unix_fs_total_1k_blks");

        if (dps != null && dps.length > 0)
        {
            for (int x=0; x<dps.length; x++)
            {
                DataPath totalDp = dps[x];
                DataPath dp = null;
                String fs = null;
                // -1 means not computed, matching the failure value that calcPercentage returns.
                double usedPercent = -1.0;

                //unix_fs_used_1k_blks, unix_fs_avail_1k_blks
                usedPercent = calcPercentage(totalDp, m_Parser.getValue(totalDp.getRecordName(), totalDp.getPrimaryKeyName(), "unix_fs_used_1k_blks"));

                // Example: if total is 1000 and the used value is missing, usedPercent stays -1;
                // an available value of 600 then gives 60, so usedPercent becomes 40.
                if (usedPercent < 0)
                {
                    double freePercent = calcPercentage(totalDp, m_Parser.getValue(totalDp.getRecordName(), totalDp.getPrimaryKeyName(), "unix_fs_avail_1k_blks"));
                    // The guard keeps a failed fallback (-1) from turning into 101.
                    if (freePercent >= 0) usedPercent = 100 - freePercent;
                }

                dp = m_Parser.getValue(totalDp.getRecordName(), totalDp.getPrimaryKeyName(), "cmn_fs_id");

                // N/A appears only in the log messages, for records that have no cmn_fs_id value.
                fs = "N/A";
                if (dp != null && dp.getValue() != null) fs = dp.getValue();

                if (usedPercent >= 0)
                {
                    // The value is stored as text from Double.toString; for example, 250 used of
                    // 1000 blocks gives "25.0".
                    m_Parser.addValue(totalDp.getRecordName(), totalDp.getPrimaryKeyName(), "cmn_fs_used_percent", Double.toString(usedPercent), false);
                    m_Logger.info("DataHandler_df calcuated fs (" + fs + ") used percent-->" + usedPercent);
                }
                else m_Logger.info("DataHandler_df unable to set fs (" + fs + ") used percent in parser since calculated value (" + usedPercent + ") is < 0");
                
            }
        }
        else m_Logger.warn("DataHandler_df no totalFs datakey (unix_fs_total_1k_blks)");
    }

    //-------------------------------------------------------------------------
    private double calcPercentage(DataPath totalDp, DataPath dp)
    {
        // The -1 is returned unchanged when either path or its value is null, or when parsing
        // throws, so callers test for a negative result.
        double retVal = -1;
        
        if (totalDp != null && totalDp.getValue() != null && dp != null && dp.getValue() != null)
        {
            try
            {
                double tot = Double.parseDouble(totalDp.getValue());
                double num = Double.parseDouble(dp.getValue());
    
                // Example: num 250 and tot 1000 give (250/1000)*100 = 25.0.
                retVal = (num/tot) * 100;
            }
            catch (Exception e)
            {
                // Catches the NumberFormatException from a non-numeric field, logs it and leaves
                // retVal at -1.
                m_Logger.error("DataHandler_df caught exception calculating percentage", e);
            }
        }
        return retVal;
    }
}
