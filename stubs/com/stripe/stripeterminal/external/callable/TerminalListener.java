// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.Reader;

/** Process-wide events; a Bluetooth reader drops when the phone's Bluetooth goes off. */
public interface TerminalListener {
    void onUnexpectedReaderDisconnect(Reader reader);
}
