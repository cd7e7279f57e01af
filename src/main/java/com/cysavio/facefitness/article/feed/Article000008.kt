/*
 * Article 8 has 21 argument files in template order. No language excludes any file, so every
 * placeholder gets a localized file.
 */
package com.cysavio.facefitness.article.feed

class Article000008: SimpleArticle(
        number = 8,
        paramFilenames = listOf(
                "title", "about", "hint", "h1", "h2", "h3", "h4",
                "coffee", "coffee1", "coffee2",
                "cocoil", "cocoil1",
                "honey", "honey1",
                "lemon", "lemon1",
                "sand", "sand1",
                "choose",
        )
)
