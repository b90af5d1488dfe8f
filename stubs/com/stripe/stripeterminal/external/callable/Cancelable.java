// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.callable;

/** A running operation (discovery, card collection, update install) that can be stopped. */
public interface Cancelable {
    /** Stops the operation; the callback fails when it has already completed. */
    void cancel(Callback callback);
}
