// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.log;

/** How much Terminal writes to logcat: NONE, or every step with VERBOSE. */
public enum LogLevel {
    NONE, VERBOSE
}
