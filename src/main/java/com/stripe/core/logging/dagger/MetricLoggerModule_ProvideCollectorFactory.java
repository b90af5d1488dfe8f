/*
 * Supplies the Collector for ProxyEventPb values used in metric logging. get() resolves an Android
 * Context from its provider and asks the held MetricLoggerModule to build the collector from it.
 * The result is null-checked before it is returned.
 */
package com.stripe.core.logging.dagger;

import android.content.Context;

import com.stripe.core.batchdispatcher.Collector;
import com.stripe.proto.api.gator.ProxyEventPb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MetricLoggerModule_ProvideCollectorFactory implements Factory<Collector<ProxyEventPb>> {
  /**
   * Module instance whose provideCollector method builds the collector from a Context.
   */
  private final MetricLoggerModule module;

  private final Provider<Context> contextProvider;

  public MetricLoggerModule_ProvideCollectorFactory(MetricLoggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Collector<ProxyEventPb> get() {
    // The Context is resolved from the provider on every call.
    return provideCollector(module, contextProvider.get());
  }

  public static MetricLoggerModule_ProvideCollectorFactory create(MetricLoggerModule module,
      Provider<Context> contextProvider) {
    return new MetricLoggerModule_ProvideCollectorFactory(module, contextProvider);
  }

  public static Collector<ProxyEventPb> provideCollector(MetricLoggerModule instance,
      Context context) {
    // A null collector from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCollector(context));
  }
}
