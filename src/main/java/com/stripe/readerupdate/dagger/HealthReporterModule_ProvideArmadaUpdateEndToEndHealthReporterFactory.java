/*
 * Supplies an UpdateEndToEndHealthReporter to Dagger by passing a HealthLoggerBuilder from its
 * provider to HealthReporterModule.provideArmadaUpdateEndToEndHealthReporter. The factory is made
 * through create. get resolves the builder on each call. The static method holds the module call,
 * so it can also be used without a factory instance.
 */
package com.stripe.readerupdate.dagger;

import com.stripe.core.logging.HealthLoggerBuilder;
import com.stripe.readerupdate.healthreporter.UpdateEndToEndHealthReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthReporterModule_ProvideArmadaUpdateEndToEndHealthReporterFactory implements Factory<UpdateEndToEndHealthReporter> {
  private final HealthReporterModule module;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  public HealthReporterModule_ProvideArmadaUpdateEndToEndHealthReporterFactory(
      HealthReporterModule module,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    this.module = module;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
  }

  @Override
  public UpdateEndToEndHealthReporter get() {
    // The builder is fetched from the provider on every get call, so whether reporters share a
    // builder depends on that provider's binding.
    return provideArmadaUpdateEndToEndHealthReporter(module, healthLoggerBuilderProvider.get());
  }

  public static HealthReporterModule_ProvideArmadaUpdateEndToEndHealthReporterFactory create(
      HealthReporterModule module,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider) {
    return new HealthReporterModule_ProvideArmadaUpdateEndToEndHealthReporterFactory(module, healthLoggerBuilderProvider);
  }

  public static UpdateEndToEndHealthReporter provideArmadaUpdateEndToEndHealthReporter(
      HealthReporterModule instance, HealthLoggerBuilder healthLoggerBuilder) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null reporter never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideArmadaUpdateEndToEndHealthReporter(healthLoggerBuilder));
  }
}
