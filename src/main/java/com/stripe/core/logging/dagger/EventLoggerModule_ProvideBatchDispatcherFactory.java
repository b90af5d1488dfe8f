/*
 * Assembles a BatchDispatcher for LogEvent values for injection. get() resolves a collector, a
 * dispatcher and a scheduler from their providers and passes all three to the held
 * EventLoggerModule, whose provideBatchDispatcher method combines them. The module is an instance
 * field because that method is not static, so its state can shape the result. The returned
 * dispatcher is null-checked before it is handed out.
 */
package com.stripe.core.logging.dagger;

import com.stripe.core.batchdispatcher.BatchDispatcher;
import com.stripe.core.batchdispatcher.Collector;
import com.stripe.core.batchdispatcher.Dispatcher;
import com.stripe.core.batchdispatcher.Scheduler;
import com.stripe.proto.api.gator.LogEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLoggerModule_ProvideBatchDispatcherFactory implements Factory<BatchDispatcher<LogEvent>> {
  /**
   * Module instance that actually builds the batch dispatcher from the three parts.
   */
  private final EventLoggerModule module;

  /**
   * Provider of the Collector<LogEvent> passed to the module.
   */
  private final Provider<Collector<LogEvent>> collectorProvider;

  /**
   * Provider of the Dispatcher<LogEvent> passed to the module.
   */
  private final Provider<Dispatcher<LogEvent>> dispatcherProvider;

  /**
   * Provider of the Scheduler passed to the module.
   */
  private final Provider<Scheduler> schedulerProvider;

  public EventLoggerModule_ProvideBatchDispatcherFactory(EventLoggerModule module,
      Provider<Collector<LogEvent>> collectorProvider,
      Provider<Dispatcher<LogEvent>> dispatcherProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.collectorProvider = collectorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BatchDispatcher<LogEvent> get() {
    // The three providers are resolved in argument order, collector, dispatcher, then scheduler,
    // on every call.
    return provideBatchDispatcher(module, collectorProvider.get(), dispatcherProvider.get(), schedulerProvider.get());
  }

  public static EventLoggerModule_ProvideBatchDispatcherFactory create(EventLoggerModule module,
      Provider<Collector<LogEvent>> collectorProvider,
      Provider<Dispatcher<LogEvent>> dispatcherProvider, Provider<Scheduler> schedulerProvider) {
    return new EventLoggerModule_ProvideBatchDispatcherFactory(module, collectorProvider, dispatcherProvider, schedulerProvider);
  }

  public static BatchDispatcher<LogEvent> provideBatchDispatcher(EventLoggerModule instance,
      Collector<LogEvent> collector, Dispatcher<LogEvent> dispatcher, Scheduler scheduler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so event
    // logging code never receives a null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.provideBatchDispatcher(collector, dispatcher, scheduler));
  }
}
