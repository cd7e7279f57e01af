/*
 * Article 11 reuses one ingredients file at many indexes, so several placeholders receive
 * identical content.
 */
package com.cysavio.facefitness.article.feed

class Article000011: SimpleArticle(
        number = 11,
        paramFilenames = listOf(
                "title", "nutr", "ingreds", "nutr1", FILENAME_INGREDIENTS, "nutr2",
                "tonic", FILENAME_INGREDIENTS, "tonic1", FILENAME_INGREDIENTS, "tonic2",
                "white", FILENAME_INGREDIENTS, "white1", FILENAME_INGREDIENTS, "white2",
                        FILENAME_INGREDIENTS, "white3",
                "calm", FILENAME_INGREDIENTS, "calm1", FILENAME_INGREDIENTS, "calm2",
                "conclude",
        ),
) {
    /**
     * The value matches the literal "ingreds" at index 2, so that index and every
     * FILENAME_INGREDIENTS entry resolve to the same asset.
     */
    companion object {
        const val FILENAME_INGREDIENTS = "ingreds"
    }
}
