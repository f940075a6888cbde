/*
 * Holds one volume's attributes as strings, keyed by volume_name through getKey, along with an
 * attached Salvage whose storage id follows volume_name. setSalvage copies a non-empty name into
 * the salvage, and setVolume_name copies each new name into a salvage already attached, so either
 * call order ends with both equal. size and free_space pass through NetwareUtils.removeExtraChars,
 * and the other leaves are kept raw. pool_name is plain text here; no PoolInfo is referenced.
 */
package mod.sys.strg.os.netware.utils;

import com.tektools.agent.shared.netware.NetwareUtils;

public class VolumeInfo {

  /**
   * Its storage id is rewritten by setVolume_name whenever that runs.
   */
  private Salvage salvage; // object

  // leaves
  private String volume_name; // 'key field'
  private String persistent_volume_state;
  private String pool_name;
  private String volume_state;
  private String mounted_status;
  private String size;
  private String free_space;
  private String block_size;




  public VolumeInfo() {
    // nothing set up here
  }

  /**
   * Return the 'key field' of this object for insertion into a hash map
   * 
   * @return String - the name
   */
  public String getKey() {
    return volume_name;
  }

  public void setSalvage( Salvage salvage ) {
    this.salvage = salvage;
    // salvage uses the volume_name field to designate its belonging, so pass
    // it in here if it is already available.
    if ( volume_name != null && volume_name.length() > 0 ) {
      // For example, setVolume_name("VOL1") followed by setSalvage(s) gives s the id here; with no
      // name yet, s keeps its id until setVolume_name runs.
      salvage.setStorage_id( volume_name );
    }
  }

  public void setVolume_name( String volume_name ) {
    this.volume_name = volume_name;
    // Unlike the check in setSalvage, this runs for a null or empty name too, so the salvage id
    // can be cleared here.
    if ( salvage != null ) {
      // salvage was set first, so keep its id in sync.
      salvage.setStorage_id( volume_name );    
    }
  }

  public void setPersistent_volume_state( String persistent_volume_state ) {
    this.persistent_volume_state = persistent_volume_state;
  }

  public void setPool_name( String pool_name ) {
    this.pool_name = pool_name;
  }

  public void setVolume_state( String volume_state ) {
    this.volume_state = volume_state;
  }

  public void setMounted_status( String mounted_status ) {
    this.mounted_status = mounted_status;
  }

  public void setSize( String size ) {
    this.size = NetwareUtils.removeExtraChars( size );
  }

  public void setFree_space( String free_space ) {
    this.free_space = NetwareUtils.removeExtraChars( free_space );
  }

  public void setBlock_size( String block_size ) {
    this.block_size = block_size;
  }

  public Salvage getSalvage() {
    return salvage;
  }

  public String getVolume_name() {
    return volume_name;
  }

  public String getPersistent_volume_state() {
    return persistent_volume_state;
  }

  public String getPool_name() {
    return pool_name;
  }

  public String getVolume_state() {
    return volume_state;
  }

  public String getMounted_status() {
    return mounted_status;
  }

  public String getSize() {
    return size;
  }

  /**
   * The getter name is lower case, so callers must use getfree_space exactly.
   */
  public String getfree_space() {
    return free_space;
  }

  public String getBlock_size() {
    return block_size;
  }



  public void print() {
    System.out.println( "VolumeInfo:" );
    System.out.println( "  VolumeName=" + volume_name );
    System.out.println( "  PersistentVolumeState=" + persistent_volume_state );
    System.out.println( "  PoolName=" + pool_name );
    System.out.println( "  VolumeState=" + volume_state );
    System.out.println( "  MountedStatus=" + mounted_status );
    System.out.println( "  Size=" + size );
    System.out.println( "  FreeSpace=" + free_space );
    System.out.println( "  BlockSize=" + block_size );
    // Needs a Salvage attached, or this throws NullPointerException.
    salvage.print();
  }
}
