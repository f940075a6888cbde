// Stand-in for the server's DataManager: JDBC connections to MariaDB. The URL is the system
// property db.url (this machine's database strg by default), the user and password db.user and
// db.password (strg, as db/setup.sh creates them).
package com.tektools.utils;

import java.sql.DriverManager;
import java.sql.SQLException;

public class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public DataConnection getConnection() throws SQLException {
        return new DataConnection(DriverManager.getConnection(
            System.getProperty("db.url", "jdbc:mariadb://localhost:3306/strg"),
            System.getProperty("db.user", "strg"), System.getProperty("db.password", "strg")));
    }

    public void releaseConnection(DataConnection con) {
        if (con != null) {
            con.close();
        }
    }

    /** The text escaped for a quoted SQL string: backslashes and both quotes get a backslash. */
    public String normalizeSQLString(String s) {
        return (s == null) ? null : s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }
}
