/*
 * Creates spans stamped with the clock's current milliseconds, and every span from one factory
 * instance shares the same trace-id prefix.
 */
package com.stripe.core.stripeterminal.log

import com.stripe.core.time.Clock
import java.util.Locale
import java.util.Random
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TraceFactory @Inject internal constructor(
    private val clock: Clock
) {
    private val traceIdPrefix: String

    init {
        val random = Random()
        // Masking keeps the low 32 bits, so the value runs 0 to 4294967295 and is padded to ten
        // digits: 42 becomes 0000000042.
        traceIdPrefix =
            String.format(Locale.US, "%010d", random.nextLong() and 0xFFFFFFFFL) // uint
    }

    fun create(request: ApplicationTrace): Span {
        return Span.create(clock.currentTimeMillis(), request, traceIdPrefix)
    }
}
