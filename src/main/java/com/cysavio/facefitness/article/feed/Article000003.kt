/*
 * Article 3 has 21 argument files in template order; index 0 holds the title, and no language
 * excludes any file.
 */
package com.cysavio.facefitness.article.feed

class Article000003 : SimpleArticle(
        number = 3,
        paramFilenames = listOf(
                "title", "start", "important", "p1", "p11", "p2", "p21", "p3", "p31",
                "p4", "p41", "p42", "p5", "p51b", "p51", "p52b", "p52", "p53b", "p53",
                "p54b", "p54",
        )
)
