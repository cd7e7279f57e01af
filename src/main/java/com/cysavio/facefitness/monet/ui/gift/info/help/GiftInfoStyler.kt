/*
 * Sizes the gift info dialog's views at runtime from the screen metrics and the chosen markup's
 * height. styleWindow derives one square size for the screenshot image. It offsets the content
 * panel, close button and shadow by half of that size, so the image overlaps the top edge of the
 * content. styleText changes only the title. Both expect a view that contains these ids, with
 * FrameLayout parents for the four sized children, or the casts throw.
 */
package com.cysavio.facefitness.monet.ui.gift.info.help

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.setOnlyTopPadding
import com.cysavio.facefitness.common.util.func.setTransparentBackground
import com.cysavio.facefitness.common.util.func.uppercase
import com.cysavio.facefitness.common.view.oval_image.OvalImageView
import com.cysavio.facefitness.monet.R
import kotlin.math.min

class GiftInfoStyler(private val owningActivity: Activity, private val markup: GiftInfoMarkup) {

    fun styleWindow(dialog: Dialog, view: View) {
        dialog.window?.setTransparentBackground()

      val metrics = owningActivity.metrics()
        // On a 1080×2340 screen this is min(432, 468) = 432 px; integer division truncates.
        val screenshotHeight = min(metrics.widthPixels * 2 / 5, metrics.heightPixels / 5)
        val contentHeight = markup.height

        //Content
        //Min size: 90% of screen width, content height plus half of the screenshot
        view.minimumWidth = metrics.widthPixels * 9 / 10
        // The extra half of the screenshot covers the top half of the image, which sits above the
        // content panel.
        view.minimumHeight = contentHeight + screenshotHeight / 2

        //Screenshot
        //Size: square, the smaller of 2/5 * screenWidth and 1/5 * screenHeight
        val oivBeauty = view.findViewById<OvalImageView>(R.id.oivBeauty)
        // The cast assumes the parent is a FrameLayout; any other layout params type throws
        // ClassCastException.
        oivBeauty.layoutParams = (oivBeauty.layoutParams as FrameLayout.LayoutParams).apply {
            width = screenshotHeight
            height = screenshotHeight
        }

        val vlltContent = view.findViewById<LinearLayout>(R.id.vlltContent)
        vlltContent.layoutParams = (vlltContent.layoutParams as FrameLayout.LayoutParams).apply {
            height = contentHeight
            // The panel is pushed down by half the image and its top is padded by the same amount.
            // The image then straddles the panel's top edge while the text stays below the image's
            // lower half.
            topMargin = screenshotHeight / 2
        }
        vlltContent.setOnlyTopPadding(screenshotHeight / 2)

        val topMargin = owningActivity.dimen(R.dimen.giftinfo_close_margintop)

        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        ivClose.layoutParams = (ivClose.layoutParams as FrameLayout.LayoutParams).apply {
            // The offset is measured from the panel's top edge plus the resource margin, so the
            // button lines up with the panel rather than the image.
            this.topMargin = screenshotHeight / 2 + topMargin
        }

        val vBeautyShadow: View = view.findViewById(R.id.vBeautyShadow)
        vBeautyShadow.layoutParams = (vBeautyShadow.layoutParams as FrameLayout.LayoutParams).apply {
            // The shadow is slightly wider than the image and just over half its height; for 432
            // px that is 456 by 243 px.
            width = screenshotHeight * 19 / 18
            height = screenshotHeight * 9 / 16
            this.topMargin = screenshotHeight / 2
        }
    }

    /**
     * Only the title is transformed; other texts in the view keep their case.
     */
    fun styleText(view: View) {
        val txtv_title = view.findViewById<TextView>(R.id.txtv_title)
        txtv_title.uppercase()
    }

}
