/*
 * Supplies the Scheduler used in metric logging for injection. get() resolves a CoroutineScope and
 * a CoroutineDispatcher from their providers and asks the held MetricLoggerModule to build the
 * scheduler from them. The module is kept as a field because provideScheduler is an instance
 * method. The result passes Dagger's null check.
 */
package com.stripe.core.logging.dagger;

import com.stripe.core.batchdispatcher.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class MetricLoggerModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final MetricLoggerModule module;

  /**
   * Provider of the CoroutineScope passed to the module as its first argument.
   */
  private final Provider<CoroutineScope> globalProvider;

  /**
   * Provider of the CoroutineDispatcher passed to the module as its second argument.
   */
  private final Provider<CoroutineDispatcher> mainProvider;

  public MetricLoggerModule_ProvideSchedulerFactory(MetricLoggerModule module,
      Provider<CoroutineScope> globalProvider, Provider<CoroutineDispatcher> mainProvider) {
    this.module = module;
    this.globalProvider = globalProvider;
    this.mainProvider = mainProvider;
  }

  @Override
  public Scheduler get() {
    // The scope is resolved before the dispatcher on every call.
    return provideScheduler(module, globalProvider.get(), mainProvider.get());
  }

  public static MetricLoggerModule_ProvideSchedulerFactory create(MetricLoggerModule module,
      Provider<CoroutineScope> globalProvider, Provider<CoroutineDispatcher> mainProvider) {
    return new MetricLoggerModule_ProvideSchedulerFactory(module, globalProvider, mainProvider);
  }

  public static Scheduler provideScheduler(MetricLoggerModule instance, CoroutineScope global,
      CoroutineDispatcher main) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler(global, main));
  }
}
