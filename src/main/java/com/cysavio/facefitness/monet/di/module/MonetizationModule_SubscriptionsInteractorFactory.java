/*
 * Supplies SubscriptionsInteractor instances from the module's no-argument subscriptionsInteractor
 * method. Each get() asks the module again, and a null result raises a NullPointerException
 * instead of being returned.
 */
package com.cysavio.facefitness.monet.di.module;

import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonetizationModule_SubscriptionsInteractorFactory
        implements Factory<SubscriptionsInteractor> {
    private final MonetizationModule module;

    public MonetizationModule_SubscriptionsInteractorFactory(MonetizationModule module) {
        this.module = module;
    }

    @Override
    public SubscriptionsInteractor get() {
        return subscriptionsInteractor(module);
    }

    /**
     * Takes only the module, because the module method it wraps accepts no arguments.
     */
    public static MonetizationModule_SubscriptionsInteractorFactory create(MonetizationModule module) {
        return new MonetizationModule_SubscriptionsInteractorFactory(module);
    }

    public static SubscriptionsInteractor subscriptionsInteractor(
            MonetizationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.subscriptionsInteractor());
    }
}
