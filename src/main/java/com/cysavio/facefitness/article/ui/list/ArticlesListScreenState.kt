/*
 * Implements every ArticlesListScreen call by wrapping it in a ViewCommand, queuing it in Moxy's
 * viewCommands, forwarding it to each attached view, and then letting the strategy settle the
 * queue. Each method keeps the same order: build the command, call beforeApply, stop if no view is
 * attached, call every view, then call afterApply. Under OneExecutionStateStrategy, a command
 * issued with no view stays queued until a view attaches and is then removed, while a command
 * applied to live views is dropped at once. The inner command classes keep the arguments so a
 * queued call can be replayed later through apply.
 */
package com.cysavio.facefitness.article.ui.list

import com.cysavio.facefitness.domain.article.Article
import com.cysavio.facefitness.local.repo.pay.model.Price
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Callers use this object in place of the view itself; MvpViewState supplies the attached views
 * and the viewCommands queue.
 */
class `ArticlesListScreen$$State` : MvpViewState<ArticlesListScreen>(), ArticlesListScreen {

   override fun showArticles(articles: List<Article>, purchased: Boolean) {
      val command = ShowArticlesCommand(articles, purchased)
      // beforeApply must come first because it queues the command, and that queue entry is what
      // lets the call survive when the early return below skips the views.
      viewCommands.beforeApply(command)

      // With no view attached the method returns before afterApply, so the command stays queued
      // and runs once when a view attaches.
      if (hasNotView()) {
         return
      }

      // Every attached view gets the same arguments, so if two views are attached, both show the
      // list.
      for (view in views) {
         view.showArticles(articles, purchased)
      }

      // afterApply lets the strategy remove the command now that it has run, so it does not run
      // again on the next attach.
      viewCommands.afterApply(command)
   }

   override fun showSecondArticles(articles: List<Article>, purchased: Boolean) {
      // This follows the same order as showArticles, but it uses its own command type, so the two
      // lists are queued and dropped independently.
      val command = ShowSecondArticlesCommand(articles,  purchased)
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.showSecondArticles(articles, purchased)
      }

      viewCommands.afterApply(command)
   }


   override fun notifyNoActiveArticles() {
      val command = NotifyNoActiveArticlesCommand()
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.notifyNoActiveArticles()
      }

      viewCommands.afterApply(command)
   }

   override fun setLoading(isLoading: Boolean) {
      // A loading flag sent with no view attached is delivered later, but once it is applied it is
      // not replayed, so a recreated view does not get the last value from this state.
      val command = SetLoadingCommand(isLoading)
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.setLoading(isLoading)
      }

      viewCommands.afterApply(command)
   }

   override fun selectFavouriteFilter(onlyFavourite: Boolean) {
      val command = SelectFavouriteFilterCommand(onlyFavourite)
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.selectFavouriteFilter(onlyFavourite)
      }

      viewCommands.afterApply(command)
   }

   override fun viewArticle() {
      val command = ViewArticleCommand()
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.viewArticle()
      }

      viewCommands.afterApply(command)
   }

   override fun suggestPremium() {
      val command = SuggestPremiumCommand()
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.suggestPremium()
      }

      viewCommands.afterApply(command)
   }

   override fun openBrowser(url: String) {
      // The url is stored in the command as given and reaches openBrowser only when a view
      // receives the command.
      val command = OpenBrowserCommand(url)
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.openBrowser(url)
      }

      viewCommands.afterApply(command)
   }

   override fun submitPrices(lastPrices: HashMap<String, Price>) {
      // The command stores the map reference itself, so a queued command delivers the map as it
      // stands when the command finally runs.
      val command = SubmitPricesCommand(lastPrices)
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.submitPrices(lastPrices)
      }

      viewCommands.afterApply(command)
   }

   override fun showUnlockAllButton(show: Boolean) {
      val command = ShowUnlockAllButtonCommand(show)
      viewCommands.beforeApply(command)

      if (hasNotView()) {
         return
      }

      for (view in views) {
         view.showUnlockAllButton(show)
      }

      viewCommands.afterApply(command)
   }

   /**
    * The name string and strategy class passed to ViewCommand identify the command to the
    * strategy; apply replays the stored arguments on a view that attaches later.
    */
   inner class ShowArticlesCommand(val articles: List<Article>, val purchased: Boolean)
      : ViewCommand<ArticlesListScreen>("showArticles", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.showArticles(articles, purchased)
      }
   }

   inner class ShowSecondArticlesCommand(val articles: List<Article>, val purchased: Boolean)
      : ViewCommand<ArticlesListScreen>("showSecondArticles", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.showSecondArticles(articles, purchased)
      }
   }

   /**
    * Each call creates a fresh instance even for commands without arguments, so two quick calls
    * queue two separate commands.
    */
   inner class NotifyNoActiveArticlesCommand
      : ViewCommand<ArticlesListScreen>("notifyNoActiveArticles", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.notifyNoActiveArticles()
      }
   }

   inner class SetLoadingCommand(val isLoading: Boolean)
      : ViewCommand<ArticlesListScreen>("setLoading", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.setLoading(isLoading)
      }
   }

   inner class SelectFavouriteFilterCommand(val onlyFavourite: Boolean)
      : ViewCommand<ArticlesListScreen>("selectFavouriteFilter", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.selectFavouriteFilter(onlyFavourite)
      }
   }

   inner class ViewArticleCommand
      : ViewCommand<ArticlesListScreen>("viewArticle", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.viewArticle()
      }
   }

   inner class SuggestPremiumCommand
      : ViewCommand<ArticlesListScreen>("suggestPremium", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.suggestPremium()
      }
   }

   inner class OpenBrowserCommand(val url: String)
      : ViewCommand<ArticlesListScreen>("openBrowser", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.openBrowser(url)
      }
   }

   inner class SubmitPricesCommand(val lastPrices: HashMap<String, Price>)
      : ViewCommand<ArticlesListScreen>("submitPrices", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.submitPrices(lastPrices)
      }
   }

   /**
    * Like every command here, apply passes straight through to the view with no logic of its own.
    */
   inner class ShowUnlockAllButtonCommand(val show: Boolean)
      : ViewCommand<ArticlesListScreen>("showUnlockAllButton", OneExecutionStateStrategy::class.java) {
      override fun apply(mvpView: ArticlesListScreen) {
         mvpView.showUnlockAllButton(show)
      }
   }
}
