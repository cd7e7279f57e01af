// Stands in for the Facebook SDK (an analytics service): the served facebook-core can't start here without the
// Facebook app id, which the project doesn't hold. Initialising only keeps the context.
package com.facebook

import android.content.Context

object FacebookSdk {

    @Volatile
    var applicationContext: Context? = null
        private set

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext
    }
}
