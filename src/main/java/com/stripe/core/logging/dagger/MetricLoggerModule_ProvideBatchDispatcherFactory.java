/*
 * Assembles a BatchDispatcher for ProxyEventPb values, the metric logging pipeline, for injection.
 * get() resolves a collector, a dispatcher and a scheduler from their providers and passes them to
 * the held MetricLoggerModule, whose instance method provideBatchDispatcher combines them. The
 * collector and scheduler for this type come from sibling MetricLoggerModule factories whose
 * instances are expected to reach here through these providers. The result is null-checked before
 * it is returned.
 */
package com.stripe.core.logging.dagger;

import com.stripe.core.batchdispatcher.BatchDispatcher;
import com.stripe.core.batchdispatcher.Collector;
import com.stripe.core.batchdispatcher.Dispatcher;
import com.stripe.core.batchdispatcher.Scheduler;
import com.stripe.proto.api.gator.ProxyEventPb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MetricLoggerModule_ProvideBatchDispatcherFactory implements Factory<BatchDispatcher<ProxyEventPb>> {
  /**
   * Module instance whose provideBatchDispatcher method builds the metric batch dispatcher.
   */
  private final MetricLoggerModule module;

  /**
   * Provider of the Collector<ProxyEventPb> passed to the module.
   */
  private final Provider<Collector<ProxyEventPb>> collectorProvider;

  /**
   * Provider of the Dispatcher<ProxyEventPb> passed to the module.
   */
  private final Provider<Dispatcher<ProxyEventPb>> dispatcherProvider;

  /**
   * Provider of the Scheduler passed to the module.
   */
  private final Provider<Scheduler> schedulerProvider;

  public MetricLoggerModule_ProvideBatchDispatcherFactory(MetricLoggerModule module,
      Provider<Collector<ProxyEventPb>> collectorProvider,
      Provider<Dispatcher<ProxyEventPb>> dispatcherProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BatchDispatcher<ProxyEventPb> get() {
    // Resolves collector, dispatcher and scheduler in that order on each call before delegating.
    return provideBatchDispatcher(module, collectorProvider.get(), dispatcherProvider.get(), schedulerProvider.get());
  }

  public static MetricLoggerModule_ProvideBatchDispatcherFactory create(MetricLoggerModule module,
      Provider<Collector<ProxyEventPb>> collectorProvider,
      Provider<Dispatcher<ProxyEventPb>> dispatcherProvider, Provider<Scheduler> schedulerProvider) {
    return new MetricLoggerModule_ProvideBatchDispatcherFactory(module, collectorProvider, dispatcherProvider, schedulerProvider);
  }

  public static BatchDispatcher<ProxyEventPb> provideBatchDispatcher(MetricLoggerModule instance,
      Collector<ProxyEventPb> collector, Dispatcher<ProxyEventPb> dispatcher, Scheduler scheduler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so metric
    // logging code never gets a null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideBatchDispatcher(collector, dispatcher, scheduler));
  }
}
