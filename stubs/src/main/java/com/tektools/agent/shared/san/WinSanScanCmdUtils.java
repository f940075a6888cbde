// Stand-in for the agent's WinSanScanCmdUtils (the SanScan batch file). Written by issue 4.
package com.tektools.agent.shared.san;

import com.tektools.agent.parser.GenericParserModule;

public class WinSanScanCmdUtils {

    public static void writeSanScanBatchFile(GenericParserModule gpm, String batFileName,
                                             String exeName, String params) {
        throw new UnsupportedOperationException("the SanScan batch file comes with issue 4");
    }
}
