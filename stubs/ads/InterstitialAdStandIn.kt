// Stands for the ad service (an AdMob interstitial and banner): no ad network is served here. An ad loads at
// once; shown, it opens, reports that it was watched, then closes, each step posted to the main thread as the
// service delivers its callbacks, so the screens' listeners run in the order a real ad drives them.
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

open class AdListenerStandIn {
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
    open fun onAdWatched() {}
    open fun onAdClosed() {}
}

class InterstitialAdStandIn(@Suppress("UNUSED_PARAMETER") context: Context) {
    var adUnitId: String? = null
    var listener: AdListenerStandIn? = null
    var isLoaded = false
        private set

    fun loadAd() {
        isLoaded = true
        listener?.onAdLoaded()
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        val main = Handler(Looper.getMainLooper())
        main.post { listener?.onAdOpened() }
        main.post { listener?.onAdWatched() }
        main.post { listener?.onAdClosed() }
    }
}

/** A banner slot: a grey 320×50 dp box that loads at once. */
class BannerAdStandIn(context: Context) : View(context) {
    init {
        setBackgroundColor(0xFFDDDDDD.toInt())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension((320 * density).toInt(), (50 * density).toInt())
    }

    var adUnitId: String? = null
    var isLoaded = false
        private set

    fun loadAd() {
        isLoaded = true
    }
}
