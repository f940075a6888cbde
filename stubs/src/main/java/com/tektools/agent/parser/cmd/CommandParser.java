// Stand-in for the agent's CommandParser: the command of its definition ("command"), or the file
// given by setFileName, run by /bin/sh with the params as "$@".
package com.tektools.agent.parser.cmd;

import com.tektools.agent.parser.Parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class CommandParser extends Parser {

    private String[] m_Params = new String[0];
    private String m_FileName;

    public CommandParser(Properties definition) {
        super(definition);
    }

    public void setParams(String[] params) {
        m_Params = params.clone();
    }

    public void setFileName(String fileName) {
        m_FileName = fileName;
    }

    public List<String> getCommandLine() {
        String command = (m_FileName != null)
            ? "'" + m_FileName.replace("'", "'\\''") + "' \"$@\""
            : m_Definition.getProperty("command");
        List<String> retVal = new ArrayList<>(Arrays.asList("/bin/sh", "-c", command, "sh"));
        retVal.addAll(Arrays.asList(m_Params));
        return retVal;
    }
}
