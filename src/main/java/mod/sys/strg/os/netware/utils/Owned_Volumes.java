/*
 * Collects Volume_Entry objects, in the order added, in a list made by the constructor.
 * getVolumeEntries returns that same list rather than a copy, so changes made through it show up
 * here.
 */
package mod.sys.strg.os.netware.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class Owned_Volumes {

  ArrayList volumeEntries;

  public Owned_Volumes() {
    volumeEntries = new ArrayList();
  }

  public void addVolumeEntry( Volume_Entry vol ) {
    volumeEntries.add( vol );
  }

  public ArrayList getVolumeEntries() {
    return volumeEntries;
  }

  public void print() {
    System.out.println( "Owned_Volumes has " + volumeEntries.size()
        + " entries" );
    Iterator i = volumeEntries.iterator();
    while ( i.hasNext() ) {
      Volume_Entry vol = ( Volume_Entry ) i.next();
      vol.print();
    }

  }
}
