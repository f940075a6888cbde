// Stand-in for the agent's MockCallback: a category whose data the module's code adds itself.
package com.tektools.agent.parser.mock;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.Parser;

import java.util.Properties;

public class MockCallback extends Callback {

    public MockCallback(GenericParserCallback gpc, String name) {
        super(gpc, name);
    }

    protected Parser createParser(Properties definition) {
        return new MockParser();
    }
}
