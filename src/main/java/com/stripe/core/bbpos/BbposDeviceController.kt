/*
 * Lists the commands this code sends to a BBPOS reader: connecting over serial, USB or Bluetooth,
 * starting a session, reading and writing configuration and AIDs, and stepping through a card
 * transaction. Every method returns Unit, so any result must come back another way, for example
 * through the matching callbacks in BbposControllerListener, such as getDeviceInfo with
 * onReturnDeviceInfo.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import com.stripe.core.hardware.dagger.BluetoothUsbPinPadReaders
import java.util.Hashtable

/**
 * Wrapper for the Bbpos [BBDeviceController].
 */
internal interface BbposDeviceController {
    // region BBPOS calls
    fun getDeviceInfoByKeys(keys: List<String>)
    fun getDeviceInfo()
    fun initSession(vendorToken: String)
    fun updateDisplaySettings(data: Hashtable<String, Any>)
    fun updateTerminalSettings(tlv: String)
    fun readAID(appIndex: String)
    fun readTerminalSetting(dol: String)
    fun setPinPadButtons(pinButton: Hashtable<String, Rect>)
    fun encryptDataWithSettings(settings: Hashtable<String, Any>)
    fun checkCard(data: Hashtable<String, Any>)
    fun sendOnlineProcessResult(tlv: String)
    fun cancelCheckCard()
    fun cancelPinEntry()
    fun selectAccountType(accountType: BbposAccountType)
    fun selectApplication(index: Int)
    fun sendFinalConfirmResult(confirm: Boolean)
    fun startEmv(data: Hashtable<String, Any>)
    fun cancelSelectAccountType()
    fun cancelSelectApplication()
    fun startSerial()
    fun disconnectSerial()
    fun startUsb()
    fun startUsbWithDeviceName(deviceName: String)
    fun stopUsb()
    /**
     * Takes an array of device names. Devices found during the scan are reported through
     * onBTReturnScanResults.
     */
    fun startBTScan(deviceName: Array<String>, scanTimeout: Int)
    fun stopBTScan()
    fun connectBT(bluetoothDevice: BluetoothDevice)
    fun disconnectBT()

    /**
     * Only this method and disableInputAmount carry the BluetoothUsbPinPadReaders qualifier.
     */
    @BluetoothUsbPinPadReaders
    fun enableInputAmount(data: Hashtable<String, Any>)

    @BluetoothUsbPinPadReaders
    fun disableInputAmount()

    fun updateAID(data: Hashtable<String, String>)
    // endregion
}
