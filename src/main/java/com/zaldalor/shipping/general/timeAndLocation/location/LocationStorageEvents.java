/*
 * Holds the action name and extra key of the location-changed broadcast, both built from the
 * nested class's full name.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

/**
 * Local broadcasts sent by {@link LocationStorage}.
 */
public class LocationStorageEvents {
    public static class LocationChanged {
        public final static String INTENT = LocationChanged.class.getName() + ".INTENT";
        public final static String LOCATION = LocationChanged.class.getName() + ".LOCATION";
    }
}
