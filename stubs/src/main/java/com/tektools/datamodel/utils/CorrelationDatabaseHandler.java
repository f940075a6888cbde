// Stand-in for the server's CorrelationDatabaseHandler. Written by issue 6.
package com.tektools.datamodel.utils;

public class CorrelationDatabaseHandler {

    public void addCorrelateEntry(int deviceId, int moduleId) {
        throw new UnsupportedOperationException("the database stand-in comes with issue 6");
    }
}
