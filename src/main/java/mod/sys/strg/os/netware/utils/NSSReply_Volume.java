/*
 * Holds a single VolumeInfo through setVolume and getVolumeInfo; print forwards to that volume's
 * print.
 */
package mod.sys.strg.os.netware.utils;

public class NSSReply_Volume {

  VolumeInfo vol;

  public NSSReply_Volume() {
    // nothing set up here
  }

  public void setVolume( VolumeInfo v ) {
    vol = v;
  }

  public VolumeInfo getVolumeInfo() {
    return vol;
  }

  public void print() {
    vol.print();
  }
}
