/*
 * Logs the serial number of a reader that drops unexpectedly and relays the event as a local
 * broadcast on Constants.CARD_READER_MESSAGE with status and message extras; no other Terminal
 * event is handled here.
 */
package com.example.epos_2021.comman;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.stripe.stripeterminal.external.callable.TerminalListener;
import com.stripe.stripeterminal.external.models.Reader;

/**
 * Terminal-wide events. A reader that drops is reported as a failed card-reader message (status 2),
 * which the open card-reader dialog shows with its Cancel button.
 */
public class CustomTerminalEventListener implements TerminalListener {

    // The Terminal outlives the screen that created it, so only the application context is kept.
    private final Context context;

    public CustomTerminalEventListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onUnexpectedReaderDisconnect(@NonNull Reader reader) {
        LogUtils.e("Reader disconnected: " + reader.getSerialNumber());
        Intent intent = new Intent(Constants.CARD_READER_MESSAGE);
        intent.putExtra("status", 2);
        intent.putExtra("message", "Card reader disconnected: " + reader.getSerialNumber());
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // for this action; if none is registered, as when no card-reader dialog is open, the
        // broadcast is simply lost.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
