// Stand-in for the server's CollectionDatabaseHandler (collection status, system parameters).
// Written by issue 6.
package com.tektools.datamodel.utils;

import java.sql.SQLException;

public class CollectionDatabaseHandler {

    private static final String TODO = "the database stand-in comes with issue 6";

    public void updateCollectionStatus(int deviceId, String tableName) throws SQLException {
        throw new UnsupportedOperationException(TODO);
    }

    public String getSSPValue(String name) throws SQLException {
        throw new UnsupportedOperationException(TODO);
    }
}
