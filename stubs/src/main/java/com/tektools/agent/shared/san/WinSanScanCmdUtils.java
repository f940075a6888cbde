// Stand-in for the agent's WinSanScanCmdUtils: writes the batch file that runs SanScan in the temp
// folder. Its two lines run under cmd and under /bin/sh alike, so a try on this machine runs it too.
package com.tektools.agent.shared.san;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.kernel.Module;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.apache.log4j.Logger;

public class WinSanScanCmdUtils {

    private static final Logger LOGGER = Logger.getLogger(WinSanScanCmdUtils.class.getName());

    /**
     * Writes batFileName in the module folder: change to the temp folder, then run exeName (relative
     * to the module folder) with params. Nothing is written without a file or exe name.
     */
    public static void writeSanScanBatchFile(GenericParserModule gpm, String batFileName,
                                             String exeName, String params) {
        if (batFileName == null || exeName == null) {
            LOGGER.warn("no SanScan batch file written: file (" + batFileName + "), exe (" + exeName + ")");
            return;
        }
        File exe = Module.getPath().toPath().resolve(exeName).toFile();
        File bat = new File(Module.getPath(), batFileName);
        try {
            Files.write(bat.toPath(), List.of(
                "cd \"" + System.getProperty("java.io.tmpdir") + "\"",
                "\"" + exe.getAbsolutePath() + "\"" + (params == null ? "" : " " + params)));
            bat.setExecutable(true);
        } catch (IOException e) {
            LOGGER.error("unable to write " + bat, e);
        }
    }
}
