// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** A prompt the reader asks the app to show. */
public enum ReaderDisplayMessage {
    REMOVE_CARD, RETRY_CARD
}
