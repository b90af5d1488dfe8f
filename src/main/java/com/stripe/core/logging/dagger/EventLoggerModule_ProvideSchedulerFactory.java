/*
 * Supplies the Scheduler used in event logging for injection. get() resolves a CoroutineScope and
 * a CoroutineDispatcher from their providers and asks the held EventLoggerModule to build the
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

public final class EventLoggerModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final EventLoggerModule module;

  /**
   * Provider of the CoroutineScope given to the module as its first argument.
   */
  private final Provider<CoroutineScope> globalProvider;

  /**
   * Provider of the CoroutineDispatcher given to the module as its second argument.
   */
  private final Provider<CoroutineDispatcher> mainProvider;

  public EventLoggerModule_ProvideSchedulerFactory(EventLoggerModule module,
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

  public static EventLoggerModule_ProvideSchedulerFactory create(EventLoggerModule module,
      Provider<CoroutineScope> globalProvider, Provider<CoroutineDispatcher> mainProvider) {
    return new EventLoggerModule_ProvideSchedulerFactory(module, globalProvider, mainProvider);
  }

  public static Scheduler provideScheduler(EventLoggerModule instance, CoroutineScope global,
      CoroutineDispatcher main) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException rather
    // than return null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler(global, main));
  }
}
