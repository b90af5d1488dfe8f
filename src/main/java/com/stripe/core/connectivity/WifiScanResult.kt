/*
 * Carries a Wi-Fi scan result across a Parcel as three fields in order: the SSID through its own
 * parcel writer, then the security and signal strength as enum name strings. CREATOR reads them
 * back in that same order.
 */
package com.stripe.core.connectivity

import android.os.Parcel
import android.os.Parcelable

data class WifiScanResult(
    val ssid: WifiSSID,
    val security: WifiSecurity,
    val signalStrength: SignalStrength
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            // The field order here must match the read order in createFromParcel, or fields get
            // misread.
            ssid.writeToParcel(this, flags)
            writeString(security.name)
            writeString(signalStrength.name)
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WifiScanResult> {
            // valueOf throws if a stored name matches no current constant.
            override fun createFromParcel(parcel: Parcel) = WifiScanResult(
                WifiSSID.CREATOR.createFromParcel(parcel),
                WifiSecurity.valueOf(parcel.readString()),
                SignalStrength.valueOf(parcel.readString())
            )

            override fun newArray(size: Int): Array<WifiScanResult?> = arrayOfNulls(size)
        }
    }
}
