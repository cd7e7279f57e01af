/*
 * Room row that records whether an article is liked, keyed by the article's id. It copies the like
 * state to and from an Article.
 */
package com.cysavio.facefitness.article.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cysavio.facefitness.domain.article.Article
import java.util.Calendar

@Entity(tableName = "articles")
class ArticleDataEntity(
    @PrimaryKey @ColumnInfo(name = "id") val idArticle: Int,
    @ColumnInfo(name = "like_date") val likeDate: Calendar?
) {

    companion object {

        fun fromArticle(src: Article, likeDate: Calendar?): ArticleDataEntity {
            return ArticleDataEntity(src.id, likeDate)
        }
    }

    /**
     * A row with any like date marks the article favourite, and a null date clears it.
     */
    fun applyToArticle(target: Article) {
        target.favourite = likeDate != null
    }
}
