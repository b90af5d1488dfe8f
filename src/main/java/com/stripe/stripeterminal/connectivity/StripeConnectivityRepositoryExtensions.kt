package com.stripe.stripeterminal.connectivity

import com.stripe.stripeterminal.external.callable.OfflineListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.callbackFlow
import kotlinx.coroutines.flow.Flow

/**
 * Returns a [Flow] that emits the current online status and then every status change.
 *
 * Collecting this flow will listen for network changes until it is cancelled.
 */
fun StripeConnectivityRepository.getOnlineStatusFlow(): Flow<Boolean> = callbackFlow {
    val offlineListener = object : OfflineListener {
        override fun onStatusChangeToOnline() {
            // trySend never suspends; if the channel buffer is full or the flow is closed, the
            // value is dropped rather than blocking the listener callback.
            trySend(true)
        }

        override fun onStatusChangeToOffline() {
            trySend(false)
        }
    }

    // Registering before sending the current status means a change that happens between the read
    // and the registration is still delivered, not lost.
    addOfflineListener(offlineListener)
    send(isOnline())

    awaitClose { removeOfflineListener(offlineListener) }
}

/**
 * This returns an Rx Flowable object that emits a boolean when online/offline listener
 * changes status. Repeated values are filtered out.
 *
 * The listener is removed when the subscription is cancelled.
 */
fun StripeConnectivityRepository.getOnlineStatusFlowable(): Flowable<Boolean> =
    Flowable.create({ emitter ->
        val offlineListener = object : OfflineListener {
            override fun onStatusChangeToOnline() {
                emitter.onNext(true)
            }

            override fun onStatusChangeToOffline() {
                emitter.onNext(false)
            }
        }
        // Registered before the initial emit so no change is missed; distinctUntilChanged then
        // drops a duplicate if both report the same value.
        addOfflineListener(offlineListener)

        // Cancelling the subscription removes the listener; without this, the repository would
        // keep calling a dead emitter.
        emitter.setCancellable {
            removeOfflineListener(offlineListener)
        }
        // emit the current network status upon subscription
        emitter.onNext(isOnline())
    }, BackpressureStrategy.LATEST)
        .distinctUntilChanged()
