/*
 * Article 4 has six argument files; index 0 holds the title.
 */
package com.cysavio.facefitness.article.feed

class Article000004: SimpleArticle(
        number = 4,
        paramFilenames = listOf(
                "title", "intro", "p1", "p2", "p3", "p4",
        )
)
