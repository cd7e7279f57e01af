/*
 * Article 2 has 18 argument files in template order; index 0 holds the title.
 */
package com.cysavio.facefitness.article.feed

class Article000002 : SimpleArticle(
        number = 2,
        paramFilenames = listOf(
                "title", "usova", "m1", "m11", "m12", "m13", "m2", "m21", "m3",
                "m31", "m4", "m41", "m42", "m43", "m5", "m51", "m52", "recommend",
        )
)
