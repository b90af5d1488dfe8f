/*
 * Turns callbacks from the BBPOS device controller into calls on two listeners. Reader-level
 * events (battery, connection, discovery, session, errors and device info) go to the
 * ReaderStatusListener. Configuration results (display settings, terminal settings and AID reads
 * and updates) go to the ConfigurationListener. Most other callbacks are empty, so a subclass
 * overrides only the events it needs, and an event it does not override is dropped. The
 * connection, battery and error handlers are final, so subclasses cannot change how those events
 * are mapped. The class keeps no state apart from the two listeners it was built with.
 */
package com.stripe.core.bbpos

import android.bluetooth.BluetoothDevice
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.BBDeviceController.AccountSelectionResult
import com.stripe.bbpos.bbdevice.BBDeviceController.AmountInputResult
import com.stripe.bbpos.bbdevice.BBDeviceController.AmountInputType
import com.stripe.bbpos.bbdevice.BBDeviceController.AudioAutoConfigError
import com.stripe.bbpos.bbdevice.BBDeviceController.BBDeviceControllerListener
import com.stripe.bbpos.bbdevice.BBDeviceController.BatteryStatus
import com.stripe.bbpos.bbdevice.BBDeviceController.CheckCardMode
import com.stripe.bbpos.bbdevice.BBDeviceController.CheckCardResult
import com.stripe.bbpos.bbdevice.BBDeviceController.ContactlessStatus
import com.stripe.bbpos.bbdevice.BBDeviceController.ContactlessStatusTone
import com.stripe.bbpos.bbdevice.BBDeviceController.DeviceResetReason
import com.stripe.bbpos.bbdevice.BBDeviceController.DisplayText
import com.stripe.bbpos.bbdevice.BBDeviceController.Error
import com.stripe.bbpos.bbdevice.BBDeviceController.FunctionKey
import com.stripe.bbpos.bbdevice.BBDeviceController.ManualPanEntryType
import com.stripe.bbpos.bbdevice.BBDeviceController.NfcDetectCardResult
import com.stripe.bbpos.bbdevice.BBDeviceController.PhoneEntryResult
import com.stripe.bbpos.bbdevice.BBDeviceController.PinEntryResult
import com.stripe.bbpos.bbdevice.BBDeviceController.PinEntrySource
import com.stripe.bbpos.bbdevice.BBDeviceController.PowerSource
import com.stripe.bbpos.bbdevice.BBDeviceController.PrintResult
import com.stripe.bbpos.bbdevice.BBDeviceController.SessionError
import com.stripe.bbpos.bbdevice.BBDeviceController.TerminalSettingStatus
import com.stripe.bbpos.bbdevice.BBDeviceController.TransactionResult
import com.stripe.bbpos.bbdevice.BBDeviceController.VASResult
import com.stripe.bbpos.bbdevice.CAPK
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.Reader.SerialReader
import com.stripe.core.hardware.Reader.UsbReader.UnspecifiedUsbReader
import com.stripe.core.hardware.emv.ConfigurationListener
import com.stripe.core.hardware.status.BbposTamper
import com.stripe.core.hardware.status.ReaderException
import com.stripe.core.hardware.status.ReaderStatusListener
import com.stripe.core.stripeterminal.log.Log
import java.util.Hashtable

/**
 * Abstract, so it is always used through a subclass. The two constructor listeners are the only
 * targets that events are forwarded to.
 */
