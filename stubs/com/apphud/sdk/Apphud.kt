// Stands in for the Apphud SDK (com.apphud.sdk.Apphud): a billing/analytics service whose served
// versions (2.9.2, 3.0.0) lack Apphud.syncPurchases(). Here it is a plain no-op.
package com.apphud.sdk

object Apphud {
    /** The real SDK sends the device's purchases to the Apphud service; nothing to sync here. */
    fun syncPurchases() {
    }
}
