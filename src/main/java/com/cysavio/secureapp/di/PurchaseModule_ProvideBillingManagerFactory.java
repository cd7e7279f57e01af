/*
 * Builds a BillingManager by asking PurchaseModule for one, passing a Context and a
 * PurchaseItemsWrapper taken from their providers. get() pulls both dependencies on every call and
 * routes through the static provideBillingManager, which can also be called without a factory
 * instance. A null from the module method raises an exception instead of being returned.
 */
package com.cysavio.secureapp.di;

import android.content.Context;

import com.cysavio.billing.core.BillingManager;
import com.cysavio.billing.core.models.PurchaseItemsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseModule_ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final PurchaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PurchaseItemsWrapper> purchaseItemsProvider;

  public PurchaseModule_ProvideBillingManagerFactory(PurchaseModule module,
      Provider<Context> contextProvider, Provider<PurchaseItemsWrapper> purchaseItemsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.purchaseItemsProvider = purchaseItemsProvider;
  }

  @Override
  public BillingManager get() {
    // Nothing is cached here; each get() calls the module again, so any single-instance behaviour
    // must come from the component's scoping.
    return provideBillingManager(module, contextProvider.get(), purchaseItemsProvider.get());
  }

  public static PurchaseModule_ProvideBillingManagerFactory create(PurchaseModule module,
      Provider<Context> contextProvider, Provider<PurchaseItemsWrapper> purchaseItemsProvider) {
    return new PurchaseModule_ProvideBillingManagerFactory(module, contextProvider, purchaseItemsProvider);
  }

  public static BillingManager provideBillingManager(PurchaseModule module, Context context,
      PurchaseItemsWrapper purchaseItemsWrapper) {
    return Preconditions.checkNotNullFromProvides(module.provideBillingManager(context, purchaseItemsWrapper));
  }
}
