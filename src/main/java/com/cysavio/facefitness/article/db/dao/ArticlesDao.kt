/*
 * Room DAO for the articles table, used to list liked articles and to save like state.
 */
package com.cysavio.facefitness.article.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cysavio.facefitness.article.db.entity.ArticleDataEntity

@Dao
interface ArticlesDao {

    @Query("SELECT * FROM articles WHERE like_date IS NOT NULL")
    fun favourites(): List<ArticleDataEntity>

    /**
     * REPLACE overwrites a row with the same id, so saving a null like date drops it from
     * favourites.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOrUpdate(article: ArticleDataEntity)
}
