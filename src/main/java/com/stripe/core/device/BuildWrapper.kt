/*
 * Exposes android.os.Build device and OS fields as getters that read the platform values on every
 * access, using the source that matches the running SDK level.
 */
package com.stripe.core.device

import android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wrapper class for build information.
 */
@Singleton
class BuildWrapper @Inject constructor() {
    val serial: String get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Build.getSerial()
    } else {
        Build.SERIAL
    }
    val manufacturer: String get() = Build.MANUFACTURER
    val hardware: String get() = Build.HARDWARE
    /**
     * BASE_OS exists only from API 23 (M); older devices get an empty string.
     */
    val baseOs: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Build.VERSION.BASE_OS
        } else {
            ""
        }
    val sdkInt: Int get() = Build.VERSION.SDK_INT
    val osType: String get() = Build.TYPE
}
