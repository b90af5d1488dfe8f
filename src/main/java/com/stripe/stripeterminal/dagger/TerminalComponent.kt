/*
 * Declares the singleton-scoped Dagger graph for the terminal SDK, built from the listed modules.
 * It exposes a fixed set of entry points: the clock, logging and tracing, the Terminal object,
 * environment validators and location handling. Dagger generates the implementation at build time.
 * Callers create a component instance and read these properties, and the graph provides each one.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.core.bbpos.dagger.BbposModule
import com.stripe.core.client.dagger.GatorModule
import com.stripe.core.connectivity.dagger.ConnectivityModule
import com.stripe.core.dagger.modules.SystemServiceModule
import com.stripe.core.device.dagger.DeviceInfoModule
import com.stripe.core.encoder.EncoderModule
import com.stripe.core.hardware.dagger.ReaderControllerModule
import com.stripe.core.hardware.reactive.dagger.EmvModule
import com.stripe.core.hardware.reactive.dagger.MagstripeModule
import com.stripe.core.hardware.reactive.dagger.QuickEmvModule
import com.stripe.core.hardware.reactive.dagger.ReaderStatusModule
import com.stripe.core.hardware.reactive.dagger.ReaderUpdateModule
import com.stripe.core.random.dagger.RandomModule
import com.stripe.core.scheduling.dagger.SchedulingModule
import com.stripe.core.stripeterminal.log.EventFactory
import com.stripe.core.stripeterminal.log.LogFlusher
import com.stripe.core.stripeterminal.log.TraceFactory
import com.stripe.core.stripeterminal.log.dagger.CoreLogModule
import com.stripe.core.stripeterminal.log.writer.LogWriter
import com.stripe.core.time.Clock
import com.stripe.core.time.dagger.TimeModule
import com.stripe.core.transaction.dagger.CoreTransactionModule
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.internal.common.LocationHandler
import com.stripe.stripeterminal.introspection.ApiLevelValidator
import com.stripe.stripeterminal.introspection.LocationServicesValidator
import com.stripe.stripeterminal.introspection.RootAccessDetector
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApiLevelModule::class,
        ApplicationInfoModule::class,
        ArmadaModule::class,
        BbposModule::class,
        ConnectivityModule::class,
        ContextModule::class,
        CoreLogModule::class,
        CoreTransactionModule::class,
        CotsModule::class,
        DeviceInfoModule::class,
        EmbeddedModule::class,
        EmvModule::class,
        EncoderModule::class,
        GatorModule::class,
        HandoffClientModule::class,
        IpReaderModule::class,
        JackrabbitModule::class,
        LocationServicesModule::class,
        LogModule::class,
        MagstripeModule::class,
        MainlandModule::class,
        OfflineModule::class,
        QuickEmvModule::class,
        RandomModule::class,
        ReaderControllerModule::class,
        ReaderStatusModule::class,
        ReaderUpdateModule::class,
        RootAccessModule::class,
        SchedulingModule::class,
        StorageModule::class,
        SystemServiceModule::class,
        TerminalModule::class,
        TimeModule::class,
    ],
)
internal interface TerminalComponent {
    /**
     * Each property is a provision method: Dagger implements its getter, which returns either a
     * fresh or a scoped instance depending on how that type is bound.
     */
    val clock: Clock

    val eventFactory: EventFactory

    val traceFactory: TraceFactory

    val traceFlusher: LogFlusher

    val logWriter: LogWriter

    /**
     * Terminal is resolved from the same graph, so any singleton-scoped dependency it has is the
     * same instance the other properties here receive.
     */
    val terminal: Terminal

    val locationValidator: LocationServicesValidator

    val rootAccessDetector: RootAccessDetector

    val apiLevelValidator: ApiLevelValidator

    val locationHandler: LocationHandler
}
