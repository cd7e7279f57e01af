/*
 * Supplies a PurchaseItemsWrapper, the same type the BillingManager factory takes, by calling
 * purchaseItems() on the held PurchaseModule each time get() runs.
 */
package com.cysavio.secureapp.di;

import com.cysavio.billing.core.models.PurchaseItemsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseModule_PurchaseItemsFactory implements Factory<PurchaseItemsWrapper> {
  private final PurchaseModule module;

  public PurchaseModule_PurchaseItemsFactory(PurchaseModule module) {
    this.module = module;
  }

  @Override
  public PurchaseItemsWrapper get() {
    return purchaseItems(module);
  }

  public static PurchaseModule_PurchaseItemsFactory create(PurchaseModule module) {
    return new PurchaseModule_PurchaseItemsFactory(module);
  }

  public static PurchaseItemsWrapper purchaseItems(PurchaseModule instance) {
    // A null from the module becomes an exception here rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.purchaseItems());
  }
}
