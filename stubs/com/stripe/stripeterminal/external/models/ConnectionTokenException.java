// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** Given by a ConnectionTokenProvider that could not get a token from its back end. */
public class ConnectionTokenException extends Exception {
    public ConnectionTokenException(String message) {
        super(message);
    }
}
