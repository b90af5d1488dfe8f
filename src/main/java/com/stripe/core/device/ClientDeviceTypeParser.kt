/*
 * Classifies the running device into a ClientDeviceType from its manufacturer and, for BBPOS
 * devices, from the prefix of its serial number, using values read through BuildWrapper. The
 * result is computed on the first access to clientDeviceType and then cached for the life of the
 * singleton.
 */
package com.stripe.core.device

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Represents logic for parsing the device type and model from a physical device.
 */
@Singleton
class ClientDeviceTypeParser @Inject constructor(
    buildWrapper: BuildWrapper
) {
    companion object {
        internal const val SunmiManufacturer = "SUNMI"
        internal const val BBPOSManufacturer = "BBPOS"

        // Serial number prefixes identifying BBPOS device models.
        internal const val ShopifyEtnaModelPrefix = "WTH11"

        internal const val GenericWPEModelPrefix = "WSC51"

        internal const val S7ModelPrefix = "STRS7"
    }

    val clientDeviceType: ClientDeviceType by lazy { getClientDeviceType(buildWrapper) }

    private fun getClientDeviceType(buildWrapper: BuildWrapper): ClientDeviceType {
        return when {
            // Manufacturer matching ignores case, so "sunmi" also maps to SUNMI_WHISTLER, while
            // the serial prefix checks below are case-sensitive.
            buildWrapper.manufacturer.equals(SunmiManufacturer, true) ->
                ClientDeviceType.SUNMI_WHISTLER
            buildWrapper.manufacturer.equals(BBPOSManufacturer, true) -> {
                val serial = buildWrapper.serial
                // For example, a BBPOS serial starting with "STRS7" yields S7, and a serial
                // matching none of the three prefixes yields UNKNOWN.
                when {
                    serial.startsWith(GenericWPEModelPrefix) ->
                        ClientDeviceType.WISE_POS_E
                    serial.startsWith(S7ModelPrefix) ->
                        ClientDeviceType.S7
                    serial.startsWith(ShopifyEtnaModelPrefix) ->
                        ClientDeviceType.ETNA
                    else -> ClientDeviceType.UNKNOWN
                }
            }
            else -> ClientDeviceType.UNKNOWN
        }
    }
}
