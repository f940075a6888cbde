/*
 * Checks that NetWare disk and file system objects derive bytes and used space from the megabytes
 * given, one MB counting 1048576 bytes.
 */
package data.sys.strg.netware;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NetwareDataObjectsTest {

    @Test
    public void diskBytesFromMb() {
        NetwarePhysicalDiskDO to = new NetwarePhysicalDiskDO();
        to.setCmn_disk_size_in_mb(100f);
        // 100 MB times 1048576 gives 104857600 bytes.
        assertEquals(104857600f, ((NetwarePhysicalDiskDO) new NetwarePhysicalDiskDO().populateFrom(to))
            .getCmn_disk_size_in_bytes(), 0);
    }

    @Test
    public void fileSystemBytesAndUsedFromMb() {
        NetwareFileSystemDO to = new NetwareFileSystemDO();
        to.setCmn_fs_size_in_mb(2.5f);
        to.setCmn_fs_free_in_mb(0.5f);
        NetwareFileSystemDO fs = (NetwareFileSystemDO) new NetwareFileSystemDO().handlePopulateFrom(to);
        assertEquals(2621440f, fs.getCmn_fs_size_in_bytes(), 0);
        assertEquals(524288f, fs.getCmn_fs_free_in_bytes(), 0);
        // Used is size minus free: 2.5 - 0.5 = 2 MB, or 2097152 bytes.
        assertEquals(2f, fs.getCmn_fs_used_in_mb(), 0);
        assertEquals(2097152f, fs.getCmn_fs_used_in_bytes(), 0);

        to.setCmn_fs_size_in_mb(null);
        fs = (NetwareFileSystemDO) new NetwareFileSystemDO().handlePopulateFrom(to);
        // With no size, used is still derived and comes out as 0 - 0.5.
        assertEquals(-0.5f, fs.getCmn_fs_used_in_mb(), 0);
    }
}
