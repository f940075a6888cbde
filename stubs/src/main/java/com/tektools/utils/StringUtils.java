// Stand-in for the agent's StringUtils: splitting of delimited text.
package com.tektools.utils;

import java.util.StringTokenizer;

public class StringUtils {

    public static int getNumberOfTokens(String s, String delim) {
        return new StringTokenizer(s, delim).countTokens();
    }

    /** The first count tokens of s; null when s has fewer. */
    public static String[] getFieldSetFromString(String s, int count, String delim) {
        StringTokenizer st = new StringTokenizer(s, delim);
        if (count <= 0 || st.countTokens() < count) {
            return null;
        }
        String[] retVal = new String[count];
        for (int x = 0; x < count; x++) {
            retVal[x] = st.nextToken();
        }
        return retVal;
    }

    /** The text after start up to end (to the end of s when end is null); null when one is missing. */
    public static String getStringBetweenStrings(String s, String start, String end) {
        int from = s.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = (end == null) ? s.length() : s.indexOf(end, from);
        return (to < 0) ? null : s.substring(from, to);
    }
}
