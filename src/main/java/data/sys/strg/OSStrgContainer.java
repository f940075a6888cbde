/*
 * Writes storage inventory, usage and SAN mapping data for one collected host into the database,
 * then derives fill-up trends from the stored usage history. Data objects arrive through
 * handleNewDataObject, which also records each file system id in a de-duplicated list. insertToDB
 * then pulls each data object kind from the container in a fixed order and hands it to a helper
 * that wipes the device's previous rows before writing the first new row of that kind. insertToDB
 * also sets the shared m_Collectible, which nearly every helper reads for the device id and OS
 * type, so the helpers depend on it having run first. Trending runs last because it reads the
 * daily usage rows the file system step has just written.
 */
package data.sys.strg;

import com.tektools.agent.shared.san.SanConstants;
import com.tektools.agent.shared.san.SanDbUtils;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.dmo.healthstatus.CollectionJobsSummaryDO;
import com.tektools.datamodel.dmo.strg.FileSystemDO;
import com.tektools.datamodel.dmo.strg.PhysicalDiskDO;
import com.tektools.datamodel.utils.CollectionDatabaseHandler;
import com.tektools.datamodel.utils.CorrelationDatabaseHandler;
import com.tektools.datamodel.utils.TrendingUtils;
import com.tektools.utils.Collectible;
import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;
import com.tektools.utils.os.OSUtils;

import data.sys.strg.netware.NetwareOwnedVolumeDO;
import data.sys.strg.netware.NetwarePoolDO;
import data.sys.strg.netware.NetwareSalvageDO;
import data.sys.strg.unix.UnixFileSystemDO;
import data.sys.strg.win.WinFileSystemDO;
import data.sys.strg.win.WinPhysicalDiskDO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Storage-specific container that keeps the base container's object store and adds file system id
 * tracking and table-specific persistence for each storage data object kind.
 */
