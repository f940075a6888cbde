// Stand-in for the server's licence check. It stands for a licence server that can't be had here,
// so it always refuses.
package com.tektools.utils.license;

public class LicenseUtils {

    private static final LicenseUtils INSTANCE = new LicenseUtils();

    public static LicenseUtils getInstance() {
        return INSTANCE;
    }

    public boolean isServerLicensed() {
        return false;
    }
}
