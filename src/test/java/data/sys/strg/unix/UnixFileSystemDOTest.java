/*
 * Checks how a Unix file system read from df is filtered against the mount table and the settings'
 * patterns. setUp writes settings that mark the tmpfs type, the /boot id and read-only flags as
 * invalid, makes the folder the module folder, registers one container with a do-nothing module,
 * and feeds six mount entries through populate, each returning null. Later df objects are
 * populated against that same container, so setUp's order matters: settings before the module, the
 * container before the mounts.
 */
package data.sys.strg.unix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

import data.sys.strg.OSStrgContainer;

import mod.sys.strg.ModuleRun;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The filtering of file systems by the settings' patterns, and the refusal of bad data. */
public class UnixFileSystemDOTest {

    /**
     * One folder for the whole class, since the settings and the container are static.
     */
    @ClassRule
    public static TemporaryFolder s_Folder = new TemporaryFolder();

    private static OSStrgContainer s_Container;

    @BeforeClass
    public static void setUp() throws Exception {
        // The flag pattern is a word-bounded ro; its backslashes are doubled once for Java and
        // once more for the properties file.
        ModuleRun.useModuleFolder(s_Folder.getRoot(), "invalidFsTypePattern=tmpfs", "invalidFsIdPattern=/boot",
                                  "invalidFsFlagPattern=\\\\bro\\\\b");
        GenericParserModule gpm = ModuleRun.module();
        s_Container = new OSStrgContainer();
        gpm.registerContainer(s_Container);
        mount("/dev/sda1", "/", "ext4", "rw");
        mount("tmpfs", "/run", "tmpfs", "rw");
        mount("devtmpfs", "/dev", "devtmpfs", "rw");
        mount("/dev/sda2", "/boot", "ext4", "rw");
        mount("/dev/sda3", "/boot/efi", "vfat", "rw");
        mount("/dev/sr0", "/cdrom", "iso9660", "ro,nosuid");
    }

    private static void mount(String device, String id, String type, String flags) {
        UnixFsTypeTO to = new UnixFsTypeTO();
        to.setFs_device(device);
        to.setFs_id(id);
        to.setFs_type(type);
        to.setFs_flags(flags);
        assertNull(populate(to));
    }

    /**
     * Each call uses a fresh object tied to the shared container, so it sees the mount entries fed
     * in setUp; populateFrom returns null for anything left out.
     */
    private static DataModel populate(Object to) {
        UnixFileSystemDO dobj = new UnixFileSystemDO();
        dobj.setContainer(s_Container);
        return dobj.populateFrom((TekObject) to);
    }

    /**
     * 1000 1K blocks in total, 250 used and 750 free; only the used percent and the VMFS flag vary
     * by test.
     */
    private static UnixFileSystemDO df(String id, float usedPercent, Boolean isVmfs) {
        UnixFileSystemDO to = new UnixFileSystemDO();
        to.setCmn_fs_id(id);
        to.setUnix_fs_total_1k_blks(1000f);
        to.setUnix_fs_used_1k_blks(250f);
        to.setUnix_fs_avail_1k_blks(750f);
        to.setCmn_fs_used_percent(usedPercent);
        to.setCmn_fs_is_vmfs(isVmfs);
        return to;
    }

    @Test
    public void validFileSystemsTakeTheirTypeFromTheMountTable() {
        UnixFileSystemDO root = (UnixFileSystemDO) populate(df("/", 25f, null));
        assertEquals("ext4", root.getUnix_fs_type());
        // 1000 blocks times 1024 bytes over 1048576 is about 0.977 MB, and used bytes are 250
        // times 1024.
        assertEquals(1000f * 1024 / 1048576, root.getCmn_fs_size_in_mb(), 0);
        assertEquals(250f * 1024, root.getCmn_fs_used_in_bytes(), 0);
        // /boot/efi is kept though it lies under /boot, so the id pattern does not catch it.
        assertNotNull(populate(df("/boot/efi", 25f, null)));
    }

    @Test
    public void invalidTypeIdOrFlagsAreLeftOut() {
        assertNull(populate(df("/run", 25f, null)));
        // /dev is left out as well, though its type is devtmpfs.
        assertNull(populate(df("/dev", 25f, null)));
        assertNull(populate(df("/boot", 25f, null)));
        assertNull(populate(df("/cdrom", 25f, null)));
    }

    @Test
    public void withoutMountEntryOnlyVmfsIsKept() {
        // /unmounted has no mount entry and is dropped with a null or false VMFS flag; a path
        // flagged VMFS is kept without one.
        assertNull(populate(df("/unmounted", 25f, null)));
        assertNull(populate(df("/unmounted", 25f, false)));
        assertNotNull(populate(df("/vmfs/volumes/ds1", 25f, true)));
    }

    @Test
    public void usedPercentOf1000IsRefused() {
        // The cut lies between 999.9 and 1000, so percents above 100 still pass.
        assertNotNull(populate(df("/", 999.9f, null)));
        assertNull(populate(df("/", 1000f, null)));
    }
}
