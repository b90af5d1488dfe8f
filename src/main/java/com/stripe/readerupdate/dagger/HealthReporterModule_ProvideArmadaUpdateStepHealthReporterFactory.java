/*
 * Hands Dagger an UpdateStepHealthReporter by passing a HealthLoggerBuilder, taken from its
 * provider, into HealthReporterModule.provideArmadaUpdateStepHealthReporter. create builds the
 * factory from the module and the provider. get resolves a builder and calls the static method,
 * which wraps the module call in a null check.
 */
package com.stripe.readerupdate.dagger;

import com.stripe.core.logging.HealthLoggerBuilder;
import com.stripe.readerupdate.healthreporter.UpdateStepHealthReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthReporterModule_ProvideArmadaUpdateStepHealthReporterFactory implements Factory<UpdateStepHealthReporter> {
  private final HealthReporterModule module;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public HealthReporterModule_ProvideArmadaUpdateStepHealthReporterFactory(HealthReporterModule module,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.module = module;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public UpdateStepHealthReporter get() {
    // The provider is looked up again on each get, so this factory keeps no reporter of its own.
    return provideArmadaUpdateStepHealthReporter(module, healthLoggerBuilderProvider.get());
  }

  public static HealthReporterModule_ProvideArmadaUpdateStepHealthReporterFactory create(
      HealthReporterModule module,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new HealthReporterModule_ProvideArmadaUpdateStepHealthReporterFactory(module, healthLoggerBuilderProvider);
  }

  public static UpdateStepHealthReporter provideArmadaUpdateStepHealthReporter(
      HealthReporterModule instance, HealthLoggerBuilder healthLoggerBuilder) {
    // A null result from the module method throws NullPointerException here instead of being
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideArmadaUpdateStepHealthReporter(healthLoggerBuilder));
  }
}
