// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** Whether a simulated reader has a software update when it connects. */
public enum SimulateReaderUpdate {
    NONE, AVAILABLE, REQUIRED, RANDOM
}
