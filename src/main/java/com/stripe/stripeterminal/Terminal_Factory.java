/*
 * Builds a Terminal from a proxy listener, a TerminalSession, a ConnectionTokenManager and a
 * StripeConnectivityRepository, each fetched from its own provider. get resolves all four and
 * forwards them to newInstance, which invokes the Terminal constructor, so each get produces a new
 * Terminal. create builds the factory from the four providers without resolving any of them.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.connectivity.StripeConnectivityRepository;
import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Terminal_Factory implements Factory<Terminal> {
  private final Provider<ProxyTerminalListener> terminalListenerProvider;

  /**
   * The session comes through a provider, so it and all its own collaborators are built only when
   * get runs.
   */
  private final Provider<TerminalSession> terminalSessionProvider;

  private final Provider<ConnectionTokenManager> tokenManagerProvider;

  private final Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider;

  public Terminal_Factory(Provider<ProxyTerminalListener> terminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider,
      Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider) {
    this.terminalListenerProvider = terminalListenerProvider;
    this.terminalSessionProvider = terminalSessionProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.stripeConnectivityRepositoryProvider = stripeConnectivityRepositoryProvider;
  }

  @Override
  public Terminal get() {
    // Arguments are evaluated left to right, so the listener is resolved before the session, token
    // manager and connectivity repository. A throw from any provider stops the build.
    return newInstance(terminalListenerProvider.get(), terminalSessionProvider.get(), tokenManagerProvider.get(), stripeConnectivityRepositoryProvider.get());
  }

  public static Terminal_Factory create(Provider<ProxyTerminalListener> terminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider,
      Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider) {
    return new Terminal_Factory(terminalListenerProvider, terminalSessionProvider, tokenManagerProvider, stripeConnectivityRepositoryProvider);
  }

  public static Terminal newInstance(ProxyTerminalListener terminalListener,
      TerminalSession terminalSession, ConnectionTokenManager tokenManager,
      StripeConnectivityRepository stripeConnectivityRepository) {
    return new Terminal(terminalListener, terminalSession, tokenManager, stripeConnectivityRepository);
  }
}
