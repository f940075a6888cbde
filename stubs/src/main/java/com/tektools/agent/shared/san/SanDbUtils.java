// Stand-in for the server's SanDbUtils. The storage arrays are the SAN modules' data, which can't be
// had here: every LUN is answered as on an array that is not monitored.
package com.tektools.agent.shared.san;

public class SanDbUtils {

    /** {LUN name, capacity in bytes, array id or "SAN - Not Monitored"}. */
    public static String[] getStrgArrayDetails(String portWwn, String lunId) throws Exception {
        return new String[] {lunId, null, "SAN - Not Monitored"};
    }
}
