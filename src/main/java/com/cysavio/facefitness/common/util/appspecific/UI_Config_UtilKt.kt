/*
 * Extension setters that style a TextView from configuration values: text size in points, a
 * bundled font chosen by weight, and text looked up by resource name with a fallback.
 */
package com.cysavio.facefitness.common.util.appspecific

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.cysavio.facefitness.common.R
import com.cysavio.facefitness.domain.config.FontWeight

/**
 *
 *
 * SETTERS
 */
fun TextView.configTextSize(size: Float) {
    // The unit is points (1/72 inch), so the text keeps the same physical height whatever the
    // screen density.
    setTextSize(TypedValue.COMPLEX_UNIT_PT, size)
}

fun TextView.configFontWeight(weight: FontWeight) {
    typeface = ResourcesCompat.getFont(
        context,
        when (weight) {
            FontWeight.THIN -> R.font.sf_pro_display_thin
            FontWeight.REGULAR -> R.font.sf_pro_display_regular
            FontWeight.BOLD -> R.font.sf_pro_display_bold
            FontWeight.BLACK -> R.font.sf_ui_display_black
        }
    )
}

fun TextView.configText(textResString: String, @StringRes defaultTextRes: Int) {
    // getIdentifier returns 0 when no string resource has this name, and that 0 selects
    // defaultTextRes below.
    val stringId = context.resources.getIdentifier(textResString, "string", context.packageName)

    setText(if (stringId != 0) stringId else defaultTextRes)
}
