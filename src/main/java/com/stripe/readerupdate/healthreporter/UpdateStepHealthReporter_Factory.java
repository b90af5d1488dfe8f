/*
 * Constructs an UpdateStepHealthReporter from a HealthLoggerBuilder and an Endpoint, each drawn
 * from its own provider. get resolves them and passes them to newInstance, where the constructor
 * call lives.
 */
package com.stripe.readerupdate.healthreporter;

import com.stripe.core.logging.HealthLoggerBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateStepHealthReporter_Factory implements Factory<UpdateStepHealthReporter> {
  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<Endpoint> endpointProvider;

  public UpdateStepHealthReporter_Factory(Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<Endpoint> endpointProvider) {
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public UpdateStepHealthReporter get() {
    // Both providers are queried on every call, builder first, so each get yields a separate
    // reporter whose inputs follow those providers' bindings.
    return newInstance(healthLoggerBuilderProvider.get(), endpointProvider.get());
  }

  public static UpdateStepHealthReporter_Factory create(
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<Endpoint> endpointProvider) {
    return new UpdateStepHealthReporter_Factory(healthLoggerBuilderProvider, endpointProvider);
  }

  public static UpdateStepHealthReporter newInstance(HealthLoggerBuilder healthLoggerBuilder,
      Endpoint endpoint) {
    // Arguments go in constructor order: builder first, then endpoint.
    return new UpdateStepHealthReporter(healthLoggerBuilder, endpoint);
  }
}
