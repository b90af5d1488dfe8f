/*
 * Builds SimulatedUsbAdapter objects for dependency injection from four injected providers: a
 * clock, the terminal status manager, the API client and the application information. The factory
 * holds the providers and asks them for values only when get() runs, so constructing the factory
 * resolves no dependency. Both get() and direct callers go through the static newInstance, which
 * keeps the constructor call and its argument order in one place.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.time.Clock;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.models.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SimulatedUsbAdapter_Factory implements Factory<SimulatedUsbAdapter> {
    private final Provider<Clock> clockProvider;

    private final Provider<TerminalStatusManager> statusManagerProvider;

    private final Provider<ApiClient> apiClientProvider;

    private final Provider<ApplicationInformation> applicationInformationProvider;

    public SimulatedUsbAdapter_Factory(Provider<Clock> clockProvider,
                                       Provider<TerminalStatusManager> statusManagerProvider,
                                       Provider<ApiClient> apiClientProvider,
                                       Provider<ApplicationInformation> applicationInformationProvider) {
        this.clockProvider = clockProvider;
        this.statusManagerProvider = statusManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.applicationInformationProvider = applicationInformationProvider;
    }

    // Each call fetches one value from every provider, from clock to application information, and
    // always constructs a fresh SimulatedUsbAdapter. Whether those four dependencies are shared
    // across calls depends on how their providers are bound.
    @Override
    public SimulatedUsbAdapter get() {
        return newInstance(clockProvider.get(), statusManagerProvider.get(), apiClientProvider.get(), applicationInformationProvider.get());
    }

    public static SimulatedUsbAdapter_Factory create(Provider<Clock> clockProvider,
                                                     Provider<TerminalStatusManager> statusManagerProvider,
                                                     Provider<ApiClient> apiClientProvider,
                                                     Provider<ApplicationInformation> applicationInformationProvider) {
        return new SimulatedUsbAdapter_Factory(clockProvider, statusManagerProvider, apiClientProvider, applicationInformationProvider);
    }

    // Lets callers that already hold the values skip the providers; get() also ends here. The
    // values go to the constructor unchanged and are not checked for null.
    public static SimulatedUsbAdapter newInstance(Clock clock,
                                                  TerminalStatusManager statusManager,
                                                  ApiClient apiClient,
                                                  ApplicationInformation applicationInformation) {
        return new SimulatedUsbAdapter(clock, statusManager, apiClient, applicationInformation);
    }
}
