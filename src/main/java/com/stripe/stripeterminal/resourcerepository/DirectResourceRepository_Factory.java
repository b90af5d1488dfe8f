/*
 * Supplies DirectResourceRepository objects that combine the API client, a ChargeAttemptManager,
 * the terminal status manager and a TransactionRepository. The four providers are held from
 * construction, and get() resolves them only when a repository is requested, then passes the
 * values to newInstance. The static create() mirrors the constructor, so callers can build the
 * factory without calling new.
 */
package com.stripe.stripeterminal.resourcerepository;

import com.stripe.core.transaction.TransactionRepository;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DirectResourceRepository_Factory implements Factory<DirectResourceRepository> {
    private final Provider<ApiClient> apiClientProvider;

    private final Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

    private final Provider<TerminalStatusManager> statusManagerProvider;

    private final Provider<TransactionRepository> transactionRepositoryProvider;

    // Only stores the providers and resolves nothing yet. Any exception a provider throws
    // therefore surfaces at get() time, not here.
    public DirectResourceRepository_Factory(Provider<ApiClient> apiClientProvider,
                                            Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
                                            Provider<TerminalStatusManager> statusManagerProvider,
                                            Provider<TransactionRepository> transactionRepositoryProvider) {
        this.apiClientProvider = apiClientProvider;
        this.chargeAttemptManagerProvider = chargeAttemptManagerProvider;
        this.statusManagerProvider = statusManagerProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
    }

    // Each call asks every provider once, from API client to transaction repository, and
    // constructs a new repository. Reuse of the four dependencies across calls depends only on how
    // their providers are bound.
    @Override
    public DirectResourceRepository get() {
        return newInstance(apiClientProvider.get(), chargeAttemptManagerProvider.get(), statusManagerProvider.get(), transactionRepositoryProvider.get());
    }

    public static DirectResourceRepository_Factory create(Provider<ApiClient> apiClientProvider,
                                                          Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
                                                          Provider<TerminalStatusManager> statusManagerProvider,
                                                          Provider<TransactionRepository> transactionRepositoryProvider) {
        return new DirectResourceRepository_Factory(apiClientProvider, chargeAttemptManagerProvider, statusManagerProvider, transactionRepositoryProvider);
    }

    // The constructor call is positional and is shared with get(). Changing the repository's
    // constructor signature requires changing this call, along with the matching providers and
    // parameters.
    public static DirectResourceRepository newInstance(ApiClient apiClient,
                                                       ChargeAttemptManager chargeAttemptManager,
                                                       TerminalStatusManager statusManager,
                                                       TransactionRepository transactionRepository) {
        return new DirectResourceRepository(apiClient, chargeAttemptManager, statusManager, transactionRepository);
    }
}
