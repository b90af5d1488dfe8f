/*
 * Reports a thread's uncaught exception as a crash event through the event logger and as an
 * error-scoped health counter increment, then passes it to a subclass hook.
 */
package com.stripe.core.logging

import com.stripe.proto.model.observability.schema.crash.Event
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.application.ApplicationDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.application.ErrorScope

/**
 * Implements an uncaught exception handler which logs that event
 */
abstract class EventLoggingUncaughtExceptionHandler(
    private val eventLogger: EventLogger,
    healthLoggerBuilder: HealthLoggerBuilder
) : Thread.UncaughtExceptionHandler {

    /**
     * Built once per handler; the two lambdas store the application domain and the error scope on
     * the builders the health logger fills.
     */
    private val healthLogger: HealthLogger<ApplicationDomain, ApplicationDomain.Builder, ErrorScope, ErrorScope.Builder> =
        healthLoggerBuilder.DomainedBuilder(
            ApplicationDomain::class,
            ApplicationDomain.Builder::class
        ) { builder, domain ->
            builder.application = domain
        }
            .ScopedBuilder(ErrorScope::class, ErrorScope.Builder::class) { builder, scope ->
                builder.error = scope
            }
            .build()

    override fun uncaughtException(t: Thread, e: Throwable) {
        eventLogger.logCrashEvent(Event(toLogModel(e, t)))

        // With an empty stack trace, getOrNull yields null and the classname tag becomes an empty
        // string instead of throwing.
        val tags = mapOf(
            "type" to (e.javaClass.name),
            "classname" to (e.stackTrace.getOrNull(0)?.className ?: "")
        )
        healthLogger.incrementCounter(tags = tags) { builder, event ->
            builder.crash = event
        }

        // Runs last, so both logging calls have finished before any subclass handling.
        applicationSpecificUncaughtExceptionHandling(t, e)
    }

    /**
     * Hook for subclasses; uncaughtException calls it after the crash has been logged.
     */
    abstract fun applicationSpecificUncaughtExceptionHandling(t: Thread, e: Throwable)
}
