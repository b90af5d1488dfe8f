/*
 * Builds ApiRequestFactory objects from an Android Context, application information, a
 * LocationHandler and the terminal status manager, each supplied through an injected provider. The
 * providers are stored at construction and queried only in get(). get() then hands the values to
 * newInstance, so the constructor call exists in one place. create() is a static equivalent of the
 * constructor for wiring code.
 */
package com.stripe.stripeterminal.internal.common.api;

import android.content.Context;

import com.stripe.stripeterminal.internal.common.LocationHandler;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiRequestFactory_Factory implements Factory<ApiRequestFactory> {
    private final Provider<Context> contextProvider;

    private final Provider<ApplicationInformation> appInfoProvider;

    private final Provider<LocationHandler> locationHandlerProvider;

    private final Provider<TerminalStatusManager> statusManagerProvider;

    public ApiRequestFactory_Factory(Provider<Context> contextProvider,
                                     Provider<ApplicationInformation> appInfoProvider,
                                     Provider<LocationHandler> locationHandlerProvider,
                                     Provider<TerminalStatusManager> statusManagerProvider) {
        this.contextProvider = contextProvider;
        this.appInfoProvider = appInfoProvider;
        this.locationHandlerProvider = locationHandlerProvider;
        this.statusManagerProvider = statusManagerProvider;
    }

    // Queries the four providers in order, from context to status manager, on each call and always
    // returns a newly constructed ApiRequestFactory. No null checks happen here.
    @Override
    public ApiRequestFactory get() {
        return newInstance(contextProvider.get(), appInfoProvider.get(), locationHandlerProvider.get(), statusManagerProvider.get());
    }

    public static ApiRequestFactory_Factory create(Provider<Context> contextProvider,
                                                   Provider<ApplicationInformation> appInfoProvider,
                                                   Provider<LocationHandler> locationHandlerProvider,
                                                   Provider<TerminalStatusManager> statusManagerProvider) {
        return new ApiRequestFactory_Factory(contextProvider, appInfoProvider, locationHandlerProvider, statusManagerProvider);
    }

    // Lets callers that already hold the four values skip the providers. The arguments go to the
    // constructor in the same order as the providers are declared.
    public static ApiRequestFactory newInstance(Context context,
                                                ApplicationInformation appInfo,
                                                LocationHandler locationHandler,
                                                TerminalStatusManager statusManager) {
        return new ApiRequestFactory(context, appInfo, locationHandler, statusManager);
    }
}
