/*
 * Runs the HP-UX job once for the class to check its file systems and disks. It then tests the
 * disk unit conversion of HpuxPhysicalDiskDO and checks that Storage refuses a drivePath that
 * names a file.
 */
package mod.sys.strg.os.unix.hp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import data.sys.strg.unix.hpux.HpuxPhysicalDiskDO;

import java.util.Map;

import mod.sys.strg.ModuleRun;
import mod.sys.strg.Storage;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The HP-UX job, played by stubs/tries/hpux. */
public class HpuxJobTest {

    /**
     * A fresh folder for each test, used as the module folder by the drivePath test.
     */
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private static String s_Output;

    @BeforeClass
    public static void runTry() throws Exception {
        s_Output = ModuleRun.runTry("hpux", "HP-UX");
    }

    @Test
    public void fileSystemsFromBdfFilteredByMnttabAndDiskinfoOfEachDevice() {
        ModuleRun.assertFileSystem(s_Output, "UnixFileSystemDO", "/", 1048576, 223592, 818696);
        ModuleRun.assertFileSystem(s_Output, "UnixFileSystemDO", "/var", 4718592, 1923344, 2773848);
        assertNull(ModuleRun.object(s_Output, "UnixFileSystemDO", "/mnt/export"));
        // Expected bytes are 35566480 times 1024.
        Map<String, String> disk = ModuleRun.object(s_Output, "HpuxPhysicalDiskDO", "/dev/rdsk/c0t0d0");
        assertEquals(35566480f * 1024, Float.parseFloat(disk.get("cmn_disk_size_in_bytes")), 0);
        assertEquals("HP, ProductId: 36.4GST336753LC, Type: direct access (bytes per sector: 512)",
                     disk.get("cmn_disk_model"));
        assertEquals("SEAGATE", ModuleRun.object(s_Output, "HpuxPhysicalDiskDO", "/dev/rdsk/c1t2d0").get("hpux_vendor"));
    }

    /**
     * Sets a size of 2 in the given unit and reads bytes from a copy made by populateFrom, so the
     * conversion happens on that copy.
     */
    private static Float sizeInBytes(String unit) {
        HpuxPhysicalDiskDO to = new HpuxPhysicalDiskDO();
        to.setHpux_disk_size(2f);
        to.setHpux_disk_unit(unit);
        return ((HpuxPhysicalDiskDO) new HpuxPhysicalDiskDO().populateFrom(to)).getCmn_disk_size_in_bytes();
    }

    @Test
    public void unitFactors() {
        assertEquals(2f, sizeInBytes("bytes"), 0);
        // Unit names in several spellings and cases, such as Kbytes, MB, gbytes and pb, are all
        // accepted.
        assertEquals(2048f, sizeInBytes("Kbytes"), 0);
        assertEquals(2f * 1024 * 1024, sizeInBytes("MB"), 0);
        assertEquals(2f * 1024 * 1024 * 1024, sizeInBytes("gbytes"), 0);
        assertEquals(2f * 1024 * 1024 * 1024 * 1024 * 1024, sizeInBytes("pb"), 0);
        // sectors is expected to give 0 bytes, while a null unit leaves the size null rather than
        // 0.
        assertEquals(0f, sizeInBytes("sectors"), 0);
        assertNull(sizeInBytes(null));
    }

    @Test
    public void drivePathThatIsNoFolderIsRefused() throws Exception {
        // drivePath points at a plain file made in the temporary folder, so the Storage
        // constructor must throw with a message saying the path is not a valid devices directory.
        ModuleRun.useModuleFolder(m_Folder.getRoot(), "drivePath=" + m_Folder.newFile("rdsk").getPath());
        try {
            new Storage();
            fail("a drivePath that is a file was taken");
        } catch (Exception e) {
            assertEquals(true, e.getMessage().contains("is not a valid devices directory"));
        }
    }
}
