/*
 * Runs the Windows job and checks a disk, file system C:, an HBA port WWN and a target mapping
 * read from its output.
 */
package mod.sys.strg.os.win;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import mod.sys.strg.ModuleRun;

import org.junit.Test;

/** The Windows job, played by stubs/tries/win. */
public class WinJobTest {

    @Test
    public void disksFileSystemsAndSanMappingsFromTheHelperTools() throws Exception {
        String out = ModuleRun.runTry("win", "Windows 2003");

        Map<String, String> disk = ModuleRun.object(out, "WinPhysicalDiskDO", "\\\\.\\PHYSICALDRIVE1");
        assertEquals("102400.0", disk.get("cmn_disk_size_in_mb"));
        assertEquals("13054", disk.get("win_total_cylinders"));
        Map<String, String> fs = ModuleRun.object(out, "WinFileSystemDO", "C:");
        assertEquals(476937f * 1048576, Float.parseFloat(fs.get("cmn_fs_size_in_bytes")), 0);
        // Used is 476937 - 251234.5 = 225702.5 MB. At these sizes a float holds bytes only to
        // within tens of thousands, so bytes get a tolerance of 1e5 and MB a tolerance of 0.1.
        assertEquals((476937f - 251234.5f) * 1048576, Float.parseFloat(fs.get("cmn_fs_used_in_bytes")), 1e5);
        assertEquals(476937f - 251234.5f, Float.parseFloat(fs.get("cmn_fs_used_in_mb")), 0.1);
        assertEquals("\\\\.\\PHYSICALDRIVE0", fs.get("disk_name"));
        assertEquals("10000000.c9123456", ModuleRun.objects(out, "OSHbaPortWwnDO").get(0).get("port_wwn"));
        assertEquals("26", ModuleRun.object(out, "OSTargetMappingDO", "\\\\.\\PHYSICALDRIVE1").get("strg_array_fcp_lun"));
    }
}
