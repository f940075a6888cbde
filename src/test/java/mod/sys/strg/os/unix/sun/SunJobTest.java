/*
 * Runs the Solaris job once for the class. It checks which df file systems are kept, with /tmp and
 * /proc dropped, and that each disk's size comes from its own geometry.
 */
package mod.sys.strg.os.unix.sun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import mod.sys.strg.ModuleRun;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Solaris job, played by stubs/tries/sun. */
public class SunJobTest {

    private static String s_Output;

    @BeforeClass
    public static void runTry() throws Exception {
        s_Output = ModuleRun.runTry("sun", "SunOS");
    }

    @Test
    public void fileSystemsFromDfFilteredByMnttab() {
        ModuleRun.assertFileSystem(s_Output, "UnixFileSystemDO", "/", 9299907, 4364571, 4842337);
        ModuleRun.assertFileSystem(s_Output, "UnixFileSystemDO", "/export/home", 35009550, 8230172, 26429283);
        assertNull(ModuleRun.object(s_Output, "UnixFileSystemDO", "/tmp"));
        assertNull(ModuleRun.object(s_Output, "UnixFileSystemDO", "/proc"));
    }

    @Test
    public void eachDiskFromFormatGetsItsOwnPrtvtocGeometry() {
        // Each expected size is the product of that disk's four geometry figures; the two products
        // differ, so a disk given the other disk's geometry fails.
        assertEquals(512f * 248 * 19 * 7506, Float.parseFloat(
            ModuleRun.object(s_Output, "SunPhysicalDiskDO", "c0t0d0").get("cmn_disk_size_in_bytes")), 0);
        assertEquals(512f * 107 * 27 * 24620, Float.parseFloat(
            ModuleRun.object(s_Output, "SunPhysicalDiskDO", "c0t1d0").get("cmn_disk_size_in_bytes")), 0);
    }
}
