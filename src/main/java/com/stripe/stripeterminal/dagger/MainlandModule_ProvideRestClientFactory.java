/*
 * Produces the RestClient by delegating to MainlandModule.provideRestClient. It feeds that method
 * an OkHttpClient, a base URL string, a MainlandIdempotencyGenerator and a CustomRestInterceptor
 * drawn from injected providers. The module instance is fixed at construction, while the four
 * dependencies are fetched only when get() runs. The static provideRestClient is the single place
 * that calls the module and enforces a non-null result, for get() and for direct callers alike.
 */
package com.stripe.stripeterminal.dagger;

import com.stripe.core.client.rest.MainlandIdempotencyGenerator;
import com.stripe.core.restclient.CustomRestInterceptor;
import com.stripe.core.restclient.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainlandModule_ProvideRestClientFactory implements Factory<RestClient> {
    private final MainlandModule module;

    private final Provider<OkHttpClient> httpClientProvider;

    // The type is only String, so the binding behind this provider decides which string becomes
    // the base URL. The type system cannot tell it apart from any other String binding.
    private final Provider<String> baseUrlProvider;

    private final Provider<MainlandIdempotencyGenerator> idempotencyGeneratorProvider;

    private final Provider<CustomRestInterceptor> customRestInterceptorProvider;

    public MainlandModule_ProvideRestClientFactory(MainlandModule module,
                                                   Provider<OkHttpClient> httpClientProvider,
                                                   Provider<String> baseUrlProvider,
                                                   Provider<MainlandIdempotencyGenerator> idempotencyGeneratorProvider,
                                                   Provider<CustomRestInterceptor> customRestInterceptorProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.idempotencyGeneratorProvider = idempotencyGeneratorProvider;
        this.customRestInterceptorProvider = customRestInterceptorProvider;
    }

    // Pulls each dependency from its provider in argument order on every call, then delegates.
    // Nothing is cached here, so any reuse of the RestClient comes from the module or from how
    // this factory is bound.
    @Override
    public RestClient get() {
        return provideRestClient(module, httpClientProvider.get(), baseUrlProvider.get(), idempotencyGeneratorProvider.get(), customRestInterceptorProvider.get());
    }

    public static MainlandModule_ProvideRestClientFactory create(MainlandModule module,
                                                                 Provider<OkHttpClient> httpClientProvider,
                                                                 Provider<String> baseUrlProvider,
                                                                 Provider<MainlandIdempotencyGenerator> idempotencyGeneratorProvider,
                                                                 Provider<CustomRestInterceptor> customRestInterceptorProvider) {
        return new MainlandModule_ProvideRestClientFactory(module, httpClientProvider, baseUrlProvider, idempotencyGeneratorProvider, customRestInterceptorProvider);
    }

    // Passes the parameters straight to the module. If the module returns null,
    // checkNotNullFromProvides throws a NullPointerException instead of returning null.
    public static RestClient provideRestClient(MainlandModule instance,
                                               OkHttpClient httpClient,
                                               String baseUrl,
                                               MainlandIdempotencyGenerator idempotencyGenerator,
                                               CustomRestInterceptor customRestInterceptor) {
        return Preconditions.checkNotNullFromProvides(instance.provideRestClient(httpClient, baseUrl, idempotencyGenerator, customRestInterceptor));
    }
}
