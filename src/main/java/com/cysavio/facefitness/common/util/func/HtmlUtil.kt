/*
 * Turns string resources that hold HTML markup into styled Spanned text, optionally filling in one
 * format argument before parsing.
 */
package com.cysavio.facefitness.common.util.func

import android.content.Context
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

object HtmlUtil {
    /**
     * Formatting runs before HTML parsing, so markup inside arg is parsed too, and String.format
     * uses the default locale.
     */
    fun styledFormattedString(
        context: Context,
        @StringRes stringRes: Int,
        arg: Any
    ): Spanned = styledFormattedString(
        context,
        stringRes
    ) { String.format(it, arg) }

    private inline fun styledFormattedString(
        context: Context,
        @StringRes stringRes: Int,
        format: (String) -> String
    ): Spanned {
        val template = context.getString(stringRes)
        val formatted = format(template)

        // Legacy mode separates block elements such as paragraphs with two newlines.
        return HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun styledFormattedString(
        context: Context,
        @StringRes stringRes: Int
    ): Spanned {
        val formatted = context.getString(stringRes)

        return HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
