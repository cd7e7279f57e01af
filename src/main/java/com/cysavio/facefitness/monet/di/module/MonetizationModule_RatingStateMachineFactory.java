/*
 * Supplies RatingStateMachine instances straight from the module's no-argument ratingStateMachine
 * method, with no other dependencies. Each get() calls that method again and throws a
 * NullPointerException if it returns null.
 */
package com.cysavio.facefitness.monet.di.module;

import com.cysavio.facefitness.domain.rate.RatingStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonetizationModule_RatingStateMachineFactory
        implements Factory<RatingStateMachine> {
    /**
     * The module is the factory's only state and is reused on every get() call.
     */
    private final MonetizationModule module;

    public MonetizationModule_RatingStateMachineFactory(MonetizationModule module) {
        this.module = module;
    }

    @Override
    public RatingStateMachine get() {
        return ratingStateMachine(module);
    }

    public static MonetizationModule_RatingStateMachineFactory create(MonetizationModule module) {
        return new MonetizationModule_RatingStateMachineFactory(module);
    }

    public static RatingStateMachine ratingStateMachine(MonetizationModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.ratingStateMachine());
    }
}
