/*
 * Implementers supply only epoch milliseconds, and the Instant and whole-second values are derived
 * from them, with seconds truncated so 1999 ms gives 1.
 */
package com.stripe.core.time

import java.time.Instant
import java.util.concurrent.TimeUnit

interface Clock {
    fun currentInstant(): Instant {
        return Instant.ofEpochMilli(currentTimeMillis())
    }

    fun currentTimeMillis(): Long
    fun currentTimeSeconds(): Long =
        TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis())
}
