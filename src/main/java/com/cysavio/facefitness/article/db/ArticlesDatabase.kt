/*
 * Room database holding the single articles table, stored in "articles.db". get builds one shared
 * instance on first use, and every later call returns that same instance.
 */
package com.cysavio.facefitness.article.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cysavio.facefitness.article.db.dao.ArticlesDao
import com.cysavio.facefitness.article.db.entity.ArticleDataEntity

@Database(entities = [ArticleDataEntity::class], version = 1, exportSchema = false)
abstract class ArticlesDatabase : RoomDatabase() {

    abstract fun getDao(): ArticlesDao

    companion object {

        @Volatile private var instance: ArticlesDatabase? = null

        fun get(appContext: Context): ArticlesDatabase {
            // Double-checked locking: the volatile field makes the unlocked read see a finished
            // instance, and the second check stops two threads racing past the first check from
            // building two databases.
            if (instance == null) synchronized(this) {
                if (instance == null) instance = buildInstance(appContext)
            }
            return instance!!
        }

        private fun buildInstance(appContext: Context) = Room.databaseBuilder(
            appContext,
            ArticlesDatabase::class.java,
            "articles.db"
        ).build()
    }
}
