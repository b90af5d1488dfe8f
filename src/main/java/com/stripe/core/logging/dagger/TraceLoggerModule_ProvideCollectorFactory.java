/*
 * Supplies the Collector for ProxySpanPb values used in trace logging. get() resolves an Android
 * Context from its provider and asks the held TraceLoggerModule to build the collector from it.
 * The result is null-checked before it is returned.
 */
package com.stripe.core.logging.dagger;

import android.content.Context;

import com.stripe.core.batchdispatcher.Collector;
import com.stripe.proto.api.gator.ProxySpanPb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraceLoggerModule_ProvideCollectorFactory implements Factory<Collector<ProxySpanPb>> {
  /**
   * Module instance whose provideCollector method builds the collector from a Context.
   */
  private final TraceLoggerModule module;

  private final Provider<Context> contextProvider;

  public TraceLoggerModule_ProvideCollectorFactory(TraceLoggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Collector<ProxySpanPb> get() {
    // The Context is resolved from the provider on every call.
    return provideCollector(module, contextProvider.get());
  }

  public static TraceLoggerModule_ProvideCollectorFactory create(TraceLoggerModule module,
      Provider<Context> contextProvider) {
    return new TraceLoggerModule_ProvideCollectorFactory(module, contextProvider);
  }

  public static Collector<ProxySpanPb> provideCollector(TraceLoggerModule instance,
      Context context) {
    // A null collector from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCollector(context));
  }
}
