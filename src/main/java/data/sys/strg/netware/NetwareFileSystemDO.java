/*
 * Fills a Netware file system object from another file system object, then derives byte and
 * used-space figures from its megabyte figures. The property copy must run before calculateValues,
 * which reads the free and size MB values it relies on already being set. The extra Netware
 * counters are plain stored properties.
 */
package data.sys.strg.netware;

import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.FileSystemDO;

import data.sys.strg.OSFileSystemDO;

public class NetwareFileSystemDO extends OSFileSystemDO {
	private static final long serialVersionUID = 2007307392316343408L;
	/**
	 * No code in this class reads or computes these counters.
	 */
	private Double compressed_space;
	private Long total_dir_entries;
	private Long unused_dir_entries;
	private Long used_directories;
	private Long used_files;
	
	@Override
	public FileSystemDO handlePopulateFrom(TekObject o) {
		FileSystemDO fsDO = (FileSystemDO)o;
		copyProperties(this, fsDO);
		
		calculateValues();

		return this;
	}
	
	private void calculateValues(){
		float fFree = 0;
		float fTotal = 0;
		Float fTemp = null;
		Float fBytes;
		Float fVal = null;
		
		// set the free and total in bytes
		// assume that the free_in_mb and the size_in_mb have already been populated
		fVal = getCmn_fs_free_in_mb();
		if (fVal != null){
			// 1.048576E06F is 1024 × 1024, so 2.0 MB becomes 2097152.0 bytes; a null MB value
			// leaves the byte field as it was.
			fBytes = new Float(fVal.floatValue() * 1.048576E06F);
			setCmn_fs_free_in_bytes(fBytes);
		}

		fVal = getCmn_fs_size_in_mb();
		if (fVal != null){
			fBytes = new Float(fVal.floatValue() * 1.048576E06F);
			setCmn_fs_size_in_bytes(fBytes);
		}
		
		// now set the used_in_mb
		fTemp = getCmn_fs_free_in_mb();
		if (fTemp != null){
			fFree = fTemp.floatValue();
		}
		
		fTemp = getCmn_fs_size_in_mb();
		if (fTemp != null){
			fTotal = fTemp.floatValue();
		}

		// A missing value counts as 0, so a 100 MB size with no free value gives 100 MB used.
		setCmn_fs_used_in_mb(new Float(fTotal - fFree));
		

		// now set the used_in_bytes
		fTemp = getCmn_fs_free_in_bytes();
		if (fTemp != null){
			fFree = fTemp.floatValue();
		}
		
		fTemp = getCmn_fs_size_in_bytes();
		if (fTemp != null){
			fTotal = fTemp.floatValue();
		}
		
		setCmn_fs_used_in_bytes(new Float(fTotal - fFree));
	}
	
	public Double getCompressed_space() {
		return compressed_space;
	}

	public void setCompressed_space(Double compressed_space) {
		this.compressed_space = compressed_space;
	}

	public Long getTotal_dir_entries() {
		return total_dir_entries;
	}

	public void setTotal_dir_entries(Long total_dir_entries) {
		this.total_dir_entries = total_dir_entries;
	}

	public Long getUnused_dir_entries() {
		return unused_dir_entries;
	}

	public void setUnused_dir_entries(Long unused_dir_entries) {
		this.unused_dir_entries = unused_dir_entries;
	}

	public Long getUsed_directories() {
		return used_directories;
	}

	public void setUsed_directories(Long used_directories) {
		this.used_directories = used_directories;
	}

	public Long getUsed_files() {
		return used_files;
	}

	public void setUsed_files(Long used_files) {
		this.used_files = used_files;
	}

}