public class OSStrgContainer  extends Container
                          implements StrgModuleConstants,SanConstants {
	private static final long   serialVersionUID = 7991258211373073498L;

	private Logger 		m_Logger = Logger.getLogger(OSStrgContainer.class.getName());
	/**
	 * Raw Vector of file system id strings that holds each id at most once. It is filled only by
	 * handleNewDataObject and emptied only by clearFileSystemIDs, so ids build up across
	 * collections until a caller clears them.
	 */
	private Vector 		m_lstFileSystemIDs = new Vector();
	/**
	 * Null until insertToDB runs. isHostHba and setPortWWN check for null, but the insert, delete
	 * and trending helpers read it directly, so they must only run after insertToDB has set it.
	 */
	private Collectible m_Collectible = null;
	/**
	 * Short class name used as the prefix of log messages.
	 */
	private static final String CN = "OSStrgContainer";
	
	/**
	 * Update the collection status of the collection for the last time it occured
	 * for this host.
	 */

	public static final void updateCollectionStatus(int deviceId) throws SQLException{
		    
		// Records a collection status for each of the eight tables the insert helpers fill, using
		// a new handler per table. lr_coeff, filesystems_allocation and collection_jobs_summary
		// are not in this list. If one call throws SQLException, the remaining tables are not
		// updated, because the exception propagates from that point.
		new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_file_sys_inv");
	    new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_physical_disks");
	    new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_host_disk_usage_current");
	    new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_host_disk_usage");
	    new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_scsi_disk_mappings");
	    new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_strg_salvage");
	    new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_strg_pool");
	    new CollectionDatabaseHandler().updateCollectionStatus(deviceId,"ent_strg_volume_pool");
    }
    
	/**
	 * Fixed archive name for this module's data.
	 */
	public final String getArchiveName() {
		return "strg";
	}

	/**
	 * Overridden to process {@link FileSystemDO}s and track the IDs separately.
	 */

	@Override
	public void handleNewDataObject(DataModel DO) {
		// Calls the base class first so the object is stored in the container before its id is
		// tracked. The tracking below is only an extra step.
		super.handleNewDataObject(DO);
		
		// Only FileSystemDO objects and their subclasses, such as the Windows and Unix file system
		// objects, add an id. Any other data model is stored by the base class alone.
		if ( ( DO != null ) && ( DO instanceof FileSystemDO ) ) {
			FileSystemDO fsObj = (FileSystemDO)DO;
			this.addFileSystemIdToList(fsObj.getCmn_fs_id());
		} // end if () 
	}

	/**
	 * Add passed <code>fsID</code> to the {@link #m_lstFileSystemIDs} vector
	 * if it is not already present
	 */

	private void addFileSystemIdToList(String fsID) {
		// Vector.contains compares with equals and scans linearly. A repeated id, for example the
		// same file system reported by both a raw and an aggregated object, is stored only once.
		if ( !(this.m_lstFileSystemIDs.contains(fsID)) ) {
			if ( this.m_Logger.isDebugEnabled() ) {
				this.m_Logger.debug("OSStrgContainer adding fileSystem ("+fsID+") to list");
			} // end if () 
			this.m_lstFileSystemIDs.add(fsID);
		} // end if ()
	}

	/**
	 * Clears out all filesystem id's from the <code>m_lstFileSystemIDs</code> vector.
	 */

	public final void clearFileSystemIDs() {
		if ( this.m_Logger.isDebugEnabled() ) { this.m_Logger.debug("OSStrgContainer clearing file system IDs list"); }
		// Empties the tracked ids. A copy previously handed out by retrieveFileSystemIDs keeps its
		// contents, because that method returns a clone.
		this.m_lstFileSystemIDs.clear();
	}

	/**
	 * Retrieve a <Strong>COPY</Strong> of the filesystem IDs vector.
	 */

	public final Vector retrieveFileSystemIDs() { return ((Vector)this.m_lstFileSystemIDs.clone()); }


	/**
	 * Runs the whole write pass for one collectible in this order: file systems, collection job
	 * summaries, physical disks, salvage, pools, owned volumes, SCSI target mappings, then
	 * trending. Every helper catches and logs its own database errors, and trending errors are
	 * caught here, so the method returns true whether or not the writes succeeded.
	 */
	public final boolean insertToDB(Collectible collectible) {
		
		String logPrefix = CN+".insertToDB(): ";

		// Must be assigned before any helper runs, because every helper below reads the device id
		// or OS type from this field.
		m_Collectible = collectible;

		// Insert File Systems Info data.
						
		List lstFSObjs = getAllDataObjects(FileSystemDO.class);		
		// A null list means the container has no objects of that class, so that table group is
		// skipped entirely and its old rows stay in place.
		if (lstFSObjs != null) {
			this.insertFSData(lstFSObjs);
		} // end if ()
		
		List<CollectionJobsSummaryDO> collectionJobs = getAllDataObjects(CollectionJobsSummaryDO.class);
		if(collectionJobs!=null){
			// Each job is written as its own REPLACE statement, so each iteration opens and
			// releases a separate connection.
			for(CollectionJobsSummaryDO collectJob:collectionJobs){
				this.m_Logger.debug("deviceId: "+collectible.getDeviceId()+"startTime: "+ collectJob.getStartTime()+
						"endTime: "+collectJob.getEndTime()+
						"jobType: "+collectJob.getJobType()+
						"jobStatus: "+collectJob.getJobStatus()+
						"moduleType: "+collectJob.getModuleType()
						
						);
				// Overwrites any device id carried by the job with the collectible's id, turned
				// into a string, so every stored summary row belongs to the host being processed.
				collectJob.setDeviceId(String.valueOf(collectible.getDeviceId()));
				insertDbCollectionJobsSummary(collectJob);
			}
		}

		// Insert Physical Disk Info data.
						
		List lstPhyDisks = getAllDataObjects(PhysicalDiskDO.class);		
		// Physical disks are written after file systems. findLocalFileSystemIds joins the two
		// inventory tables, so it relies on both having been written.
		if (lstPhyDisks != null) {
			this.insertPhyDiskData(lstPhyDisks);
		} // end if ()

		// Insert NetWare Salvage object to db

		List lstSalvageData = getAllDataObjects(NetwareSalvageDO.class);
		if ( lstSalvageData != null ) {
			this.insertNetwareSalvageData(lstSalvageData);
		} // end if ()

		// Insert NetWare Pool information to db

		List lstPoolData = getAllDataObjects(NetwarePoolDO.class);
		if ( lstPoolData != null ) {
			this.insertNetwarePoolData(lstPoolData);
		} // end if ()

		// Inser Netware Owned Volumes data to db 
		List lstOwnedVolsData = getAllDataObjects(NetwareOwnedVolumeDO.class);
		if ( lstOwnedVolsData != null ) {
			this.insertNetwareVolumePoolData(lstOwnedVolsData);
		} // end if ()
		
		// Target mappings are written only when at least one HBA port WWN object exists. Only the
		// first one is used, as the host initiator and time source for every mapping row.
		List portWwns = getAllDataObjects(OSHbaPortWwnDO.class);
		if ( portWwns != null && portWwns.size() > 0 ) { 
			OSHbaPortWwnDO portWwn = (OSHbaPortWwnDO)portWwns.get(0);
			List lstTargetMappings = getAllDataObjects(OSTargetMappingDO.class);
			// With a port WWN but no mappings, nothing is written and the old mapping rows are
			// kept.
			if(lstTargetMappings!=null && lstTargetMappings.size() >0 ) {
				m_Logger.info(logPrefix+"Inserting target mappings in ent_scsi_disk_mappings table");
				this.insertTargetMappings(collectible, portWwn, lstTargetMappings);
			}
		} /* end if () */
		
		try {
			// Reads the ent_host_disk_usage rows written by insertFSData, so it has to stay after
			// the file system step.
			this.calculateTrending();
		} catch (SQLException sqle) {
			this.m_Logger.error("Unable to calculate trending information! Details - > ",sqle);
		} catch (IllegalArgumentException iae) {
			// Also catches NumberFormatException, which extends IllegalArgumentException.
			// fetchDataforTrending throws it when the stdTrendMinimum parameter does not parse as
			// an int.
			this.m_Logger.error("IllegalArgumentException caught ("+iae.getMessage()+
                                                 ") in calculateTrending");
		} // end try-catch
	
						
		return true;
	}

	
	/**
	 * Writes one job summary row with a REPLACE statement, which in MySQL deletes any row with the
	 * same unique key and then inserts the new one. A SQLException is logged and not rethrown, so
	 * the remaining jobs are still written.
	 */
	private void insertDbCollectionJobsSummary(CollectionJobsSummaryDO job){
		DataManager dataManager = DataManager.getInstance();
	    DataConnection con = null;
		try {
			this.m_Logger.debug("Saving the collection jobs summary records: "+job.getDeviceId());
			con = dataManager.getConnection();
			// Builds all seven values with toSqlValue, so a null getter gives an unquoted SQL NULL
			// and every other value becomes a quoted, normalized string.
			String insertQuery="replace into collection_jobs_summary(deviceId,startTime,endTime,jobType,moduleType,jobStatus,frequency) values("+toSqlValue(job.getDeviceId())+","+toSqlValue(job.getStartTime())+","+toSqlValue(job.getEndTime())+","+toSqlValue(job.getJobType())+","+toSqlValue(job.getModuleType())+","+toSqlValue(job.getJobStatus())+","+toSqlValue(job.getFrequency())+")";
			con.executeUpdate(insertQuery);
		}catch (SQLException e) {
			this.m_Logger.error("Exception while trying to insert the collection jobs summary information"+e.getMessage());
		} finally {
			dataManager.releaseConnection(con);
		}
		
	}
	
	/**
	 * A null value becomes the keyword NULL. Anything else is turned into text with
	 * String.valueOf, passed through normalizeSQLString and wrapped in single quotes. For example,
	 * a frequency of 15 becomes the normalized text of "15" in quotes, so numeric columns receive
	 * quoted literals.
	 */
	private String toSqlValue(Object value) {
		if (value == null) {
			return "NULL";
		}
		return "'" + DataManager.getInstance().normalizeSQLString(String.valueOf(value)) + "'";
	}
	
	/**
	 * Insert File Systems data.
	 */
	 
	private void insertFSData(List lstFSData) {
		Iterator it = lstFSData.iterator();
		Map fieldsMap = new HashMap();
		FileSystemDO fs = null;
		boolean wasOldFsInvDataDeleted = false;
		boolean wasOldFsHstDskUsageCurDeleted = false;
		boolean hasHbas = false;
		
		// Queries the hba_attributes table once per call, and only for Windows hosts. On other
		// platforms hasHbas stays false, so setPortWWN is never called.
		if (OSUtils.isAliasFor(m_Collectible.getOsType()).equals("win")) {
			hasHbas = isHostHba();
		}
		
		while ( (it != null) && (it.hasNext()) ) {
			fs = (FileSystemDO)it.next();
			if ( fs != null ) {
				// If windows machine with hbas then determine port wwn if we have one:
				if (OSUtils.isAliasFor(m_Collectible.getOsType()).equals("win") && hasHbas) {
					if(hasHbas) {
						setPortWWN(fs);
					}
				} 
				// One map is reused for every row. It is cleared here before each object and again
				// between the two raw-path inserts, so no column leaks from one row into the next.
				fieldsMap.clear();
				
				Integer deviceID = new Integer(m_Collectible.getDeviceId());
				
				// These common columns go into both the current usage row and the aggregated usage
				// row. Only the aggregated path adds SummaryUnit and the percentage columns.
				fieldsMap.put("Time",fs.getAggTime());								
            	fieldsMap.put("DeviceId",deviceID);
            	fieldsMap.put("os",m_Collectible.getOsType());
            	fieldsMap.put("FileSystemId",DataManager.getInstance().normalizeSQLString(fs.getCmn_fs_id()));
            	fieldsMap.put("FreeMB",fs.getCmn_fs_free_in_mb());
            	fieldsMap.put("TotalMB",fs.getCmn_fs_size_in_mb());
            	fieldsMap.put("UsedMB",fs.getCmn_fs_used_in_mb());            	
            	fieldsMap.put("spType","FS");
            	
            
            	if ( fs.isRawData() ) { // We have raw data
					// The delete runs once per call, right before the first raw insert, so the
					// rows from this batch accumulate while every row from earlier batches for
					// this OS and device is removed.
					if ( !wasOldFsHstDskUsageCurDeleted ) {
						this.deleteOldDiskUsageData(m_Collectible.getOsType(),deviceID);
						wasOldFsHstDskUsageCurDeleted = true;
					} // end if () 
					// The current usage row is written first. The map is then cleared because the
					// inventory table uses a different column set, built from scratch below.
					super.updateDbInsert("ent_host_disk_usage_current",fieldsMap);
					fieldsMap.clear();
					
					// Insert Raw file system data
					if ( !wasOldFsInvDataDeleted ) {
						// Inventory rows are removed by device id alone. All earlier file systems
						// for the host go, including ones missing from this batch.
						this.deleteOldFSInvData(deviceID);
						wasOldFsInvDataDeleted = true;
					} // end if () 
					fieldsMap.put("DeviceId",deviceID);
            		fieldsMap.put("Time",fs.getAggTime());
            		fieldsMap.put("TotalMB",fs.getCmn_fs_size_in_mb());
            		// On Unix this raw id is what gets stored. On Windows it is replaced with the
            		// normalized form a few lines below.
            		fieldsMap.put("localfilesystemid",fs.getCmn_fs_id());
            		
            		// Compares the alias returned for the OS type with "win". Every other alias
            		// takes the Unix branch, even when the object is not a UnixFileSystemDO, in
            		// which case only the common inventory columns are written.
            		if ( OSUtils.isAliasFor(m_Collectible.getOsType()).equals("win") ) { // If windows machine put windows file system into the db
						
						if ( fs instanceof WinFileSystemDO ) {
							WinFileSystemDO winFsDO = (WinFileSystemDO)fs;
							String normLocalFileSystemID = DataManager.getInstance().normalizeSQLString(fs.getCmn_fs_id());
							fieldsMap.put("localfilesystemid",normLocalFileSystemID);
							// DiskId holds the disk index. findLocalFileSystemIds later joins this
							// column to ent_physical_disks.DiskIndex to link file systems to SCSI
							// addresses.
							fieldsMap.put("DiskId",winFsDO.getDisk_index());
							fieldsMap.put("PartitionId",winFsDO.getPartition_index());
							// FileSystemType is added only for a non-empty value. Otherwise the
							// column is left out of the insert rather than stored as an empty
							// string.
							if(winFsDO.getFs_type()!= null && winFsDO.getFs_type().length()>0) {
								fieldsMap.put("FileSystemType",DataManager.getInstance().normalizeSQLString(winFsDO.getFs_type()));
							}
							String normPortWWN = DataManager.getInstance().normalizeSQLString(winFsDO.getPort_wwn());
							if ( (normPortWWN != null) && (normPortWWN.length() > 0) ) {
								// Dots in the WWN become colons, so a value like aa.bb.cc is
								// stored and matched as aa:bb:cc. Auto-allocation runs only when
								// the normalized WWN is non-empty.
								normPortWWN = (normPortWWN.replace('.', ':'));
								this.autoAllocateFileSystemToSAN(deviceID,normLocalFileSystemID,normPortWWN);
							} /* end if */
							// Stored even when null or empty. When non-empty, it is the colon form
							// used for the SAN lookup.
							fieldsMap.put("portWWN",normPortWWN);
		            		fieldsMap.put("DiskName",DataManager.getInstance().normalizeSQLString(winFsDO.getDisk_name()));
						}
					} 
					else { // Unix
						if(fs instanceof UnixFileSystemDO) {
							String fsType =((UnixFileSystemDO)fs).getUnix_fs_type();
							// An empty Unix type is still written. Only a null type leaves the
							// column out.
							if(fsType!= null) {
								fieldsMap.put("FileSystemType",fsType);
							}
						}
					}
            		super.updateDbInsert("ent_file_sys_inv",fieldsMap);
				} 
            	else {
            		
            		// The aggregated path keeps the common columns already in the map and adds the
            		// summary unit plus the four percent-used readings and their times.
            		fieldsMap.put("SummaryUnit",fs.getAggType());
            		
            		fieldsMap.put("fsUsedPercentHi",fs.getCmn_fs_used_percent_hi());
            		fieldsMap.put("fsUsedPercentHiTime",fs.getCmn_fs_used_percent_hi_time());
            		fieldsMap.put("fsUsedPercentLow",fs.getCmn_fs_used_percent_low());
            		fieldsMap.put("fsUsedPercentLowTime",fs.getCmn_fs_used_percent_low_time());
            		fieldsMap.put("fsUsedPercentOpen",fs.getCmn_fs_used_percent_open());
            		fieldsMap.put("fsUsedPercentOpenTime",fs.getCmn_fs_used_percent_open_time());
            		fieldsMap.put("fsUsedPercentClose",fs.getCmn_fs_used_percent_close());
            		fieldsMap.put("fsUsedPercentCloseTime",fs.getCmn_fs_used_percent_close_time());            		                    		
              		 
                    // Uses the replace helper rather than insert, so resending an aggregate for
                    // the same key overwrites it. calculateTrending later reads only the rows
                    // whose SummaryUnit is Daily.
                    super.updateDbReplace("ent_host_disk_usage",fieldsMap);
            	} // end if () 
			} // end if () 
		} // end while () 
	} // insertFSData() 
	
	/**
	 * Insert Physical Disk data.
	 */
	 
	private void insertPhyDiskData(List lstPhyDiskData) {
		Iterator it = lstPhyDiskData.iterator();
		Map fieldsMap = new HashMap();
		PhysicalDiskDO disk = null;
		boolean wasOldDiskInvDataDeleted = false;
		
		while ( (it != null) && (it.hasNext()) ) {
			disk = (PhysicalDiskDO)it.next();
			
			if ( (disk != null) && (disk.isRawData()) ) {
				fieldsMap.clear();
				
				if ( !wasOldDiskInvDataDeleted ) {
					// Clears all of the device's disk rows once, just before the first raw disk,
					// so the table ends up holding only this batch's disks.
					this.deleteOldDiskInvData(m_Collectible.getDeviceId());
					wasOldDiskInvDataDeleted = true;
				} // end if () 
            	fieldsMap.put("DeviceId",new Integer(m_Collectible.getDeviceId()));
            	fieldsMap.put("Time",disk.getAggTime());
            	fieldsMap.put("DiskModel",DataManager.getInstance().normalizeSQLString(disk.getCmn_disk_model()));
            	fieldsMap.put("DiskSpace",disk.getCmn_disk_size_in_bytes());
            	
            	/**
            	 * The DiskID field holds the name of the disk (\\.\PHYSICAL_DRIVE0 for example on
            	 * Windows, a device path such as /dev/rdsk/c0d1s2 on Unix). The DiskIndex and the
            	 * other disk geometry fields are only filled in for Windows disks.
            	 */
            	fieldsMap.put("DiskID",DataManager.getInstance().normalizeSQLString(disk.getCmn_disk_name()));
            	
            	// The Windows-only columns, such as SCSI address, geometry and interface, are read
            	// through the base class getters. Disks of any other class leave those columns
            	// out, and so cannot match findLocalFileSystemIds' SCSI filter.
            	if ( disk instanceof WinPhysicalDiskDO ) {
					fieldsMap.put("DiskIndex",disk.getWin_disk_id());
            		fieldsMap.put("Partitions",disk.getWin_num_partitions());
            		fieldsMap.put("ScsiBus",disk.getWin_scsi_bus());
            		fieldsMap.put("ScsiLun",disk.getWin_scsi_lun());
            		fieldsMap.put("ScsiTarget",disk.getWin_scsi_target());
            		fieldsMap.put("ScsiPort",disk.getWin_scsi_port());
            		fieldsMap.put("InterfaceType",DataManager.getInstance().normalizeSQLString(disk.getWin_interface_type()));
            		fieldsMap.put("MediaType",DataManager.getInstance().normalizeSQLString(disk.getWin_media_type()));
            		
            		fieldsMap.put("SecPerTrck",disk.getWin_sectors_per_track());
            		fieldsMap.put("TotCyl",disk.getWin_total_cylinders());
            		fieldsMap.put("TrcksPerCyl",disk.getWin_tracks_per_cylinder());
            		fieldsMap.put("BytesPerSec",disk.getWin_bytes_per_sector());
            	} // end if () 
            	// The map keeps only this disk's columns, because it was cleared at the start of
            	// the iteration.
            	super.updateDbInsert("ent_physical_disks",fieldsMap);
			} // end if () 
		} // end while () 
	} // end insertPhyDiskData() 

	/**
	 * Insert Netware Salvage Data into the db
	 */

	private void insertNetwareSalvageData(List lstSalvageData) {
		Iterator it = lstSalvageData.iterator();
		Map fieldsMap = new HashMap();
		NetwareSalvageDO salvage = null;
		boolean wasOldSalvageDataDeleted = false;
		
		while ( (it != null) && (it.hasNext()) ) {
			salvage = (NetwareSalvageDO)it.next();
			
			if ( (salvage != null) && (salvage.isRawData()) ) {
				fieldsMap.clear();
				
				if ( !wasOldSalvageDataDeleted ) {
					this.deleteOldSalvageData(m_Collectible.getDeviceId());
					wasOldSalvageDataDeleted = true;
				} // end if () 
            	fieldsMap.put("DeviceId",new Integer(m_Collectible.getDeviceId()));
            	fieldsMap.put("Time",salvage.getAggTime());
            	// add attributes from the db
            	fieldsMap.put("SalvageId",DataManager.getInstance().normalizeSQLString(salvage.getStorage_id()));
            	fieldsMap.put("StorageId",DataManager.getInstance().normalizeSQLString(salvage.getStorage_id()));
            	fieldsMap.put("HighWaterMark",salvage.getHigh_water_mark());
            	fieldsMap.put("LowWaterMark",salvage.getLow_water_mark());
            	fieldsMap.put("MaxKeepTime",salvage.getMax_keep_time());
            	fieldsMap.put("MinKeepTime",salvage.getMin_keep_time());
            	fieldsMap.put("FreeableSize",salvage.getFreeable_size());
            	fieldsMap.put("NonFreeableSize",salvage.getNon_freeable_size());
            	// Non-raw salvage objects never reach this insert, and the delete above never runs
            	// for them.
            	super.updateDbInsert("ent_strg_salvage",fieldsMap);
			} // end if () 
		} // end while () 		
	} // end insertNetwareSalvage() 

	/**
	 * Insert Netware Pool information into the db
	 */

	private void insertNetwarePoolData(List lstPoolData) {
		Iterator it = lstPoolData.iterator();
		Map fieldsMap = new HashMap();
		NetwarePoolDO pool = null;
		boolean wasOldPoolDataDeleted = false;
		
		while ( (it != null) && (it.hasNext()) ) {
			pool = (NetwarePoolDO)it.next();
			
			if ( (pool != null) && (pool.isRawData()) ) {
				fieldsMap.clear();
				
				if ( !wasOldPoolDataDeleted ) {
					this.deleteOldPoolData(m_Collectible.getDeviceId());
					wasOldPoolDataDeleted = true;
				} // end if () 
            	fieldsMap.put("DeviceId",new Integer(m_Collectible.getDeviceId()));
            	fieldsMap.put("Time",pool.getAggTime());
            	// add attributes from db
            	fieldsMap.put("PoolId",DataManager.getInstance().normalizeSQLString(pool.getPool_id()));
            	fieldsMap.put("PoolName",DataManager.getInstance().normalizeSQLString(pool.getName()));
                fieldsMap.put("PoolState",pool.getPool_state());
            	fieldsMap.put("BlockSize",pool.getBlock_size());
            	fieldsMap.put("Size",pool.getSize());
            	fieldsMap.put("FreeSize",pool.getFree_size());
            	fieldsMap.put("PercentFreeSpace",pool.getPercent_free_space());
            	fieldsMap.put("RebuildCount",pool.getRebuild_count());
            	fieldsMap.put("EnabledAttributes",DataManager.getInstance().normalizeSQLString(pool.getEnabled_attributes()));
            	// Pools without raw data are skipped, and a batch without any raw pool leaves the
            	// stored pools unchanged.
            	super.updateDbInsert("ent_strg_pool",fieldsMap);
			} // end if () 
		} // end while () 		
	} // end insertNetwarePoolData() 

	/**
	 * Insert Netware Owned Volume Data into the db
	 */

	private void insertNetwareVolumePoolData(List lstVolsObjs) {
		Iterator it = lstVolsObjs.iterator();
		Map fieldsMap = new HashMap();
		NetwareOwnedVolumeDO vol = null;
		boolean wasOldOwnedVolsDataDeleted = false;
		
		while ( (it != null) && (it.hasNext()) ) {
			vol = (NetwareOwnedVolumeDO)it.next();
			
			if ( (vol != null) && (vol.isRawData()) ) {
				fieldsMap.clear();
				
				if ( !wasOldOwnedVolsDataDeleted ) {
					this.deleteOldOwnedVolData(m_Collectible.getDeviceId());
					wasOldOwnedVolsDataDeleted = true;
				} // end if () 
            	fieldsMap.put("DeviceId",new Integer(m_Collectible.getDeviceId()));
            	fieldsMap.put("Time",vol.getAggTime());
            	// add attributes from db
            	fieldsMap.put("VolumeName",DataManager.getInstance().normalizeSQLString(vol.getVolume_name()));
            	fieldsMap.put("PoolName",DataManager.getInstance().normalizeSQLString(vol.getName()));
            	super.updateDbInsert("ent_strg_volume_pool",fieldsMap);
			} // end if () 
		} // end while () 		
	} // end insertNetwareOwnedVolumesData() 
	
	/**
	 * Replaces the device's FC rows in ent_scsi_disk_mappings with one row per mapping. All rows
	 * share the given port WWN as HostInitiator and that object's aggregate time. After the loop,
	 * a correlation entry for the device is added whether or not any row was written.
	 */
	private void insertTargetMappings(Collectible collectible, OSHbaPortWwnDO hbaPortWwn, List lstTargetMappings) {
		
		String logPrefix = CN+".insertTargetMappings(): ";
		
		Iterator it = lstTargetMappings.iterator();
		Map fieldsMap = new HashMap();
		OSTargetMappingDO mapping = null;
		boolean wasOldDataDeleted = false;
		
		while ( (it != null) && (it.hasNext()) ) {
			mapping = (OSTargetMappingDO)it.next();
			
			if ( (mapping != null) ){
				// Cleared before the skip check, so a skipped mapping leaves an empty map rather
				// than stale columns.
				fieldsMap.clear();
				
				if ( !wasOldDataDeleted ) {
					//clear the existing mappings for a device id
					this.deleteOldTargetMappingsData(m_Collectible.getDeviceId(), DataManager.getInstance().normalizeSQLString("FC"));			
					wasOldDataDeleted = true;
				} /* end if () */
				
				// A null name, or one that is only whitespace, is skipped. For example, "  " trims
				// to length 0.
				if ( (mapping.getOs_device_name()==null) ||  (mapping.getOs_device_name().trim().length() == 0) ) {
					// There's no point continuing if we have an empty OS Device Name
					m_Logger.info(logPrefix+"Empty OS Device Name");
					continue;
				}
            	fieldsMap.put("DeviceId", new Integer(m_Collectible.getDeviceId()));
            	// Time comes from the HBA port object, not from the mapping, so every mapping row
            	// in one call has the same timestamp.
            	fieldsMap.put("Time", hbaPortWwn.getAggTime());
            	fieldsMap.put("HostInitiator",DataManager.getInstance().normalizeSQLString(hbaPortWwn.getPort_wwn()));
            	fieldsMap.put("PortId", DataManager.getInstance().normalizeSQLString(mapping.getPort_id()));
            	fieldsMap.put("OsDeviceName", DataManager.getInstance().normalizeSQLString(mapping.getOs_device_name()));
            	fieldsMap.put("ScsiBus", DataManager.getInstance().normalizeSQLString(mapping.getScsi_bus_number()));
            	fieldsMap.put("ScsiLun", DataManager.getInstance().normalizeSQLString(mapping.getScsi_os_lun_id()));
            	fieldsMap.put("ScsiTarget", DataManager.getInstance().normalizeSQLString(mapping.getScsi_target_id()));
            	fieldsMap.put("ArrayNodeWwn", DataManager.getInstance().normalizeSQLString(mapping.getStrg_array_node_wwn()));
            	fieldsMap.put("ArrayPortWwn", DataManager.getInstance().normalizeSQLString(mapping.getStrg_array_port_wwn()));
            	fieldsMap.put("ArrayLun", DataManager.getInstance().normalizeSQLString(mapping.getStrg_array_fcp_lun()));
            	fieldsMap.put("ArrayLuid", DataManager.getInstance().normalizeSQLString(mapping.getStrg_array_lun_uid()));
            	// Every row is tagged FC, the same disk type the delete above matches, which keeps
            	// other disk types' rows untouched.
            	fieldsMap.put("DiskType", DataManager.getInstance().normalizeSQLString("FC"));
            	super.updateDbInsert("ent_scsi_disk_mappings",fieldsMap);
			} // end if () 
		} // end while () 
		
		//add an entry for this device into the Correlation System for Storage Module
		new CorrelationDatabaseHandler().addCorrelateEntry(m_Collectible.getDeviceId(), 30);
	    
	} // end target mappings() 
	
	/**
	   * Deletes old disk usage information from the usage table for this host.
	   *
	   * @param os os of host to delete old data for
	   * 
	   */

	  private void deleteOldDiskUsageData(String os, int deviceId) {
	    if ( os != null ) {
	      DataManager dataMgr = DataManager.getInstance();
	      DataConnection con = null;
	      String queryString = null;

	      try {

	        // Delete the old data from the table
			
	        con = dataMgr.getConnection();
	        // The OS string is quoted, while the device id is compared as a number.
	        queryString = "DELETE FROM " +
	                       "ent_host_disk_usage_current" +
			                     " WHERE "+
				                          "os" +
				                          "=" +
				                          "'"+os+"'"+
				                           " AND " +	
				                          "DeviceId"+
										   "="+deviceId;
	        	        
	        String msg = "DeleteStatement = "+queryString;
	        this.m_Logger.info(msg);

	        con.executeUpdate(queryString);
	      } // end try 
	      catch (SQLException sqle) {
                // The error is printed and swallowed, so insertFSData goes on to insert the new
                // rows even when the delete failed.
                sqle.printStackTrace();    
                // in case of error, just continue...
	      }
	      finally {
                dataMgr.releaseConnection(con);
	      }//end try_catch_finally
	    } // end if ()
	  } // end deleteOldDiskUsageData()
	

	/**
	 * Deletes only the rows of the given disk type for the device, so mappings of other disk types
	 * survive a refresh.
	 */
	private void deleteOldTargetMappingsData(int deviceId, String diskType) {
		
		//delete all mappings with Device ID deviceId
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		String queryString = null;
					  
		try {
			con = dataMgr.getConnection();
			queryString = 	"DELETE FROM " +
							"ent_scsi_disk_mappings" +
							" WHERE "+
							"DeviceId"+
							"="+deviceId+
							" AND "+
							"DiskType"+
							"='"+diskType+"'";
							
			String msg = "DeleteStatement for Old TargetMappings= "+queryString;
			this.m_Logger.info(msg);
	
			con.executeUpdate(queryString);
		} // end try 
		
		catch (SQLException sqle) {
			// The exception is printed and ignored, and insertTargetMappings then inserts
			// regardless.
			sqle.printStackTrace();	
		}
		
		finally {
			dataMgr.releaseConnection(con);
		}
	}
	
	/**
	 * Deletes old file system JMX  data from the db table.
	 * 
	   */

	  private void deleteOldFSInvData(int deviceId) {
	    String delete = null;
	    DataManager dataMgr = DataManager.getInstance();
	    DataConnection con = null;

	    try {

	        // Delete the old data from the table
	      con = dataMgr.getConnection();
	      // The numeric device id is written as a quoted literal, so the comparison relies on the
	      // database converting the text for a numeric DeviceId column.
	      delete = "delete from " + "ent_file_sys_inv" +
	               " where "      + "DeviceId"   + 

	                " = '" + deviceId + "'";

	      this.m_Logger.info(delete);
	      // A failure is printed and the raw inserts still go ahead, so old and new rows can then
	      // coexist.
	      con.executeUpdate(delete);
	    }//end try
	    catch (SQLException sqle) {
            sqle.printStackTrace();
            // in case of error, just continue...            
	    } finally {
            dataMgr.releaseConnection(con);
	    } // end try_catch_finally 

	  } // end deleteOldFSInvData() 

	  /**
	   * Deletes old disk JMX data from the db table.
	   *
	   */

	  private void deleteOldDiskInvData(int deviceId) {
	    String delete = null;
	    DataManager dataMgr = DataManager.getInstance();
	    DataConnection con = null;

	    try {

	        // Delete the old data from the table
	      con = dataMgr.getConnection();
	      delete = "delete from " + "ent_physical_disks" +
	               " where "      + "DeviceId"   + 
	                " = '" + deviceId + "'";
	      this.m_Logger.info(delete);
	      con.executeUpdate(delete);
	    } catch (SQLException sqle) {
            sqle.printStackTrace();
            // in case of error, just continue...            
	    } finally {
            dataMgr.releaseConnection(con);
	    } 

	  } // end deleteOldDiskInvData() 

	/**
	 * Deletes old NetWare salvage data from the db table.
	 */

	private void deleteOldSalvageData(int deviceId) {
		String delete = null;
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		
		try {
			con = dataMgr.getConnection();
			delete = "delete from " + "ent_strg_salvage" + 
					 " where "      + "DeviceId"   + 
					 " = '"         + deviceId + "'";
			this.m_Logger.info("DeleteOldSalvageData statement-->"+delete);
			con.executeUpdate(delete);
		} // end try 
		catch (SQLException sqle) {
	          sqle.printStackTrace();
	          // in case of error, just continue...        
		} finally {
	          dataMgr.releaseConnection(con);
	    } 
	} /* end deleteOldSalvageData() */

	/**
	 * Deletes old NetWare Pool info from the db table.
	 */

	private void deleteOldPoolData(int deviceId) {
		String delete = null;
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		
		try {
			con = dataMgr.getConnection();
			delete = "delete from "  + "ent_strg_pool" + 
					 " where "       + "DeviceId"   + 
					 " = '"          + deviceId + "'";

			this.m_Logger.info("pool_name statement-->"+delete);
			con.executeUpdate(delete);
		} // end try 
		catch (SQLException sqle) {
	          sqle.printStackTrace();
	          // in case of error, just continue...        
		} finally {
	          dataMgr.releaseConnection(con);
	    } 
	} /* end deletePoolData() */

	/**
	 * Deletes old NetWare Owned Volume data
	 */

	private void deleteOldOwnedVolData(int deviceId) {
		String delete = null;
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		
		try {
			con = dataMgr.getConnection();
			delete = "delete from "  + "ent_strg_volume_pool" + 
					 " where "       + "DeviceId"   + 
					 " = '"          + deviceId + "'";

			this.m_Logger.info("pool_name statement-->"+delete);
			con.executeUpdate(delete);
		} // end try 
		catch (SQLException sqle) {
	          sqle.printStackTrace();
	          // in case of error, just continue...        
		} finally {
	          dataMgr.releaseConnection(con);
	    } 

	} /* end deleteOwnedVolumes() */

	 /**
	   * Calculates the Trending Information using the data for File System Usage and populates the lr_coeff table.
	   * Only the latest values are used, limited by the stdTrendMinimum system parameter.
	   * 
	  */
         
	 public final void calculateTrending() throws SQLException, IllegalArgumentException {
            DataManager dataMgr = DataManager.getInstance();
	    DataConnection con = dataMgr.getConnection();
        
	    try {
	        String insert = null, query = null;
	        
	        // fetch the File System Id's for that device Id from that tablename
				
	        query = "select FileSystemId from "+"ent_host_disk_usage"+" where DeviceId="+m_Collectible.getDeviceId();
	        ResultSet rs = con.executeQuery(query);
	        
	        List allFileSystem = new ArrayList();
			// De-duplication happens in Java with List.contains, so a file system that appears on
			// many usage rows is trended once.
			while(rs.next()) {
				if(!allFileSystem.contains(rs.getString(1))) {
					allFileSystem.add(rs.getString(1));		
				}
		    } 			
			
	        for(Iterator iter = allFileSystem.iterator(); iter.hasNext(); ) {
		       String fileSystemId = (String)iter.next();
		       // The y value is the used percentage, computed by the database from each row. For
		       // example, UsedMB 250 and TotalMB 1000 give 25.0.
		       String field = "(UsedMB/TotalMB)*100";		        
		        
		       double[] lrArr = new double[2]; 
		       // this to fetch the xarray and yarray from the databases
	           List xarr=null, yarr=null;
			   // Passing 0 for both times selects the newest rows without a time window.
			   // fetchDataforTrending always returns an array of two lists, so the check below
			   // always succeeds.
			   List xyparams[] = fetchDataforTrending("ent_host_disk_usage",fileSystemId,m_Collectible.getDeviceId(),field,0,0);
			   if(xyparams.length == 2) {
			       xarr = xyparams[0];
				   yarr = xyparams[1];
			   }	
						
		       // Element 0 is stored as Intercept and element 1 as Slope in the insert below.
		       lrArr = TrendingUtils.calculateLRCoeff(xarr,yarr);
		       
		       // Both coefficients zero means there is no usable trend; only drop the old coefficients.
				
			   if(lrArr[0] == 0.0 && lrArr[1] == 0.0) {
				   // Removes any earlier coefficients, so a file system without a usable trend has
				   // no lr_coeff row left.
				   deleteOldData(fileSystemId);
				   continue;
		       }
		       // To get the date when the FileSystem would attain its 80%,90% and 100% capacity.
		        
		       long eightyPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1],80);
		        
		       long nintyPerDate = 0, hundredPerDate = 0;
					
			   if( eightyPerDate == 0 || eightyPerDate == 1 || eightyPerDate == 2 ) {// Special results 0, 1 and 2 are used for all three dates
				nintyPerDate = eightyPerDate;
				hundredPerDate = eightyPerDate;
		   	   }  else {// Normal Case:

		        // To get the date when the FileSystem would attain its 90% capacity.
		        nintyPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1],90);					
					
		        // To get the date when the FileSystem would attain its 100% capacity.
		        hundredPerDate = TrendingUtils.calculateLRDate(lrArr[0],lrArr[1],100);					
		      }
					
			  // Delete the old data and insert the new coefficients.
			  deleteOldData(fileSystemId); 
						
			  // String literals use double quotes. The FieldValue column holds the file system id,
			  // which is the key deleteOldData matches, together with DeviceId.
			  insert = "insert into lr_coeff( "+
					   "DeviceId, "+      
					   "FieldName, "+
					   "Intercept, "+
					   "Slope, "+
					   "EightyPer, "+
					   "NintyPer, "+
					   "HundredPer, "+
					   "TableName, "+
                       "FieldValue, "+
                       "SeriesName"+                     
						") "+
	    				"values("+
                        		m_Collectible.getDeviceId()+
  					", \"Usage\""+
					", "+lrArr[0]+
					", "+lrArr[1]+
					", "+eightyPerDate+
					", "+nintyPerDate+
					", "+hundredPerDate+
					", \""+"ent_host_disk_usage"+"\""+
					", \""+dataMgr.normalizeSQLString(fileSystemId)+"\""+
					", \"FileSystem\""+
					")";

			  this.m_Logger.info("calculateTrending insert statement-->"+insert);
	    	  // The delete and the insert are separate statements on different connections, so a
	    	  // failed insert leaves the file system with no coefficient row.
	    	  con.executeUpdate(insert);
		    } //for()
	    } finally {
            dataMgr.releaseConnection(con);
	    }
	} // end calculateTrending()
    
	/**
	 * Deletes old data from the lr_coeff table
	 * @param fileSystemId the file system whose coefficients are deleted
	 */
	 
    private void deleteOldData(String fileSystemId) throws SQLException {
        DataManager dm = DataManager.getInstance();
        DataConnection con = dm.getConnection();
        
        try {
            String delQuery = "delete from lr_coeff where DeviceId="+
                               m_Collectible.getDeviceId()+
                               " and "+
                               "FieldValue"+
                               "=\""+
                               dm.normalizeSQLString(fileSystemId)+
                               "\"";
            con.executeUpdate(delQuery);
        } finally {
            dm.releaseConnection(con);
        }
        
        return;
    } // end deleteOldData()

    /**
	 * Determines if this host we're collecting from has any actual HBA hardware installed, by checking to see
	 * if the hba_attributes table has any entries for it.
	 * 
	 * @return	boolean value that represents whether or not the host has real HBA hardware installed.
	 */

	private boolean isHostHba() {
		if ( this.m_Collectible == null ) {
			this.m_Logger.info("isHostHBA: No Collecible object...returning");
			return false;
		}
		
		DataManager dm = DataManager.getInstance();
		DataConnection con = null;
		int deviceId = this.m_Collectible.getDeviceId();
		boolean isHbaPresent = false;
		
		try {
			con = dm.getConnection();
			
			String hbaAttsSql = "Select DeviceId, hbaWWN from hba_attributes where DeviceId="+deviceId;
			String msg = "isHostHBA queryString = " + hbaAttsSql;
			this.m_Logger.info(msg);
			ResultSet rs = con.executeQuery(hbaAttsSql);
			// The loop reads every row even though the first one is enough to set the flag.
			while (rs.next()) {
					isHbaPresent = true;
			}
		}
		catch(SQLException se) {
			String msg = se.getMessage();
			this.m_Logger.info(msg);
			this.m_Logger.error(se);
			return isHbaPresent;
		}
		finally {
			dm.releaseConnection(con);
		}
		return isHbaPresent;
	}//end isHostHBA()
	
	/**
	 * Sets the port WWN of this Windows file system IF we've been able to determine the port WWN (should
	 * only be able to if we have a SAN attached).  So we get the the SCSI mappings data
	 * from the database and try to match the SCSI bus number, target ID, and SCSI LUN ID to determine if
	 * this file system is located on any Storage Array devices that may be mapped to this Windows box.
	 * 
	 * @param fsDO FileSystemDO object reference that contains the data collected by the Storage Module JMX
	 * 		component
	 */

	private void setPortWWN(FileSystemDO fsDO) {

		// Vaildate input params
		
		if ( this.m_Collectible == null ) {
			this.m_Logger.info("getPortWWNs: No Collecible object...returning");
			return;
		}
		if ( fsDO == null ) {
			this.m_Logger.info("getPortWWNs: FileSystemDO object is null...returning");
			return;
		}
		
		WinFileSystemDO winFsDO = null;
		
		if ( fsDO instanceof WinFileSystemDO ) {
			winFsDO = (WinFileSystemDO)fsDO;
			DataManager dm = DataManager.getInstance();
			DataConnection con = null;
	        int deviceId = m_Collectible.getDeviceId();
	        
	        try {
	        	con = dm.getConnection();
	        	// HBA Port WWN, HBA Port Wwn - get the hba and port wwn's (ex. 50000970.000b78d8.000b78d8)
	        	String portWWNSql = "select b.hbaWWN, b.portWWN from hba_attributes a, hba_port_attributes b " +
	        			"where a.DeviceId = b.DeviceId and a.hbaWWN = b.hbaWWN and b.DeviceId ="+deviceId+" GROUP BY b.hbaWWN";
	        	String msg = "getPortWWNs queryString = " + portWWNSql;
	            this.m_Logger.info(msg);
	        	ResultSet rs = con.executeQuery(portWWNSql);
	        	while (rs.next()) {
					String hbaWWN = rs.getString(1);
					String portWWN = rs.getString(2);
					if ( (hbaWWN != null) && (hbaWWN.length() > 0) && (portWWN != null) && (portWWN.length() > 0) ) {
							// The HBA WWN is passed as a bound parameter for the question mark,
							// while the device id is concatenated into the statement.
							String fsSql = "select DISTINCT scsiBusNumber, scsiTargetNumber, scsiOsLun from hba_port_attributes a, hba_port_fcp b " +
		        					"where a.DeviceId = b.DeviceId and a.hbaWWN = b.hbaWWN and b.DeviceId="+deviceId+" and b.hbaWWN = ?";
		        			
		        			msg = "getPortWWNs queryString = " + fsSql;
		                	this.m_Logger.info(msg);
		                	ResultSet rs1 = con.executeQuery(fsSql, hbaWWN);
		                	while(rs1.next()) {
		                		long bus = rs1.getLong(1);
		          			    long targetId = rs1.getLong(2);
		     			        long lun = rs1.getLong(3);
		      			
		      					// A null SCSI bus, target or LUN on the file system means no
		      					// mapping can match. The comparison is done on long values, for
		      					// example bus 0, target 2 and LUN 5 against the row's 0, 2 and 5.
		      					if ( (winFsDO.getScsi_bus() != null) && (winFsDO.getScsi_targetid() != null) &&
		      					(winFsDO.getScsi_lun() != null)
		      				&& (bus == winFsDO.getScsi_bus().longValue()) && (targetId == winFsDO.getScsi_targetid().longValue()) &&
		      				(lun == winFsDO.getScsi_lun().longValue()) ) {
		      					winFsDO.setPort_wwn(portWWN);
		      					}                	
		                	}  
						
					}
				}
	        } // end try 
	        catch(SQLException se) {
	            String msg = se.getMessage();
	            this.m_Logger.info(msg);
	            this.m_Logger.error(se);
	        } // end catch 
	        finally {
	            dm.releaseConnection(con);
	        } // end try_catch_finally
	        
			return;
		} 
		else {
			// A non-Windows object on a Windows host is logged and left as it is.
			this.m_Logger.info("getPortWWNs: FileSystemDO is not an instance of WinFileSystemDO on Windows platform...returning");
			return;
		} // end if () 
		
	} // end setPortWWN()
	
	
	/**
	 * Performs auto-allocation of file systems and fabrics
	 * ASSUMPTION: caller will supply valid parameters
	 */
	private void autoAllocateFileSystemToSAN(Integer deviceID, String normLocalFileSystemID, String normPortWWN) {
		String sql = null;
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		
		try {
			con = dataMgr.getConnection();
			// The subquery keeps only rows at the maximum Time for this WWN, so older
			// configuration snapshots never produce allocations.
			sql = "select distinct a."+
		              "DeviceId"+
	                  " from ("+
	                  "xiomag2_server_config"+
	                  " a"+
	                  " inner join "+
	                  "devices"+
	                  " b"+
	                  " on("+
	                  "a."+
	                  "DeviceId"+
	                  " = b."+
	                  "DeviceId"+
	                  ")) where a."+
	                  "wwn"+
	                  " = "+
	                  "'"+
	                  normPortWWN+
	                  "'"+
	                  " and b."+
	                  "Retire"+
	                  " <> "+
					  1+
					  " and a."+
					  "Time"+
					  " = (select max("+
					  "Time"+
					  ") as "+
					  "Time"+
					  " from "+
					  "xiomag2_server_config"+
					  " c where c."+
					  "wwn"+
					  " = "+
	                  "'"+
					  normPortWWN+
					  "'"+
					  ")";
			
			this.m_Logger.info(CN+": Executing this SAN device ID query -> "+sql);
			ResultSet resultSet = con.executeQuery(sql);
			
			int rowCount = 0;
			
			while ( resultSet.next() ) {
				Integer sanDeviceID = new Integer(resultSet.getInt(1));
				
				this.m_Logger.info(CN+": Found SAN device ID -> "+sanDeviceID);
				
				// Build update statement
	
				sql = "insert into "+
					  "filesystems_allocation"+
					  "("+
					  "FileSystemId"+
					  ","+
					  "SanDeviceId"+
					  ","+
					  "DeviceId"+
					  ","+
					  "autoAllocated"+
					  ","+
					  "portWWN"+
					  ")"+
					  " values("+
					  "'"+
					  normLocalFileSystemID+
					  "',"+
					  sanDeviceID+
					  ","+
					  deviceID+
					  ","+
					  1+
					  ",'"+
					  normPortWWN+
					  "')"+
					  " on duplicate key update "+
					  "portWWN"+
					  " = values("+
					  "portWWN"+
					  "), "+
					  "SanDeviceId"+
					  " = values("+
					  "SanDeviceId"+
					  "), "+
					  "autoAllocated"+
					  " = values("+
					  "autoAllocated"+
					  ")";
			    
			    this.m_Logger.info(CN+": SQL statement for updating file system allocation table -> "+sql);
				con.executeUpdate(sql);
				
				// Counts the upserts issued, one per matching SAN device. Zero means no current,
				// non-retired device reports this WWN.
				++rowCount;
				
			} // end while ()
			
			this.m_Logger.error(CN+" rowCount for file system allocation SAN device ID query -> "+rowCount);
		} // end try
		catch(SQLException sqle) {
		    this.m_Logger.error(CN+" SQLException caught ("+sqle.getMessage()+") during"+
								" executeUpdate of sql statement -> "+sql);
		} // end catch
		finally {
			dataMgr.releaseConnection(con);
		} // end try-catch-finally
		
		return;
	} // end autoAllocateFileSystemToSAN()

    /**
     * Fetches the time (x) and value (y) series used for the trending of one file system.
     */
    private List[] fetchDataforTrending(String tableName,String fileSystemId,int deviceId,String field,long startTime, long endTime) throws SQLException {
        DataManager dataMgr = DataManager.getInstance();
        DataConnection con = null;
        String summaryUnit = "";
        List xyparams[] = new List[2];
        
        try {
	        String fileSystem = null;
	        String query = null;
	        // Only this table name sets the id column and the Daily filter. calculateTrending
	        // always passes it.
	        if ( tableName.equals("ent_host_disk_usage") ) {
	            fileSystem = "FileSystemId";
	            summaryUnit = " AND " + "SummaryUnit" +
	                          " = '" + "Daily" + "' ";
	        } // end if () 
	        
		    // The default of 50 is always replaced by the stdTrendMinimum parameter. A value that
		    // is missing or not a number makes Integer.parseInt throw NumberFormatException, and
		    // no row is fetched.
		    int trendLimit = 50;
			
			/*
			 * STD TREND - This value is picked up from StdSystemParameters(SSP) table
			 */
			
		    trendLimit = Integer.parseInt(new CollectionDatabaseHandler().getSSPValue("stdTrendMinimum"));
        
	        /**
  		     * If the startTime ans EndTime are Non-Zero then we go for fetching the values based on the TimeStamps mentioned.
                 */ 
	        
	        if ( ( startTime != 0 ) && ( endTime != 0 ) ) {
  			// fetching the yarray elements based on the specified startTime and the EndTime.
    		query = "select "+field+", "+"Time"+" "+
  			    	 " from "+tableName+
			     	 " where "+"DeviceId"+" ="+deviceId+
			         " and "+fileSystem+" = \""+dataMgr.normalizeSQLString(fileSystemId)+"\""+
                                 " and TIME between "+startTime+" and "+endTime+
			         summaryUnit+
                     " ORDER BY TIME DESC LIMIT "+trendLimit;
        	} else {
                // Used whenever either time is zero, which is the only case calculateTrending
                // produces.
                query = "select "+field+", "+"Time"+" "+
        	   	 " from "+tableName+
	      	     " where "+"DeviceId"+" ="+deviceId+
                     " and "+fileSystem+" = \""+dataMgr.normalizeSQLString(fileSystemId)+"\""+
	   	      summaryUnit+
                " ORDER BY TIME DESC LIMIT "+trendLimit;
		}
        
        m_Logger.info("TrendingUtils query-->"+query);
        // The connection is taken only after the query is built, so a failure in reading the
        // parameter leaves con null in the finally block.
        con = dataMgr.getConnection();
        ResultSet rs = con.executeQuery(query);
        
        ArrayList xarr = new ArrayList();
	ArrayList yarr = new ArrayList();
	double y = 0, x = 0;
		
	// Column 1 is the computed percentage (y) and column 2 is Time (x), both read as doubles. The
	// ORDER BY makes index 0 the newest point.
	while(rs.next()) { // y values
	    y = rs.getDouble(1);
            yarr.add(new Double(y));
	    
	    x = rs.getDouble(2);
	    xarr.add(new Double(x));
	} // aggregate unit values
	
        xyparams[0] = xarr;
	xyparams[1] = yarr;
        } finally {
            dataMgr.releaseConnection(con);
        }
        
        return xyparams;
     }
	    	
   	
    /**
     * Deletes the device's san_attached_lun_element rows of the given disk type. Errors are logged
     * and printed, and the caller continues.
     */
    private void deleteOldAttchLunsData(int deviceId, String diskType) {		
		String logPrefix = CN+".deleteOldAttchLunsData(): ";
		String delete = null;
		DataManager dataMgr = DataManager.getInstance();
	    DataConnection con = null;

	    try {
	        // Delete the old data from the table
	      con = dataMgr.getConnection();
	      delete = "DELETE FROM " 
	    	  	   + "san_attached_lun_element" 
	               + " WHERE " + "DeviceId" + " = " + deviceId +""
	                + " AND " + "DiskType" + "='"+diskType+"'";
	      m_Logger.info(logPrefix+
	    		        "Delete statement for deleting old Attached LUNs for deviceId-->"+deviceId+
	    		        ".  Sql-->"+delete);
	      con.executeUpdate(delete);
	    }//end try
	    catch (SQLException sqle) {
	    	m_Logger.error(logPrefix+sqle.getMessage());
          	sqle.printStackTrace();
          // in case of error, just continue...            
	    } finally {
          dataMgr.releaseConnection(con);
	    } // end try_catch_finally 

	}
   
    /**
     * Rebuilds the device's attached LUN rows from the target mappings. For each mapping, the
     * array details are looked up by port WWN and OS LUN id. Element 0 is the LUN name, element 1
     * the capacity, and element 2 either an array id or the text SAN - Not Monitored. Each row is
     * written with the replace helper.
     */
    private void insertAttachedLunElements(Collectible collectible, OSHbaPortWwnDO hbaPortWwn, List lstTargetMappings) {
		String logPrefix = CN+".insertAttachedLunElements(): ";
		Iterator it = lstTargetMappings.iterator();
		Map fieldsMap = new HashMap();
		OSTargetMappingDO mapping = null;
		boolean wasOldDataDeleted = false;
		m_Logger.info(logPrefix+
				      "Inserting LUNs for HBA-->"+hbaPortWwn.getPort_wwn()+
				      ".  No. of mappings-->"+lstTargetMappings.size());
		while ( (it != null) && (it.hasNext()) ) {
			mapping = (OSTargetMappingDO)it.next();
			if ( (mapping != null) ) {	
				// As in insertTargetMappings, the old FC rows go once, at the first non-null
				// mapping, before the device name is checked.
				if ( !wasOldDataDeleted ) {
					//clear the existing mappings for a device id
					this.deleteOldAttchLunsData(m_Collectible.getDeviceId(), DataManager.getInstance().normalizeSQLString("FC"));
					wasOldDataDeleted = true;
				} /* end if () */				
				if ( (mapping.getOs_device_name()==null) ||  (mapping.getOs_device_name().trim().length() == 0) ) {
					// There's no point continuing if we have an empty OS Device Name
					m_Logger.info("OSStrgContainerEmpty OS Device Name");
					continue;
				}
				fieldsMap.clear();				
				String[] arrayDetails = null;
				// Stays -1 when the array is not monitored, and the row is still written with that
				// id.
				Integer arrayId = new Integer(-1);
				try {
					m_Logger.info("OSStrgContainerTARGET MAPPINDS, OS LUN ID-->"+mapping.getScsi_os_lun_id());
					arrayDetails = SanDbUtils.getStrgArrayDetails(hbaPortWwn.getPort_wwn(), mapping.getScsi_os_lun_id());
				} catch (Exception e) {
					m_Logger.error(e.getMessage());
				}
				// A monitored array's id is parsed from element 2 and used for auto-allocation of
				// the host file systems on that LUN.
				if (!"SAN - Not Monitored".equals(arrayDetails[2])) {
					arrayId = new Integer(Integer.parseInt(arrayDetails[2]));
					insertMappingsAutoAllocation(DataManager.getInstance().normalizeSQLString(hbaPortWwn.getPort_wwn()), arrayId, mapping);
				}
				fieldsMap.put("ArrayId",arrayId);
				fieldsMap.put("LunName",arrayDetails[0]);
				fieldsMap.put("CapacityInBytes",arrayDetails[1]);
				fieldsMap.put("DeviceId", new Integer(m_Collectible.getDeviceId()));
            	fieldsMap.put("Time", hbaPortWwn.getAggTime());            	
            	fieldsMap.put("HostInitiator",DataManager.getInstance().normalizeSQLString(hbaPortWwn.getPort_wwn()));
            	fieldsMap.put("DevType", DataManager.getInstance().normalizeSQLString("Disk"));
            	fieldsMap.put("ArrayWwn", DataManager.getInstance().normalizeSQLString(mapping.getStrg_array_port_wwn()));
            	fieldsMap.put("LunId", DataManager.getInstance().normalizeSQLString(mapping.getScsi_os_lun_id()));
            	fieldsMap.put("Ident", DataManager.getInstance().normalizeSQLString(mapping.getStrg_array_lun_uid()));
            	
            	fieldsMap.put("DiskType", DataManager.getInstance().normalizeSQLString("FC"));
            	super.updateDbReplace("san_attached_lun_element",fieldsMap);
			} // end if () 
		} // end while () 
	} /* end insertAttachedLuns() */
    
    /**
     * Upserts a filesystems_allocation row, marked autoAllocated 1, linking each local file system
     * on the mapping's SCSI address to the given array id. The connection is opened before the
     * null check, and the early return still releases it through finally.
     */
    private void insertMappingsAutoAllocation(String normPortWWN, Integer arrayId, OSTargetMappingDO mapping) {
		String logPrefix = CN+".insertMappingsAutoAllocation(): ";
		Integer deviceID = new Integer(m_Collectible.getDeviceId());
		
		DataManager dataMgr = DataManager.getInstance();
		DataConnection con = null;
		
		ArrayList localFileSystemIds = null;        
		String normLocalFileSystemID = null;
		String insertSql = null;
		try {		
			con = dataMgr.getConnection();	
			if (mapping == null) {
				m_Logger.info(logPrefix+
		                "OSTargetMappingDO is null, so nothing to insert in AutoAllocation ");
				return;
			}
			//For each target lun find all filesystem ids on this host
			localFileSystemIds = findLocalFileSystemIds(mapping);
			// findLocalFileSystemIds returns a list that is never null but may be empty. Null or
			// empty ids are skipped.
			for (int i = 0; ((localFileSystemIds != null) && (i<localFileSystemIds.size())); i++) {
				String fileSystemId = (String) localFileSystemIds.get(i);
				if (fileSystemId != null && fileSystemId.length() != 0) {
					m_Logger.info(logPrefix+
							      "Found the FileSystemId for AutoAllocation-->"+fileSystemId);
					normLocalFileSystemID = DataManager.getInstance().normalizeSQLString(fileSystemId);	 
					m_Logger.info(logPrefix+
							       "Inserting data into the auto-allocation table for Array ID-->"+
							       arrayId+
							       ", for DeviceID-->"+m_Collectible.getDeviceId());
					insertSql = "insert into "+
						  		"filesystems_allocation"+
						  		"("+
						  		"FileSystemId"+
						  		","+
						  		"SanDeviceId"+
			                    ","+
			                    "DeviceId"+
			                    ","+
			                    "autoAllocated"+
			                    ","+
			                    "portWWN"+
			                    ")"+
			                    " values("+
			                    "'"+
			                    normLocalFileSystemID+
			                    "',"+
			                    arrayId+
			                    ","+
			                    deviceID+
			                    ","+
			                    1+
			                    ",'"+
			                    normPortWWN+
			                    "')"+
			                    " on duplicate key update "+
			                    "portWWN"+
			                    " = values("+
			                    "portWWN"+
			                    "), "+
			                    "SanDeviceId"+
			                    " = values("+
			                    "SanDeviceId"+
			                    "), "+
			                    "autoAllocated"+
			                    " = values("+
			                    "autoAllocated"+
			                    ")";
			    
			    m_Logger.info(logPrefix+
			    		      "SQL statement for updating file system allocation table -> "+
			    		      insertSql);
			    con.executeUpdate(insertSql);
				}//id not null
			} // for fileSystemIds for a lun
		}//try 
		catch(SQLException sqle) {
		    this.m_Logger.error("OSStrgContainer SQLException caught ("+sqle.getMessage()+") during"+
								" executeUpdate of sql statement -> "+insertSql);
		} // end catch
		finally {
			dataMgr.releaseConnection(con);
		}
	}//insertAutoAllocation


    
