/*
 * Defines the default file names for event storage and a thirty-second dispatch interval, in
 * milliseconds.
 */
package com.stripe.core.logging.dagger

import java.time.Duration

private const val DEFAULT_EVENTS_FILE = "events_json_wire"
private const val DEFAULT_LEGACY_EVENTS_FILE = "events_wire"

private val DEFAULT_DISPATCH_INTERVAL_MILLIS = Duration.ofSeconds(30).toMillis()
