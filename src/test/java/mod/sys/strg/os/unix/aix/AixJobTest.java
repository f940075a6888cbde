/*
 * Runs the AIX job once for the class and checks its file systems and physical disks, then tests
 * the unit conversion of AixPhysicalDiskDO. File system used blocks are expected to be total less
 * free, and each disk is expected to carry its own model and size text.
 */
package mod.sys.strg.os.unix.aix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import data.sys.strg.unix.aix.AixPhysicalDiskDO;

import java.util.Map;

import mod.sys.strg.ModuleRun;

import org.junit.BeforeClass;
import org.junit.Test;

/** The AIX job, played by stubs/tries/aix. */
public class AixJobTest {

    /**
     * Output of the single run, shared by every test of the class.
     */
    private static String s_Output;

    @BeforeClass
    public static void runTry() throws Exception {
        s_Output = ModuleRun.runTry("aix", "AIX");
    }

    @Test
    public void fileSystemsFromDfWithUsedAsTotalLessFree() {
        // Used is total less free: 1048576 - 786432 = 262144 for /, which the last assert reads
        // back as 262144.0.
        ModuleRun.assertFileSystem(s_Output, "AixFileSystemDO", "/", 1048576, 1048576 - 786432, 786432);
        ModuleRun.assertFileSystem(s_Output, "AixFileSystemDO", "/data", 10485760, 10485760 - 2621440, 2621440);
        assertNull(ModuleRun.object(s_Output, "AixFileSystemDO", "/proc"));
        assertEquals("262144.0", ModuleRun.object(s_Output, "AixFileSystemDO", "/").get("unix_fs_used_1k_blks"));
    }

    @Test
    public void eachDiskGetsItsOwnLscfgAndSizingButNoSizingOutsideAVolumeGroup() {
        Map<String, String> hdisk0 = ModuleRun.object(s_Output, "AixPhysicalDiskDO", "hdisk0");
        assertEquals("IBM 16 Bit LVD SCSI Disk Drive (36400 MB), Serial Number: E3WP58EC, Part Number: 08K0293",
                     hdisk0.get("cmn_disk_model"));
        assertEquals("34688.0", hdisk0.get("cmn_disk_size_in_mb"));
        // 34688 MB times 1048576 bytes per MB, compared as a float with no tolerance.
        assertEquals(34688f * 1048576, Float.parseFloat(hdisk0.get("cmn_disk_size_in_bytes")), 0);
        Map<String, String> hdisk1 = ModuleRun.object(s_Output, "AixPhysicalDiskDO", "hdisk1");
        assertEquals("HITACHI SAS Disk Drive (146800 MB), Serial Number: J8W0A1BC, Part Number: 42R7999",
                     hdisk1.get("cmn_disk_model"));
        assertEquals("139776.0", hdisk1.get("cmn_disk_size_in_mb"));
        assertEquals("102400.0", hdisk1.get("aix_usedpp_size_in_mb"));
        Map<String, String> hdisk2 = ModuleRun.object(s_Output, "AixPhysicalDiskDO", "hdisk2");
        assertEquals("SEAGATE", hdisk2.get("aix_disk_manufacturer"));
        // hdisk2 still gets a manufacturer, but aix_totalpp_size must stay unset.
        assertNull(hdisk2.get("aix_totalpp_size"));
    }

    /**
     * Sets every size to 2 in the given units and copies them into a fresh object through
     * populateFrom, which is where the byte and MB values are derived.
     */
    private static AixPhysicalDiskDO disk(String totalUnit, String usedUnit, String freeUnit) {
        AixPhysicalDiskDO to = new AixPhysicalDiskDO();
        to.setAix_totalpp_size(2f);
        to.setAix_totalpp_unit(totalUnit);
        to.setAix_usedpp_size(2f);
        to.setAix_usedpp_unit(usedUnit);
        to.setAix_freepp_size(2f);
        to.setAix_freepp_unit(freeUnit);
        return (AixPhysicalDiskDO) new AixPhysicalDiskDO().populateFrom(to);
    }

    @Test
    public void unitFactors() {
        AixPhysicalDiskDO d = disk("bytes", "KB", "megabytes");
        assertEquals(2f, d.getAix_totalpp_size_in_bytes(), 0);
        assertEquals(2048f, d.getAix_usedpp_size_in_bytes(), 0);
        assertEquals(2f, d.getAix_freepp_size_in_mb(), 0);
        // gb gives 2 * 1024 = 2048 MB and petabytes gives 2 * 1024^5 bytes, while blocks is
        // expected to yield 0 bytes.
        d = disk("gb", "petabytes", "blocks");
        assertEquals(2048f, d.getAix_totalpp_size_in_mb(), 0);
        assertEquals(2f * 1024 * 1024 * 1024 * 1024 * 1024, d.getAix_usedpp_size_in_bytes(), 0);
        assertEquals(0f, d.getAix_freepp_size_in_bytes(), 0);
    }
}
