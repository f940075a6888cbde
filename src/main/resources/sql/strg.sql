-- The tables that the storage module's SQL names (OSStrgContainer), in their plainest form.

-- file system usage now, and the file system inventory
CREATE TABLE IF NOT EXISTS ent_host_disk_usage_current (
  Time BIGINT, DeviceId INT, os VARCHAR(64), FileSystemId VARCHAR(255),
  FreeMB DOUBLE, TotalMB DOUBLE, UsedMB DOUBLE, spType VARCHAR(8),
  KEY (DeviceId, os));
CREATE TABLE IF NOT EXISTS ent_file_sys_inv (
  DeviceId INT, Time BIGINT, TotalMB DOUBLE, localfilesystemid VARCHAR(255),
  FileSystemType VARCHAR(64), DiskId BIGINT, PartitionId BIGINT, portWWN VARCHAR(64), DiskName VARCHAR(255),
  KEY (DeviceId));
-- file system usage summaries (SummaryUnit Daily feeds the trending)
CREATE TABLE IF NOT EXISTS ent_host_disk_usage (
  Time BIGINT, DeviceId INT, os VARCHAR(64), FileSystemId VARCHAR(255),
  FreeMB DOUBLE, TotalMB DOUBLE, UsedMB DOUBLE, spType VARCHAR(8), SummaryUnit VARCHAR(16),
  fsUsedPercentHi DOUBLE, fsUsedPercentHiTime BIGINT, fsUsedPercentLow DOUBLE, fsUsedPercentLowTime BIGINT,
  fsUsedPercentOpen DOUBLE, fsUsedPercentOpenTime BIGINT, fsUsedPercentClose DOUBLE, fsUsedPercentCloseTime BIGINT,
  PRIMARY KEY (DeviceId, FileSystemId, Time, SummaryUnit));
-- the trend lines of the usage
CREATE TABLE IF NOT EXISTS lr_coeff (
  DeviceId INT, FieldName VARCHAR(64), Intercept DOUBLE, Slope DOUBLE,
  EightyPer BIGINT, NintyPer BIGINT, HundredPer BIGINT, TableName VARCHAR(64),
  FieldValue VARCHAR(255), SeriesName VARCHAR(64),
  KEY (DeviceId, FieldValue));
CREATE TABLE IF NOT EXISTS ent_physical_disks (
  DeviceId INT, Time BIGINT, DiskID VARCHAR(255), DiskModel VARCHAR(255), DiskSpace DOUBLE,
  DiskIndex BIGINT, Partitions BIGINT, ScsiBus BIGINT, ScsiLun BIGINT, ScsiTarget BIGINT, ScsiPort BIGINT,
  InterfaceType VARCHAR(64), MediaType VARCHAR(64), SecPerTrck BIGINT, TotCyl BIGINT, TrcksPerCyl BIGINT,
  BytesPerSec BIGINT,
  KEY (DeviceId));
-- NetWare salvage, pools and the volumes that pools own
CREATE TABLE IF NOT EXISTS ent_strg_salvage (
  DeviceId INT, Time BIGINT, SalvageId VARCHAR(255), StorageId VARCHAR(255),
  HighWaterMark VARCHAR(64), LowWaterMark VARCHAR(64), MaxKeepTime VARCHAR(64), MinKeepTime VARCHAR(64),
  FreeableSize VARCHAR(64), NonFreeableSize VARCHAR(64),
  KEY (DeviceId));
CREATE TABLE IF NOT EXISTS ent_strg_pool (
  DeviceId INT, Time BIGINT, PoolId VARCHAR(255), PoolName VARCHAR(255), PoolState VARCHAR(64),
  BlockSize VARCHAR(64), Size VARCHAR(64), FreeSize VARCHAR(64), PercentFreeSpace VARCHAR(64),
  RebuildCount VARCHAR(64), EnabledAttributes VARCHAR(255),
  KEY (DeviceId));
CREATE TABLE IF NOT EXISTS ent_strg_volume_pool (
  DeviceId INT, Time BIGINT, VolumeName VARCHAR(255), PoolName VARCHAR(255),
  KEY (DeviceId));
-- SAN target mappings of a host
CREATE TABLE IF NOT EXISTS ent_scsi_disk_mappings (
  DeviceId INT, Time BIGINT, HostInitiator VARCHAR(64), PortId VARCHAR(64), OsDeviceName VARCHAR(255),
  ScsiBus VARCHAR(16), ScsiLun VARCHAR(16), ScsiTarget VARCHAR(16), ArrayNodeWwn VARCHAR(64),
  ArrayPortWwn VARCHAR(64), ArrayLun VARCHAR(64), ArrayLuid VARCHAR(255), DiskType VARCHAR(8),
  KEY (DeviceId, DiskType));
CREATE TABLE IF NOT EXISTS san_attached_lun_element (
  DeviceId INT, Time BIGINT, ArrayId INT, LunName VARCHAR(255), CapacityInBytes VARCHAR(64),
  HostInitiator VARCHAR(64), DevType VARCHAR(16), ArrayWwn VARCHAR(64), LunId VARCHAR(16),
  Ident VARCHAR(255), DiskType VARCHAR(8),
  PRIMARY KEY (DeviceId, HostInitiator, LunId, DiskType));
CREATE TABLE IF NOT EXISTS collection_jobs_summary (
  deviceId VARCHAR(16), startTime BIGINT, endTime BIGINT, jobType INT, moduleType VARCHAR(16),
  jobStatus INT, frequency BIGINT,
  PRIMARY KEY (deviceId, moduleType, jobType, startTime));
-- what the HBA and SAN modules know of a host, read for the Windows auto-allocation
CREATE TABLE IF NOT EXISTS hba_attributes (
  DeviceId INT, hbaWWN VARCHAR(64),
  PRIMARY KEY (DeviceId, hbaWWN));
CREATE TABLE IF NOT EXISTS hba_port_attributes (
  DeviceId INT, hbaWWN VARCHAR(64), portWWN VARCHAR(64),
  PRIMARY KEY (DeviceId, hbaWWN, portWWN));
CREATE TABLE IF NOT EXISTS hba_port_fcp (
  DeviceId INT, hbaWWN VARCHAR(64), scsiBusNumber BIGINT, scsiTargetNumber BIGINT, scsiOsLun BIGINT);
CREATE TABLE IF NOT EXISTS xiomag2_server_config (
  DeviceId INT, wwn VARCHAR(64), Time BIGINT);
CREATE TABLE IF NOT EXISTS devices (
  DeviceId INT PRIMARY KEY, Retire INT);
CREATE TABLE IF NOT EXISTS filesystems_allocation (
  FileSystemId VARCHAR(255), SanDeviceId INT, DeviceId INT, autoAllocated INT, portWWN VARCHAR(64),
  PRIMARY KEY (DeviceId, FileSystemId));
