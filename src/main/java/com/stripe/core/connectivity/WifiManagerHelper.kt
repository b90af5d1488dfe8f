package com.stripe.core.connectivity

import android.net.wifi.WifiManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A helper class for extracting information from
 * [WifiManager].
 */
@Singleton
class WifiManagerHelper @Inject constructor() {

    /**
     * Determine a [SignalStrength] from the given [signalLevel].
     *
     * @param signalLevel the raw RSSI value returned from [WifiManager.getConnectionInfo] or
     *             [WifiManager.getScanResults]
     *
     * @return a [SignalStrength] synthesized from the given [signalLevel]
     */
    fun fromSignalLevel(signalLevel: Int): SignalStrength {
        // calculateSignalLevel returns 0 up to levels minus 1, so the buckets below assume five
        // enum values; changing the enum size changes how RSSI maps to buckets.
        val levels = SignalStrength.values().size
        return when (val level = WifiManager.calculateSignalLevel(signalLevel, levels)) {
            // 0 & 1 are Low, see [WifiManager.calculateSignalLevel]
            0, 1 -> SignalStrength.Low
            2 -> SignalStrength.Medium
            3, 4 -> SignalStrength.High
            else -> {
                // Any other level is unexpected; default to low.
                SignalStrength.Low
            }
        }
    }
}
