// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

public class ConnectionConfiguration {
    private final String locationId;

    ConnectionConfiguration(String locationId) {
        this.locationId = locationId;
    }

    /** The location the reader is registered to on connecting. */
    public String getLocationId() {
        return locationId;
    }

    public static class BluetoothConnectionConfiguration extends ConnectionConfiguration {
        public BluetoothConnectionConfiguration(String locationId) {
            super(locationId);
        }
    }

    /** Internet readers take their location from the service; here no other till shares a reader, so failIfInUse has no case. */
    public static class InternetConnectionConfiguration extends ConnectionConfiguration {
        public InternetConnectionConfiguration(boolean failIfInUse) {
            super(null);
        }
    }
}
