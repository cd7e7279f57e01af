/*
 * Article 10 has 13 argument files, with the last two left out for Korean.
 */
package com.cysavio.facefitness.article.feed

import com.cysavio.facefitness.common.util.other.collect.HashMultimap

class Article000010: SimpleArticle(
        number = 10,
        paramFilenames = listOf(
                "title", "about1", "about2",
                "scrub", "scrub1",
                "wet", "wet1",
                "light", "light1",
                "universal", "universal1",
                "restore", "restore1",
        ),
        excludedFilenames = HashMultimap<String, String>()
                .also {
                    /**
                     * With "ko", indexes 11 and 12 resolve to null, so ArticleHtmlBuilder leaves
                     * out their template pieces and their content.
                     */
                    it.add("ko", "restore")
                    it.add("ko", "restore1")
                }
)
