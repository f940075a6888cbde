/*
 * Wraps one PoolInfo given through setPool; print forwards to it, so setPool must come first.
 */
package mod.sys.strg.os.netware.utils;

public class NSSReply_OwnedVolumes {

  PoolInfo pool;

  public NSSReply_OwnedVolumes() {
    // nothing set up here
  }

  public void setPool( PoolInfo p ) {
    pool = p;
  }

  public PoolInfo getPoolInfo() {
    return pool;
  }

  public void print() {
    pool.print();
  }
}
