/*
 * Declares the calls an articles list view must handle: two article lists, a loading flag, the
 * favourite filter, navigation, a premium prompt, a browser link, prices and the unlock-all
 * button. Every method uses OneExecutionStateStrategy. Under that strategy a call made while a
 * view is attached runs once and is not replayed when the view is recreated. A call made with no
 * view attached waits and runs once when a view attaches.
 */
package com.cysavio.facefitness.article.ui.list

import com.cysavio.facefitness.domain.article.Article
import com.cysavio.facefitness.local.repo.pay.model.Price
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ArticlesListScreen : MvpView {
   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun showArticles(articles: List<Article>, purchased: Boolean)

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun showSecondArticles(articles: List<Article>, purchased: Boolean)

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun notifyNoActiveArticles()

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun setLoading(isLoading: Boolean)

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun selectFavouriteFilter(onlyFavourite: Boolean)

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun viewArticle()

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun suggestPremium()

   @StateStrategyType(OneExecutionStateStrategy::class)
   fun openBrowser(url: String)

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun submitPrices(lastPrices: HashMap<String, Price>)

   @StateStrategyType(value = OneExecutionStateStrategy::class)
   fun showUnlockAllButton(show: Boolean)
}