/**
 * Finds the file system whose disk index and device match a physical disk with the mapping's SCSI
 * bus, LUN and target, all compared as quoted text. Only the first result row is read, so the list
 * has at most one id. A SQLException is logged and gives an empty list.
 */
private ArrayList findLocalFileSystemIds(OSTargetMappingDO mapping) {
		String logPrefix = CN+".findLocalFileSystemIds(): ";
		int deviceId = m_Collectible.getDeviceId();		
		ArrayList retVal = new ArrayList();
		DataManager dm = DataManager.getInstance();
        DataConnection con = null;

        try {
            con = dm.getConnection();
            String selQuery = "SELECT "+
					          "localfilesystemid"  +
						      " FROM " +
						      "ent_file_sys_inv" +                          
						      " filesys INNER JOIN "+
						      "ent_physical_disks" +
						      " disk"+
						      "  ON "+
						      "filesys."+"DiskId"+" = disk."+"DiskIndex"+" AND "+
						      "filesys."+"DeviceId"+" = disk."+"DeviceId"+" AND "+
						      "disk."+"DeviceId" + " = " + deviceId+" AND "+						         
						      "disk."+ "ScsiBus" + " = "+ "'"+dm.normalizeSQLString(mapping.getScsi_bus_number())+"'"+" AND "+
						      "disk."+ "ScsiLun" + " = "+ "'"+dm.normalizeSQLString(mapping.getScsi_os_lun_id())+"'" +" AND "+
						      "disk."+ "ScsiTarget" + " = "+ "'"+dm.normalizeSQLString(mapping.getScsi_target_id())+"'" ;
	
			m_Logger.info(logPrefix+
					      "Query for getting FileSystemId-->"+selQuery);
		    ResultSet rs = con.executeQuery(selQuery);
		    if(rs.next()) {
	              String tmpStr = rs.getString("localfilesystemid");
	              m_Logger.info(logPrefix+
	            		        "LocalFileSystemId-->"+tmpStr);
	              retVal.add(tmpStr);
	            }
        } catch (SQLException sqlEx) {
            this.m_Logger.error(sqlEx);
            
        } finally {
            dm.releaseConnection(con);
        }//try-catch-finally
		return retVal;
	}
  
  /**
   * Deletes the device's rows in the named table whose Time differs from the given value, leaving
   * only that snapshot. For example, time 1000 keeps the rows stamped 1000 and removes those
   * stamped 900 or 1100. Errors are logged along with the statement.
   */
  private void deleteDataNotMatchingTime(String tableName,int deviceId,
		 long time) {
	  	// The leading spaces indent this helper's log lines under its caller's messages.
	  	String logPrefix = "      "+CN+".deleteDataNotMatchingTime(): ";
		String sql = null;
		DataManager dataMgr = DataManager.getInstance();
  		DataConnection con = null;
  			  		  		
  		try {
  			con = dataMgr.getConnection();
  			sql = "DELETE FROM "+
  				  tableName+
  				  " WHERE "+
  				  "DeviceId"+
  				  "="+
  				  deviceId+
  				  " AND "+
  				  "Time"+
  				  "<>"+
  				  time;
  			m_Logger.info(logPrefix+
			              "delete sql-->"+sql);
  			con.executeUpdate(sql);
  		} catch (SQLException sqle) {
		    this.m_Logger.error(logPrefix+
				                "SQLException caught ("+sqle.getMessage()+") during"+
		                        " executUpdate of sql statement-->"+sql);
		    
		}
		finally {
			dataMgr.releaseConnection(con);
		}	  	
  } /* end deleteDataNotMatchingTime */
  
  
} // end OSStrgContainer class
