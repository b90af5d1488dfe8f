/*
 * On entering its state, asks the reader configuration controller to read two named settings when
 * the update summary shows an update check in progress; otherwise it moves the state machine to
 * CANCELLED.
 */
package com.stripe.stripeterminal.connectandupdate

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController
import com.stripe.readerupdate.UpdateState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CheckForUpdateHandler @Inject constructor(
    private val readerConfigurationUpdateController: ReaderConfigurationUpdateController
) : ConnectAndUpdateStateHandler() {

    override fun onEnter(
        current: ConnectAndUpdateApplicationData?,
        from: ConnectAndUpdateState?
    ) {
        // Null data or a null update summary also fails this test and so cancels.
        if (current?.updateSummary?.state == UpdateState.CHECKING_FOR_UPDATE) {
            readerConfigurationUpdateController.readSettings(
                listOf(
                    "9F4E",
                    "9F1A"
                )
            )
        } else {
            transitionTo(
                ConnectAndUpdateState.CANCELLED
            )
        }
    }
}
