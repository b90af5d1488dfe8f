/*
 * Combines raw network availability with a Stripe health check into one online flag and pushes
 * each change to registered OfflineListeners. While the network reports AVAILABLE, the flag
 * follows the health checker's flow, retried on error; otherwise it is false. The result is held
 * in a StateFlow started eagerly with false, so isOnline can read it at any time. A coroutine
 * launched at construction forwards each value to the listeners, and listener changes, reads and
 * notifications share one monitor.
 */
package com.stripe.stripeterminal.connectivity

import com.stripe.core.connectivity.ConnectivityRepository
import com.stripe.core.connectivity.ConnectivityStatus
import com.stripe.core.dagger.IO
import com.stripe.core.stripeterminal.log.Log
import com.stripe.stripeterminal.external.callable.OfflineListener
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn

/* A multiplexer around the core connectivity repository and the Stripe connectivity health checker.
 */
internal class DefaultStripeConnectivityRepository @Inject constructor(
    @IO private val dispatcher: CoroutineDispatcher,
    private val networkConnectivityRepository: ConnectivityRepository,
    private val stripeNetworkHealthChecker: StripeNetworkHealthChecker
) : StripeConnectivityRepository, CoroutineScope {
    /**
     * A set, so adding the same listener twice keeps one entry and notifies it once per change.
     */
    private val listeners = mutableSetOf<OfflineListener>()

    private val stripeConnectivityFlow: StateFlow<Boolean> =
        networkConnectivityRepository.generalConnectivityStatusFlow.map {
            it == ConnectivityStatus.AVAILABLE
        }.flatMapLatest {
            if (it) {
                stripeNetworkHealthChecker.networkHealthStatusFlow.retry()
            } else flowOf(false)
        }.catch {
            LOGGER.w(it, "Error in Stripe connectivity flow")
        }.stateIn(
            scope = this,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    init {
        // Forward every connectivity change to the registered listeners
        launch(coroutineContext) {
            // The StateFlow skips repeated equal values, so listeners hear only real transitions.
            stripeConnectivityFlow.collect(::notifyListeners)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + dispatcher

    @Synchronized
    override fun isOnline(): Boolean {
        return stripeConnectivityFlow.value
    }

    @Synchronized
    override fun addOfflineListener(listener: OfflineListener) {
        listeners.add(listener)
        // Reports the current status right away, so a new listener does not wait for the next
        // change.
        if (isOnline()) listener.onStatusChangeToOnline() else listener.onStatusChangeToOffline()
    }

    @Synchronized
    override fun removeOfflineListener(listener: OfflineListener) {
        listeners.remove(listener)
    }

    @Synchronized
    private fun notifyListeners(isConnected: Boolean) {
        if (isConnected) {
            for (listener in listeners) {
                listener.onStatusChangeToOnline()
            }
        } else {
            for (listener in listeners) {
                listener.onStatusChangeToOffline()
            }
        }
    }

    internal fun hasListeners() = listeners.isNotEmpty()

    companion object {
        private val LOGGER = Log.getLogger(DefaultStripeConnectivityRepository::class.java)
    }
}
