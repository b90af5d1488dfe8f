/*
 * Assembles a BatchDispatcher for ProxySpanPb values, the trace logging pipeline, for injection.
 * get() resolves a collector, a dispatcher and a scheduler from their providers and passes them to
 * the held TraceLoggerModule, whose instance method provideBatchDispatcher combines them. The
 * collector and scheduler for this type come from sibling TraceLoggerModule factories whose
 * instances are expected to reach here through these providers. The result is null-checked before
 * it is returned.
 */
package com.stripe.core.logging.dagger;

import com.stripe.core.batchdispatcher.BatchDispatcher;
import com.stripe.core.batchdispatcher.Collector;
import com.stripe.core.batchdispatcher.Dispatcher;
import com.stripe.core.batchdispatcher.Scheduler;
import com.stripe.proto.api.gator.ProxySpanPb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraceLoggerModule_ProvideBatchDispatcherFactory implements Factory<BatchDispatcher<ProxySpanPb>> {
  /**
   * Module instance whose provideBatchDispatcher method builds the trace batch dispatcher.
   */
  private final TraceLoggerModule module;

  /**
   * Provider of the Collector<ProxySpanPb> passed to the module.
   */
  private final Provider<Collector<ProxySpanPb>> collectorProvider;

  /**
   * Provider of the Dispatcher<ProxySpanPb> passed to the module.
   */
  private final Provider<Dispatcher<ProxySpanPb>> dispatcherProvider;

  /**
   * Provider of the Scheduler passed to the module.
   */
  private final Provider<Scheduler> schedulerProvider;

  public TraceLoggerModule_ProvideBatchDispatcherFactory(TraceLoggerModule module,
      Provider<Collector<ProxySpanPb>> collectorProvider,
      Provider<Dispatcher<ProxySpanPb>> dispatcherProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BatchDispatcher<ProxySpanPb> get() {
    // Resolves collector, dispatcher and scheduler in that order on each call before delegating.
    return provideBatchDispatcher(module, collectorProvider.get(), dispatcherProvider.get(), schedulerProvider.get());
  }

  public static TraceLoggerModule_ProvideBatchDispatcherFactory create(TraceLoggerModule module,
      Provider<Collector<ProxySpanPb>> collectorProvider,
      Provider<Dispatcher<ProxySpanPb>> dispatcherProvider, Provider<Scheduler> schedulerProvider) {
    return new TraceLoggerModule_ProvideBatchDispatcherFactory(module, collectorProvider, dispatcherProvider, schedulerProvider);
  }

  public static BatchDispatcher<ProxySpanPb> provideBatchDispatcher(TraceLoggerModule instance,
      Collector<ProxySpanPb> collector, Dispatcher<ProxySpanPb> dispatcher, Scheduler scheduler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so trace
    // logging code never gets a null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideBatchDispatcher(collector, dispatcher, scheduler));
  }
}
