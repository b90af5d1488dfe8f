/*
 * Builds an UpdateEndToEndHealthReporter through its constructor from a HealthLoggerBuilder and an
 * Endpoint, each taken from its own provider. get resolves both and hands them to newInstance.
 * newInstance does the construction and can be called directly with values already in hand.
 */
package com.stripe.readerupdate.healthreporter;

import com.stripe.core.logging.HealthLoggerBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateEndToEndHealthReporter_Factory implements Factory<UpdateEndToEndHealthReporter> {
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<Endpoint> endpointProvider;

  public UpdateEndToEndHealthReporter_Factory(Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<Endpoint> endpointProvider) {
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public UpdateEndToEndHealthReporter get() {
    // Java evaluates arguments left to right, so the builder provider is asked before the endpoint
    // provider. A new reporter is built on each call.
    return newInstance(healthLoggerBuilderProvider.get(), endpointProvider.get());
  }

  public static UpdateEndToEndHealthReporter_Factory create(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<Endpoint> endpointProvider) {
    return new UpdateEndToEndHealthReporter_Factory(healthLoggerBuilderProvider, endpointProvider);
  }

  public static UpdateEndToEndHealthReporter newInstance(HealthLoggerBuilder healthLoggerBuilder,
      Endpoint endpoint) {
    return new UpdateEndToEndHealthReporter(healthLoggerBuilder, endpoint);
  }
}
