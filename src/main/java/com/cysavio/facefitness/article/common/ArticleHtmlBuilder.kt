/*
 * Builds an article's HTML by filling each "%s" placeholder in its base asset template with the
 * contents of that index's localized argument asset.
 */
package com.cysavio.facefitness.article.common

import android.content.Context
import com.cysavio.facefitness.domain.article.Article
import java.util.Locale

class ArticleHtmlBuilder(
        private val appContext: Context,
) {

    fun obtainHtml(article: Article): String {
        val locale = Locale.getDefault()
        val taggedContent = assetContent(article.baseHtmlUrl)
        // Splitting on "%s" gives one more piece than there are placeholders; for example,
        // "a%sb%sc" yields ["a","b","c"] and two placeholders.
        val taggedContentSplit = taggedContent.split("%s")
        val taggedTagsNum = taggedContentSplit.size - 1
        val result = StringBuilder(4 * 1024)

        for (argumentIndex in 0 until taggedTagsNum) {
            // A null URL skips both the template piece before that placeholder and the argument
            // itself.
            val argumentUrl = article.argumentUrl(locale, argumentIndex) ?: continue
            val argumentContent = assetContent(argumentUrl)

            result.append(taggedContentSplit[argumentIndex])
            result.append(argumentContent)
        }

        // The piece after the last placeholder is always appended; with no placeholders it is the
        // whole template.
        result.append(taggedContentSplit.last())
        return result.toString()
    }

    private fun assetContent(filename: String) = appContext.assets.open(filename).use {
        it.readBytes().toString(Charsets.UTF_8)
    }
}
