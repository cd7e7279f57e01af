/*
 * Builds a CameraStreamingPresenter by taking an ExerciseVoiceInteractor from its provider and
 * passing it to PresentersProvidingModule.cameraStreamingPresenter. The voice interactor is the
 * only input besides the module, and it is looked up on each request, not at construction.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor;
import com.cysavio.facefitness.app.ui.ex.camera.CameraStreamingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_CameraStreamingPresenterFactory implements Factory<CameraStreamingPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider;

  public PresentersProvidingModule_CameraStreamingPresenterFactory(PresentersProvidingModule module, Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider) {  
    this.module = module;
    this.exerciseVoiceInteractorProvider = exerciseVoiceInteractorProvider;
  }

  @Override 
  public CameraStreamingPresenter get() {  
    // Each call resolves the interactor afresh and asks the module again; nothing is cached in
    // this class.
    return cameraStreamingPresenter(module, exerciseVoiceInteractorProvider.get());
  }

  public static PresentersProvidingModule_CameraStreamingPresenterFactory create(PresentersProvidingModule module, Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider) {  
    return new PresentersProvidingModule_CameraStreamingPresenterFactory(module, exerciseVoiceInteractorProvider);
  }

  /** Proxies {@link PresentersProvidingModule#cameraStreamingPresenter(ExerciseVoiceInteractor)}. */
  public static CameraStreamingPresenter cameraStreamingPresenter(PresentersProvidingModule instance, ExerciseVoiceInteractor exVoiceInteractor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.cameraStreamingPresenter(exVoiceInteractor));
  }
}
