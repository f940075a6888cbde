/*
 * Drives the storage container's database write end to end: each test builds data objects, hands
 * them to a fresh container through insert, writes them for one device id, then reads tables back
 * through rows and compares pipe-joined strings. clean runs once before any test, deleting the
 * rows of device ids 101 to 107 from every table the tests read and re-creating devices 900 and
 * 911, which the allocation test points at. Each test owns its own device id, so tests don't
 * disturb one another and reruns start from empty rows. rows and sql each borrow a connection from
 * the shared data manager and give it back in finally.
 */
package data.sys.strg;

import static org.junit.Assert.assertEquals;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import data.sys.strg.netware.NetwareOwnedVolumeDO;
import data.sys.strg.netware.NetwarePoolDO;
import data.sys.strg.netware.NetwareSalvageDO;
import data.sys.strg.unix.UnixFileSystemDO;
import data.sys.strg.win.WinFileSystemDO;
import data.sys.strg.win.WinPhysicalDiskDO;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The server's insertToDB, behind the licence check, on this machine's MariaDB (db/setup.sh). */
public class OSStrgContainerTest {

    /**
     * Milliseconds in one day; the trending test spaces its daily summaries by it, so the fitted
     * slope comes out per millisecond.
     */
    private static final long DAY = 86400000L;
    /**
     * Read once when the class loads, so every test and its expected strings share the same
     * timestamp.
     */
    private static final long NOW = System.currentTimeMillis();

