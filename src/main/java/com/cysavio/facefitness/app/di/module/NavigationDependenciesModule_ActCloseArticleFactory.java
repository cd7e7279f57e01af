/*
 * Supplies the int that NavigationDependenciesModule.actCloseArticle returns, boxed as an Integer,
 * so it can be injected wherever an Integer of that kind is expected.
 */
package com.cysavio.facefitness.app.di.module;

import dagger.internal.Factory;

public final class NavigationDependenciesModule_ActCloseArticleFactory implements Factory<Integer> {
  private final NavigationDependenciesModule module;

  public NavigationDependenciesModule_ActCloseArticleFactory(NavigationDependenciesModule module) {  
    this.module = module;
  }

  @Override 
  public Integer get() {  
    // The primitive int from the static proxy is autoboxed here; it can never be null, so no null
    // check is made.
    return actCloseArticle(module);
  }

  public static NavigationDependenciesModule_ActCloseArticleFactory create(NavigationDependenciesModule module) {  
    return new NavigationDependenciesModule_ActCloseArticleFactory(module);
  }

  /** Proxies {@link NavigationDependenciesModule#actCloseArticle()}. */
  public static int actCloseArticle(NavigationDependenciesModule instance) {
    return instance.actCloseArticle();
  }
}
