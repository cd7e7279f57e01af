package com.cysavio.facefitness.notify

import android.content.Context
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.monet.repo.pay.fake.FakePurchasesRepository

/**
 * Play billing never connects under Robolectric (the client retries every second), so the app's
 * observablePurchased() never answers. This hands the graph the billing the app itself uses in
 * ".debug" builds (FakePurchasesRepository, unpaid), before anything has asked for billing.
 */
fun useUnpaidDebugBilling(appContext: Context) {
    val graph = FaceFitnessComponent.instance
    val provider = graph.javaClass.getDeclaredField("purchasesRepositoryProvider").apply { isAccessible = true }.get(graph)
    provider.javaClass.getDeclaredField("instance").apply { isAccessible = true }.set(provider, FakePurchasesRepository(appContext))
}
