/*
 * Drives a BBPOS card reader from a generic ReaderConfiguration. enableDevice sets the kernel's
 * EMV transaction type, builds start-EMV options from the amount, goods or refund type, clock and
 * enabled card readers, adjusts those options, then starts EMV on the device controller.
 * disableDevice cancels a card check, and the two input-amount methods turn on-device amount entry
 * on and off using options built from a tip validation result. Connection and reader-info calls
 * are forwarded by Kotlin delegation to the injected connection and info controllers.
 */
package com.stripe.core.bbpos

import android.util.Log
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.bbpos.emv.CheckCardModeConverter.toCheckCardMode
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderConfiguration
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.ReaderInfoController
import com.stripe.core.hardware.dagger.BluetoothUsbPinPadReaders
import com.stripe.core.hardware.emv.CardStatus
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.tipping.TipConfigValidationResult
import com.stripe.core.time.Clock
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
internal class BbposReaderController @Inject constructor(
    kernelInterface: CombinedKernelInterface,
    private val clock: Clock,

    private val deviceController: BbposDeviceController,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController,
    private val connectedReaderProvider: Provider<Reader>
) : ReaderController(kernelInterface), ReaderConnectionController by bbposReaderConnectionController,
    ReaderInfoController by bbposReaderInfoController {
    override fun enableDevice(configuration: ReaderConfiguration) {
        Log.i(TAG, "enableDevice")

        // The kernel's transaction type is set here, ahead of the startEmv call at the end of this
        // method.
        kernelInterface.setTransactionType(configuration.emvTransactionType)

        val amount = configuration.transactionAmount
        // This when is used as an expression, so it must cover every value; adding a value to
        // ReaderConfiguration.TransactionType stops this compiling until it is mapped.
        val transactionType = when (configuration.transactionType) {
            ReaderConfiguration.TransactionType.GOODS -> BBDeviceController.TransactionType.GOODS
            ReaderConfiguration.TransactionType.REFUND -> BBDeviceController.TransactionType.REFUND
        }

        val startEmvOptions =
            createStartEmvOptions(
                amount,
                transactionType,
                clock,
                configuration.emvTransactionType,
                checkCardMode = configuration.readersEnabled.toCheckCardMode()
            )

        // mapper is the same map object as startEmvOptions, not a copy, so the entries written
        // below are part of what startEmv receives.
        val mapper = startEmvOptions

        // Quick chip option is passed to the device as its integer code
        mapper["quickChipOption"] = when (configuration.quickChipMode) {
            ReaderConfiguration.QuickChipOption.USE_EMV -> 0
            ReaderConfiguration.QuickChipOption.USE_QUICKCHIP -> 2
            ReaderConfiguration.QuickChipOption.USE_CONFIG -> 1
        }

        // For Chipper 1x readers the card mode derived from readersEnabled is overwritten with
        // swipe-or-insert, whatever readers the configuration enables.
        if (connectedReaderProvider.get() is Reader.BluetoothReader.Chipper1xReader) {
            mapper["checkCardMode"] = BBDeviceController.CheckCardMode.SWIPE_OR_INSERT
        }
        deviceController.startEmv(startEmvOptions)
    }

    override fun disableDevice(cardStatus: CardStatus) {
        Log.i(TAG, "disableDevice $cardStatus")
        // For CARD_IDLE nothing is sent to the device; every other status cancels the card check.
        if (cardStatus != CardStatus.CARD_IDLE) {
            deviceController.cancelCheckCard()
        }
    }

    @BluetoothUsbPinPadReaders
    override fun enableInputAmount(tipConfigValidationResult: TipConfigValidationResult) {
        Log.i(TAG, "enableInputAmount")
        // Tipping options are derived from the validation result by createTippingOptions and
        // handed straight to the device controller.
        val options = createTippingOptions(tipConfigValidationResult)
        deviceController.enableInputAmount(options)
    }

    @BluetoothUsbPinPadReaders
    override fun disableInputAmount() {
        Log.i(TAG, "disableInputAmount")
        deviceController.disableInputAmount()
    }

    companion object {
        const val TAG = "BbposReaderController"
    }
}
