/*
 * Drives the articles list screen by following navigation destinations, loading two article
 * collections from separate repositories together with the purchase flag, and pushing them to the
 * view state. Every subscription goes into one CompositeDisposable. detachView clears it, and
 * attachView subscribes to navigation again. The fields list, lastPurchased and onlyFavourite are
 * shared by both loaders, the paywall check in openArticle and the unlock-button logic. Prices are
 * fetched only after onFragmentCreated is called.
 */
package com.cysavio.facefitness.article.ui.list

import android.content.Context

import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.article.repo.ArticlesRepository
import com.cysavio.facefitness.article.repo.ArticlesSecondRepository
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.article.Article
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.pay.model.Price

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ArticlesListPresenter(
    private val appContext: Context,
    private val navRepo: NavigationRepository,
    private val articleRepo: ArticlesRepository,
    private val articleSecondRepo: ArticlesSecondRepository,
    private val payRepo: PurchasesRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<ArticlesListScreen>() {

    private val disposable = CompositeDisposable()
    /**
     * A null value makes the next Articles destination reload both lists. Both loaders overwrite
     * it, so it holds whichever list arrived last.
     */
    private var list: List<Article>? = null
    private var onlyFavourite: Boolean = false
    /**
     * Remembers the previous destination, so coming back from PayForArticle neither reloads nor
     * reselects the filter.
     */
    private var lastDest: Destination = Destination.None
    private var lastPrices = HashMap<String, Price>()
    /**
     * True while the unlock-all button is shown. Views and the navigation repository are notified
     * only when this flips.
     */
    private var oldStateScroll = false
    private var lastPurchased = false
    /**
     * Set by loadArticles when the favourite-filtered first list is empty. loadSecondArticles
     * reads it so the empty notice depends on both lists.
     */
    private var isFavouriteFirstListEmpty = true


    private var actionsEnabled = false

    override fun attachView(view: ArticlesListScreen) {
        super.attachView(view)
        subscribeDestination()
    }

    override fun detachView(view: ArticlesListScreen) {
        // Clearing cancels pending loads and the navigation subscription. attachView subscribes to
        // navigation again.
        disposable.clear()
        super.detachView(view)
    }

    fun onFragmentCreated() {
        subscribePrices()
    }

    fun notifyViewCreated() {
        list = null // шоб принудительно отрисовать
    }

    fun refilterByFavourite(onlyFavourite: Boolean) {
        // Setting the same filter again does nothing, so no redundant reload happens.
        if (onlyFavourite == this.onlyFavourite) {
            return
        }
        actionsEnabled = false
        this.onlyFavourite = onlyFavourite
        // loadPurchased = false reuses the cached lastPurchased instead of subscribing to
        // purchases again.
        loadArticles(loadPurchased = false)
        loadSecondArticles(loadPurchased = false)
    }

    fun openArticle(item: Article) {
        // Articles with id 1 or 2 always open. Any other id opens only after a purchase; for
        // example, id 3 with lastPurchased false goes to suggestPayForArticle.
        if (item.id == 1 || item.id == 2 || lastPurchased) {
            navRepo.openArticle(item)
        }
        else{
            navRepo.suggestPayForArticle(item)
        }
    }

    fun setArticleFavourite(item: Article, isFavourite: Boolean) {
        if (item.favourite == isFavourite) {
            return
        }
        // The item is changed before the write finishes, so an immediate repeat call with the same
        // value returns at the check above.
        item.favourite = isFavourite
        viewState.setLoading(true)
        val disposable = Completable.fromAction { articleRepo.setFavourite(item.id, isFavourite) }
            .ioAndThenUi(schedulers) {
                viewState.setLoading(false)
                actionsEnabled = true
            }
            .subscribe()
        this.disposable.add(disposable)
    }
    fun setSecondArticleFavourite(item: Article, isFavourite: Boolean) {
        if (item.favourite == isFavourite) {
            return
        }
        item.favourite = isFavourite
        viewState.setLoading(true)
        val disposable = Completable.fromAction { articleSecondRepo.setFavourite(item.id, isFavourite) }
            .ioAndThenUi(schedulers) {
                viewState.setLoading(false)
                actionsEnabled = true
            }
            .subscribe()
        this.disposable.add(disposable)
    }

    fun notifyPremiumRejected() {
        actionsEnabled = true
        navRepo.notifyPayForArticleRejected()
    }


    fun suggestPremium() {
        navRepo.suggestPremium()
    }

    fun onTermOfUseRequested() {
        openBrowser(R.string.link_termofuse)
    }

    fun onPrivacyPolicyRequested() {
        openBrowser(R.string.link_privacy)
    }


    private fun subscribeDestination() {
        val disposable = navRepo.observableState
            .observeOn(schedulers.ui)
            .doOnNext { dest ->
                if (dest is Destination.Articles) {
                    // Arriving at Articles straight from PayForArticle skips this block, keeping
                    // the current list and filter.
                    if (lastDest !is Destination.PayForArticle) {
                        viewState.selectFavouriteFilter(onlyFavourite)
                        if (list == null) {
                            loadArticles(loadPurchased = true)
                            loadSecondArticles(loadPurchased = true)
                        }
                    }
                } else if (dest is Destination.PayForArticle) {
                    viewState.suggestPremium()
                } else if (dest is Destination.ArticleView) {
                    viewState.viewArticle()
                }
                lastDest = dest
            }
            .subscribe()
        this.disposable.add(disposable)
    }

    private fun loadArticles(loadPurchased: Boolean) {
        // With true, every emission of the purchase stream reloads the list. With false, the
        // cached flag is emitted once.
        val obsPurchased = if (loadPurchased) payRepo.observablePurchased()
        else Observable.just(lastPurchased)
        val disposable = obsPurchased
            .map {
                // Pairs the repository query result with the purchase flag for the UI callback.
                articleRepo.getArticles(onlyFavourite).toList() to it
            }
            .ioAndThenUi(schedulers) { (first, second) ->
                list = first
                lastPurchased = second
                viewState.showArticles(first, second)
                // если пустая 1 - отход на 2
                isFavouriteFirstListEmpty = false
                // For example, with onlyFavourite true and zero favourites in the first list, the
                // notice is shown and the flag is set to true.
                if (onlyFavourite && first.isEmpty()) {
                    // другие не подгрузились
                    viewState.notifyNoActiveArticles()
                    isFavouriteFirstListEmpty = true
                }
                actionsEnabled = true
            }
            .subscribe()
        this.disposable.add(disposable)
    }

    private fun loadSecondArticles(loadPurchased: Boolean) {
        val obsPurchased = if (loadPurchased) payRepo.observablePurchased()
        else Observable.just(lastPurchased)
        val disposable = obsPurchased
            .map {
                articleSecondRepo.getArticles(onlyFavourite).toList() to it
            }
            .ioAndThenUi(schedulers) { (first, second) ->
                list = first
                lastPurchased = second
                viewState.showSecondArticles(first, second)
                // если пустая 1 - отход на 2
                if (onlyFavourite && first.isEmpty()&&isFavouriteFirstListEmpty) {
                    // другие не подгрузились
                    viewState.notifyNoActiveArticles()
                }
                actionsEnabled = true
            }
            .subscribe()
        this.disposable.add(disposable)
    }


    private fun openBrowser(linkRes: Int) {
        val link = appContext.getString(linkRes)
        viewState.openBrowser(link)
    }


    private fun subscribePrices() {
        // The map is emptied first, then replaced by the fetched prices once they arrive.
        lastPrices.clear()

        val disposable = payRepo.singlePrices()
            .ioAndThenUi(schedulers) { newPrices ->
                lastPrices = newPrices
                viewState.submitPrices(lastPrices)
            }
            .subscribe()
        this.disposable.add(disposable)
    }

    fun showOrHideButtonUnlockAll(stateScroll: Int){
        when {
            // A scroll state of 0, the favourite filter or a purchase hides the unlock-all button
            // and shows the gift button. Any other state does the reverse.
            stateScroll == 0 || onlyFavourite || lastPurchased->{
                if(oldStateScroll){
                    oldStateScroll = false
                    viewState.showUnlockAllButton(false)
                    navRepo.showGiftButtonFromArticles(true)
                }
            }
            else ->{
                if(!oldStateScroll){
                    viewState.showUnlockAllButton(true)
                    oldStateScroll = true
                    navRepo.showGiftButtonFromArticles(false)
                }
            }
        }
    }
}
