/*
 * Caches the article list loaded by JsonArticleLoad, merges in the favourite records from the DAO,
 * and serves either the full list or only the favourites, newest like first. The cache is built on
 * the first read and rebuilt whenever the default locale differs from the one it was built under.
 * Favourite toggles change the cached Article objects, keep the favourite list and the per-index
 * like dates in step, and then write a record through the DAO. Every access to the cache
 * synchronizes on the repository instance.
 */
package com.cysavio.facefitness.article.repo

import android.content.Context
import android.util.Log
import com.cysavio.facefitness.article.db.ArticlesDatabase
import com.cysavio.facefitness.article.db.dao.ArticlesDao
import com.cysavio.facefitness.article.db.entity.ArticleDataEntity
import com.cysavio.facefitness.domain.article.Article
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class ArticlesRepository(
    private val appContext: Context
) {

    companion object {
        private const val LOGTAG = "Face-Article"
    }

    /**
     * Default locale at the last rebuild; a different locale on the next read forces readToCache.
     */
    private var lastLocale: Locale? = null

    private var listFull: MutableList<Article>? = null
    /**
     * Parallel to listFull by index: entry i holds the like date for listFull[i].
     */
    private var listMetas: MutableList<ArticleData>? = null
    private var listFavourite: MutableList<Article>? = null

    fun getArticles(favouriteOnly: Boolean): List<Article> {
        synchronized(this) {
            val locale = Locale.getDefault()
            // A non-null favourite list marks the cache as already built.
            if (listFavourite != null) {
                if (locale != lastLocale) {
                    lastLocale = locale
                    readToCache()
                }
            } else {
                lastLocale = locale
                readToCache()
            }
            // Non-null after readToCache; the cached list object itself is returned, so later
            // favourite changes show through it.
            return (if (favouriteOnly) listFavourite else listFull)!!
        }
    }

    fun setFavourite(idArticle: Int, isFavourite: Boolean) {
        synchronized(this) {
            // Before the first getArticles call there is no cache, so the change is dropped and
            // nothing is written to the DAO.
            val listFull = listFull ?: return
            val indexArticle = listFull.indexOfFirst { it.id == idArticle }
            if (indexArticle !in 0 until listFull.size) {
                Log.w(LOGTAG, "Can't find ${Article::class.java.simpleName} for folder path $idArticle")
                return
            }
            val article = listFull[indexArticle]
            article.favourite = isFavourite
            if (article.favourite) {
                addArticleToFavourites(indexArticle)
            } else {
                removeArticleFromFavourites(article.id)
            }
            // Read after the add or remove step, so it holds the new like time or null.
            val likeDate = listMetas?.get(indexArticle)?.likeDate
            val entity = ArticleDataEntity.fromArticle(article, likeDate)
            dao.addOrUpdate(entity)
        }
    }

    /**
     * Looked up from the database on every access rather than stored.
     */
    private val dao: ArticlesDao
        get() = ArticlesDatabase.get(appContext).getDao()

    private fun readToCache() {
        val listBasic: MutableList<Article> =
            JsonArticleLoad().loadMainListArticles(appContext)
        val daoItems: List<ArticleDataEntity> =
            dao.favourites()
        val daoItemsMap: HashMap<Int, ArticleDataEntity> =
            HashMap()
        for (item in daoItems) {
            daoItemsMap[item.idArticle] = item
        }
        listFavourite = mutableListOf()
        for (article in listBasic) {
            // Any record returned by dao.favourites() marks its article as a favourite.
            val isFavourite = daoItemsMap.containsKey(article.id)
            article.favourite = isFavourite
            if (isFavourite) {
                listFavourite!!.add(article)
            }
        }
        listFull = ArrayList(listBasic)
        listMetas = mutableListOf()
        for (j in listBasic.indices) {
            val entity: ArticleDataEntity? = daoItemsMap[listBasic[j].id]
            listMetas!!.add(
                ArticleData(
                    likeDate = entity?.likeDate
                )
            )
        }
        //sorted by add to favourite
        if (listFavourite!!.size > 1) {
            // Newest like first; for example, likes at times 100 and 200 order the favourites as
            // 200, then 100.
            listFavourite!!.sortByDescending { daoItemsMap[it.id]!!.likeDate!!.timeInMillis }
        }
    }

    /**
     * Same flow as setFavourite, but the caller mutates the article and the favourite list follows
     * the resulting flag.
     */
    private fun updateArticle(idArticle: Int, action: (Article) -> Unit) {
        synchronized(this) {
            val listFull = listFull ?: return
            val indexArticle = listFull.indexOfFirst { it.id == idArticle }
            if (indexArticle !in 0 until listFull.size) {
                Log.w(LOGTAG, "Can't find ${Article::class.java.simpleName} for folder path $idArticle")
                return
            }
            val article = listFull[indexArticle]
            action(article)
            if (article.favourite) {
                addArticleToFavourites(indexArticle)
            } else {
                removeArticleFromFavourites(article.id)
            }
            val likeDate = listMetas?.get(indexArticle)?.likeDate
            val entity = ArticleDataEntity.fromArticle(article, likeDate)
            dao.addOrUpdate(entity)
        }
    }

    private fun addArticleToFavourites(articleIndex: Int) {
        val listFull = listFull ?: return
        val article = listFull[articleIndex]
        // Skipping an article already in the list avoids duplicates and keeps its original like
        // time.
        val favouriteArticle = listFavourite?.firstOrNull { it.id == article.id }
        if (favouriteArticle == null) {
            // Inserting at the front keeps the newest-first order without sorting again.
            listFavourite?.add(0, article)
            val meta = listMetas?.get(articleIndex)
            meta?.likeDate = Calendar.getInstance()
        }
    }

    private fun removeArticleFromFavourites(id: Int) {
        listFavourite?.removeAll { it.id == id }
        val listFull = listFull ?: return
        // Clears the flag and the like date on every entry with this id, not just the first.
        for (i in listFull.indices) {
            if (listFull[i].id == id) {
                listFull[i].favourite = false
                val meta = listMetas?.get(i)
                meta?.likeDate = null
            }
        }
    }
}
