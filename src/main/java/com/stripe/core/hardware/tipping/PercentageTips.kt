package com.stripe.core.hardware.tipping

import java.util.Currency

/**
 * Represents a list of tip values configured as a list of percentages
 *
 * @property currency The currency the tip amount field has been built for
 * @property percentageTips List of percentages
 *
 * **Example values**
 * - currency: USD, percentageTips: [20, 30, 40, 50]
 */
data class PercentageTips(
    val currency: Currency,
    val stringAmount: String,
    val percentageTips: List<String>
) : TipConfigValidationResult()
