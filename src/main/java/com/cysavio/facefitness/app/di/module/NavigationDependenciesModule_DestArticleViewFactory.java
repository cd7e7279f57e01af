/*
 * Supplies the int that NavigationDependenciesModule.destArticleView returns, boxed as an Integer,
 * so it can be injected wherever that Integer is expected.
 */
package com.cysavio.facefitness.app.di.module;

import dagger.internal.Factory;

public final class NavigationDependenciesModule_DestArticleViewFactory implements Factory<Integer> {
  private final NavigationDependenciesModule module;

  public NavigationDependenciesModule_DestArticleViewFactory(NavigationDependenciesModule module) {  
    this.module = module;
  }

  @Override 
  public Integer get() {  
    // Each get asks the module again and autoboxes the int it returns; because a primitive cannot
    // be null, no null check is needed.
    return destArticleView(module);
  }

  public static NavigationDependenciesModule_DestArticleViewFactory create(NavigationDependenciesModule module) {  
    return new NavigationDependenciesModule_DestArticleViewFactory(module);
  }

  /** Proxies {@link NavigationDependenciesModule#destArticleView()}. */
  public static int destArticleView(NavigationDependenciesModule instance) {
    return instance.destArticleView();
  }
}
