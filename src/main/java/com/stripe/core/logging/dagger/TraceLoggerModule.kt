/*
 * Builds the batching pipeline for ProxySpanPb traces as Dagger bindings. Spans are queued by a
 * file-backed collector and flushed on a coroutine interval, and BatchDispatcher combines these
 * with an unqualified Dispatcher. The constructor lets callers change the queue file name, the
 * flush interval and the byte limits, where a null limit means the built-in default applies. Each
 * binding is a singleton, so the component holds one trace queue file and one scheduler.
 */
package com.stripe.core.logging.dagger

import android.content.Context
import com.stripe.core.batchdispatcher.BatchDispatcher
import com.stripe.core.batchdispatcher.Collector
import com.stripe.core.batchdispatcher.Dispatcher
import com.stripe.core.batchdispatcher.Scheduler
import com.stripe.core.batchdispatcher.collectors.QueueFileCollector
import com.stripe.core.batchdispatcher.collectors.QueueFileProtoSerializer
import com.stripe.core.batchdispatcher.schedulers.CoroutineScheduler
import com.stripe.core.dagger.ForApplication
import com.stripe.core.dagger.Global
import com.stripe.core.dagger.Main
import com.stripe.proto.api.gator.ProxySpanPb
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.time.Duration

/**
 * The collector places this file under context.filesDir, so the default path is
 * filesDir/traces_wire.
 */
private const val DEFAULT_TRACES_FILE = "traces_wire"

/**
 * Converts thirty seconds to 30000 milliseconds.
 */
private val DEFAULT_DISPATCH_INTERVAL_MILLIS = Duration.ofSeconds(30).toMillis()

@Module
internal class TraceLoggerModule(
    private val tracesFile: String = DEFAULT_TRACES_FILE,
    private val dispatchIntervalMillis: Long = DEFAULT_DISPATCH_INTERVAL_MILLIS,
    private val overrideMaxBatchBytes: Long? = null,
    private val overrideMaxEntryBytes: Long? = null,
    private val overrideMaxFileBytes: Long? = null,
    private val overridePruneFileBytes: Long? = null
) {
    // Links the qualified collector and scheduler with the Dispatcher; because it is a singleton,
    // every consumer shares the same trace queue.
    @Provides
    @Singleton
    fun provideBatchDispatcher(
        @WireTraceLogger collector: Collector<ProxySpanPb>,
        dispatcher: Dispatcher<ProxySpanPb>,
        @WireTraceLogger scheduler: Scheduler
    ): BatchDispatcher<ProxySpanPb> = BatchDispatcher(collector, dispatcher, scheduler)

    // Each limit uses its override only when that override is non-null, so passing 0L yields a
    // zero limit rather than the default.
    @WireTraceLogger
    @Provides
    @Singleton
    fun provideCollector(@ForApplication context: Context): Collector<ProxySpanPb> {
        // Byte limits: batch 3 MiB, entry 1 MiB, file 32 MiB, prune at 30 MiB unless overridden
        val configuration = QueueFileCollector.Configuration(
            overrideMaxBatchBytes ?: 3145728L,
            overrideMaxEntryBytes ?: 1048576L,
            overrideMaxFileBytes ?: 33554432L,
            overridePruneFileBytes ?: 31457280L
        )

        // The serializer is built from the Wire ADAPTER and a default ProxySpanPb instance.
        return QueueFileCollector(
            QueueFileProtoSerializer(ProxySpanPb.ADAPTER, ProxySpanPb()),
            configuration,
            File(context.filesDir, tracesFile)
        )
    }

    // The scheduler ticks every dispatchIntervalMillis, 30000 by default, using the global scope
    // and the main dispatcher.
    @WireTraceLogger
    @Provides
    @Singleton
    fun provideScheduler(
        @Global global: CoroutineScope,
        @Main main: CoroutineDispatcher
    ): Scheduler = CoroutineScheduler(dispatchIntervalMillis, global, main)

    // This qualifier is private, so only this module can request these qualified bindings, which
    // leaves provideBatchDispatcher as their sole consumer.
    @Qualifier
    private annotation class WireTraceLogger
}
