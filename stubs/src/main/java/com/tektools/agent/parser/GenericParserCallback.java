// Stand-in for the agent's GenericParserCallback: what a callback hands its parsed data and its
// stderr lines to.
package com.tektools.agent.parser;

public interface GenericParserCallback {

    void handleParsedData(Callback cb, String[] records);

    void handleErrorData(Callback cb, String line, Exception e);
}
