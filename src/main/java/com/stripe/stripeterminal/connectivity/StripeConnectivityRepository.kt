/*
 * Contract for checking whether Stripe is reachable and for registering listeners told of online
 * and offline changes.
 */
package com.stripe.stripeterminal.connectivity

import com.stripe.stripeterminal.external.callable.OfflineListener

internal interface StripeConnectivityRepository {
    fun isOnline(): Boolean
    fun addOfflineListener(listener: OfflineListener)
    fun removeOfflineListener(listener: OfflineListener)
}
