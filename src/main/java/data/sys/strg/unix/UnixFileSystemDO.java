/*
 * Fills a Unix file system data object and derives its size, free and used figures from 1K block
 * counts. handlePopulateFrom populates from the "df_local" source, then calcFsUtilization reads
 * the block counts from the passed object and writes byte and MB values on this one. Finally, a
 * used percentage of 1000 or more causes null to be returned instead of the object.
 */
package data.sys.strg.unix;

import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.FileSystemDO;

import data.sys.strg.OSFileSystemDO;

import org.apache.log4j.Logger;

public class UnixFileSystemDO extends OSFileSystemDO {
	private static final long serialVersionUID = 7307432463608977349L;
	private static final String CN = "UnixFileSystemDO";

	private Logger m_Logger = Logger.getLogger(UnixFileSystemDO.class.getName());


	@Override
	public FileSystemDO handlePopulateFrom(TekObject to) {
		final String logPrefix = CN + ".handlePopulateFrom(): ";
		FileSystemDO retVal = this;
		FileSystemDO fsDO = (FileSystemDO)to;

		// populate the appropriate fields from the fsTO
		populate("df_local", true, fsDO);
	
		// calculate the fs utilization
		calcFsUtilization(fsDO);
		
		// The percentage is read from the argument, not this object, and a null percentage skips
		// the check.
		if (fsDO.getCmn_fs_used_percent() != null && fsDO.getCmn_fs_used_percent() >= 1000){
			m_Logger.warn(logPrefix + "invalid fs (" + fsDO.getCmn_fs_id() + "), used % (" + fsDO.getCmn_fs_used_percent() + ") exceeds threshold.  Not creating DO");
			retVal = null;
		}
		
		return retVal;

	}

	protected final void calcFsUtilization(FileSystemDO fsDO){
		final String logPrefix = CN + ".calcFsUtilization(): ";
	
		m_Logger.info(logPrefix + "calculating fs utilization for-->" + fsDO.getCmn_fs_id());
		float total, avail, used;

		// Each 1K block is 1024 bytes, so 2048 blocks gives 2097152 bytes, and dividing by 1048576
		// gives 2.0 MB.
		total = (fsDO.getUnix_fs_total_1k_blks() * 1024);
		avail = (fsDO.getUnix_fs_avail_1k_blks() * 1024);
		used = (fsDO.getUnix_fs_used_1k_blks() * 1024);
		
		setCmn_fs_free_in_bytes(new Float(avail));
		setCmn_fs_free_in_mb(new Float (avail/1.048576E06F));

		setCmn_fs_size_in_bytes(new Float(total));
		setCmn_fs_size_in_mb(new Float (total/1.048576E06F));

		setCmn_fs_used_in_bytes(new Float(used));
		setCmn_fs_used_in_mb(new Float (used/1.048576E06F));

		m_Logger.info("   " + logPrefix + "total (bytes)-->" + total);
		m_Logger.info("   " + logPrefix + "avail (bytes)-->" + avail);
		m_Logger.info("   " + logPrefix + "used (bytes)-->" + used);	
	}
}
