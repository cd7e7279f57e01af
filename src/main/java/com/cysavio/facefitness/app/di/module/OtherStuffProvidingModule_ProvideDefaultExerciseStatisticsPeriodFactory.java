/*
 * Supplies the default ExerciseStatisticsPeriod by calling
 * OtherStuffProvidingModule.provideDefaultExerciseStatisticsPeriod, which takes no arguments, so
 * the factory depends only on the module instance.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherStuffProvidingModule_ProvideDefaultExerciseStatisticsPeriodFactory implements Factory<ExerciseStatisticsPeriod> {
  private final OtherStuffProvidingModule module;

  public OtherStuffProvidingModule_ProvideDefaultExerciseStatisticsPeriodFactory(OtherStuffProvidingModule module) {  
    this.module = module;
  }

  @Override 
  public ExerciseStatisticsPeriod get() {  
    // The module is asked on every get, so whether callers share one period object depends on what
    // the module returns.
    return provideDefaultExerciseStatisticsPeriod(module);
  }

  public static OtherStuffProvidingModule_ProvideDefaultExerciseStatisticsPeriodFactory create(OtherStuffProvidingModule module) {  
    return new OtherStuffProvidingModule_ProvideDefaultExerciseStatisticsPeriodFactory(module);
  }

  /** Proxies {@link OtherStuffProvidingModule#provideDefaultExerciseStatisticsPeriod()}. */
  public static ExerciseStatisticsPeriod provideDefaultExerciseStatisticsPeriod(OtherStuffProvidingModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so
    // injected code can rely on a non-null default.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultExerciseStatisticsPeriod());
  }
}
