/*
 * Article 1 has 17 argument files, with the index of each given in the inline comments.
 */
package com.cysavio.facefitness.article.feed

import com.cysavio.facefitness.common.util.other.collect.HashMultimap
import java.util.Locale

class Article000001: SimpleArticle(
        number = 1,
        paramFilenames = listOf(
                "title", "pre", "features", // 0, 1, 2
                "muscle", "mimuscle", "chew", // 3, 4, 5
                "express1", "express2", "express3", "express4", "express5", // 6, 7, 8, 9, 10
                "leva", "depress", // 11, 12
                "interest", "change", "spread", // 13, 14, 15
                "reply" // 16
        ),
        excludedFilenames = HashMultimap<String, String>()
                .also {
                    /**
                     * For Chinese, Japanese and Korean ("zh", "ja", "ko"), the files at indexes 7
                     * to 10 are excluded. argumentUrl returns null for them, so ArticleHtmlBuilder
                     * leaves those placeholders empty. The keys are lowercased the same way as the
                     * lookup in SimpleArticle.
                     */
                    for (locale in sequenceOf(Locale.CHINESE, Locale.JAPANESE, Locale.KOREAN)) {
                        val language = locale.language.lowercase(locale)
                        it.add(language, "express2")
                        it.add(language, "express3")
                        it.add(language, "express4")
                        it.add(language, "express5")
                    }
                }
)
