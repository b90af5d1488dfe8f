/*
 * Exposes the EnvironmentProvider created by TerminalModule's
 * provideEnvironmentProvider$core_publish method on one fixed module instance.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.environment.EnvironmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TerminalModule_ProvideEnvironmentProvider$core_publishFactory implements Factory<EnvironmentProvider> {
    private final TerminalModule module;

    public TerminalModule_ProvideEnvironmentProvider$core_publishFactory(TerminalModule module) {
        this.module = module;
    }

    @Override
    public EnvironmentProvider get() {
        return provideEnvironmentProvider$core_publish(module);
    }

    public static TerminalModule_ProvideEnvironmentProvider$core_publishFactory create(
            TerminalModule module) {
        return new TerminalModule_ProvideEnvironmentProvider$core_publishFactory(module);
    }

    // Calls the module anew on each request, so whether the EnvironmentProvider is shared is up to
    // the module. A null return makes checkNotNullFromProvides throw a NullPointerException.
    public static EnvironmentProvider provideEnvironmentProvider$core_publish(TerminalModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEnvironmentProvider$core_publish());
    }
}
