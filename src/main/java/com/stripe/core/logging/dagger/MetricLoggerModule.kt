/*
 * Builds the batching pipeline for ProxyEventPb metrics as Dagger bindings. A collector serializes
 * each proto into a queue file under the app's files directory, and a coroutine scheduler ticks on
 * a fixed interval. BatchDispatcher joins these two with an unqualified Dispatcher. The
 * constructor arguments set the file name, the interval and the byte limits, and any null limit
 * falls back to its built-in default.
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
import com.stripe.proto.api.gator.ProxyEventPb
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.time.Duration

/**
 * The collector resolves this name against context.filesDir, so by default it writes to
 * filesDir/metrics_wire.
 */
private const val DEFAULT_METRICS_FILE = "metrics_wire"

/**
 * Duration.ofSeconds(30).toMillis() evaluates to 30000.
 */
private val DEFAULT_DISPATCH_INTERVAL_MILLIS = Duration.ofSeconds(30).toMillis()

@Module
internal class MetricLoggerModule(
    private val metricsFile: String = DEFAULT_METRICS_FILE,
    private val dispatchIntervalMillis: Long = DEFAULT_DISPATCH_INTERVAL_MILLIS,
    private val overrideMaxBatchBytes: Long? = null,
    private val overrideMaxEntryBytes: Long? = null,
    private val overrideMaxFileBytes: Long? = null,
    private val overridePruneFileBytes: Long? = null
) {
    // This binding is a singleton, so every injection site shares one BatchDispatcher and one
    // underlying queue file.
    @Provides
    @Singleton
    fun provideBatchDispatcher(
        @WireMetricLogger collector: Collector<ProxyEventPb>,
        dispatcher: Dispatcher<ProxyEventPb>,
        @WireMetricLogger scheduler: Scheduler
    ): BatchDispatcher<ProxyEventPb> = BatchDispatcher(collector, dispatcher, scheduler)

    // The elvis operator replaces only null values, so an override of 0L is passed through
    // unchanged rather than falling back to the default.
    @WireMetricLogger
    @Provides
    @Singleton
    fun provideCollector(@ForApplication context: Context): Collector<ProxyEventPb> {
        // Byte limits: batch 3 MiB, entry 1 MiB, file 32 MiB, prune at 30 MiB unless overridden
        val configuration = QueueFileCollector.Configuration(
            overrideMaxBatchBytes ?: 3145728L,
            overrideMaxEntryBytes ?: 1048576L,
            overrideMaxFileBytes ?: 33554432L,
            overridePruneFileBytes ?: 31457280L
        )

        // The serializer pairs the Wire ADAPTER with a default ProxyEventPb instance, and both are
        // handed to the queue file collector.
        return QueueFileCollector(
            QueueFileProtoSerializer(ProxyEventPb.ADAPTER, ProxyEventPb()),
            configuration,
            File(context.filesDir, metricsFile)
        )
    }

    // The scheduler receives the interval together with the global scope and the main dispatcher;
    // with defaults the interval is 30000 ms.
    @WireMetricLogger
    @Provides
    @Singleton
    fun provideScheduler(
        @Global global: CoroutineScope,
        @Main main: CoroutineDispatcher
    ): Scheduler = CoroutineScheduler(dispatchIntervalMillis, global, main)

    // Because this qualifier is private, the qualified collector and scheduler can be requested
    // only inside this module, through provideBatchDispatcher.
    @Qualifier
    private annotation class WireMetricLogger
}
