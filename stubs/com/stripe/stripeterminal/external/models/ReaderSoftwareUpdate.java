// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

public class ReaderSoftwareUpdate {
    private final String version;

    public ReaderSoftwareUpdate(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
