/*
 * Runs the NetWare job once and checks, by object id in its printed output, one value each for
 * physical disks, file systems, pools, salvage entries and owned volumes.
 */
package mod.sys.strg.os.netware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Map;

import mod.sys.strg.ModuleRun;

import org.junit.Test;

/** The NetWare job, played by stubs/tries/netware. */
public class NetwareJobTest {

    @Test
    public void disksFileSystemsPoolsSalvageAndOwnedVolumes() throws Exception {
        // The two properties name the XML inputs and must be set before the run; being JVM-wide,
        // they stay set for later tests in the same JVM.
        System.setProperty("netware.inventory", "inventory.xml");
        System.setProperty("netware.diskusage", "diskusage.xml");
        String out = ModuleRun.runTry("netware", "NetWare");

        Map<String, String> disk = ModuleRun.object(out, "NetwarePhysicalDiskDO", "V358-A0-D0:0");
        assertEquals("34732.0", disk.get("cmn_disk_size_in_mb"));
        assertEquals("[V358-A0-D0:0] COMPAQ BD03685A24", disk.get("cmn_disk_model"));
        // A null object means no disk with that id was printed, and this second disk is expected
        // to be left out.
        assertNull(ModuleRun.object(out, "NetwarePhysicalDiskDO", "V358-A2-D0:0"));
        Map<String, String> fs = ModuleRun.object(out, "NetwareFileSystemDO", "SYS:");
        assertEquals("75.0", fs.get("cmn_fs_used_percent"));
        assertEquals("31568", fs.get("used_files"));
        assertEquals("52428800", ModuleRun.object(out, "NetwarePoolDO", "DATA_POOL").get("size"));
        assertNotNull(ModuleRun.object(out, "NetwareSalvageDO", "8f2c6a10-5d3e-01da-80-00-4a8b2c3d1e0f"));
        assertEquals("204800", ModuleRun.object(out, "NetwareSalvageDO", "DATA").get("freeable_size"));
        assertEquals("Deactive", ModuleRun.object(out, "NetwareOwnedVolumeDO", "DATA_POOLARCHIVE").get("volume_state"));
    }
}
