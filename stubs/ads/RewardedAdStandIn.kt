// Stand-in for the rewarded-ad service (the ad SDK is gone from this version; the code names none of its types).
// Loads at once; when shown, reports the ad watched, then closed. Callbacks run on the main thread, posted, as
// an ad SDK delivers them. Shared by the screens that offer a rewarded ad.
package ads

import android.os.Handler
import android.os.Looper

class RewardedAdStandIn(private val unitId: String? = null) {

    private val main = Handler(Looper.getMainLooper())

    /** [callback] gets true once the ad is ready (always, here). */
    fun load(callback: (loaded: Boolean) -> Unit) {
        main.post { callback(true) }
    }

    fun show(onWatched: () -> Unit, onClosed: () -> Unit) {
        main.post {
            onWatched()
            onClosed()
        }
    }
}
