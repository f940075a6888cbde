/*
 * Holds a volume's name and state as plain strings with no cleanup. Owned_Volumes lists these
 * entries and prints each one, and any unset field prints as null.
 */
package mod.sys.strg.os.netware.utils;

public class Volume_Entry {

  private String volume_name;
  private String volume_state;

  public Volume_Entry() {

  }

  public void setVolume_name( String volume_name ) {
    this.volume_name = volume_name;
  }

  public void setVolume_state( String volume_state ) {
    this.volume_state = volume_state;
  }

  public String getVolume_name() {
    return volume_name;
  }

  public String getVolume_state() {
    return volume_state;
  }

  public void print() {
    System.out.println( "Volume_Entry:" );
    System.out.println( "  volume_name=" + volume_name );
    System.out.println( "  volume_state=" + volume_state );
  }

}
