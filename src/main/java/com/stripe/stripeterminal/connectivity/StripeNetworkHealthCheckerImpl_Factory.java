/*
 * Supplies StripeNetworkHealthCheckerImpl objects, which need no dependencies, through one shared
 * factory object.
 */
package com.stripe.stripeterminal.connectivity;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StripeNetworkHealthCheckerImpl_Factory implements Factory<StripeNetworkHealthCheckerImpl> {
    @Override
    public StripeNetworkHealthCheckerImpl get() {
        return newInstance();
    }

    public static StripeNetworkHealthCheckerImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StripeNetworkHealthCheckerImpl newInstance() {
        return new StripeNetworkHealthCheckerImpl();
    }

    // The JVM initializes this holder class on first access to INSTANCE, so the single factory is
    // created lazily, once and thread-safely. get() on it still builds a new checker on each call.
    private static final class InstanceHolder {
        private static final StripeNetworkHealthCheckerImpl_Factory INSTANCE = new StripeNetworkHealthCheckerImpl_Factory();
    }
}
