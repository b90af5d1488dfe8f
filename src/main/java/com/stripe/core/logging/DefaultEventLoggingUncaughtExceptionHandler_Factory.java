/*
 * Builds DefaultEventLoggingUncaughtExceptionHandler objects for injection from two dependencies,
 * an EventLogger and a HealthLoggerBuilder. get() resolves both from their providers and passes
 * them to newInstance, which calls the handler's constructor with the same argument order.
 */
package com.stripe.core.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEventLoggingUncaughtExceptionHandler_Factory implements Factory<DefaultEventLoggingUncaughtExceptionHandler> {
  /**
   * Provider for the EventLogger given to the handler as its first constructor argument.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Provider for the HealthLoggerBuilder given as the second constructor argument.
   */
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public DefaultEventLoggingUncaughtExceptionHandler_Factory(
      Provider<EventLogger> eventLoggerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public DefaultEventLoggingUncaughtExceptionHandler get() {
    // Both providers are queried on every call, event logger first, and a new handler is
    // constructed each time.
    return newInstance(eventLoggerProvider.get(), healthLoggerBuilderProvider.get());
  }

  public static DefaultEventLoggingUncaughtExceptionHandler_Factory create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new DefaultEventLoggingUncaughtExceptionHandler_Factory(eventLoggerProvider, healthLoggerBuilderProvider);
  }

  /**
   * Static so a handler can be built directly from already resolved dependencies.
   */
  public static DefaultEventLoggingUncaughtExceptionHandler newInstance(EventLogger eventLogger,
      HealthLoggerBuilder healthLoggerBuilder) {
    return new DefaultEventLoggingUncaughtExceptionHandler(eventLogger, healthLoggerBuilder);
  }
}
