// Stand-in for the server's CorrelationDatabaseHandler: the devices and modules that the
// correlation system works on (correlate_entries).
package com.tektools.datamodel.utils;

import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class CorrelationDatabaseHandler {

    private static final Logger LOGGER = Logger.getLogger(CorrelationDatabaseHandler.class.getName());

    public void addCorrelateEntry(int deviceId, int moduleId) {
        DataConnection con = null;
        try {
            con = DataManager.getInstance().getConnection();
            con.executeUpdate("REPLACE INTO correlate_entries (DeviceId, ModuleId) VALUES (?, ?)", deviceId, moduleId);
        } catch (SQLException e) {
            LOGGER.error("unable to add the correlate entry of device " + deviceId, e);
        } finally {
            DataManager.getInstance().releaseConnection(con);
        }
    }
}
