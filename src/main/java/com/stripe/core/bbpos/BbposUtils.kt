/*
 * Builds the key/value option tables that the BBPOS device controller takes to start an EMV
 * transaction or to prompt for tips, and maps controller errors to the hardware layer's disconnect
 * causes. Amounts become plain decimal strings scaled by the currency's default fraction digits.
 * When there is no currency, a fixed fallback code and exponent are used instead. The currency
 * code is sent in its numeric ISO 4217 form. The functions keep no state, and each call returns a
 * new Hashtable.
 */
package com.stripe.core.bbpos

import com.neovisionaries.i18n.CurrencyCode
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.core.currency.Amount
import com.stripe.core.hardware.dagger.BluetoothUsbPinPadReaders
import com.stripe.core.hardware.status.DisconnectCause
import com.stripe.core.hardware.tipping.FixedAmountTips
import com.stripe.core.hardware.tipping.PercentageTips
import com.stripe.core.hardware.tipping.TipConfigValidationResult
import com.stripe.core.time.Clock
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale

/**
 * Used together with FALLBACK_CURRENCY_EXPONENT whenever the amount has no currency.
 */
const val FALLBACK_CURRENCY_CODE = "840"
const val FALLBACK_CURRENCY_EXPONENT = 2

/**
 * One hour: 60 * 60 = 3600 seconds. The same value is reused below as the tip-entry timeout.
 */
const val CHECK_CARD_TIMEOUT_SECONDS = 60 * 60

/**
 * Creates the Hashtable containing the options necessary for [BBDeviceController.startEmv()].
 */
internal fun createStartEmvOptions(
    amount: Amount,
    transactionType: BBDeviceController.TransactionType,
    clock: Clock,
    emvTransactionType: com.stripe.core.hardware.emv.TransactionType = com.stripe.core.hardware.emv.TransactionType.QUICK,
    cardMode: BBDeviceController.CheckCardMode = BBDeviceController.CheckCardMode.INSERT
) = Hashtable<String, Any>().apply {
    this["transactionType"] = transactionType
    this["checkCardMode"] = cardMode
    val currency = amount.currency
    // Without a currency, the minor-unit value is scaled by the fallback exponent, so 1234 becomes
    // "12.34" and 5 becomes "0.05".
    if (currency == null) {
        this["currencyCode"] = FALLBACK_CURRENCY_CODE
        this["currencyExponent"] = FALLBACK_CURRENCY_EXPONENT
        this["amount"] = BigDecimal.valueOf(amount.value)
            .movePointLeft(FALLBACK_CURRENCY_EXPONENT).toPlainString()
    } else {
        // With a currency, scaling follows its default fraction digits: 1234 stays "1234" with 0
        // digits and becomes "12.34" with 2. toPlainString keeps exponent notation out of the
        // string.
        this["currencyCode"] = CurrencyCode.getByCode(currency.currencyCode).numeric.toString()
        this["currencyExponent"] = currency.defaultFractionDigits
        this["amount"] = BigDecimal.valueOf(amount.value)
            .movePointLeft(currency.defaultFractionDigits).toPlainString()
    }
    // Quick chip stays enabled only for the QUICK type; every other EMV transaction type disables
    // it.
    this["disableQuickChip"] =
        (emvTransactionType != com.stripe.core.hardware.emv.TransactionType.QUICK)
    this["checkCardTimeout"] = CHECK_CARD_TIMEOUT_SECONDS
    this["selectApplicationTimeout"] = 90
    this["selectAccountTypeTimeout"] = 90
    this["onlineProcessTimeout"] = 30

    // The timestamp comes from the injected clock and is formatted as a 12-digit yyMMddHHmmss
    // string in the default time zone. Locale.US keeps the digits ASCII.
    val date = Date(clock.currentTimeMillis())
    val dateFormatter =
        SimpleDateFormat("yyMMddHHmmss", Locale.US)
    this["terminalTime"] = dateFormatter.format(date)
}

/**
 * Only the four USB start, not-found, permission and support errors have a matching cause. Every
 * other controller error is reported as UNKNOWN.
 */
internal fun disconnectCauseFromBbposError(error: BBDeviceController.Error): DisconnectCause {
    return when (error) {
        BBDeviceController.Error.FAIL_TO_START_USB -> DisconnectCause.FAIL_TO_START_USB
        BBDeviceController.Error.USB_DEVICE_NOT_FOUND -> DisconnectCause.USB_DEVICE_NOT_FOUND
        BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED ->
            DisconnectCause.USB_DEVICE_PERMISSION_DENIED
        BBDeviceController.Error.USB_NOT_SUPPORTED -> DisconnectCause.USB_NOT_SUPPORTED
        else -> DisconnectCause.UNKNOWN
    }
}

/**
 * Asks the reader for tips only and allows a custom amount in currency. The amount, currency and
 * choice list are filled in only for PercentageTips or FixedAmountTips. Any other validation
 * result leaves just the three base keys.
 */
@BluetoothUsbPinPadReaders
fun createTippingOptions(tipConfigValidationResult: TipConfigValidationResult) =
    Hashtable<String, Any>().apply {
        this["setAmountTimeout"] = CHECK_CARD_TIMEOUT_SECONDS
        this["amountInputType"] = BBDeviceController.AmountInputType.TIPS_ONLY
        this["otherAmountOption"] = BBDeviceController.OtherAmountOption.CURRENCY
        if (tipConfigValidationResult is PercentageTips) {
            with(tipConfigValidationResult) {
                this@apply.apply {
                    this["amount"] = stringAmount
                    this["currencyCode"] = CurrencyCode.getByCode(currency.currencyCode).numeric.toString()
                    this["currencyExponent"] = currency.defaultFractionDigits
                    // Percentage choices use a different key from the fixed-amount choices in the
                    // branch below, so the table holds one kind or the other, never both.
                    this["tipsPercentageOptions"] = percentageTips.toTypedArray()
                }
            }
        } else if (tipConfigValidationResult is FixedAmountTips) {
            with(tipConfigValidationResult) {
                this@apply.apply {
                    this["amount"] = stringAmount
                    this["currencyCode"] = CurrencyCode.getByCode(currency.currencyCode).numeric.toString()
                    this["currencyExponent"] = currency.defaultFractionDigits
                    this["tipsAmountOptions"] = amountTips.toTypedArray()
                }
            }
        }
    }
