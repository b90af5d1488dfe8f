/*
 * Records one traced call: its start time, service and method, an optional request message,
 * nullable trace ids and optional HTTP request details.
 */
package com.stripe.core.logging

import com.squareup.wire.Message

/**
 * All fields are internal, so only code in this module can read them, while the data class
 * supplies equality and copy.
 */
data class Trace(
    internal val startTimeMillis: Long,
    internal val service: String,
    internal val method: String,
    internal val request: Message<*, *>?,
    internal val rootId: Long?,
    internal val parentId: Long?,
    internal val currentId: Long?,
    internal val httpUrl: String?,
    internal val httpMethod: String?,
    internal val httpRequestHeaders: Map<String, String>?
)
