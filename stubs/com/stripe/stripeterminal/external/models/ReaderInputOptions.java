// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** The ways the reader accepts a card, for the "present card" prompt. */
public class ReaderInputOptions {
    private final String options;

    public ReaderInputOptions(String options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return options;
    }
}
