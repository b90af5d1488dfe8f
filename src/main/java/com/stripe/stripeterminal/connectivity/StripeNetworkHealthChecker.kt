package com.stripe.stripeterminal.connectivity

import kotlinx.coroutines.flow.Flow

/**
 * Interface for monitoring the health of network connectivity for Stripe services.
 */
interface StripeNetworkHealthChecker {
    /** Returns true if the network is healthy and can be used for Stripe services, false otherwise. */
    fun isNetworkHealthy(): Boolean

    /**
     * Returns a flow that emits the current network health status.
     */
    fun getNetworkHealthStatusFlow(): Flow<Boolean>
}
