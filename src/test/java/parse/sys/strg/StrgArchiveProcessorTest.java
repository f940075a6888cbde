/*
 * Checks that postamble writes collection status rows for a collectible with an OS and none for
 * one without, and that it accepts a null collectible. Also checks that isLicensed refuses device
 * 108 when its second argument is null.
 */
package parse.sys.strg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.sql.ResultSet;

import org.junit.Test;

public class StrgArchiveProcessorTest {

    /**
     * Counts a device's collection_status rows on its own connection, which is closed even when
     * the query fails.
     */
    private static int statusRows(int deviceId) throws Exception {
        DataConnection con = DataManager.getInstance().getConnection();
        try {
            ResultSet rs = con.executeQuery("SELECT COUNT(*) FROM collection_status WHERE DeviceId = " + deviceId);
            rs.next();
            return rs.getInt(1);
        } finally {
            con.close();
        }
    }

    @Test
    public void postambleMarksTheCollectionStatusOfEveryTable() throws Exception {
        DataConnection con = DataManager.getInstance().getConnection();
        // Clearing both devices first makes the counts below reflect only these calls.
        con.executeUpdate("DELETE FROM collection_status WHERE DeviceId IN (108, 109)");
        con.close();

        new StrgArchiveProcessor().postamble(new Collectible(108, "Linux"));
        new StrgArchiveProcessor().postamble(new Collectible(109, null));
        new StrgArchiveProcessor().postamble(null);

        // Eight rows for the Linux collectible, none for the one with a null OS.
        assertEquals(8, statusRows(108));
        assertEquals(0, statusRows(109));
    }

    @Test
    public void theServerLicenceIsRefused() {
        assertFalse(new StrgArchiveProcessor().isLicensed(new Collectible(108, "Linux"), null));
    }
}
