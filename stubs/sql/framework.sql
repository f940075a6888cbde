-- Stand-in for the tables of the server framework that the stand-ins use, in their plainest form.

-- system parameters (CollectionDatabaseHandler.getSSPValue)
CREATE TABLE IF NOT EXISTS StdSystemParameters (
  Name VARCHAR(64) PRIMARY KEY, Value VARCHAR(255));
INSERT IGNORE INTO StdSystemParameters (Name, Value) VALUES ('stdTrendMinimum', '50');
-- when a device's data last reached a table (CollectionDatabaseHandler.updateCollectionStatus)
CREATE TABLE IF NOT EXISTS collection_status (
  DeviceId INT, TableName VARCHAR(64), LastCollected BIGINT,
  PRIMARY KEY (DeviceId, TableName));
-- the devices and modules the correlation system works on (CorrelationDatabaseHandler)
CREATE TABLE IF NOT EXISTS correlate_entries (
  DeviceId INT, ModuleId INT,
  PRIMARY KEY (DeviceId, ModuleId));
