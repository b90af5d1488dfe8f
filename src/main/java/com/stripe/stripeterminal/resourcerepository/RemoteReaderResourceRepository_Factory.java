/*
 * Creates RemoteReaderResourceRepository objects from a ProxyRemoteReaderController provider and a
 * terminal status manager provider. get() resolves both providers on each call and passes the
 * values through newInstance, the single spot that calls the repository constructor.
 */
package com.stripe.stripeterminal.resourcerepository;

import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.remotereadercontrollers.ProxyRemoteReaderController;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteReaderResourceRepository_Factory implements Factory<RemoteReaderResourceRepository> {
    private final Provider<ProxyRemoteReaderController> proxyReaderControllerProvider;

    private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

    public RemoteReaderResourceRepository_Factory(
            Provider<ProxyRemoteReaderController> proxyReaderControllerProvider,
            Provider<TerminalStatusManager> terminalStatusManagerProvider) {
        this.proxyReaderControllerProvider = proxyReaderControllerProvider;
        this.terminalStatusManagerProvider = terminalStatusManagerProvider;
    }

    // Every call builds a new repository. Java evaluates arguments left to right, so the
    // controller is requested before the status manager.
    @Override
    public RemoteReaderResourceRepository get() {
        return newInstance(proxyReaderControllerProvider.get(), terminalStatusManagerProvider.get());
    }

    public static RemoteReaderResourceRepository_Factory create(
            Provider<ProxyRemoteReaderController> proxyReaderControllerProvider,
            Provider<TerminalStatusManager> terminalStatusManagerProvider) {
        return new RemoteReaderResourceRepository_Factory(proxyReaderControllerProvider, terminalStatusManagerProvider);
    }

    // Direct path for callers that already hold both dependencies. The values are passed through
    // without null checks.
    public static RemoteReaderResourceRepository newInstance(
            ProxyRemoteReaderController proxyReaderController,
            TerminalStatusManager terminalStatusManager) {
        return new RemoteReaderResourceRepository(proxyReaderController, terminalStatusManager);
    }
}
