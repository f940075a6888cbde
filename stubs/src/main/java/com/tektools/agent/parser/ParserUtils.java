// Stand-in for the agent's ParserUtils: reading a setting as a flag.
package com.tektools.agent.parser;

public class ParserUtils {

    /** true for true, yes, on or 1 (any case); false otherwise, null included. */
    public static boolean to_boolean(String s) {
        return s != null && s.trim().matches("(?i)true|yes|on|1");
    }
}
