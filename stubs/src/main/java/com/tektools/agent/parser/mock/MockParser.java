// Stand-in for the agent's MockParser: a parser with no command or file, filled by the module's code.
package com.tektools.agent.parser.mock;

import com.tektools.agent.parser.Parser;

import java.util.Properties;

public class MockParser extends Parser {

    public MockParser() {
        super(new Properties());
    }
}
