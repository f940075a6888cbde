// Stand-in for the server's archive processor base: it asks isLicensed before an archive is
// written, then calls postamble.
package com.tektools.datamodel.utils;

import com.tektools.utils.Collectible;

public abstract class DataModelArchiveProcessor {

    public abstract boolean isLicensed(Collectible collectible, Object archivedObject);

    public abstract void postamble(Collectible collectible);
}
