/*
 * Supplies the default ProgramsFilter by calling
 * OtherStuffProvidingModule.provideDefaultProgramsFilter, which needs no inputs, so the module is
 * the only state held.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.domain.prog.ProgramsFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherStuffProvidingModule_ProvideDefaultProgramsFilterFactory implements Factory<ProgramsFilter> {
  private final OtherStuffProvidingModule module;

  public OtherStuffProvidingModule_ProvideDefaultProgramsFilterFactory(OtherStuffProvidingModule module) {  
    this.module = module;
  }

  @Override 
  public ProgramsFilter get() {  
    // Nothing is cached here; each request calls the module again.
    return provideDefaultProgramsFilter(module);
  }

  public static OtherStuffProvidingModule_ProvideDefaultProgramsFilterFactory create(OtherStuffProvidingModule module) {  
    return new OtherStuffProvidingModule_ProvideDefaultProgramsFilterFactory(module);
  }

  /** Proxies {@link OtherStuffProvidingModule#provideDefaultProgramsFilter()}. */
  public static ProgramsFilter provideDefaultProgramsFilter(OtherStuffProvidingModule instance) {
    // A null filter from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultProgramsFilter());
  }
}
