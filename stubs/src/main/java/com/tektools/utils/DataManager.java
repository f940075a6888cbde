// Stand-in for the server's DataManager (database connections). Written by issue 6.
package com.tektools.utils;

public class DataManager {

    private static final String TODO = "the database stand-in comes with issue 6";

    public static DataManager getInstance() {
        throw new UnsupportedOperationException(TODO);
    }

    public DataConnection getConnection() {
        throw new UnsupportedOperationException(TODO);
    }

    public void releaseConnection(DataConnection con) {
        throw new UnsupportedOperationException(TODO);
    }

    public String normalizeSQLString(String s) {
        throw new UnsupportedOperationException(TODO);
    }
}
