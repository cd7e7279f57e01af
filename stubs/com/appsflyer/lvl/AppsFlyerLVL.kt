// Stand-in for AppsFlyer's optional licence-verification library (com.appsflyer.lvl), which is not served.
// The served af-android-sdk links against it; on the JVM host a missing class fails the SDK's logEvent
// (ART would only soft-fail). With no Play licensing service here, every check reports failure.
package com.appsflyer.lvl

import android.content.Context

class AppsFlyerLVL {

    @Suppress("ClassName")
    interface resultListener {
        fun onLvlResult(signedData: String?, signature: String?)
        fun onLvlFailure(e: Exception)
    }

    companion object {
        @JvmStatic
        fun checkLicense(nonce: Long, context: Context, listener: resultListener) {
            listener.onLvlFailure(IllegalStateException("no licensing service"))
        }
    }
}
