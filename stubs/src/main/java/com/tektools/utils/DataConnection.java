// Stand-in for the server's DataConnection (one database connection). Written by issue 6.
package com.tektools.utils;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DataConnection {

    private static final String TODO = "the database stand-in comes with issue 6";

    public ResultSet executeQuery(String sql) throws SQLException {
        throw new UnsupportedOperationException(TODO);
    }

    public int executeUpdate(String sql) throws SQLException {
        throw new UnsupportedOperationException(TODO);
    }

    public void close() {
        throw new UnsupportedOperationException(TODO);
    }
}
