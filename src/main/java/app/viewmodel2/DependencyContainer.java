/*
 * Wires the dependencies of the view model's graph. Each scoped provider is a SwitchingProvider
 * that receives this container and an index, wrapped by DoubleCheck so its value is created on the
 * first get and reused afterwards. The two create methods pull the payment, card payment and card
 * binding APIs from those providers and pair them with new mapper objects to build use cases.
 */
package app.viewmodel2;

import app.api.CardBindingApi;

import app.api.CardPaymentApi;

import app.api.PaymentApi;

import app.device.probe.ActionBarBinding;

import app.payment.mapper.OrderResponseMapper;

import app.result.CompatAdapter;

import appconfig.AppConfig;

import common.CacheStore;

import app.seller.SwitchingProvider;

import io.sentry.hints.i_2;

import mapping.IndexedMapper;

import dagger.internal.DoubleCheck;

import dagger.internal.Provider;

import viewmodel.StateFactory;

public final class DependencyContainer {
    public final AppConfig config;
    public final ContainerFactory stateProvider;
    public final Provider retryPolicy;
    public final Provider clock;
    public final Provider logger;
    public final Provider gateway;
    public final Provider featureFlags;
    public final Provider localStore;
    public final Provider analyticsSink;
    public final Provider cache;
    public final Provider networkMonitor;
    public final Provider tokenStore;
    public final Provider sessionManager;
    public final Provider apiClient;
    public final Provider authService;
    public final SwitchingProvider unscopedProvider;

    public DependencyContainer(ContainerFactory stateProvider, AppConfig config) {
        this.config = config;
        this.stateProvider = stateProvider;
        // Every provider gets this container, so it can reach the other fields when get is called.
        // Because DoubleCheck creates lazily, all fields are set by then, as long as nothing calls
        // get inside this constructor.
        retryPolicy = DoubleCheck.provider(new SwitchingProvider(this, 0, 3));
        clock = DoubleCheck.provider(new SwitchingProvider(this, 4, 3));
        logger = DoubleCheck.provider(new SwitchingProvider(this, 3, 3));
        gateway = DoubleCheck.provider(new SwitchingProvider(this, 2, 3));
        featureFlags = DoubleCheck.provider(new SwitchingProvider(this, 6, 3));
        localStore = DoubleCheck.provider(new SwitchingProvider(this, 5, 3));
        analyticsSink = DoubleCheck.provider(new SwitchingProvider(this, 8, 3));
        cache = DoubleCheck.provider(new SwitchingProvider(this, 7, 3));
        networkMonitor = DoubleCheck.provider(new SwitchingProvider(this, 9, 3));
        tokenStore = DoubleCheck.provider(new SwitchingProvider(this, 12, 3));
        sessionManager = DoubleCheck.provider(new SwitchingProvider(this, 11, 3));
        apiClient = DoubleCheck.provider(new SwitchingProvider(this, 10, 3));
        authService = DoubleCheck.provider(new SwitchingProvider(this, 13, 3));
        // This provider has no DoubleCheck wrapper, so nothing is cached at this level.
        unscopedProvider = new SwitchingProvider(this, 1, 3);
    }

    /**
     * Each call builds a new ActionBarBinding with fresh helper objects. The three APIs, though,
     * are the cached instances shared with every other caller.
     */
    public final ActionBarBinding createSyncUseCase() {
        return new ActionBarBinding((PaymentApi) gateway.get(), (CardPaymentApi) localStore.get(),
                (CardBindingApi) cache.get(), new i_2(9), new i_2(10), new IndexedMapper(9));
    }

    /**
     * Each call returns a new CacheStore. It shares the cached payment and card payment APIs and
     * gets its own new mappers.
     */
    public final CacheStore createLoadUseCase() {
        return new CacheStore((PaymentApi) gateway.get(), new OrderResponseMapper(), new CompatAdapter(10),
                (CardPaymentApi) localStore.get(), new StateFactory(9), new StateFactory(10),
                new CompatAdapter(11), new StateFactory(8), new IndexedMapper(10));
    }
}
