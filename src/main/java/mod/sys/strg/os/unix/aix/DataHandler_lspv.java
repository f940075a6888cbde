/*
 * Enriches each physical disk record found in lspv output by running further AIX commands on that
 * disk. handleParsedData reads every cmn_disk_name, runs lscfg -vl on the disk and adds the result
 * to the disk's record. If the record's aix_volume_group is set and is not "None", it also runs
 * lspv on that single disk and adds that output as well. Each per-disk command has one callback
 * and one parser, both created in the constructor and reused for every disk. Arguments are
 * supplied by overwriting shared arrays before each start, so disks are handled one at a time, in
 * array order.
 */
package mod.sys.strg.os.unix.aix;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataHandler;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserNotFoundException;
import com.tektools.agent.parser.cmd.CommandCallback;
import com.tektools.agent.parser.cmd.CommandParser;

import org.apache.log4j.Logger;

public class DataHandler_lspv extends DataHandler
{
    //-------------------------------------------------------------------------
    private static final String CN = "DataHandler_lspv";
    private Logger m_Logger = Logger.getLogger(DataHandler_lspv.class.getName());

    private CommandCallback m_Cmd_lscfg_vl;
    private CommandCallback m_Cmd_lspv_disk;
    private CommandParser m_Parser_lscfg_vl;
    private CommandParser m_Parser_lspv_disk;

    /**
     * Index 1 is overwritten with the current disk name before each run, giving the arguments -vl
     * and the disk name; it holds an empty string until the first disk.
     */
    private final String m_LscfgParamArray[] = new String[]{ "-vl", "" };
    /**
     * The single element is replaced by the disk name before each lspv_disk run.
     */
    private final String m_LspvDiskParamArray[] = new String[]{ "" };

    //-------------------------------------------------------------------------
    public DataHandler_lspv(GenericParserModule gpm, ParserMgr parserMgr, Callback cb) throws ParserNotFoundException
    {
        super(gpm, parserMgr, cb, CN);

        m_Cmd_lscfg_vl = m_ParserMgr.createCommandCallback(gpm, "lscfg_vl");
        m_Cmd_lspv_disk = m_ParserMgr.createCommandCallback(gpm, "lspv_disk");
        // The parsers are fetched once, so that parameters can be set on them for each disk.
        m_Parser_lscfg_vl = m_ParserMgr.getCommandParser(m_Cmd_lscfg_vl);
        m_Parser_lspv_disk = m_ParserMgr.getCommandParser(m_Cmd_lspv_disk);
    }

    //-------------------------------------------------------------------------
    public void handleParsedData()
    {
        DataPath diskNames[] = m_Parser.getValueForAllRecords("cmn_disk_name");

        // An empty array still passes this check; it just logs 0 disks and skips the loop.
        if (diskNames != null)
        {
            m_Logger.info(CN + " getting disk model and size info on " + diskNames.length + " physical disks");

            for (int x=0; x<diskNames.length; x++)
            {
                DataPath vgDp = null;
                String diskName = diskNames[x].getValue();

                if (diskName != null)
                {
                    m_LscfgParamArray[1] = diskName;
                    m_Parser_lscfg_vl.setParams(m_LscfgParamArray);
                    m_ParserMgr.startParser(m_Cmd_lscfg_vl);
                    // Adds the lscfg_vl parser's data to this disk's own record, identified by its
                    // DataPath.
                    m_Parser.addParserData(m_Parser_lscfg_vl, diskNames[x]);

                    //check volume group disk belongs to in order to determine if we calculate size info
                    vgDp = m_Parser.getValue(diskNames[x].getRecordName(), diskNames[x].getPrimaryKeyName(), "aix_volume_group");

                    // A disk whose volume group reads "None" gets no lspv sizing run, and neither
                    // does a disk with no volume group value.
                    if (vgDp != null && vgDp.getValue() != null)
                    {
                        if (!vgDp.getValue().equals("None"))
                        {
                            // The array is rewritten with this disk's name before the parameters
                            // are set, so the previous disk's name is not reused.
                            m_LspvDiskParamArray[0] = diskName;
                            m_Parser_lspv_disk.setParams(m_LspvDiskParamArray);
                            m_ParserMgr.startParser(m_Cmd_lspv_disk);
                            m_Parser.addParserData(m_Parser_lspv_disk, diskNames[x]);
                        }
                        else m_Logger.warn(CN + " not gathering sizing data for disk (" + diskName + ") since disk's volume group is-->" + vgDp.getValue());
                    }
                    else m_Logger.warn(CN + " not gathering sizing data for disk (" + diskName + ") since disk's voluem group name is null");
                } 
                else m_Logger.error(CN + " could not get disk info, disk name is null");
            }
        }
        else m_Logger.error(CN + " no disks found for disk inventory");
    }
}
