/*
 * Tracks the running vertical scroll offset of a RecyclerView. Only when that total crosses
 * borderScroll does it animate a title view between full size and a shrunk, centred, raised state.
 * The same animation moves a content view by the title's vertical shift and changes the content
 * view's height by the opposite amount. Scrolling that stays on one side of the border starts no
 * new animation.
 */
package com.cysavio.facefitness.article.ui.list

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.measureIfNeeded

class ArticlesListScrollListener(
   private val borderScroll: Int,
   private val containerWidth: Int,
   private val titleView: TextView,
   private val contentView: View
) : RecyclerView.OnScrollListener() {

   companion object {
      private const val ANIMATION_DURATION = 400L
   }

   private val collapsedTranslateY: Float = titleView.context.dimen(R.dimen.articles_list_onscroll_translatey).toFloat()

   private var contentAnimator: ValueAnimator? = null
   /**
    * A value of -1 means no scroll has been seen yet; the first onScrolled call takes its dy as
    * the starting offset and animates nothing.
    */
   private var lastScroll = -1

   override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      if (lastScroll < 0) {
         lastScroll = dy
         return
      }

      val newScroll = lastScroll + dy
      // Only a crossing triggers work. For example, with borderScroll 100, a lastScroll of 90 plus
      // dy 20 gives 110 and collapses the title; a later step from 110 down to 95 expands it
      // again.
      if (lastScroll < borderScroll && newScroll >= borderScroll) {
         titleView.measureIfNeeded()
         val scale = 0.6f
         // This uses integer division: a container 1080 wide and a measured title 400 wide give a
         // shift of 340.
         val centerTranslateX = (containerWidth - titleView.measuredWidth) / 2
         val translateY = collapsedTranslateY
         animate(scale, centerTranslateX.toFloat(), translateY)
      } else if (lastScroll >= borderScroll && newScroll < borderScroll) {
         val scale = 1f
         animate(scale, 0f, 0f)
      }

      lastScroll = newScroll
   }


   private fun animate(scale: Float, translateX: Float, translateY: Float) {
      titleView.animate()
         .setDuration(ANIMATION_DURATION)
         .scaleX(scale)
         .scaleY(scale)
         .translationX(translateX)
         .translationY(translateY)
         .start()

      val height = contentView.height
      val startTranslateY = contentView.translationY

      // Cancelling stops a running content animation from writing translation and height alongside
      // the new one; the start values were read just above, so a reversal continues from wherever
      // the last animation stopped.
      contentAnimator?.cancel()
      contentAnimator = ValueAnimator
         .ofFloat(startTranslateY, translateY)
         .setDuration(ANIMATION_DURATION)
         .also {
            it.addUpdateListener { animer ->
               val anValue = animer.animatedValue as Float
               // Height is recomputed from the height at start, not accumulated. For example,
               // start 0 and value -30 give diff 30, so height grows by 30.
               val diff = -(anValue - startTranslateY)
               contentView.translationY = anValue
               val lp = contentView.layoutParams as ViewGroup.LayoutParams
               lp.height = (height + diff).toInt()
               contentView.layoutParams = lp
            }
            it.start()
         }
   }
}
