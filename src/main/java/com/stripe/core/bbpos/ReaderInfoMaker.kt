/*
 * Converts the string table a BBPOS reader reports about itself into a ReaderInfo, reading each
 * field by its key. Along the way it derives a battery fraction and shortens the KSN. Keys missing
 * from the table become null fields. The raw table is passed through unchanged as part of the
 * result.
 */
package com.stripe.core.bbpos

import com.stripe.core.hardware.status.ReaderInfo
import java.util.Hashtable
import kotlin.math.min

internal class ReaderInfoMaker {
    companion object {
        /**
         * Key names expected in the reader's info table; any key the reader leaves out simply
         * yields null.
         */
        private const val BATTERY_PERCENTAGE = "batteryPercentage"
        private const val PIN_KSN = "pinKsn"
        private const val CONFIG_VERSION = "terminalSettingVersion"
        private const val DEVICE_SETTING_VERSION = "deviceSettingVersion"
        private const val BOOTLOADER_VERSION = "bootloaderVersion"
        private const val EMV_KEY_PROFILE_ID = "emvKeyProfileID"
        private const val FIRMWARE_VERSION = "firmwareVersion"
        private const val HARDWARE_VERSION = "hardwareVersion"
        private const val MAC_KEY_PROFILE_ID = "macKeyProfileID"
        private const val PIN_KEY_PROFILE_ID = "pinKeyProfileID"
        private const val SERIAL_NUMBER = "serialNumber"
        private const val TRACK_KEY_PROFILE_ID = "trackKeyProfileID"
        private const val IS_CHARGING = "isCharging"

        /**
         * Transforms info provided by Bbpos SDK to Hardware SDK ReaderInfo type.
         *
         * @param data A hash table containing the reader information supplied by the BBDeviceController.
         * @param serial An optional serial number for readers which do not supply it internally.
         */
        fun fromBbposReader(
            data: Hashtable<String, String>,
            serial: String? = null
        ): ReaderInfo {
            val ksn = data[PIN_KSN]
            // A non-numeric battery value makes toInt throw NumberFormatException. A missing value
            // gives null for both battery fields.
            val batteryPercentage = data[BATTERY_PERCENTAGE]?.toInt()
            // The fraction divides by 100 as a Float because 100.toFloat() binds first, so "85"
            // gives 85 and 0.85. The KSN keeps at most its first six characters: "1234567890"
            // becomes "123456" and "1234" stays whole. A serial passed by the caller takes
            // precedence over the table's own. Charging is true only for the exact string "true".
            return ReaderInfo(
                batteryPercentage,
                batteryPercentage?.let { batteryPercentage/100.toFloat() },
                data[CONFIG_VERSION],
                data[DEVICE_SETTING_VERSION],
                data[BOOTLOADER_VERSION],
                data[EMV_KEY_PROFILE_ID],
                data[FIRMWARE_VERSION],
                data[HARDWARE_VERSION],
                data[MAC_KEY_PROFILE_ID],
                data[PIN_KEY_PROFILE_ID],
                ksn?.substring(0, min(6, ksn!!.length)),
                serial ?: data[SERIAL_NUMBER],
                data[TRACK_KEY_PROFILE_ID],
                null, /* batteryLevel */
                false, /* internalBatteryPluggedIn */
                data,
                "true" == data[IS_CHARGING]
            )
        }
    }
}
