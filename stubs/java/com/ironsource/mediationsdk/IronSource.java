// Stand-in for the IronSource mediation SDK, which no registry serves: there is no ad service
// here, so the metadata it is given has nothing to go to.
package com.ironsource.mediationsdk;

public class IronSource {

    /**
     * Ignores both arguments, unlike IronSource, which records the metadata.
     */
    public static void setMetaData(String key, String value) {
    }
}
