/*
 * Builds HealthLoggerBuilder objects for injection from a MetricLogger and a debug flag. get()
 * resolves both providers, unboxes the flag and passes the pair to the builder's constructor.
 */
package com.stripe.core.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthLoggerBuilder_Factory implements Factory<HealthLoggerBuilder> {
  private final Provider<MetricLogger> metricLoggerProvider;

  /**
   * Supplies the debug flag as a boxed Boolean, which is unboxed before construction.
   */
  private final Provider<Boolean> isDebugProvider;

  public HealthLoggerBuilder_Factory(Provider<MetricLogger> metricLoggerProvider,
      Provider<Boolean> isDebugProvider) {
    this.metricLoggerProvider = metricLoggerProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public HealthLoggerBuilder get() {
    // booleanValue() unboxes the flag, so a null from isDebugProvider would throw a
    // NullPointerException here; a new builder is constructed on every call.
    return newInstance(metricLoggerProvider.get(), isDebugProvider.get().booleanValue());
  }

  public static HealthLoggerBuilder_Factory create(Provider<MetricLogger> metricLoggerProvider,
      Provider<Boolean> isDebugProvider) {
    return new HealthLoggerBuilder_Factory(metricLoggerProvider, isDebugProvider);
  }

  public static HealthLoggerBuilder newInstance(MetricLogger metricLogger, boolean isDebug) {
    return new HealthLoggerBuilder(metricLogger, isDebug);
  }
}
