// Stand-in for the agent's LogCallback: a category whose data is a file's lines.
package com.tektools.agent.parser.log;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.Parser;

import java.util.Properties;

public class LogCallback extends Callback {

    public LogCallback(GenericParserCallback gpc, String name) {
        super(gpc, name);
    }

    protected Parser createParser(Properties definition) {
        return new Parser(definition);
    }
}
