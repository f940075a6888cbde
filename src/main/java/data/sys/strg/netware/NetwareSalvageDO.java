/*
 * Holds Netware salvage settings and counts for one storage id, all as strings, fills itself by
 * copying properties from another salvage object, and can dump its values to standard output. The
 * storage id serves as the key; the other fields are stored and returned unchanged.
 */
package data.sys.strg.netware;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class NetwareSalvageDO extends DataModel implements TekObject {
private static final long serialVersionUID = 6462038885189040197L;
	
	private String storage_id;

	/**
	 * Water marks, keep times and sizes are strings with no units or parsing applied here.
	 */
	private String high_water_mark;
	private String low_water_mark;
	private String max_keep_time;
	private String min_keep_time;
	private String freeable_size;
	private String non_freeable_size;
	private String deleted_files;
	
	public NetwareSalvageDO() {
		
	}
	
	public String getKey() {
		// A null storage id yields a null key, as no default is applied.
		return storage_id;
	}

	public DataModel populateFrom(TekObject obj) {
		// Only another NetwareSalvageDO is accepted; a different TekObject type throws
		// ClassCastException at this cast.
		NetwareSalvageDO sDO = (NetwareSalvageDO)obj;
		copyProperties(this, sDO);
		return this;
	}
	
	public String getStorage_id() {
		return storage_id;
	}

	public void setStorage_id(String storage_id) {
		this.storage_id = storage_id;
	}

	public void setHigh_water_mark(String high_water_mark) {
		this.high_water_mark = high_water_mark;
	}

	public void setLow_water_mark(String low_water_mark) {
		this.low_water_mark = low_water_mark;
	}

	public void setMax_keep_time(String max_keep_time) {
		this.max_keep_time = max_keep_time;
	}

	public void setMin_keep_time(String min_keep_time) {
		this.min_keep_time = min_keep_time;
	}

	public void setFreeable_size(String freeable_size) {
		this.freeable_size = freeable_size;
	}

	public void setNon_freeable_size(String non_freeable_size) {
		this.non_freeable_size = non_freeable_size;
	}

	public void setDeleted_files(String deleted_files) {
		this.deleted_files = deleted_files;
	}

	public String getHigh_water_mark() {
		return high_water_mark;
	}

	public String getLow_water_mark() {
		return low_water_mark;
	}

	public String getMax_keep_time() {
		return max_keep_time;
	}

	public String getMin_keep_time() {
		return min_keep_time;
	}

	public String getFreeable_size() {
		return freeable_size;
	}

	public String getNon_freeable_size() {
		return non_freeable_size;
	}

	public String getDeleted_files() {
		return deleted_files;
	}
	
	/**
	 * Writes a fixed heading and one line per salvage field to System.out, not to a logger. The
	 * storage id is not printed, and unset fields show as "null" through string concatenation.
	 */
	public void print(){
    	System.out.println("Salvage:");
    	System.out.println("  HighWaterMark=" + high_water_mark);
    	System.out.println("  LowWaterMark=" + low_water_mark);
    	System.out.println("  MaxKeepTime=" + max_keep_time);
    	System.out.println("  MinKeepTime=" + min_keep_time);
    	System.out.println("  FreeableSize=" + freeable_size);
    	System.out.println("  NonFreeableSize=" + non_freeable_size);
    	System.out.println("  DeletedFiles=" + deleted_files);
    }

}
