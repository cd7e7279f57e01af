/*
 * NestedScrollView for the dashboard that ignores its own default interception and intercepts a
 * touch only when the touch falls within a margin band along the statistics pager's edges, so the
 * pager keeps touches in its interior. It also swallows exceptions thrown by the base touch
 * handling.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.common

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import com.cysavio.facefitness.app.R

class DashboardScreenScrollView : NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var interceptMargin: Int = 0

    private var untouchableChild: View? = null

    // Inside the statistics pager only touches near its edges are intercepted
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The pager and margin are looked up on the first touch, once the layout exists; if no
        // pager view is found, the !! below throws.
        if (untouchableChild == null) {
            untouchableChild = findViewById(R.id.dashboard_view_pager_statistics_period)
            interceptMargin = resources.getDimensionPixelSize(R.dimen.dashboard_intercept_margin)
        }

        val child = untouchableChild!!
        val parent = child.parent as ViewGroup

        val touchX = ev.x
        // Adding scrollY moves the touch into content coordinates, matching the pager bounds built
        // from the parent and child offsets.
        val touchY = ev.y + scrollY

        val cLeft = parent.x + child.x
        val cRight = cLeft + child.width
        val cTop = parent.y + child.y
        val cBottom = cTop + child.height

        return if (touchX < cLeft || touchX > cRight || touchY < cTop || touchY > cBottom) {
            false
        } else {
            val lm = cLeft + interceptMargin
            val rm = cRight - interceptMargin
            val tm = cTop + interceptMargin
            val bm = cBottom - interceptMargin
            // With a 16 px margin and the pager spanning x 0 to 360, a touch at x 10 is
            // intercepted, while one at x 100 at mid height goes to the pager.
            touchX <= lm || touchX >= rm || touchY <= tm || touchY >= bm
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Exceptions from the base handling are logged by class name only, and the event is
        // reported as unhandled.
        try {
            return super.onTouchEvent(ev)
        } catch (e: Exception) {
            Log.w(LOGTAG, "Swallow ${e.javaClass.simpleName}")
        }

        return false
    }

    companion object {
        private const val LOGTAG = "DashboardScreenScrollView"
    }
}
