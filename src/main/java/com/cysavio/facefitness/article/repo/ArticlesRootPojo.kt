/*
 * Serializable root holding a version number and the article list.
 */
package com.cysavio.facefitness.article.repo

import kotlinx.serialization.Serializable

@Serializable
data class ArticlesRootPojo(
    val version: Int,
    val articles: List<Article>,
)
