// Stand-in for the agent's ValidInvalidPattern: a value passes when it matches the valid pattern (if
// any) and not the invalid one (if any).
package com.tektools.utils;

import java.util.regex.Pattern;

public class ValidInvalidPattern {

    /** null for a missing or blank setting. */
    public static Pattern createPattern(String s) {
        return (s == null || s.trim().length() == 0) ? null : Pattern.compile(s.trim());
    }

    /**
     * @param isPartialMatch true: a pattern matching part of the value counts; false: it must match
     *  the whole value
     */
    public static boolean isValid(Pattern valid, Pattern invalid, String value, boolean isPartialMatch) {
        String s = (value == null) ? "" : value;
        return (valid == null || matches(valid, s, isPartialMatch))
            && (invalid == null || !matches(invalid, s, isPartialMatch));
    }

    private static boolean matches(Pattern p, String s, boolean isPartialMatch) {
        return isPartialMatch ? p.matcher(s).find() : p.matcher(s).matches();
    }
}
