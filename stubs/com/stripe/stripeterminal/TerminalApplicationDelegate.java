// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal;

import android.app.Application;

/** Hands the SDK the application before Terminal is used; Terminal works on its context. */
public final class TerminalApplicationDelegate {
    static Application application;

    private TerminalApplicationDelegate() {
    }

    public static void onCreate(Application app) {
        application = app;
    }
}
