/*
 * Runs the NetWare gatherers against XML files written into a temporary module folder and notes
 * what each one hands on. setUp builds a module whose handleParsedData copies every record the
 * mock parser holds into m_Handed, one map per value set, keyed by field name plus #record for the
 * record name. One ParserMgr supplies the mock callback and parser passed to each gatherer, and
 * the tests read m_Handed by position. The last test loads the module in a separate class loader
 * to see construction fail when one config is missing.
 */
package mod.sys.strg.os.netware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.agent.shared.netware.NetwareUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mod.sys.strg.ModuleRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The NetWare gatherers, each record they hand on noted as its values. */
public class NetwareGatherersTest {

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * Every value set handed on, in the order received; JUnit builds a fresh instance per test, so
     * each test starts from an empty list.
     */
    private final List<Map<String, String>> m_Handed = new ArrayList<>();
    private MockParser m_Parser;
    private MockCallback m_Callback;
    private GenericParserModule m_Gpm;

    @Before
    public void setUp() throws Exception {
        // Pool and volume sources are named relative to the module folder, for the salvage test.
        ModuleRun.useModuleFolder(m_Folder.getRoot(), "NRMPoolInfo.source=pool.xml", "NRMVolumeInfo.source=volume.xml");
        m_Gpm = new GenericParserModule() {
            public void startGenericParserModule() { }
            public void stopGenericParserModule() { }
            public void handleParsedData(Callback cb, String[] records) {
                for (Map.Entry<String, Map<String, Map<String, DataPath>>> record : m_Parser.getRecords().entrySet()) {
                    for (Map<String, DataPath> values : record.getValue().values()) {
                        // Copied into a HashMap because Map.of gives a map that can't be added to.
                        Map<String, String> handed = new HashMap<>(Map.of("#record", record.getKey()));
                        values.forEach((key, dp) -> handed.put(key, dp.getValue()));
                        m_Handed.add(handed);
                    }
                }
            }
        };
        ParserMgr pm = new ParserMgr(m_Gpm);
        // The callback is created under NRMVolumeInfo, and the same parser and callback pair is
        // passed twice to each gatherer.
        m_Callback = pm.createMockCallback(m_Gpm, "NRMVolumeInfo");
        m_Parser = pm.getMockParser(m_Callback);
    }

    /**
     * Writes the XML to property.xml in the module folder and points the system property of the
     * same name at it before building the gatherer.
     */
    private NetwareDiskFSUsageNativeGatherer gatherer(String property, String xml) throws Exception {
        Files.writeString(new File(m_Folder.getRoot(), property + ".xml").toPath(), xml);
        System.setProperty(property, property + ".xml");
        return new NetwareDiskFSUsageNativeGatherer(m_Gpm, m_Parser, m_Callback, m_Parser, m_Callback);
    }

    @Test
    public void disksFromStarSetsOfHashFields() throws Exception {
        gatherer("netware.inventory", "<DiskInventory>"
            + "<Disk value=\"name:[D0] Model X#size:2147483648*name:[D1] Model Y#size:oops\"/>"
            + "<Disk value=\"name:[D2] Model Z CDROM#size:681574400*name:[D3] Model W#size:1048575\"/>"
            + "</DiskInventory>").startDiskInvGathering();

        // Each Disk value splits on * into disk sets and each set on # into name:value fields, so
        // two elements give four sets, of which three are handed on.
        assertEquals(3, m_Handed.size());
        // The name is the text inside the square brackets, while the model keeps the whole name;
        // 2147483648 bytes over 1048576 is 2048 MB.
        assertEquals(Map.of("#record", "diskInventoryInfo", "cmn_disk_name", "D0", "cmn_disk_model", "[D0] Model X",
                            "cmn_disk_size_in_mb", "2048"), m_Handed.get(0));
        // D1's size oops can't be read and becomes 0.
        assertEquals("0", m_Handed.get(1).get("cmn_disk_size_in_mb"));
        // D2, whose name holds CDROM, is not handed on, so D3 comes third; its 1048575 bytes, one
        // short of a megabyte, round down to 0 MB.
        assertEquals("D3", m_Handed.get(2).get("cmn_disk_name"));
        assertEquals("0", m_Handed.get(2).get("cmn_disk_size_in_mb"));
    }

