/*
 * Base class for numbered articles whose assets live under "article/<six-digit number>/". It maps
 * each template placeholder index and locale to a localized text asset path. Subclasses supply the
 * ordered filename list and optional exclusions per language. argumentUrl returns a path, or null
 * for an excluded file, and ArticleHtmlBuilder and the title helper read those paths. An index
 * outside the list resolves to the shared regards file.
 */
package com.cysavio.facefitness.article.feed

import com.cysavio.facefitness.common.util.other.collect.HashMultimap
import com.cysavio.facefitness.domain.article.Article
import java.util.Locale

abstract class SimpleArticle(
        private val number: Int,
        private val paramFilenames: List<String>,
        private val excludedFilenames: HashMultimap<String, String>? = null,
): Article() {
    override val folderUrl get() = "article/$numberString"

    override val imageUrl get() = "$folderUrl/$numberString.webp"

    override val baseHtmlUrl get() = "$folderUrl/$numberString.html"

    override val titleArgumentIndex get() = 0

    /**
     * The number is zero-padded to six digits: 12 becomes "000012", giving
     * "article/000012/000012.html".
     */
    private val numberString get() = number.toString().padStart(length = 6, padChar = '0')

    override fun argumentUrl(locale: Locale, index: Int): String? {
        // An index outside 0 until size, negative or too large, falls through to
        // "article/common/regards-<code>.txt", which is not under folderUrl.
        return if (index in 0 until paramFilenames.size) {
            val filename = paramFilenames[index].paramFilenameForLocale(locale, extension = "txt")
            if (filename == null) null else "$folderUrl/arg/$filename"
        } else {
            "article/common/regards".paramFilenameForLocale(locale, extension = "txt")
        }
    }

    /** @return filename or null if it is excluded for the locale's language */
    private fun String.paramFilenameForLocale(locale: Locale, extension: String): String? {
        val paramBaseName = this
        val languageCode = locale.language.lowercase(locale)

        // Exclusions are checked with the raw lowercased language, before it is mapped to a file
        // code.
        if (excludedFilenames?.contains(languageCode, paramBaseName) == true) return null

        // "zh" and "ch" share the "ch" files, and "ja" and "jp" share the "jp" files. Any unlisted
        // language falls back to English, so "fr" yields "-en.txt".
        val articleLanguageCode = when (languageCode) {
            "zh", "ch" -> "ch"
            "ja", "jp" -> "jp"
            "ko"       -> "ko"
            "ru"       -> "ru"
            "it"       -> "it"
            "es"       -> "es"
            "de"       -> "de"
            else       -> "en"
        }

        // For example, "harm" with a Russian locale becomes "harm-ru.txt", which argumentUrl
        // prefixes with "<folder>/arg/".
        return "$paramBaseName-$articleLanguageCode.$extension"
    }
}
