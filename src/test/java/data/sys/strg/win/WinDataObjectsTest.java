/*
 * Checks the unit conversions of Windows file system and disk objects, and the rewrite of a hex
 * array FCP LUN on a target mapping into decimal.
 */
package data.sys.strg.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import data.sys.strg.OSTargetMappingDO;

import org.junit.Test;

public class WinDataObjectsTest {

    @Test
    public void fileSystemBytesAndUsedFromMb() {
        WinFileSystemDO to = new WinFileSystemDO();
        to.setCmn_fs_size_in_mb(2.5f);
        to.setCmn_fs_free_in_mb(0.5f);
        WinFileSystemDO fs = (WinFileSystemDO) new WinFileSystemDO().handlePopulateFrom(to);
        assertEquals(2621440f, fs.getCmn_fs_size_in_bytes(), 0);
        assertEquals(524288f, fs.getCmn_fs_free_in_bytes(), 0);
        // Used bytes are size minus free: (2.5 - 0.5) * 1048576 = 2097152.
        assertEquals(2097152f, fs.getCmn_fs_used_in_bytes(), 0);

        to.setCmn_fs_free_in_mb(null);
        fs = (WinFileSystemDO) new WinFileSystemDO().handlePopulateFrom(to);
        // Without free, free bytes stay null and used takes the whole size, 2621440 bytes.
        assertNull(fs.getCmn_fs_free_in_bytes());
        assertEquals(2621440f, fs.getCmn_fs_used_in_bytes(), 0);
    }

    @Test
    public void diskMbFromBytes() {
        WinPhysicalDiskDO to = new WinPhysicalDiskDO();
        to.setCmn_disk_size_in_bytes(1073741824f);
        // 1073741824 bytes over 1048576 is 1024 MB; with bytes null, the 7 MB given is kept as is.
        assertEquals(1024f, ((WinPhysicalDiskDO) new WinPhysicalDiskDO().populateFrom(to)).getCmn_disk_size_in_mb(), 0);
        to.setCmn_disk_size_in_bytes(null);
        to.setCmn_disk_size_in_mb(7f);
        assertEquals(7f, ((WinPhysicalDiskDO) new WinPhysicalDiskDO().populateFrom(to)).getCmn_disk_size_in_mb(), 0);
    }

    private static String lun(String fcpLun) {
        OSTargetMappingDO to = new OSTargetMappingDO();
        to.setStrg_array_fcp_lun(fcpLun);
        return ((OSTargetMappingDO) new OSTargetMappingDO().populateFrom(to)).getStrg_array_fcp_lun();
    }

    @Test
    public void hexFcpLunBecomesDecimal() {
        // 1A hex is 26 and 0000 is 0; a value with a 0x prefix and the empty string come back
        // unchanged.
        assertEquals("26", lun("1A"));
        assertEquals("0", lun("0000"));
        assertEquals("0x2F", lun("0x2F"));
        assertEquals("", lun(""));
    }
}
