// Stand-in for the agent's OSUtils: the platform is os.name, or the system property agent.os where a
// try plays another platform.
package com.tektools.utils.os;

import java.util.Locale;

public class OSUtils {

    private static final String[][] ALIASES = {
        {"aix", "aix"}, {"hp-ux", "hpux"}, {"hpux", "hpux"}, {"linux", "linux"},
        {"netware", "netware"}, {"sunos", "sun"}, {"solaris", "sun"}, {"sun", "sun"},
        {"osf1", "tru64"}, {"tru64", "tru64"}, {"digital unix", "tru64"}, {"win", "win"}};

    /** aix, hpux, linux, netware, sun, tru64 or win for an OS name; the lower-cased name otherwise. */
    public static String isAliasFor(String osName) {
        String name = String.valueOf(osName).toLowerCase(Locale.ROOT);
        for (String[] alias : ALIASES) {
            if (name.startsWith(alias[0])) {
                return alias[1];
            }
        }
        return name;
    }

    public static String getPlatform() {
        return isAliasFor(System.getProperty("agent.os", System.getProperty("os.name")));
    }

    public static boolean isOSType(String type) {
        return getPlatform().equals(type);
    }
}
