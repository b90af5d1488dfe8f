/*
 * Hands out the String returned by provideMainlandUrl on one fixed MainlandModule instance.
 */
package com.stripe.stripeterminal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainlandModule_ProvideMainlandUrlFactory implements Factory<String> {
    private final MainlandModule module;

    public MainlandModule_ProvideMainlandUrlFactory(MainlandModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideMainlandUrl(module);
    }

    public static MainlandModule_ProvideMainlandUrlFactory create(MainlandModule module) {
        return new MainlandModule_ProvideMainlandUrlFactory(module);
    }

    // Asks the module again on every call and does not cache the result. Dagger's
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    public static String provideMainlandUrl(MainlandModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMainlandUrl());
    }
}
