/*
 * Builds a new list of article objects on every call: eight fixed articles first, then a ninth
 * only when a locale check fails, then four more, in that order.
 */
package com.cysavio.facefitness.article.repo

import com.cysavio.facefitness.article.feed.Article000001
import com.cysavio.facefitness.article.feed.Article000002
import com.cysavio.facefitness.article.feed.Article000003
import com.cysavio.facefitness.article.feed.Article000004
import com.cysavio.facefitness.article.feed.Article000005
import com.cysavio.facefitness.article.feed.Article000006
import com.cysavio.facefitness.article.feed.Article000007
import com.cysavio.facefitness.article.feed.Article000008
import com.cysavio.facefitness.article.feed.Article000009
import com.cysavio.facefitness.article.feed.Article000010
import com.cysavio.facefitness.article.feed.Article000011
import com.cysavio.facefitness.article.feed.Article000012
import com.cysavio.facefitness.article.feed.Article000013
import com.cysavio.facefitness.article.feed.SimpleArticle
import com.cysavio.facefitness.common.util.func.localeIn
import com.cysavio.facefitness.domain.article.Article

import java.util.Locale

class ArticlesFactory {

    fun obtainArticles(): List<Article> {
        val articles: MutableList<SimpleArticle> = mutableListOf(
            Article000001(),
            Article000002(),
            Article000003(),
            Article000004(),
            Article000005(),
            Article000006(),
            Article000007(),
            Article000008()
        )

        // The ninth article is added only when localeIn returns false for the Chinese, Japanese
        // and Korean locales. Because it is inserted before the last four, those four always keep
        // their relative order.
        if (!localeIn(arrayOf(Locale.CHINESE, Locale.JAPANESE, Locale.KOREAN))) {
            articles.add(Article000009())
        }

        articles.apply {
            add(Article000010())
            add(Article000011())
            add(Article000012())
            add(Article000013())
        }

        // The mutable list of SimpleArticle is handed out as a read-only List<Article>. Each call
        // builds a fresh list, so callers never share one instance.
        return articles
    }
}
