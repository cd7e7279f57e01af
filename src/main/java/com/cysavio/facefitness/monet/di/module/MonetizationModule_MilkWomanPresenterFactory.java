/*
 * Supplies MilkWomanPresenter instances to a Dagger object graph by combining a MonetizationModule
 * with eight dependency providers. The constructor only stores the providers. Each get() call
 * resolves all eight in declaration order and passes the results, together with the module, to the
 * static milkWomanPresenter method. That method calls the module's matching method and rejects a
 * null result. The factory keeps no cached presenter, so every get() call returns whatever the
 * module method produces on that call.
 */
package com.cysavio.facefitness.monet.di.module;

import android.content.Context;

import com.cysavio.billing.core.BillingManager;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor;
import com.cysavio.facefitness.monet.ui.sub.milk.MilkWomanPresenter;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_MilkWomanPresenterFactory implements Factory<MilkWomanPresenter> {
    /**
     * The module does the actual construction through its milkWomanPresenter method. The same
     * module object is reused on every get() call, so any state it holds is shared across calls.
     */
    private final MonetizationModule module;

    /**
     * None of the provider fields is resolved in the constructor, only inside get(), so their
     * bindings need not be ready when the factory itself is built.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<PurchasesRepository> payRepoProvider;

    private final Provider<UiConfigRepository> configRepoProvider;

    private final Provider<SubscriptionsInteractor> subscriptionsInteractorProvider;

    private final Provider<NavigationRepository> navRepoProvider;

    private final Provider<SchedulersHolder> schedulersProvider;

    private final Provider<Analytician> analyticLoggerProvider;

    private final Provider<BillingManager> billingManagerProvider;

    public MonetizationModule_MilkWomanPresenterFactory(
            MonetizationModule module,
            Provider<Context> appContextProvider,
            Provider<PurchasesRepository> payRepoProvider,
            Provider<UiConfigRepository> configRepoProvider,
            Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
            Provider<NavigationRepository> navRepoProvider,
            Provider<SchedulersHolder> schedulersProvider,
            Provider<Analytician> analyticLoggerProvider,
            Provider<BillingManager> billingManagerProvider) {
        // Only references are stored here and nothing is null-checked. A null provider or module
        // therefore shows up as a NullPointerException at the first get() call, not at
        // construction.
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.payRepoProvider = payRepoProvider;
        this.configRepoProvider = configRepoProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.navRepoProvider = navRepoProvider;
        this.schedulersProvider = schedulersProvider;
        this.analyticLoggerProvider = analyticLoggerProvider;
        this.billingManagerProvider = billingManagerProvider;
    }

    @Override
    public MilkWomanPresenter get() {
        // Java evaluates these arguments left to right, so the context provider is asked first and
        // the billing manager provider last. If any provider throws, the remaining ones are not
        // resolved and the module is never called.
        return milkWomanPresenter(
                module,
                appContextProvider.get(),
                payRepoProvider.get(),
                configRepoProvider.get(),
                subscriptionsInteractorProvider.get(),
                navRepoProvider.get(),
                schedulersProvider.get(),
                analyticLoggerProvider.get(),
                billingManagerProvider.get());
    }

    /**
     * This static entry point is equivalent to the constructor and takes the same nine arguments
     * in the same order.
     */
    public static MonetizationModule_MilkWomanPresenterFactory create(
            MonetizationModule module,
            Provider<Context> appContextProvider,
            Provider<PurchasesRepository> payRepoProvider,
            Provider<UiConfigRepository> configRepoProvider,
            Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
            Provider<NavigationRepository> navRepoProvider,
            Provider<SchedulersHolder> schedulersProvider,
            Provider<Analytician> analyticLoggerProvider,
            Provider<BillingManager> billingManagerProvider) {
        return new MonetizationModule_MilkWomanPresenterFactory(
                module,
                appContextProvider,
                payRepoProvider,
                configRepoProvider,
                subscriptionsInteractorProvider,
                navRepoProvider,
                schedulersProvider,
                analyticLoggerProvider,
                billingManagerProvider);
    }

    /**
     * Lets a caller that already holds resolved dependencies build the presenter directly, without
     * creating a factory or going through providers.
     */
    public static MilkWomanPresenter milkWomanPresenter(
            MonetizationModule instance,
            Context context,
            PurchasesRepository payRepository,
            UiConfigRepository configRepository,
            SubscriptionsInteractor subsInteractor,
            NavigationRepository navRepository,
            SchedulersHolder schedulers,
            Analytician analyticician,
            BillingManager billingManager) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers of get() never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(instance.milkWomanPresenter(
                context,
                payRepository,
                configRepository,
                subsInteractor,
                navRepository,
                schedulers,
                analyticician,
                billingManager));
    }
}
