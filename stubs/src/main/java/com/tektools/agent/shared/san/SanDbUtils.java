// Stand-in for the server's SanDbUtils. Written by issue 6.
package com.tektools.agent.shared.san;

public class SanDbUtils {

    public static String[] getStrgArrayDetails(String portWwn, String lunId) throws Exception {
        throw new UnsupportedOperationException("the database stand-in comes with issue 6");
    }
}