    @Test
    public void fileSystemFieldsAndUsedPercent() throws Exception {
        gatherer("netware.diskusage", "<DiskUsageStats>"
            + "<FileSystem id=\"SYS\"><Field Name=\"freemb\" value=\"250\"/><Field Name=\"TotalMB\" value=\"1000\"/>"
            + "<Field Name=\"Used_files\" value=\"42\"/><Field Name=\"unknown\" value=\"x\"/></FileSystem>"
            + "<FileSystem id=\"EMPTY:\"><Field Name=\"TotalMB\" value=\"0\"/></FileSystem>"
            + "<FileSystem id=\"CDROM1\"><Field Name=\"TotalMB\" value=\"650\"/></FileSystem>"
            + "</DiskUsageStats>").startFSInvGathering();

        // CDROM1 is left out, so two file systems remain.
        assertEquals(2, m_Handed.size());
        // SYS gains a trailing colon, while EMPTY: already has one and keeps it.
        assertEquals("SYS:", m_Handed.get(0).get("cmn_fs_id"));
        // Used percent is (1000 - 250) / 1000 * 100 = 75.0; field names match whatever their case,
        // as freemb and Used_files show.
        assertEquals("75.0", m_Handed.get(0).get("cmn_fs_used_percent"));
        assertEquals("250.0", m_Handed.get(0).get("cmn_fs_free_in_mb"));
        assertEquals("42", m_Handed.get(0).get("used_files"));
        assertEquals("EMPTY:", m_Handed.get(1).get("cmn_fs_id"));
        // With a total of 0, no used percent is set.
        assertNull(m_Handed.get(1).get("cmn_fs_used_percent"));
        // The unknown field is not handed on, and the parser holds no values afterwards.
        assertTrue(m_Parser.getAllValues().isEmpty());
    }

    @Test
    public void salvageFollowsItsPoolIdOrVolumeName() throws Exception {
        // The pool reply puts its salvage block before its pool_id, and the volume reply has no
        // pool id at all.
        Files.writeString(new File(m_Folder.getRoot(), "pool.xml").toPath(),
            "<nssReply><pool><name>P</name><salvage><deleted_files>3</deleted_files></salvage>"
            + "<pool_id>id-1</pool_id></pool></nssReply>");
        Files.writeString(new File(m_Folder.getRoot(), "volume.xml").toPath(),
            "<nssReply><volume><volume_name>VOL1</volume_name>"
            + "<salvage><deleted_files>4</deleted_files></salvage></volume></nssReply>");
        // Insertion order keeps the pool config before the volume config, so pool records come
        // first.
        Map configs = new LinkedHashMap();
        configs.put("NRMPoolInfo", NetwareUtils.parseXmlConfig("NRMPoolInfo"));
        configs.put("NRMVolumeInfo", NetwareUtils.parseXmlConfig("NRMVolumeInfo"));

        new NetwareStrgXmlGatherer(m_Gpm, m_Parser, m_Callback, configs).startStorageGathering();

        // The pool comes first, then its salvage with storage_id taken from pool_id id-1 though
        // that tag follows the salvage block; the volume's salvage takes the volume name VOL1 as
        // storage_id.
        assertEquals("P", m_Handed.get(0).get("name"));
        assertEquals("id-1", m_Handed.get(1).get("storage_id"));
        assertEquals("3", m_Handed.get(1).get("deleted_files"));
        assertEquals("VOL1", m_Handed.get(2).get("storage_id"));
        assertEquals("4", m_Handed.get(2).get("deleted_files"));
    }

    @Test
    public void missingNrmConfigRefusesConstruction() throws Exception {
        // Rebuilds the test class path in a loader with no parent beyond the bootstrap one, so
        // Storage and everything it loads from the class path are defined afresh by this loader.
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(entry).toURI().toURL());
        }
        ClassLoader withoutOwnedVolumes = new URLClassLoader(urls.toArray(new URL[0]), null) {
            public URL getResource(String name) {
                // Only the NRMOwnedVolumesInfo properties lookup is hidden; every other resource
                // resolves as usual.
                return name.endsWith("NRMOwnedVolumesInfo.properties") ? null : super.getResource(name);
            }
        };
        // The os name is set to NetWare so Storage is built for that platform.
        System.setProperty("agent.os", "NetWare");
        try {
            // Reflection wraps the constructor's exception in InvocationTargetException; the cause
            // is compared by simple name because its class belongs to the other loader.
            withoutOwnedVolumes.loadClass("mod.sys.strg.Storage").getDeclaredConstructor().newInstance();
            // Reaching this line means construction succeeded, which fails the test.
            assertFalse("constructed without the NRMOwnedVolumesInfo config", true);
        } catch (InvocationTargetException e) {
            assertEquals("ConfigurationException", e.getCause().getClass().getSimpleName());
        }
    }
}