internal abstract class BbposControllerListener internal constructor(
    private val readerStatusListener: ReaderStatusListener,
    private val configurationListener: ConfigurationListener
) : BBDeviceControllerListener {
    companion object {
        /**
         * Private to this class, so subclasses cannot log through it.
         */
        private val LOGGER = Log.getLogger(BbposControllerListener::class.java)
    }

    /**
     * The battery status argument is ignored, so every low-battery callback leads to the same
     * handleLowBattery call.
     */
    final override fun onBatteryLow(batteryStatus: BatteryStatus) {
        LOGGER.i("onBatteryLow")
        readerStatusListener.handleLowBattery()
    }

    /**
     * Sorts each SDK error into one of four outcomes: a disconnect with a derived cause, a busy
     * signal, a tamper exception, or a generic ReaderException. The message is logged before it is
     * routed.
     */
    final override fun onError(error: Error, errorMessage: String) {
        LOGGER.i("onError $error, $errorMessage")

        when (error) {
            // These errors are all failures to start, or to get permission for, a serial, USB,
            // Bluetooth or audio link. Each is reported as a disconnect rather than an exception,
            // with a cause taken from disconnectCauseFromBbposError.
            Error.COMM_LINK_UNINITIALIZED,
            Error.FAIL_TO_START_BT,
            Error.AUDIO_PERMISSION_DENIED,
            Error.FAIL_TO_START_AUDIO,
            Error.USB_DEVICE_NOT_FOUND,
            Error.USB_DEVICE_PERMISSION_DENIED,
            Error.USB_NOT_SUPPORTED,
            Error.FAIL_TO_START_SERIAL,
            Error.FAIL_TO_START_USB,
            Error.SERIAL_PERMISSION_DENIED -> {
                readerStatusListener.handleReaderDisconnect(error.disconnectCauseFromBbposError())
            }

            Error.DEVICE_BUSY -> readerStatusListener.handleDeviceBusy()

            // Only TAMPER has its message parsed, through BbposTamper.fromErrorMessage. Any error
            // not listed falls through to a ReaderException with the text "NAME: message".
            Error.TAMPER -> readerStatusListener.handleReaderException(BbposTamper.fromErrorMessage(errorMessage))

            else -> readerStatusListener.handleReaderException(ReaderException("${error.name}: $errorMessage"))
        }
    }

    /**
     * Not final, unlike the other Bluetooth callbacks. mapNotNull drops any device that
     * fromBluetoothDeviceOrNull rejects, and toSet removes duplicates. An empty or fully rejected
     * list still sends an empty set to the listener.
     */
    override fun onBTReturnScanResults(foundDevices: List<BluetoothDevice>) {
        val readers = foundDevices.mapNotNull { Reader.BluetoothReader.fromBluetoothDeviceOrNull(it) }.toSet()

        readerStatusListener.handleReaderDiscovery(readers)
    }

    /**
     * Uses fromBluetoothDevice, not the OrNull variant used in scan results, so the connected
     * device is never filtered out here.
     */
    final override fun onBTConnected(connectedDevice: BluetoothDevice) {
        LOGGER.i("onBTConnected")
        readerStatusListener.handleReaderConnect(Reader.BluetoothReader.fromBluetoothDevice(connectedDevice))
    }

    /**
     * Reports a disconnect with no cause argument. Only the link errors in onError supply a cause.
     */
    final override fun onBTDisconnected() {
        LOGGER.i("onBTDisconnected")
        readerStatusListener.handleReaderDisconnect()
    }

    /**
     * The callback carries no device, so the fixed UnspecifiedUsbReader is reported. The method is
     * open, so a subclass can report a more specific USB reader.
     */
    override fun onUsbConnected() {
        LOGGER.i("onUsbConnected")
        readerStatusListener.handleReaderConnect(UnspecifiedUsbReader)
    }

    override fun onUsbDisconnected() {
        LOGGER.i("onUsbDisconnected")
        readerStatusListener.handleReaderDisconnect()
    }

    final override fun onSerialConnected() {
        LOGGER.i("onSerialConnected")
        readerStatusListener.handleReaderConnect(SerialReader)
    }

    final override fun onSerialDisconnected() {
        LOGGER.i("onSerialDisconnected")
        readerStatusListener.handleReaderDisconnect()
    }

    override fun onSessionInitialized() {
        LOGGER.i("onSessionInitialized")
        readerStatusListener.handleSessionInitialized()
    }

    /**
     * Session failures go to handleSessionException, not handleReaderException. The text uses the
     * same "NAME: message" form as onError.
     */
    override fun onSessionError(sessionError: SessionError, errorMessage: String) {
        LOGGER.i("onSessionError $sessionError, $errorMessage")

        readerStatusListener.handleSessionException(ReaderException("${sessionError.name}: $errorMessage"))
    }

    /**
     * From here on, power, audio, printing, PIN, card and transaction callbacks do nothing by
     * default. A subclass that runs payments must override the ones it depends on, or those events
     * are silently lost.
     */
    override fun onPowerDown() {
        // no-op
    }

    override fun onPowerConnected(powerSource: PowerSource?, batteryStatus: BatteryStatus?) {
        // no-op
    }

    override fun onPowerDisconnected(powerSource: PowerSource?) {
        // no-op
    }

    override fun onAudioDevicePlugged() {
        // no-op
    }

    override fun onAudioDeviceUnplugged() {
        // no-op
    }

    override fun onNoAudioDeviceDetected() {
        // no-op
    }

    override fun onAudioAutoConfigProgressUpdate(percentage: Double) {
        // no-op
    }

    override fun onAudioAutoConfigCompleted(isDefaultSettings: Boolean, autoConfigSettings: String) {
        // no-op
    }

    override fun onAudioAutoConfigError(autoConfigError: AudioAutoConfigError) {
        // no-op
    }

    override fun onReturnReversalData(tlv: String) {
        // no-op
    }

    override fun onReturnBatchData(tlv: String) {
        // no-op
    }

    override fun onRequestSelectApplication(appList: ArrayList<String>) {
        // no-op
    }

    override fun onRequestAmountConfirm(amountConfirmation: Hashtable<String, String>?) {
        // no-op
    }

    override fun onReturnAmountConfirmResult(isConfirmed: Boolean) {
        // no-op
    }

    override fun onDeviceHere(isHere: Boolean) {
        // no-op
    }

    override fun onRequestSetAmount() {
        // no-op
    }

    override fun onRequestPinEntry(pinEntrySource: PinEntrySource) {
        // no-op
    }

    override fun onReturnPinEntryResult(pinEntryResult: PinEntryResult, pinData: Hashtable<String, String>?) {
        // no-op
    }

    override fun onRequestFinalConfirm() {
        // no-op
    }

    override fun onRequestOnlineProcess(tlv: String) {
        // no-op
    }

    override fun onRequestTerminalTime() {
        // no-op
    }

    override fun onRequestDisplayText(displayText: DisplayText, displayTextLanguage: String) {
        // no-op
    }

    override fun onRequestSelectAccountType() {
        // no-op
    }

    override fun onReturnAmount(amountInputResult: AmountInputResult, data: Hashtable<String, String>) {
        // no-op
    }

    override fun onEnterStandbyMode() {
        // no-op
    }

    override fun onReturnCheckCardResult(checkCardResult: CheckCardResult, cardData: Hashtable<String, String>) {
        // no-op
    }

    override fun onReturnTransactionResult(transResult: TransactionResult) {
        // no-op
    }

    override fun onReturnEmvCardDataResult(isSuccess: Boolean, tlv: String) {
        // no-op
    }

    override fun onReturnEmvReport(tlv: String) {
        // no-op
    }

    override fun onDeviceDisplayingPrompt() {
        // no-op
    }

    override fun onReturnUpdateDisplaySettingsProgress(percentage: Double) {
        // no-op
    }

    override fun onReturnRemoveCAPKResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onReturnSetPinPadOrientationResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onReturnReadDisplaySettingsResult(isSuccess: Boolean, data: Hashtable<String, Any>?) {
        // no-op
    }

    override fun onReturnApduResult(isSuccess: Boolean, data: Hashtable<String, Any>) {
        // no-op
    }

    override fun onWaitingForCard(checkCardMode: CheckCardMode) {
        // no-op
    }

    override fun onReturnPhoneNumber(phoneEntryResult: PhoneEntryResult, phoneNumber: String) {
        // no-op
    }

    override fun onReturnDisplayPromptResult(result: BBDeviceController.DisplayPromptResult) {
        // no-op
    }

    override fun onRequestClearDisplay() {
        // no-op
    }

    override fun onRequestPrintData(index: Int, isReprint: Boolean) {
        // no-op
    }

    override fun onRequestOtherAmount(amountInputType: AmountInputType?) {
        // no-op
    }

    override fun onWaitingReprintOrPrintNext() {
        // no-op
    }

    override fun onPrintDataEnd() {
        // no-op
    }

    override fun onReturnPrintResult(printResult: PrintResult) {
        // no-op
    }

    override fun onReturnControlLEDResult(isSuccess: Boolean, errorMessage: String) {
        // no-op
    }

    override fun onRequestDisplayLEDIndicator(status: ContactlessStatus) {
        // no-op
    }

    override fun onRequestProduceAudioTone(tone: ContactlessStatusTone) {
        // no-op
    }

    override fun onRequestDisplayAsterisk(numOfAsterisk: Int) {
        // no-op
    }

    override fun onReturnDisableInputAmountResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onReturnDisableAccountSelectionResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onBarcodeReaderConnected() {
        // no-op
    }

    override fun onReturnBarcode(barcode: String) {
        // no-op
    }

    override fun onReturnEncryptPinResult(isSuccess: Boolean, data: Hashtable<String, String>) {
        // no-op
    }

    override fun onReturnEncryptDataResult(isSuccess: Boolean, data: Hashtable<String, String>) {
        // no-op
    }

    override fun onReturnEmvCardNumber(isSuccess: Boolean, cardNumber: String) {
        // no-op
    }

    override fun onBarcodeReaderDisconnected() {
        // no-op
    }

    override fun onRequestManualPanEntry(manualPanEntryType: ManualPanEntryType?) {
        // no-op
    }

    override fun onReturnInjectSessionKeyResult(isSuccess: Boolean, data: Hashtable<String, String>) {
        // no-op
    }

    override fun onReturnReadGprsSettingsResult(isSuccess: Boolean, data: Hashtable<String, Any>) {
        // no-op
    }

    override fun onReturnUpdateGprsSettingsResult(
        isSuccess: Boolean,
        data: Hashtable<String, TerminalSettingStatus>
    ) {
        // no-op
    }

    override fun onReturnPowerOnIccResult(isSuccess: Boolean, ksn: String, atr: String, atrLength: Int) {
        // no-op
    }

    override fun onReturnPowerOffIccResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onReturnVasResult(result: VASResult, data: Hashtable<String, Any>) {
        // no-op
    }

    override fun onReturnEmvReportList(data: Hashtable<String, String>) {
        // no-op
    }

    override fun onReturnCAPKList(capkList: List<CAPK>) {
        // no-op
    }

    override fun onReturnCAPKLocation(location: String) {
        // no-op
    }

    override fun onReturnUpdateCAPKResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onReturnCAPKDetail(capk: CAPK) {
        // no-op
    }

    override fun onReturnCancelCheckCardResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onRequestStartEmv() {
        // no-op
    }

    override fun onRequestKeypadResponse() {
        // no-op
    }

    override fun onReturnReadWiFiSettingsResult(isSuccess: Boolean, data: Hashtable<String, Any>) {
        // no-op
    }

    override fun onReturnUpdateWiFiSettingsResult(
        isSuccess: Boolean,
        data: Hashtable<String, TerminalSettingStatus>
    ) {
        // no-op
    }

    /**
     * Only the success flag is passed on. The SDK's message is neither logged nor forwarded.
     */
    override fun onReturnUpdateDisplaySettingsResult(isSuccess: Boolean, message: String) {
        LOGGER.i("onReturnUpdateDisplaySettingsResult")
        configurationListener.handleDisplaySettings(isSuccess)
    }

    override fun onReturnUpdateDisplayStringResult(isSuccess: Boolean, message: String?) {
        // no-op
    }

    override fun onReturnReadDisplayStringResult(isSuccess: Boolean, data: Hashtable<String, String>?) {
        // no-op
    }

    /**
     * Folds a multi-tag update into one flag. The flag is true only if every returned status is
     * SUCCESS, so two SUCCESS entries and one other status give false.
     */
    override fun onReturnUpdateTerminalSettingsResult(data: Hashtable<String, TerminalSettingStatus>) {
        LOGGER.i("onReturnUpdateTerminalSettingsResult")
        // An empty result counts as a failure.
        val allSuccess = data.isNotEmpty() && data.values.all { it == TerminalSettingStatus.SUCCESS }
        configurationListener.handleUpdateReaderSettings(allSuccess)
    }

    override fun onReturnEnableAccountSelectionResult(isSuccess: Boolean) {
        // no-op
    }

    /**
     * The result is logged but never forwarded, so neither listener learns whether the pin pad
     * buttons were set.
     */
    override fun onReturnSetPinPadButtonsResult(isSuccess: Boolean) {
        LOGGER.i("onReturnSetPinPadButtonsResult $isSuccess")
    }

    /**
     * The raw table is logged in full before ReaderInfoMaker.fromBbposReader turns it into the
     * reader info given to the status listener.
     */
    override fun onReturnDeviceInfo(deviceInfoTable: Hashtable<String, String>) {
        LOGGER.i("onReturnDeviceInfo $deviceInfoTable")
        readerStatusListener.handleDeviceInfo(ReaderInfoMaker.fromBbposReader(deviceInfoTable))
    }

    /**
     * toMap copies the SDK's Hashtable into a Kotlin map before it is handed to the configuration
     * listener.
     */
    override fun onReturnReadTerminalSettingResult(result: Hashtable<String, Any>) {
        LOGGER.i("onReturnReadTerminalSettingResult")
        configurationListener.handleReaderSettings(result.toMap())
    }

    /**
     * Calls the same handleUpdateReaderSettings as the multi-tag update above, so the listener
     * cannot tell a single-setting result from a batch result.
     */
    override fun onReturnUpdateTerminalSettingResult(terminalSettingStatus: TerminalSettingStatus) {
        LOGGER.i("onReturnUpdateTerminalSettingResult")
        configurationListener.handleUpdateReaderSettings(terminalSettingStatus == TerminalSettingStatus.SUCCESS)
    }

    override fun onReturnReadAIDResult(data: Hashtable<String, Any>) {
        LOGGER.i("onReturnReadAIDResult")
        configurationListener.handleReaderAid(data.toMap())
    }

    /**
     * Applies the same rule as the terminal settings update: an empty table or any status other
     * than SUCCESS reports failure.
     */
    override fun onReturnUpdateAIDResult(data: Hashtable<String, TerminalSettingStatus>) {
        LOGGER.i("onReturnUpdateAIDResult")
        val allSuccess = data.isNotEmpty() && data.values.all { it == TerminalSettingStatus.SUCCESS }
        configurationListener.handleUpdateReaderAidData(allSuccess)
    }

    override fun onReturnNfcDetectCardResult(nfcDetectCardResult: NfcDetectCardResult, data: Hashtable<String, Any>) {
        // no-op
    }

    override fun onBTRequestPairing() {
        // no-op
    }

    /**
     * Scan stop and scan timeout are not forwarded, so handleReaderDiscovery is the only scan
     * event the status listener receives.
     */
    override fun onBTScanStopped() {
        // no-op
    }

    override fun onBTScanTimeout() {
        // no-op
    }

    override fun onDeviceReset(success: Boolean, resetReason: DeviceResetReason) {
        // no-op
    }

    override fun onDeviceResetAlert(timeBeforeReset: Int) {
        // no-op
    }

    /**
     * Logged at debug level only. A null errorMessage becomes an empty string through orEmpty, so
     * the log line never contains "null".
     */
    override fun onHardwareFunctionalTestResult(result: Int, itemIndex: Int, errorMessage: String?) {
        LOGGER.d("Functional test result <$result> for index <$itemIndex>. ${errorMessage.orEmpty()}")
    }

    override fun onReturnAccountSelectionResult(result: AccountSelectionResult, selectedAccountType: Int) {
        // no-op
    }

    override fun onReturnEnableInputAmountResult(isSuccess: Boolean) {
        // no-op
    }

    override fun onReturnNfcDataExchangeResult(isSuccess: Boolean, data: Hashtable<String, String>) {
        // no-op
    }

    override fun onReturnDebugLog(debugLog: Hashtable<String, Any>?) {
        // no-op
    }

    override fun onReturnFunctionKey(functionKey: FunctionKey) {
        // no-op
    }

    override fun onPowerButtonPressed() {
        // no-op
    }

    override fun onPrintDataCancelled() {
        // no-op
    }
}
