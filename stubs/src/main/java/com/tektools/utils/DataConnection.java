// Stand-in for the server's DataConnection: one JDBC connection.
package com.tektools.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DataConnection {

    private static final Logger LOGGER = Logger.getLogger(DataConnection.class.getName());

    private final Connection m_Connection;

    public DataConnection(Connection connection) {
        m_Connection = connection;
    }

    /** The result stays open until the connection closes. */
    public ResultSet executeQuery(String sql) throws SQLException {
        return m_Connection.createStatement().executeQuery(sql);
    }

    public int executeUpdate(String sql) throws SQLException {
        return m_Connection.createStatement().executeUpdate(sql);
    }

    /** Runs SQL whose values are the parameters given. */
    public int executeUpdate(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        }
    }

    public ResultSet executeQuery(String sql, Object... params) throws SQLException {
        return prepare(sql, params).executeQuery();
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = m_Connection.prepareStatement(sql);
        for (int x = 0; x < params.length; x++) {
            // a Float as its double value: the driver would send its shortest decimal text
            ps.setObject(x + 1, (params[x] instanceof Float) ? ((Float) params[x]).doubleValue() : params[x]);
        }
        return ps;
    }

    public void close() {
        try {
            m_Connection.close();
        } catch (SQLException e) {
            LOGGER.warn("unable to close a connection", e);
        }
    }
}
