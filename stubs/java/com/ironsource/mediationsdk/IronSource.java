// Stand-in for the IronSource mediation SDK, which no registry serves: it keeps the metadata it
// is given and serves no ads.
package com.ironsource.mediationsdk;

import java.util.HashMap;
import java.util.Map;

public class IronSource {

    private static final Map<String, String> metaData = new HashMap<>();

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }
}
