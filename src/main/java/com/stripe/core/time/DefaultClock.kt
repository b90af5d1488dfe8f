/*
 * Clock that reads epoch milliseconds from the system wall clock.
 */
package com.stripe.core.time

class DefaultClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
