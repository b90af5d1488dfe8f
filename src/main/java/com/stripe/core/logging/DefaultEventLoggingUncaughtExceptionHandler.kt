package com.stripe.core.logging

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implements an uncaught exception handler which logs that event
 */
@Singleton
class DefaultEventLoggingUncaughtExceptionHandler @Inject constructor(
    eventLogger: EventLogger,
    healthLoggerBuilder: HealthLoggerBuilder
) :
    EventLoggingUncaughtExceptionHandler(eventLogger, healthLoggerBuilder) {
    /**
     * Does nothing beyond the crash event and health counter that the base class already records
     * for every uncaught exception.
     */
    override fun applicationSpecificUncaughtExceptionHandling(t: Thread, e: Throwable) = Unit
}
