// Stand-in for the agent's NetwareUtils (NRM category configs). Written by issue 5.
package com.tektools.agent.shared.netware;

import com.tektools.agent.parser.mock.MockParser;

import java.util.List;

public class NetwareUtils {

    private static final String TODO = "the NetWare stand-in comes with issue 5";

    public static NetwareXmlConfig parseXmlConfig(String category) {
        throw new UnsupportedOperationException(TODO);
    }

    public static void addNewRecordAndObjectDefToParser(List categories, MockParser parser) {
        throw new UnsupportedOperationException(TODO);
    }

    public static String removeExtraChars(String s) {
        throw new UnsupportedOperationException(TODO);
    }
}
