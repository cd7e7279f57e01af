/*
 * Article 9 has 15 argument files and serves English text to Chinese, Japanese and Korean locales.
 */
package com.cysavio.facefitness.article.feed

import java.util.Locale

class Article000009: SimpleArticle(
        number = 9,
        paramFilenames = listOf(
                "title", "gommage", "benefits", "b1", "b2", "b3", "b4", "b5", "b6",
                "dif1", "dif2", "dif3", "use", "use1", "also1",
        ),
) {
    /**
     * A locale whose language is "ch", "ja", "jp", "ko" or "zh" is replaced by English before the
     * lookup. A Japanese locale therefore resolves index 1 to ".../arg/gommage-en.txt", and the
     * regards fallback also resolves in English.
     */
    override fun argumentUrl(locale: Locale, index: Int): String? {
        val tweakedLocale = when (locale.language.lowercase(Locale.getDefault())) {
            "ch", "ja", "jp", "ko", "zh" -> Locale.ENGLISH
            else                         -> locale
        }

        return super.argumentUrl(tweakedLocale, index)
    }
}
