// Stand-in for NetWare's native library wrapper. Written by issue 5.
package com.tektools.agent.shared.netware.jni;

public class AgentJNIWrapper {

    private static final String TODO = "the NetWare stand-in comes with issue 5";

    public String getInventory(String serverName, String rootDir) {
        throw new UnsupportedOperationException(TODO);
    }

    public String getDiskUsage(String serverName, String rootDir) {
        throw new UnsupportedOperationException(TODO);
    }
}
