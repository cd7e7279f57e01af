package com.cysavio.facefitness.article.repo

import android.content.Context
import android.util.Log
import com.cysavio.facefitness.article.db.ArticlesDatabase
import com.cysavio.facefitness.article.db.dao.ArticlesDao
import com.cysavio.facefitness.article.db.entity.ArticleDataEntity
import com.cysavio.facefitness.domain.article.Article
import java.util.Calendar
import java.util.Locale

class ArticlesSecondRepository(private val appContext: Context) {
	// region 1) cache of list with article
	/**
	 * Cache which contains information which <[Article]> is favourite
	 */
	private var listFavourite: MutableList<Article>? = null

	/**
	 * Cache which contains informations about <[Article]> is favourite and data of them
	 */
	private var listFull: MutableList<Article>? = null

	/**
	 * This additional support structure which contains list of meta data about <[Article]>
	 */
	private var listMetas: MutableList<ArticleData>? = null

	/**
	 * Remember last default <[Locale]> which was used for init cache data.
	 * Thi object helps to recognize when user changes locale and we know that we need reload data for new locale
	 */
	private lateinit var lastLocale: Locale
	// endregion

	fun getArticles(favouriteOnly: Boolean): List<Article> {
		synchronized(this) {
			val defLocale = Locale.getDefault()
			// if cache is not initialized, init cache
			if (listFavourite != null) {
				// we already has initialized cache but maybe user changed locale and we need to reload data from json
				if (defLocale != lastLocale) {
					// now we need to read json for new locale
					lastLocale = defLocale
					readToCache()
				}
			} else {
				// here cache is not initialized, must read data from json for this locale
				lastLocale = defLocale
				readToCache()
			}

			// Returns the live cached list. A locale change replaces it, so lists obtained earlier
			// stop updating.
			return if (favouriteOnly) listFavourite!!
			else listFull!!
		}
	}

	fun setFavourite(id: Int, isFavourite: Boolean) {
		synchronized(this) {
			// Does nothing until getArticles has filled the cache.
			val articlesList = listFull ?: return
			val position = articlesList.indexOfFirst { it.id == id }
			if (position in articlesList.indices) {
				val article = articlesList[position]
				article.favourite = isFavourite
				if (article.favourite) { // Add data in the list of favourite articles
					addArticleToFavourites(position)
				} else { // Remove the data from the favourites
					removeArticleFromFavourites(article.id)
				}
				// Built after the add or remove so the saved entity has the new like date, or null
				// once unliked.
				val entity = ArticleDataEntity.fromArticle(
					src = article,
					likeDate = listMetas?.get(position)?.likeDate
				)
				getDao().addOrUpdate(entity)
			} else {
				Log.w("Face-Article", "Can't find ${Article::class.java.simpleName} for folder path $id")
			}
		}
	}

	/**
	 * Add the list with favourite articles in this order: from last to first
	 */
	private fun addArticleToFavourites(articleIdx: Int) {
		val freshArticle = listFull?.get(articleIdx) ?: return
		// Get the list with favourite articles
		val articleExist = listFavourite?.firstOrNull { it.id == freshArticle.id }
		// If the data not find in the list, add it to the list
		if (articleExist == null) {
			// Insert at the front to keep the newest-first order without re-sorting.
			listFavourite?.add(0, freshArticle)
			// The like date is only set when the article was not already a favourite, so repeating
			// a like keeps the first date.
			listMetas?.get(articleIdx)?.apply {
				likeDate = Calendar.getInstance()
			}
		}
	}

	/**
	 * Remove the article from the favourites list if it exist
	 */
	private fun removeArticleFromFavourites(articleId: Int) {
		listFavourite?.removeAll { it.id == articleId }
		val articlesList = listFull ?: return
		articlesList.forEachIndexed { index: Int, article: Article ->
			if (article.id == articleId) {
				article.favourite = false
				listMetas?.get(index)?.apply {
					likeDate = null
				}
			}
		}
	}

	private fun getDao(): ArticlesDao = ArticlesDatabase.get(appContext).getDao()

	/**
	 * Method for load data in cache
	 */
	private fun readToCache() {
		val loader = JsonArticleLoad()
		val article = loader.loadSecondListArticles(appContext)
		// region search favourite articles in DB
		val articlesEntity = HashMap<Int, ArticleDataEntity>()
		getDao().favourites().forEach { favEntity ->
			articlesEntity[favEntity.idArticle] = favEntity
		}
		// endregion

		// region prepare and convert data from json
		listFavourite = mutableListOf()
		article.onEach {
			// init isFavourite flag
			it.favourite = articlesEntity.containsKey(it.id)
			// add in favourite list
			if (it.favourite) {
				listFavourite!!.add(it)
			}
		}
		// listFull and listFavourite hold the same Article instances, so flag changes show in
		// both.
		listFull = article.toMutableList()
		// init meta
		listMetas = ArrayList(article.size)
		for (i in article.indices) {
			// listMetas is index-aligned with listFull, so a position in listFull also finds the
			// like date here.
			listMetas!!.add(ArticleData(articlesEntity[article[i].id]?.likeDate))
		}

		// Sort favourites
		// Here code for sort favorites by date of liking (from last to first)
		if (listFavourite!!.size > 1) {
			listFavourite!!.sortByDescending {
				// Every favourite in the DB must carry a like date, or this sort throws. Newest
				// likes come first, the same order that addArticleToFavourites keeps with index 0.
				articlesEntity[it.id]!!.likeDate!!.timeInMillis
			}
		}
		//endregion
	}

	/**
	 * Update article data
	 *
	 * @param articlePath id for search article
	 * @param update `lambda` for updating Article in memory cache
	 */
	private fun updateArticle(articlePath: Int, update: (Article) -> Unit) {
		synchronized(this) {
			val articlesList = listFull ?: return
			val position = articlesList.indexOfFirst { it.id == articlePath }
			if (position in articlesList.indices) {
				val article = articlesList[position]
				// The favourite flag left by update decides whether the article is added to or
				// removed from favourites.
				update(article)
				if (article.favourite) { // Add data in the list of favourite articles
					addArticleToFavourites(position)
				} else { // Remove the data from the favourites
					removeArticleFromFavourites(article.id)
				}
				val entity = ArticleDataEntity.fromArticle(
					src = article,
					likeDate = listMetas?.get(position)?.likeDate
				)
				getDao().addOrUpdate(entity)
			} else {
				Log.w("Face-Article", "Can't find ${Article::class.java.simpleName} for folder path $articlePath")
			}
		}
	}


	companion object {
		private const val LOGTAG = "Face-Article"
	}
}
