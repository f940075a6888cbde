/*
 * Runs one real pass of the storage module on this host, usage coming from the host's own df and
 * mount table and disk inventory from fdisk and hdparm stubs, then checks the printed data
 * objects. Root's figures are compared with a fresh df -k -P / call, so the checks allow for drift
 * between the two readings; the disk sizes and models are those of the stubs.
 */
package mod.sys.strg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The Linux job, as the launcher joins it, with fdisk and hdparm played by stubs/tries/linux. */
public class LinuxJobTest {

    @Test
    public void gathersUsageFromDfAndMtabAndInventoryFromFdiskAndHdparm() throws Exception {
        ModuleRun.useModuleFolder(new File("stubs/tries/linux"));
        Storage storage = new Storage();
        String out = ModuleRun.runOnePass(storage);

        Process df = new ProcessBuilder("df", "-k", "-P", "/").start();
        // Second line of the df output, split on whitespace: indexes 1 to 3 hold total, used and
        // available 1K blocks.
        String[] dfRoot = new String(df.getInputStream().readAllBytes()).split("\n")[1].split("\\s+");
        Map<String, String> root = ModuleRun.object(out, "UnixFileSystemDO", "/");
        assertNotNull(out, root);
        float total = Float.parseFloat(dfRoot[1]);
        float used = Float.parseFloat(root.get("unix_fs_used_1k_blks"));
        assertEquals(total * 1024 / 1048576, Float.parseFloat(root.get("cmn_fs_size_in_mb")), 0.01);
        // Used may differ from the fresh df by up to one percent of the total, as the disk can
        // change between the two reads.
        assertEquals(Float.parseFloat(dfRoot[2]), used, total / 100);
        // Free bytes get a tolerance of total * 10 bytes, about one percent of the size in bytes.
        assertEquals(Float.parseFloat(dfRoot[3]) * 1024, Float.parseFloat(root.get("cmn_fs_free_in_bytes")), total * 10);
        assertEquals(used * 1024 / 1048576, Float.parseFloat(root.get("cmn_fs_used_in_mb")), 0.01);
        assertEquals(used / total * 100, Float.parseFloat(root.get("cmn_fs_used_percent")), 0.01);
        String rootType = null;
        // The last mtab line mounted at / decides the expected type.
        for (String line : Files.readAllLines(Paths.get("/etc/mtab"))) {
            if (line.split(" ")[1].equals("/")) {
                rootType = line.split(" ")[2];
            }
        }
        assertEquals(rootType, root.get("unix_fs_type"));
        for (Map<String, String> fs : ModuleRun.objects(out, "UnixFileSystemDO")) {
            assertTrue(fs.toString(), !fs.get("unix_fs_type").matches("tmpfs|devtmpfs"));
        }

        Map<String, String> sda = ModuleRun.object(out, "LinuxPhysicalDiskDO", "sda");
        // 255 heads, 63 sectors, 2610 cylinders and 512-byte sectors give the stubbed sda size.
        assertEquals(255f * 63 * 2610 * 512, Float.parseFloat(sda.get("cmn_disk_size_in_bytes")), 0);
        assertEquals("QEMU HARDDISK", sda.get("cmn_disk_model"));
        assertEquals("WDC WD80EFAX-68LHPN0", ModuleRun.object(out, "LinuxPhysicalDiskDO", "sdb").get("cmn_disk_model"));

        List<Map<String, String>> jobs = ModuleRun.objects(out, "CollectionJobsSummaryDO");
        assertEquals("strg", jobs.get(0).get("moduleType"));
        // After the pass, the server's file system id request lists /.
        assertTrue(storage.REMOTE_getFileSystemIDs().contains("/"));
    }
}
