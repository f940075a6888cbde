/*
 * Storage archive processor: postamble records a device's collection status through
 * OSStrgContainer, and isLicensed answers from the server-wide license alone, ignoring both
 * arguments.
 */
package parse.sys.strg;

import com.tektools.datamodel.utils.DataModelArchiveProcessor;
import com.tektools.utils.Collectible;
import com.tektools.utils.license.LicenseUtils;

import data.sys.strg.OSStrgContainer;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class StrgArchiveProcessor extends DataModelArchiveProcessor {

    private Logger m_Logger = Logger.getLogger(StrgArchiveProcessor.class.getName());
    public StrgArchiveProcessor() {
    }

    public void postamble(Collectible collectible){
        if(collectible == null) {
            this.m_Logger.error("Collectible object null!");
            return;
        }
        String osType = collectible.getOsType();
        int deviceId = collectible.getDeviceId();

        // The OS type is only checked for null and is otherwise unused; a null value stops before
        // the status update.
        if (osType==null) {
            m_Logger.error("ERROR! Unable to set collection status for disk. OS Type = null!");
            return;
        }

        try {
            OSStrgContainer.updateCollectionStatus(deviceId);
        } catch(SQLException sqle) {
            m_Logger.error("Unable to update the collection status. SQL Exception details -> ", sqle);
        }
    }

    @Override
    public boolean isLicensed(Collectible collectible, Object archivedObject) {
        return LicenseUtils.getInstance().isServerLicensed();
    }
}
