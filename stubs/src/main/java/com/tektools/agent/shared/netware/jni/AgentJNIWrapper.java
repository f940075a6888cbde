// Stand-in for NetWare's native library, which can't be had here: it answers with the XML text of
// the files that the system properties netware.inventory and netware.diskusage name (relative to
// the module folder), and with null where a property is unset.
package com.tektools.agent.shared.netware.jni;

import com.tektools.kernel.Module;

import java.io.IOException;
import java.nio.file.Files;

import org.apache.log4j.Logger;

public class AgentJNIWrapper {

    private static final Logger LOGGER = Logger.getLogger(AgentJNIWrapper.class.getName());

    /** The disk inventory: Disk elements whose value attribute holds the disks. */
    public String getInventory(String serverName, String rootDir) {
        return read("netware.inventory");
    }

    /** The file system usage: FileSystem elements with their Field elements. */
    public String getDiskUsage(String serverName, String rootDir) {
        return read("netware.diskusage");
    }

    private static String read(String property) {
        String file = System.getProperty(property);
        try {
            return (file == null) ? null : Files.readString(Module.getPath().toPath().resolve(file));
        } catch (IOException e) {
            LOGGER.error("unable to read " + file, e);
            return null;
        }
    }
}
