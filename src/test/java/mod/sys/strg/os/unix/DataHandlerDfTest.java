/*
 * Feeds four df_local rows into the parser and checks the used percent DataHandler_df writes back:
 * used over total when used is a number, otherwise total less avail over total, and none when
 * neither is given.
 */
package mod.sys.strg.os.unix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.Parser;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.cmd.CommandCallback;

import mod.sys.strg.ModuleRun;

import org.junit.Test;

public class DataHandlerDfTest {

    /**
     * Adds one df_local row keyed by the file system; a null used or avail value is left out
     * rather than stored.
     */
    private static void addFs(Parser p, String fs, String total, String used, String avail) {
        p.addValue("df_local", fs, "cmn_fs_id", fs, false);
        p.addValue("df_local", fs, "unix_fs_total_1k_blks", total, false);
        if (used != null) {
            p.addValue("df_local", fs, "unix_fs_used_1k_blks", used, false);
        }
        if (avail != null) {
            p.addValue("df_local", fs, "unix_fs_avail_1k_blks", avail, false);
        }
    }

    /**
     * Null when the handler wrote no percent for that row.
     */
    private static String percent(Parser p, String fs) {
        return p.getValue("df_local", fs, "cmn_fs_used_percent") == null ? null
            : p.getValue("df_local", fs, "cmn_fs_used_percent").getValue();
    }

    @Test
    public void usedPercentFromUsedOrElseFromAvail() throws Exception {
        GenericParserModule gpm = ModuleRun.module();
        ParserMgr pm = new ParserMgr(gpm);
        CommandCallback cb = pm.createCommandCallback(gpm, "df_local");
        DataHandler_df dh = new DataHandler_df(gpm, pm, cb);
        Parser p = pm.getCommandParser(cb);
        addFs(p, "/used", "1000", "250", "700");
        addFs(p, "/avail", "1000", null, "250");
        addFs(p, "/bad", "1000", "n/a", "400");
        addFs(p, "/none", "1000", null, null);

        dh.handleParsedData();

        // Worked: 250 of 1000 is 25.0; with no used value, (1000 - 250) / 1000 is 75.0; used n/a
        // is not taken, so (1000 - 400) / 1000 gives 60.0.
        assertEquals("25.0", percent(p, "/used"));
        assertEquals("75.0", percent(p, "/avail"));
        assertEquals("60.0", percent(p, "/bad"));
        assertNull(percent(p, "/none"));
    }
}
