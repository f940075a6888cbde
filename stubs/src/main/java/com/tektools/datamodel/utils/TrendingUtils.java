// Stand-in for the server's TrendingUtils: the least squares line of a series, and the date it
// reaches a level.
package com.tektools.datamodel.utils;

import java.util.List;

public class TrendingUtils {

    /** The level is never reached: the line doesn't rise. */
    public static final long NEVER = 0;
    /** The level is reached already. */
    public static final long REACHED = 1;
    /** The date lies beyond what a date can hold. */
    public static final long OUT_OF_RANGE = 2;

    /** {intercept, slope} of the least squares line of y over x; {0, 0} with no trend to draw. */
    public static double[] calculateLRCoeff(List x, List y) {
        int n = (x == null) ? 0 : x.size();
        double mx = 0;
        double my = 0;
        for (int i = 0; i < n; i++) {
            mx += ((Number) x.get(i)).doubleValue() / n;
            my += ((Number) y.get(i)).doubleValue() / n;
        }
        double sxy = 0;
        double sxx = 0;
        for (int i = 0; i < n; i++) {
            double dx = ((Number) x.get(i)).doubleValue() - mx;
            sxy += dx * (((Number) y.get(i)).doubleValue() - my);
            sxx += dx * dx;
        }
        if (n < 2 || sxx == 0) {
            return new double[] {0, 0};
        }
        double slope = sxy / sxx;
        return new double[] {my - slope * mx, slope};
    }

    /** The x (a time in ms) where the line reaches the level, or NEVER, REACHED or OUT_OF_RANGE. */
    public static long calculateLRDate(double intercept, double slope, double level) {
        if (!(slope > 0)) {
            return NEVER;
        }
        double date = (level - intercept) / slope;
        if (date <= System.currentTimeMillis()) {
            return REACHED;
        }
        return (date >= Long.MAX_VALUE) ? OUT_OF_RANGE : (long) date;
    }
}
