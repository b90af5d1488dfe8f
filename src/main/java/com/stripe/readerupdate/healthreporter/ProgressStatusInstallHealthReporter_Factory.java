/*
 * Builds a ProgressStatusInstallHealthReporter by calling its constructor directly with a
 * HealthLoggerBuilder resolved from a provider. get looks up the builder and delegates to
 * newInstance, which can also be called with a builder already in hand.
 */
package com.stripe.readerupdate.healthreporter;

import com.stripe.core.logging.HealthLoggerBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressStatusInstallHealthReporter_Factory implements Factory<ProgressStatusInstallHealthReporter> {
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public ProgressStatusInstallHealthReporter_Factory(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public ProgressStatusInstallHealthReporter get() {
    // A new reporter is constructed on every get, because this factory keeps no instance.
    return newInstance(healthLoggerBuilderProvider.get());
  }

  public static ProgressStatusInstallHealthReporter_Factory create(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new ProgressStatusInstallHealthReporter_Factory(healthLoggerBuilderProvider);
  }

  public static ProgressStatusInstallHealthReporter newInstance(
      HealthLoggerBuilder healthLoggerBuilder) {
    return new ProgressStatusInstallHealthReporter(healthLoggerBuilder);
  }
}
