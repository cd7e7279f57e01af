/*
 * Builds RatingInteractor objects from a MonetizationModule plus providers of rating storage, a
 * rating state machine and a schedulers holder. get() pulls one value from each provider, in that
 * order, and passes them to the static ratingInteractor method. That method delegates to the
 * module and fails on a null result. Because the state machine arrives through a Provider, this
 * factory does not itself decide whether each interactor gets a newly made state machine.
 */
package com.cysavio.facefitness.monet.di.module;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.rate.RatingStateMachine;
import com.cysavio.facefitness.monet.interact.rate.RatingInteractor;
import com.cysavio.facefitness.monet.interact.rate.RatingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_RatingInteractorFactory implements Factory<RatingInteractor> {
    private final MonetizationModule module;

    private final Provider<RatingStorage> ratingStorageProvider;

    /**
     * This provider is resolved once per get() call. If it creates a new state machine each time,
     * every interactor gets its own.
     */
    private final Provider<RatingStateMachine> ratingStateMachineProvider;

    private final Provider<SchedulersHolder> schedulersProvider;

    public MonetizationModule_RatingInteractorFactory(
            MonetizationModule module,
            Provider<RatingStorage> ratingStorageProvider,
            Provider<RatingStateMachine> ratingStateMachineProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        this.module = module;
        this.ratingStorageProvider = ratingStorageProvider;
        this.ratingStateMachineProvider = ratingStateMachineProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public RatingInteractor get() {
        // All arguments are evaluated left to right before the static method runs, so a provider
        // that throws aborts the call before the module is reached.
        return ratingInteractor(
                module,
                ratingStorageProvider.get(),
                ratingStateMachineProvider.get(),
                schedulersProvider.get());
    }

    public static MonetizationModule_RatingInteractorFactory create(
            MonetizationModule module,
            Provider<RatingStorage> ratingStorageProvider,
            Provider<RatingStateMachine> ratingStateMachineProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        return new MonetizationModule_RatingInteractorFactory(
                module, ratingStorageProvider, ratingStateMachineProvider, schedulersProvider);
    }

    public static RatingInteractor ratingInteractor(
            MonetizationModule instance,
            RatingStorage ratingStorage,
            RatingStateMachine ratingStateMachine,
            SchedulersHolder schedulersHolder) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so a null interactor never escapes get().
        return Preconditions.checkNotNullFromProvides(
                instance.ratingInteractor(ratingStorage, ratingStateMachine, schedulersHolder));
    }
}
