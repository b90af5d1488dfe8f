package com.stripe.core.hardware.tipping

import java.util.Currency

/**
 * Represents a list of tip values configured as a list of fixed amounts
 *
 * @property currency The currency the tip amount field has been built for
 * @property amountTips List of monetary amounts the tip list should contain
 *
 * **Example values**
 * - currency: USD, amountTips: ["1.00", "2.50", "3.00", "4.50"]
 * - currency: EUR, amountTips: ["0.50", "1.00", "1.50", "10.00"]
 * - currency: AED, amountTips: ["20.00", "30.00", "40.00", "50.00"]
 */
data class FixedAmountTips(
    val currency: Currency,
    val stringAmount: String,
    val amountTips: List<String>
) : TipConfigValidationResult()
