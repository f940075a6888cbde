// Stand-in for the agent kernel's Module: where the module's folder is and where its exceptions go.
package com.tektools.kernel;

import java.io.File;

import org.apache.log4j.Logger;

public class Module {

    private static final Logger LOGGER = Logger.getLogger(Module.class.getName());

    /** The module's folder: the system property module.path, the working folder when unset. */
    public static File getPath() {
        return new File(System.getProperty("module.path", "."));
    }

    public static void redirectException(Exception e) {
        LOGGER.error("module exception", e);
    }
}
