package com.cysavio.facefitness.article.repo

import java.util.Calendar

/**
 * Mutable holder for an article's like date, where null means not liked.
 */
class ArticleData(
    var likeDate: Calendar?
)
