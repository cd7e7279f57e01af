/*
 * Supplies the int that NavigationDependenciesModule.destArticles returns, boxed as an Integer, so
 * it can be injected wherever that Integer is expected.
 */
package com.cysavio.facefitness.app.di.module;

import dagger.internal.Factory;

public final class NavigationDependenciesModule_DestArticlesFactory implements Factory<Integer> {
  private final NavigationDependenciesModule module;

  public NavigationDependenciesModule_DestArticlesFactory(NavigationDependenciesModule module) {  
    this.module = module;
  }

  @Override 
  public Integer get() {  
    // The int is autoboxed on each call, and nothing is cached, so a changed module value shows up
    // on the next get.
    return destArticles(module);
  }

  public static NavigationDependenciesModule_DestArticlesFactory create(NavigationDependenciesModule module) {  
    return new NavigationDependenciesModule_DestArticlesFactory(module);
  }

  /** Proxies {@link NavigationDependenciesModule#destArticles()}. */
  public static int destArticles(NavigationDependenciesModule instance) {
    return instance.destArticles();
  }
}
