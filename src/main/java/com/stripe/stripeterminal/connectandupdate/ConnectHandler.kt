/*
 * Starts a reader connection when its state is entered from EMPTY. It then follows the connection
 * state in later data updates, moving to READER_INFO or DISCONNECT.
 */
package com.stripe.stripeterminal.connectandupdate

import com.stripe.core.hardware.ReaderController
import com.stripe.readerconnection.ConnectionState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ConnectHandler @Inject constructor(
    private val readerController: ReaderController
) : ConnectAndUpdateStateHandler() {

    override fun onEnter(
        current: ConnectAndUpdateApplicationData?,
        from: ConnectAndUpdateState?
    ) {
        // Connect is sent only on entry from EMPTY with non-null data and a device in the
        // connection summary. Entering from any other state sends nothing to the reader.
        if (from == ConnectAndUpdateState.EMPTY && current != null) {
            val device = current.connectionSummary?.device
            if (device != null) {
                readerController.connect(device)
            }
        }
    }

    override fun onConnectAndUpdateApplicationDataUpdate(
        new: ConnectAndUpdateApplicationData,
        old: ConnectAndUpdateApplicationData?
    ) {
        // Any other connection state keeps the machine here. The base class has already handled
        // the all-NONE cancel case before this hook runs.
        if (new.connectionSummary?.state == ConnectionState.FETCHING_INFO) {
            transitionTo(ConnectAndUpdateState.READER_INFO)
        } else if (new.connectionSummary?.state == ConnectionState.DISCONNECTING) {
            transitionTo(ConnectAndUpdateState.DISCONNECT)
        }
    }
}
