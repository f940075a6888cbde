/*
 * Builds a WinStorageSystem on a temporary module folder whose tool commands only append their
 * names to ran.log, and reads that log after each gather call to see which tools ran. Timing is
 * driven by moving the system's private last-run times back through reflection instead of waiting.
 */
package mod.sys.strg.os.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;

import data.sys.strg.win.WinFileSystemDO;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mod.sys.strg.ModuleRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Which helper tools WinStorageSystem runs, and when; each played tool notes its run in ran.log. */
public class WinStorageSystemTest {

    /**
     * Each of these tools gets an echo command, so a run adds a line with its name and arguments.
     */
    private static final String[] TOOLS = {"ttDiskInv", "ttDiskInvNoWmi", "ttStorageMapping",
        "ttDiskUsageNoWmi", "ttDiskUsageRT", "sanscan_map", "sanscan_dirmap"};

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private File m_Log;

    private WinStorageSystem system(String details, String... settings) throws Exception {
        System.setProperty("agent.os", "Windows");
        File folder = m_Folder.getRoot();
        m_Log = new File(folder, "ran.log");
        File exe = new File(folder, "sanscan");
        // The sanscan script logs to an absolute path and prints the folder it runs in, so a test
        // can tell where sanscan was started.
        Files.write(exe.toPath(), List.of("echo \"sanscan $* in $(pwd)\" >> '" + m_Log + "'"));
        exe.setExecutable(true);
        List<String> lines = new ArrayList<>();
        for (String tool : TOOLS) {
            // The relative ran.log matches m_Log only when the command runs in the module folder,
            // which the asserts depend on.
            lines.add(tool + ".command=echo " + tool + " \"$@\" >> ran.log");
        }
        // Extra settings follow the tool lines, so a later line such as ttDiskUsageRT.command=cat
        // rt.txt is meant to take the place of that tool's echo.
        lines.addAll(List.of(settings));
        lines.add("sanscan_details.command=" + details);
        lines.addAll(List.of("sanScanFileName=sanscan.bat", "sanscan_exe=sanscan", "sanscan_params=/map"));
        ModuleRun.useModuleFolder(folder, lines.toArray(new String[0]));
        GenericParserModule gpm = ModuleRun.module();
        return new WinStorageSystem(gpm, gpm, new ParserMgr(gpm));
    }

    private List<String> ran() throws Exception {
        // A missing log means no tool ran; deleting the log limits each call to the runs since the
        // previous one.
        List<String> retVal = m_Log.exists() ? Files.readAllLines(m_Log.toPath()) : List.of();
        m_Log.delete();
        return retVal;
    }

    /**
     * Subtracts ms from a private long field so the system acts as if that much more time has
     * passed; a renamed field throws NoSuchFieldException.
     */
    private static void goBack(WinStorageSystem system, String field, long ms) throws Exception {
        Field f = WinStorageSystem.class.getDeclaredField(field);
        f.setAccessible(true);
        f.setLong(system, f.getLong(system) - ms);
    }

    @Test
    public void wmiToolsUnlessDisabled() throws Exception {
        WinStorageSystem system = system("true", "disableStrgMappings=true");
        system.gatherDiskInventory();
        system.gatherFileSystemUsage();
        // disableStrgMappings does not stop ttStorageMapping here; disableWMI swaps in
        // ttDiskInvNoWmi and runs ttDiskUsageNoWmi in place of ttStorageMapping.
        assertEquals(List.of("ttDiskInv -useWmi", "ttStorageMapping"), ran());

        system = system("true", "disableWMI=true", "disableStrgMappings=true");
        system.gatherDiskInventory();
        system.gatherFileSystemUsage();
        assertEquals(List.of("ttDiskInvNoWmi", "ttDiskUsageNoWmi"), ran());
    }

    @Test
    public void mappingsEveryTenMinutesRealTimeBetweenSanScanHourly() throws Exception {
        WinStorageSystem system = system("echo 'adapter|Emulex'");
        system.gatherFileSystemUsage();
        // First call: sanscan and mappings; second: the real-time usage tool; third, still within
        // the minute: nothing.
        assertEquals(List.of("sanscan_map", "ttStorageMapping"), ran());
        system.gatherFileSystemUsage();
        assertEquals(List.of("ttDiskUsageRT"), ran());
        system.gatherFileSystemUsage();
        assertTrue(ran().isEmpty());
        // Ten minutes back makes the mappings due but not the real-time usage; an hour and a
        // minute back make sanscan and the real-time usage due.
        goBack(system, "m_StorageMappingTime", 600000);
        system.gatherFileSystemUsage();
        assertEquals(List.of("ttStorageMapping"), ran());
        goBack(system, "m_SanScanMapTime", 3600000);
        goBack(system, "m_RtFsTime", 60000);
        system.gatherFileSystemUsage();
        assertEquals(List.of("sanscan_map", "ttDiskUsageRT"), ran());

        system = system("echo 'adapter|Emulex'", "disableStrgMappings=true");
        system.gatherFileSystemUsage();
        // With disableStrgMappings, only sanscan_map is kept from running.
        assertEquals(List.of("ttStorageMapping"), ran());
    }

    @Test
    public void withoutAdapterTheBatchFileRunsSanScanInTheTempFolder() throws Exception {
        WinStorageSystem system = system("true");
        system.gatherFileSystemUsage();
        // With no adapter line, sanscan runs with /map in the canonical temp folder, and
        // sanscan.bat is written to the module folder.
        File tmp = new File(System.getProperty("java.io.tmpdir")).getCanonicalFile();
        assertEquals(List.of("sanscan /map in " + tmp, "ttStorageMapping"), ran());
        assertTrue(new File(m_Folder.getRoot(), "sanscan.bat").exists());
    }

    @Test
    public void aFileSystemGoneFromTheRealTimeOutputIsNoLongerReported() throws Exception {
        File rt = new File(m_Folder.getRoot(), "rt.txt");
        Files.write(rt.toPath(), List.of("fs|C:||NTFS|100|50|||||||", "fs|E:||NTFS|100|50|||||||"));
        WinStorageSystem system = system("echo 'adapter|Emulex'", "ttDiskUsageRT.command=cat rt.txt");
        system.gatherFileSystemUsage();
        // The first call runs the mappings and the second runs the real-time tool, which reads
        // both lines of rt.txt.
        system.gatherFileSystemUsage();
        assertEquals(List.of("C:", "E:"), fileSystemIds(system));

        Files.write(rt.toPath(), List.of("fs|C:||NTFS|100|60|||||||"));
        // A minute back makes the real-time tool due again; E: is absent from its new output, so
        // E: must not be reported.
        goBack(system, "m_RtFsTime", 60000);
        system.gatherFileSystemUsage();
        assertEquals(List.of("C:"), fileSystemIds(system));
    }

    /** The file systems handed to the repository since the last call. */
    private static List<String> fileSystemIds(WinStorageSystem system) {
        List<String> retVal = new ArrayList<>();
        for (WinFileSystemDO fs : system.getOSStrgContainer().getAllDataObjects(WinFileSystemDO.class)) {
            retVal.add(fs.getCmn_fs_id());
        }
        system.getOSStrgContainer().clearDataObjects();
        return retVal;
    }
}
