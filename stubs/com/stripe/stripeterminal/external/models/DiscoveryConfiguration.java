// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/**
 * timeout in seconds (0: until cancelled or a reader connects) and how to look; isSimulated changes
 * nothing here, where every reader is simulated.
 */
public class DiscoveryConfiguration {
    final int timeout;
    final DiscoveryMethod discoveryMethod;

    public DiscoveryConfiguration(int timeout, DiscoveryMethod discoveryMethod, boolean isSimulated) {
        this.timeout = timeout;
        this.discoveryMethod = discoveryMethod;
    }

    public int getTimeout() {
        return timeout;
    }

    public DiscoveryMethod getDiscoveryMethod() {
        return discoveryMethod;
    }
}
