// Stand-in for the agent's CommandCallback: a category whose data is a command's output.
package com.tektools.agent.parser.cmd;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.Parser;

import java.util.Properties;

public class CommandCallback extends Callback {

    public CommandCallback(GenericParserCallback gpc, String name) {
        super(gpc, name);
    }

    protected Parser createParser(Properties definition) {
        return new CommandParser(definition);
    }
}
