/*
 * Shared base for the connect-and-update state handlers. Each data update passes first through the
 * final onUpdate, which cancels the flow once both the connection and update states are NONE.
 * Otherwise it hands the data to an overridable hook, which subclasses use to choose their next
 * state.
 */
package com.stripe.stripeterminal.connectandupdate

import com.stripe.core.statemachine.StateHandler
import com.stripe.core.stripeterminal.log.Log
import com.stripe.readerconnection.ConnectionState
import com.stripe.readerupdate.UpdateState

/**
 * Base class for all [ConnectAndUpdateState] specific handlers, which provides core event
 * handling behavior that is shared amongst almost all the states.
 */
internal abstract class ConnectAndUpdateStateHandler : StateHandler<ConnectAndUpdateState, ConnectAndUpdateApplicationData>() {

    final override fun onUpdate(
        new: ConnectAndUpdateApplicationData,
        old: ConnectAndUpdateApplicationData?
    ) {
        // EmptyHandler is exempt, so the idle state never cancels itself. A null summary compares
        // as null, not NONE, so missing summaries fall through to the hook rather than cancelling.
        if (this !is EmptyHandler && new.connectionSummary?.state == ConnectionState.NONE &&
            new.updateSummary?.state == UpdateState.NONE
        ) {
            transitionTo(
                ConnectAndUpdateState.CANCELLED
            )
        } else {
            onConnectAndUpdateApplicationDataUpdate(new, old)
        }
    }

    /**
     * The default does nothing, so a subclass that does not override it ignores data updates.
     */
    open fun onConnectAndUpdateApplicationDataUpdate(
        new: ConnectAndUpdateApplicationData,
        old: ConnectAndUpdateApplicationData?
    ) = Unit

    companion object {
        internal val LOGGER = Log.getLogger(ConnectAndUpdateStateHandler::class.java)
    }
}
