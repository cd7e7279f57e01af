package com.cysavio.facefitness.article.repo

import android.content.Context
import androidx.annotation.RawRes
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.domain.article.Article
import kotlinx.serialization.json.Json

/**
 * Reads the article lists from res/raw. Title, text and image are resource names, resolved later by
 * getTextFromResource and getArticleImageResource; every article starts as not favourite.
 */
class JsonArticleLoad {

    fun loadMainListArticles(appContext: Context): MutableList<Article> =
        load(appContext, R.raw.article_list_main).toMutableList()

    fun loadSecondListArticles(appContext: Context): List<Article> =
        load(appContext, R.raw.article_list_second)

    private fun load(appContext: Context, @RawRes resID: Int): List<Article> {
        val json = appContext.resources.openRawResource(resID).use {
            it.readBytes().toString(Charsets.UTF_8)
        }
        val root = Json.decodeFromString(ArticlesRootPojo.serializer(), json)
        return root.articles.map {
            Article(
                id = it.id.toInt(),
                idName = it.id,
                titleResId = it.title,
                imagerRe = it.image,
                textResId = it.text,
                createTime = it.createTime,
                favourite = false
            )
        }
    }
}
