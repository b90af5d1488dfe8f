// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.TerminalException;

/** Result of an operation that returns nothing. */
public interface Callback {
    void onSuccess();

    void onFailure(TerminalException e);
}
