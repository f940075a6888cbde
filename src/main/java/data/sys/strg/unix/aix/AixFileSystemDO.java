/*
 * Fills an AIX file system record from a source record. It first derives used 1k blocks as total
 * minus available on the source, then copies the source's fields in with populate, and finally
 * computes utilization through the Unix parent class.
 */
package data.sys.strg.unix.aix;

import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.dmo.strg.FileSystemDO;

import data.sys.strg.unix.UnixFileSystemDO;

import org.apache.log4j.Logger;

public class AixFileSystemDO  extends UnixFileSystemDO{

    private static final long serialVersionUID = 45237769423221138L;
    private Logger m_Logger = Logger.getLogger(AixFileSystemDO.class.getName());
    
    public final FileSystemDO handlePopulateFrom(TekObject to) {
        FileSystemDO fsDO = (FileSystemDO)to;
        // Used blocks must be set before the copy and the utilization calculation, so that both
        // get them.
        calcFsUsed(fsDO);
        populate(true, fsDO); 
        super.calcFsUtilization(fsDO);
        return this; 
    }          
    
    /**
     * Writes the result into the source object, not into this one, so the later populate call
     * carries it over. For example, 1000 total and 250 available 1k blocks give 750 used.
     */
    private void calcFsUsed(FileSystemDO fsDO) {
        float total = fsDO.getUnix_fs_total_1k_blks();
        float avail = fsDO.getUnix_fs_avail_1k_blks();
        float used = total - avail;
        fsDO.setUnix_fs_used_1k_blks(new Float(used));
        m_Logger.warn("AixFileSystemDO calculated fs_used (" + used + ") for-->" 
                      + fsDO.getCmn_fs_id());        
    }
    
}
