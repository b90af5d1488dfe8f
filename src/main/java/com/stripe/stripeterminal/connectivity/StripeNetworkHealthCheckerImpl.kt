/*
 * Reports Stripe network health as a constant: the check returns true, and the flow emits that
 * single value once and then completes.
 */
package com.stripe.stripeterminal.connectivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

internal class StripeNetworkHealthCheckerImpl @Inject constructor() : StripeNetworkHealthChecker {
    override fun isNetworkHealthy(): Boolean {
        // Always reported as healthy.
        return true
    }

    override fun getNetworkHealthStatusFlow(): Flow<Boolean> {
        return flowOf(isNetworkHealthy())
    }
}
