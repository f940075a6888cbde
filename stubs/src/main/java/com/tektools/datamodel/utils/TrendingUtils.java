// Stand-in for the server's TrendingUtils (least squares trending). Written by issue 6.
package com.tektools.datamodel.utils;

import java.util.List;

public class TrendingUtils {

    private static final String TODO = "trending comes with issue 6";

    public static double[] calculateLRCoeff(List x, List y) {
        throw new UnsupportedOperationException(TODO);
    }

    public static long calculateLRDate(double intercept, double slope, double percent) {
        throw new UnsupportedOperationException(TODO);
    }
}
