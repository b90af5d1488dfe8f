// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

public enum BatteryStatus {
    CRITICAL, LOW, NOMINAL;

    public static BatteryStatus of(float level) {
        return level < 0.05f ? CRITICAL : level < 0.2f ? LOW : NOMINAL;
    }
}
