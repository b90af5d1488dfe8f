// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** timeout in seconds (0: until cancelled or a reader connects), how to look, and simulated readers. */
public class DiscoveryConfiguration {
    final int timeout;
    final DiscoveryMethod discoveryMethod;
    final boolean isSimulated;

    public DiscoveryConfiguration(int timeout, DiscoveryMethod discoveryMethod, boolean isSimulated) {
        this.timeout = timeout;
        this.discoveryMethod = discoveryMethod;
        this.isSimulated = isSimulated;
    }

    public int getTimeout() {
        return timeout;
    }

    public DiscoveryMethod getDiscoveryMethod() {
        return discoveryMethod;
    }
}
