/*
 * Holds one storage pool's attributes as strings, keyed by name through getKey, along with an
 * attached Salvage and Owned_Volumes. The size fields pass through NetwareUtils.removeExtraChars
 * on the way in, while the other leaves are stored as given. setSalvage and setPool_id together
 * keep the salvage's storage id equal to pool_id, whichever of them is called first. print needs a
 * salvage to have been set.
 */
package mod.sys.strg.os.netware.utils;

import com.tektools.agent.shared.netware.NetwareUtils;

public class PoolInfo {

  /**
   * Its storage id mirrors pool_id; setSalvage and setPool_id both write it.
   */
  private Salvage salvage;     // object

  // leafs
  private String block_size;
  private String enabled_attributes;
  private String free_size;
  private String percent_free_space;
  private String rebuild_count;
  private String size;
  private String pool_state;
  private String pool_id;
  private String name; // 'key field'

  // objects
  Owned_Volumes ownedVols;

  public PoolInfo() {
    // nothing set up here
  }

  public void setOwnedVolumes( Owned_Volumes vols ) {
    ownedVols = vols;
  }

  public Owned_Volumes getOwnedVolumes() {
    return ownedVols;
  }

  /**
   * Return the 'key field' of this object for insertion into a hash map
   * 
   * @return String - the name
   */
  public String getKey() {
    return name;
  }

  public void setSalvage( Salvage salvage ) {
    this.salvage = salvage;
    // salvage uses the pool_id field to designate its belonging, so pass it
    // in here if it is already available.
    if ( pool_id != null && pool_id.length() > 0 ) {
      // An empty or missing pool_id is not copied here; setPool_id syncs it later. For example,
      // setSalvage(s) then setPool_id("7") leaves s with id "7", and the reverse order gives the
      // same result.
      salvage.setStorage_id( pool_id );
    }
  }

  public String getName() {
    return name;
  }

  public void setName( String pool_name ) {
    name = pool_name;
  }

  public void setBlock_size( String block_size ) {
    this.block_size = block_size;
  }

  public void setEnabled_attributes( String enabled_attributes ) {
    this.enabled_attributes = enabled_attributes;
  }

  public void setFree_size( String free_size ) {
    // Only free_size and size are cleaned in this class; the other leaves keep their raw text.
    this.free_size = NetwareUtils.removeExtraChars( free_size );
  }

  public void setPercent_free_space( String percent_free_space ) {
    this.percent_free_space = percent_free_space;
  }

  public void setRebuild_count( String rebuild_count ) {
    this.rebuild_count = rebuild_count;
  }

  public void setSize( String size ) {
    this.size = NetwareUtils.removeExtraChars( size );
  }

  public void setPool_state( String pool_state ) {
    this.pool_state = pool_state;
  }

  public void setPool_id( String pool_id ) {
    this.pool_id = pool_id;
    // This runs even for a null or empty id, so an attached salvage can have its id cleared here.
    if ( salvage != null ) {
      // salvage was set first, so keep its id in sync.
      salvage.setStorage_id( pool_id );
    }
  }

  public Salvage getSalvage() {
    return salvage;
  }

  public String getBlock_size() {
    return block_size;
  }

  public String getEnabled_attributes() {
    return enabled_attributes;
  }

  public String getFree_size() {
    return free_size;
  }

  public String getPercent_free_space() {
    return percent_free_space;
  }

  public String getRebuild_count() {
    return rebuild_count;
  }

  public String getSize() {
    return size;
  }

  public String getPool_state() {
    return pool_state;
  }

  public String getPool_id() {
    return pool_id;
  }


  public void print() {
    System.out.println( "PoolInfo:" );
    System.out.println( "  blockSize=" + block_size );
    System.out.println( "  Attributes=" + enabled_attributes );
    System.out.println( "  freeSize=" + free_size );
    System.out.println( "  percentFreeSpace=" + percent_free_space );
    System.out.println( "  rebuildCount=" + rebuild_count );
    System.out.println( "  size=" + size );
    System.out.println( "  poolState=" + pool_state );
    System.out.println( "  poolID=" + pool_id );
    // Throws NullPointerException when no Salvage was attached.
    salvage.print();
  }
}