    /**
     * Renders each result row as its columns joined by '|', in column order, so a whole query
     * compares against a list of strings; a SQL null column shows as the text null, as the
     * allocation test expects for C:.
     */
    static List<String> rows(String sql) throws Exception {
        DataConnection con = DataManager.getInstance().getConnection();
        try {
            ResultSet rs = con.executeQuery(sql);
            List<String> retVal = new ArrayList<>();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                // JDBC column indexes start at 1, so the loop runs from 1 up to and including the
                // column count.
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    row.add(rs.getString(c));
                }
                retVal.add(String.join("|", row));
            }
            return retVal;
        } finally {
            con.close();
        }
    }

    /**
     * Runs the statements in order on one connection; a failing statement stops the rest and its
     * exception reaches the test.
     */
    static void sql(String... statements) throws Exception {
        DataConnection con = DataManager.getInstance().getConnection();
        try {
            for (String s : statements) {
                con.executeUpdate(s);
            }
        } finally {
            con.close();
        }
    }

    @BeforeClass
    public static void clean() throws Exception {
        // Rows are removed by device id range, so rows of other devices in the same tables stay.
        for (String table : new String[] {"ent_host_disk_usage_current", "ent_file_sys_inv", "ent_host_disk_usage",
            "lr_coeff", "ent_physical_disks", "ent_strg_salvage", "ent_strg_pool", "ent_strg_volume_pool",
            "ent_scsi_disk_mappings", "collection_jobs_summary", "hba_attributes", "hba_port_attributes",
            "hba_port_fcp", "xiomag2_server_config", "filesystems_allocation", "correlate_entries"}) {
            sql("DELETE FROM " + table + " WHERE DeviceId BETWEEN 101 AND 107");
        }
        // REPLACE re-creates the two device rows whether or not they already exist, and their old
        // SAN config rows are cleared first.
        sql("DELETE FROM xiomag2_server_config WHERE DeviceId IN (900, 911)", "REPLACE INTO devices VALUES (900, 0)",
            "REPLACE INTO devices VALUES (911, 0)");
    }

    /**
     * Every object goes through handleNewDataObject before a single insertToDB, so one container
     * collects a mixed batch and writes it under the device id and os name given.
     */
    private static boolean insert(int deviceId, String os, DataModel... objects) {
        OSStrgContainer container = new OSStrgContainer();
        for (DataModel o : objects) {
            container.handleNewDataObject(o);
        }
        return container.insertToDB(new Collectible(deviceId, os));
    }

    /**
     * Free is derived as total minus used, e.g. 100 and 75 give 25, the FreeMB the first test
     * expects for '/'.
     */
    private static UnixFileSystemDO fs(String id, float totalMb, float usedMb, long time) {
        UnixFileSystemDO fs = new UnixFileSystemDO();
        fs.setCmn_fs_id(id);
        fs.setCmn_fs_size_in_mb(totalMb);
        fs.setCmn_fs_used_in_mb(usedMb);
        fs.setCmn_fs_free_in_mb(totalMb - usedMb);
        fs.setUnix_fs_type("ext4");
        fs.setAggTime(time);
        return fs;
    }

    /**
     * The second insert for device 101 holds only '/', and both tables then list only '/', so a
     * raw write replaces the device's earlier rows rather than adding to them.
     */
    @Test
    public void rawFileSystemsReplaceTheCurrentUsageAndInventory() throws Exception {
        insert(101, "Linux", fs("/", 100, 75, NOW), fs("/home", 200, 50, NOW));
        assertEquals(List.of("/|25|100|75|Linux|FS", "/home|150|200|50|Linux|FS"), rows(
            "SELECT FileSystemId, FreeMB, TotalMB, UsedMB, os, spType FROM ent_host_disk_usage_current"
            + " WHERE DeviceId = 101 ORDER BY FileSystemId"));
        assertEquals(List.of("/|100|ext4|" + NOW, "/home|200|ext4|" + NOW), rows(
            "SELECT localfilesystemid, TotalMB, FileSystemType, Time FROM ent_file_sys_inv WHERE DeviceId = 101"
            + " ORDER BY localfilesystemid"));

        // '/home' is left out and '/' now reports 80 used at a later time.
        insert(101, "Linux", fs("/", 100, 80, NOW + 1));
        assertEquals(List.of("/|80"), rows("SELECT FileSystemId, UsedMB FROM ent_host_disk_usage_current WHERE DeviceId = 101"));
        assertEquals(List.of("/"), rows("SELECT localfilesystemid FROM ent_file_sys_inv WHERE DeviceId = 101"));
    }

    /**
     * A non-raw Daily summary of a 1000 MB file system, so used MB is ten times the percent, e.g.
     * 55 percent gives 550 MB; the high mark is one point above the percent and one millisecond
     * after the time.
     */
    private static UnixFileSystemDO daily(String id, float usedPercent, long time) {
        UnixFileSystemDO fs = fs(id, 1000, usedPercent * 10, time);
        fs.setRawData(false);
        fs.setAggType("Daily");
        fs.setCmn_fs_used_percent_hi(usedPercent + 1);
        fs.setCmn_fs_used_percent_hi_time(time + 1);
        return fs;
    }

    @Test
    public void dailySummariesFeedTheTrending() throws Exception {
        // last is one day before NOW, and day counts down from 4, so summaries arrive oldest
        // first, from last - 4 * DAY up to last.
        long last = NOW - DAY;
        for (int day = 4; day >= 0; day--) {
            // /data rises 5 points a day, 40, 45, 50, 55 and 60 percent, while /flat stays at 50.
            insert(102, "Linux", daily("/data", 60 - 5 * day, last - day * DAY), daily("/flat", 50, last - day * DAY));
        }
        // The newest /data row is day 0, whose high mark is 60 + 1 = 61 at last + 1.
        assertEquals(List.of("Daily|61|" + (last + 1)), rows("SELECT SummaryUnit, fsUsedPercentHi, fsUsedPercentHiTime"
            + " FROM ent_host_disk_usage WHERE DeviceId = 102 AND FileSystemId = '/data' ORDER BY Time DESC LIMIT 1"));

        // The single lr_coeff row for /data, split back into slope and the three crossing times.
        String[] data = rows("SELECT Slope, EightyPer, NintyPer, HundredPer FROM lr_coeff WHERE DeviceId = 102"
            + " AND FieldValue = '/data'").get(0).split("\\|");
        // 5 percent per DAY milliseconds is the expected slope.
        assertEquals(5.0 / DAY, Double.parseDouble(data[0]), 1e-15);
        // From 60 percent at last, 80 is 20 points or 4 days away at 5 a day; 90 is 6 days and 100
        // is 8, each within one second.
        assertEquals(last + 4 * DAY, Long.parseLong(data[1]), 1000);
        assertEquals(last + 6 * DAY, Long.parseLong(data[2]), 1000);
        assertEquals(last + 8 * DAY, Long.parseLong(data[3]), 1000);
        // A flat series never crosses, so all three times are 0, and the row names its source
        // table and series.
        assertEquals(List.of("Usage|0|0|0|ent_host_disk_usage|FileSystem"), rows("SELECT FieldName, EightyPer, NintyPer,"
            + " HundredPer, TableName, SeriesName FROM lr_coeff WHERE DeviceId = 102 AND FieldValue = '/flat'"));
    }

    @Test
    public void physicalDisksWithTheWindowsFields() throws Exception {
        // Each Windows disk field gets its own value (LUN 3, 2 partitions, index 0, 512 bytes per
        // sector), so a swapped column would show in the row.
        WinPhysicalDiskDO disk = new WinPhysicalDiskDO();
        disk.setCmn_disk_name("\\\\.\\PHYSICALDRIVE0");
        disk.setCmn_disk_model("ST3500418AS");
        // 100 times 2^30 bytes, which a float holds exactly, so the column reads back as the whole
        // number 107374182400.
        disk.setCmn_disk_size_in_bytes(107374182400f);
        disk.setWin_disk_id(0L);
        disk.setWin_num_partitions(2L);
        disk.setWin_scsi_lun(3L);
        disk.setWin_interface_type("SCSI");
        disk.setWin_bytes_per_sector(512L);
        disk.setAggTime(NOW);
        insert(103, "Windows 2003", disk);
        assertEquals(List.of("\\\\.\\PHYSICALDRIVE0|ST3500418AS|107374182400|0|2|3|SCSI|512|" + NOW), rows("SELECT DiskID, DiskModel,"
            + " DiskSpace, DiskIndex, Partitions, ScsiLun, InterfaceType, BytesPerSec, Time FROM ent_physical_disks"
            + " WHERE DeviceId = 103"));
    }

    @Test
    public void netwareSalvagePoolsAndOwnedVolumes() throws Exception {
        // Salvage, pool and owned volume go in one batch; the volume links VOL1 to the pool by the
        // pool's name DATA_POOL.
        NetwareSalvageDO salvage = new NetwareSalvageDO();
        salvage.setStorage_id("VOL1");
        salvage.setFreeable_size("204800");
        NetwarePoolDO pool = new NetwarePoolDO();
        pool.setName("DATA_POOL");
        pool.setPool_id("id-1");
        pool.setSize("52428800");
        NetwareOwnedVolumeDO volume = new NetwareOwnedVolumeDO();
        volume.setName("DATA_POOL");
        volume.setVolume_name("VOL1");
        insert(104, "NetWare", salvage, pool, volume);
        // SalvageId and StorageId both come out as the storage id VOL1.
        assertEquals(List.of("VOL1|VOL1|204800"), rows("SELECT SalvageId, StorageId, FreeableSize FROM ent_strg_salvage"
            + " WHERE DeviceId = 104"));
        assertEquals(List.of("id-1|DATA_POOL|52428800"), rows("SELECT PoolId, PoolName, Size FROM ent_strg_pool"
            + " WHERE DeviceId = 104"));
        assertEquals(List.of("VOL1|DATA_POOL"), rows("SELECT VolumeName, PoolName FROM ent_strg_volume_pool WHERE DeviceId = 104"));
    }

    /**
     * The array LUN is given as decimal 26 on every mapping, so the row shows it unchanged.
     */
    private static OSTargetMappingDO mapping(String osDevice, String lun) {
        OSTargetMappingDO mapping = new OSTargetMappingDO();
        mapping.setOs_device_name(osDevice);
        mapping.setScsi_os_lun_id(lun);
        mapping.setStrg_array_fcp_lun("26");
        return mapping;
    }

    @Test
    public void targetMappingsWithTheHbaPortWwnAndCollectionJobs() throws Exception {
        OSHbaPortWwnDO port = new OSHbaPortWwnDO();
        port.setPort_wwn("10000000.c9123456");
        port.setAggTime(NOW);
        CollectionJobsSummaryDO job = new CollectionJobsSummaryDO();
        job.setModuleType("strg");
        job.setStartTime(NOW - 500);
        job.setEndTime(NOW);
        job.setJobType(3);
        job.setJobStatus(2);
        job.setFrequency(3600L);
        // The second mapping's device name is a single space, and the expected rows hold only the
        // PHYSICALDRIVE1 mapping.
        insert(105, "Windows 2003", port, mapping("\\\\.\\PHYSICALDRIVE1", "3"), mapping(" ", "4"), job);
        // HostInitiator comes from the port WWN object of the same batch, and DiskType reads FC.
        assertEquals(List.of("10000000.c9123456|\\\\.\\PHYSICALDRIVE1|3|26|FC|" + NOW), rows("SELECT HostInitiator, OsDeviceName, ScsiLun,"
            + " ArrayLun, DiskType, Time FROM ent_scsi_disk_mappings WHERE DeviceId = 105"));
        // Writing the mappings also adds a correlate_entries row with module id 30.
        assertEquals(List.of("30"), rows("SELECT ModuleId FROM correlate_entries WHERE DeviceId = 105"));
        // This table's deviceId is compared as a quoted string.
        assertEquals(List.of((NOW - 500) + "|" + NOW + "|3|strg|2|3600"), rows("SELECT startTime, endTime, jobType,"
            + " moduleType, jobStatus, frequency FROM collection_jobs_summary WHERE deviceId = '105'"));
    }

    /**
     * 100 MB with 25 free on SCSI bus 0, target 0 and the LUN given; handlePopulateFrom fills the
     * derived fields, so C: later shows 75 used.
     */
    private static WinFileSystemDO winFs(String id, long lun) {
        WinFileSystemDO to = new WinFileSystemDO();
        to.setCmn_fs_id(id);
        to.setCmn_fs_size_in_mb(100f);
        to.setCmn_fs_free_in_mb(25f);
        to.setScsi_bus(0L);
        to.setScsi_targetid(0L);
        to.setScsi_lun(lun);
        return (WinFileSystemDO) new WinFileSystemDO().handlePopulateFrom(to);
    }

    @Test
    public void windowsFileSystemsOnHbaLunsGetTheirHbasPortWwnAndAutoAllocation() throws Exception {
        // Device 107 gets two HBAs whose port WWNs are written with a dot, each with an FCP entry
        // at bus 0, target 0 and LUN 3 or 4; the SAN config of devices 900 and 911 holds the same
        // WWNs written with a colon.
        sql("INSERT INTO hba_attributes VALUES (107, 'hba1'), (107, 'hba2')",
            "INSERT INTO hba_port_attributes VALUES (107, 'hba1', '10000000.c9123456'), (107, 'hba2', '10000000.c9bbbbbb')",
            "INSERT INTO hba_port_fcp VALUES (107, 'hba1', 0, 0, 3), (107, 'hba2', 0, 0, 4)",
            "INSERT INTO xiomag2_server_config VALUES (900, '10000000:c9123456', " + NOW + "),"
            + " (911, '10000000:c9bbbbbb', " + NOW + ")");
        // E: and F: sit on LUNs 3 and 4 and so match hba1 and hba2; C: on LUN 0 matches no FCP
        // entry.
        insert(107, "Windows 2003", winFs("E:", 3), winFs("F:", 4), winFs("C:", 0));
        // The inventory stores the WWN in its colon form, and C: keeps null.
        assertEquals(List.of("C:|null", "E:|10000000:c9123456", "F:|10000000:c9bbbbbb"), rows("SELECT localfilesystemid,"
            + " portWWN FROM ent_file_sys_inv WHERE DeviceId = 107 ORDER BY localfilesystemid"));
        // Each matched file system is allocated to the SAN device whose config holds its WWN and
        // flagged as auto allocated; C: gets no allocation row.
        assertEquals(List.of("E:|900|1|10000000:c9123456", "F:|911|1|10000000:c9bbbbbb"), rows("SELECT FileSystemId,"
            + " SanDeviceId, autoAllocated, portWWN FROM filesystems_allocation WHERE DeviceId = 107 ORDER BY FileSystemId"));
        // C: still gets a usage row, with 100 - 25 = 75 used.
        assertEquals(List.of("C:|75"), rows("SELECT FileSystemId, UsedMB FROM ent_host_disk_usage_current"
            + " WHERE DeviceId = 107 AND FileSystemId = 'C:'"));
    }
}
