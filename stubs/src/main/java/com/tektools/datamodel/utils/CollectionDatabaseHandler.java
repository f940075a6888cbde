// Stand-in for the server's CollectionDatabaseHandler: when a device's data last reached a table
// (collection_status), and the system parameters (StdSystemParameters).
package com.tektools.datamodel.utils;

import com.tektools.utils.DataConnection;
import com.tektools.utils.DataManager;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CollectionDatabaseHandler {

    public void updateCollectionStatus(int deviceId, String tableName) throws SQLException {
        DataConnection con = DataManager.getInstance().getConnection();
        try {
            con.executeUpdate("REPLACE INTO collection_status (DeviceId, TableName, LastCollected) VALUES (?, ?, ?)",
                              deviceId, tableName, System.currentTimeMillis());
        } finally {
            DataManager.getInstance().releaseConnection(con);
        }
    }

    /** The parameter's value; null when it has none. */
    public String getSSPValue(String name) throws SQLException {
        DataConnection con = DataManager.getInstance().getConnection();
        try {
            ResultSet rs = con.executeQuery("SELECT Value FROM StdSystemParameters WHERE Name = ?", name);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            DataManager.getInstance().releaseConnection(con);
        }
    }
}
