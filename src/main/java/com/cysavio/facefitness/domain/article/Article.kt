/*
 * Article record whose only mutable field, favourite, also takes part in equals and hashCode.
 */
package com.cysavio.facefitness.domain.article

data class Article(
    val id: Int,
    val idName: String,
    val titleResId: String,
    val imagerRe: String,
    val textResId: String,
    val createTime: String,
    var favourite: Boolean
)
