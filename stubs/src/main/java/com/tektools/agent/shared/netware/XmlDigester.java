// Stand-in for the agent's XmlDigester (NRM replies into the mock parser). Written by issue 5.
package com.tektools.agent.shared.netware;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;

import java.util.List;
import java.util.Map;

public class XmlDigester {

    private static final String TODO = "the NetWare stand-in comes with issue 5";

    public XmlDigester(GenericParserModule gpm, MockParser parser, MockCallback callback) {
        throw new UnsupportedOperationException(TODO);
    }

    public void setNetwareXmlConfigMap(Map configMap) {
        throw new UnsupportedOperationException(TODO);
    }

    public void runNewDigester(List categories) {
        throw new UnsupportedOperationException(TODO);
    }
}
