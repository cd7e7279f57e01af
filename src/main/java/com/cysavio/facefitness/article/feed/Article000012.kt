/*
 * Article 12 has 18 argument files, two of which are left out for Chinese readers.
 */
package com.cysavio.facefitness.article.feed

import com.cysavio.facefitness.common.util.other.collect.HashMultimap
import java.util.Locale

class Article000012: SimpleArticle(
        number = 12,
        paramFilenames = listOf(
                "title", "harm", "harm1", "degree", "harm1end", "harm2", "harm3", "harm4",
                "harm5", "harm6",
                "norm", "norm1", "norm2", "norm3", "norm4", "norm5", "norm6", "norm7",
        ),
        excludedFilenames = HashMultimap<String, String>()
                .also {
                    /**
                     * Locale.CHINESE gives "zh", which matches the lowercased key that
                     * SimpleArticle checks. For "zh", indexes 3 ("degree") and 4 ("harm1end")
                     * resolve to null, though a locale with language "ch" does not match this key.
                     */
                    val language = Locale.CHINESE.language.lowercase(Locale.getDefault())
                    it.add(language, "degree")
                    it.add(language, "harm1end")
                }
)
