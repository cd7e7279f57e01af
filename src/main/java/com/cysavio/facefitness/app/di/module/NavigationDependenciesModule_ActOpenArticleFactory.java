/*
 * Supplies the int that NavigationDependenciesModule.actOpenArticle returns, boxed as an Integer,
 * so it can be injected wherever that Integer is expected.
 */
package com.cysavio.facefitness.app.di.module;

import dagger.internal.Factory;

public final class NavigationDependenciesModule_ActOpenArticleFactory implements Factory<Integer> {
  private final NavigationDependenciesModule module;

  public NavigationDependenciesModule_ActOpenArticleFactory(NavigationDependenciesModule module) {  
    this.module = module;
  }

  @Override 
  public Integer get() {  
    // The module method is asked again on each get, and its int result is autoboxed; a primitive
    // cannot be null, so there is no null check.
    return actOpenArticle(module);
  }

  public static NavigationDependenciesModule_ActOpenArticleFactory create(NavigationDependenciesModule module) {  
    return new NavigationDependenciesModule_ActOpenArticleFactory(module);
  }

  /** Proxies {@link NavigationDependenciesModule#actOpenArticle()}. */
  public static int actOpenArticle(NavigationDependenciesModule instance) {
    return instance.actOpenArticle();
  }
}
