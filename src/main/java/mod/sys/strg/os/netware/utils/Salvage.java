/*
 * Holds salvage figures as strings for one pool or volume, identified by storage_id. PoolInfo sets
 * that id to its pool_id and VolumeInfo to its volume_name. getKey and getStorage_id both return
 * that id. freeable_size and non_freeable_size are cleaned by NetwareUtils.removeExtraChars, and
 * the other leaves are stored unchanged. Nothing is parsed into numbers, so each getter returns
 * the text as set, or null if it was never set.
 */
package mod.sys.strg.os.netware.utils;

import com.tektools.agent.shared.netware.NetwareUtils;

public class Salvage {

  private String storage_id; // 'key field'

  // leafs
  private String high_water_mark;
  private String low_water_mark;
  private String max_keep_time;
  private String min_keep_time;
  private String freeable_size;
  private String non_freeable_size;
  private String deleted_files;

  public Salvage() {
    // nothing set up here
  }

  /**
   * Return the 'key field' of this object for insertion into a hash map
   * 
   * @return String - the storage id
   */
  public String getKey() {
    return storage_id;
  }

  public String getStorage_id() {
    return storage_id;
  }

  /**
   * Normally called by the owning PoolInfo or VolumeInfo; a value set directly is overwritten if
   * the owner's id setter runs later.
   */
  public void setStorage_id( String storage_id ) {
    this.storage_id = storage_id;
  }

  public void setHigh_water_mark( String high_water_mark ) {
    this.high_water_mark = high_water_mark;
  }

  public void setLow_water_mark( String low_water_mark ) {
    this.low_water_mark = low_water_mark;
  }

  public void setMax_keep_time( String max_keep_time ) {
    this.max_keep_time = max_keep_time;
  }

  public void setMin_keep_time( String min_keep_time ) {
    this.min_keep_time = min_keep_time;
  }

  public void setFreeable_size( String freeable_size ) {
    // Cleaned with the same helper the owners apply to their size fields; keep these in step if
    // the format changes.
    this.freeable_size = NetwareUtils.removeExtraChars( freeable_size );
  }

  public void setNon_freeable_size( String non_freeable_size ) {
    this.non_freeable_size = NetwareUtils.removeExtraChars( non_freeable_size );
  }

  public void setDeleted_files( String deleted_files ) {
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
   * Prints null for any leaf never set.
   */
  public void print() {
    System.out.println( "Salvage:" );
    System.out.println( "  HighWaterMark=" + high_water_mark );
    System.out.println( "  LowWaterMark=" + low_water_mark );
    System.out.println( "  MaxKeepTime=" + max_keep_time );
    System.out.println( "  MinKeepTime=" + min_keep_time );
    System.out.println( "  FreeableSize=" + freeable_size );
    System.out.println( "  NonFreeableSize=" + non_freeable_size );
    System.out.println( "  DeletedFiles=" + deleted_files );
  }
}
