/*
 * Runs the Tru64 job and checks three file systems, that /proc is left out, that no physical disk
 * object is printed and that exactly one jobs summary is.
 */
package mod.sys.strg.os.unix.tru64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import mod.sys.strg.ModuleRun;

import org.junit.Test;

/** The Tru64 job, played by stubs/tries/tru64. */
public class Tru64JobTest {

    @Test
    public void fileSystemsFromDfFilteredByFstabAndNoDisks() throws Exception {
        String out = ModuleRun.runTry("tru64", "OSF1");

        ModuleRun.assertFileSystem(out, "UnixFileSystemDO", "/", 393216, 126380, 259776);
        ModuleRun.assertFileSystem(out, "UnixFileSystemDO", "/usr", 2000000, 1563224, 404560);
        ModuleRun.assertFileSystem(out, "UnixFileSystemDO", "/var", 2000000, 209128, 1772192);
        assertNull(ModuleRun.object(out, "UnixFileSystemDO", "/proc"));
        // The output serves as the failure message, so a stray disk object shows in the report.
        assertFalse(out, out.contains("PhysicalDiskDO {"));
        assertEquals(1, ModuleRun.objects(out, "CollectionJobsSummaryDO").size());
    }
}
