// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** A card reader; found readers have no id until one is connected and registered at a location. */
public class Reader {
    private final String id;
    private final String serialNumber;
    private final String label;
    private final DiscoveryMethod discoveryMethod;
    private final float batteryLevel;

    public Reader(String id, String serialNumber, String label, DiscoveryMethod discoveryMethod, float batteryLevel) {
        this.id = id;
        this.serialNumber = serialNumber;
        this.label = label;
        this.discoveryMethod = discoveryMethod;
        this.batteryLevel = batteryLevel;
    }

    public String getId() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getLabel() {
        return label;
    }

    /** How the reader was found, and so how it is linked to the phone. */
    public DiscoveryMethod getDiscoveryMethod() {
        return discoveryMethod;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }
}
