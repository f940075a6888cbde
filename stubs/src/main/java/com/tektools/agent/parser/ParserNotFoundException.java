// Stand-in for the agent's error when a callback has no parser.
package com.tektools.agent.parser;

public class ParserNotFoundException extends Exception {

    public ParserNotFoundException(String message) {
        super(message);
    }
}
