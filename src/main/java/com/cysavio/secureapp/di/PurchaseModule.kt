/*
 * Dagger module that builds a single app-wide BillingManager. It constructs a GoogleBillingManager
 * from the context, the items of the singleton PurchaseItemsWrapper and a licensing public key
 * read from string resources.
 */
package com.cysavio.secureapp.di

import android.content.Context
import com.cysavio.billing.core.BillingManager
import com.cysavio.billing.core.models.PurchaseItemsWrapper
import com.cysavio.billing.google.GoogleBillingManager
import com.cysavio.facefitness.monet.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PurchaseModule {

    @Provides
    @Singleton
    fun provideBillingManager(context: Context, purchaseItems: PurchaseItemsWrapper): BillingManager {
        return GoogleBillingManager(
                context,
                purchaseItems.items,
                context.getString(R.string.secx_licensing_public_key)
        )
    }

    @Provides
    @Singleton
    fun purchaseItems(): PurchaseItemsWrapper {
        // This list is what provideBillingManager passes to GoogleBillingManager.
        return PurchaseItemsWrapper(
                items = listOf()
        )
    }
}
