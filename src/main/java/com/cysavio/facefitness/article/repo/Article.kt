package com.cysavio.facefitness.article.repo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable article record, with the JSON key creation_time read into createTime.
 */
@Serializable
data class Article(
    val id: String,
    val title: String,
    val image: String,
    val text: String,
    @SerialName("creation_time") val createTime: String
)
