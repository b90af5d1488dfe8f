/*
 * Supplies WifiManagerHelper objects, which need no dependencies; the factory itself is a single
 * shared instance, while each get() still returns a new helper.
 */
package com.stripe.core.connectivity;

import dagger.internal.Factory;

public final class WifiManagerHelper_Factory implements Factory<WifiManagerHelper> {
    @Override
    public WifiManagerHelper get() {
        return newInstance();
    }

    public static WifiManagerHelper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WifiManagerHelper newInstance() {
        return new WifiManagerHelper();
    }

    /**
     * The holder class defers creating INSTANCE until create() first touches it, and JVM class
     * initialization runs that step only once.
     */
    private static final class InstanceHolder {
        private static final WifiManagerHelper_Factory INSTANCE = new WifiManagerHelper_Factory();
    }
}
