// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

public enum ReaderEvent {
    CARD_INSERTED, CARD_REMOVED
}
