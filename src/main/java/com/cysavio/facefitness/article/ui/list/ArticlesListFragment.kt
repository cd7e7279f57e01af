/*
 * Shows the articles screen as one scrolling list that joins three adapters: a linear article
 * list, a separator, and a grid built from a second list. The injected presenter drives the screen
 * through the ArticlesListScreen callbacks, and user actions go back to it (tab changes, taps on
 * the unlock button and legal links, scroll offsets). A counter in the companion object numbers
 * each new instance, and only the newest one attaches to the presenter and obeys most of its
 * callbacks. This keeps an older instance that is still alive from drawing into a stale view.
 * Setup in onViewCreated runs injection first, because every later step uses the presenter or
 * injected ids.
 */
package com.cysavio.facefitness.article.ui.list

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.article.di.ArticlesComponent
import com.cysavio.facefitness.article.ui.pay.PayForArticleSuggestDialog
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.openBrowser
import com.cysavio.facefitness.domain.article.Article
import com.cysavio.facefitness.local.repo.pay.model.Price

import javax.inject.Inject
import javax.inject.Named

class ArticlesListFragment : Fragment(R.layout.fragment_articles_list), ArticlesListScreen {

    /**
     * The three adapters are created in initAdapter and then reused by showArticles and
     * showSecondArticles.
     */
    private lateinit var articlesListAdapter: ArticlesAdapter
    private lateinit var articlesSecondListAdapter: ArticlesSecondAdapter
    private lateinit var separatorAdapter: SeparatorAdapter

    @Inject
    lateinit var presenter: ArticlesListPresenter

    /**
     * Navigation ids and the activity class come from the dependency graph under these names. They
     * keep their zero or placeholder default values until inject runs.
     */
    @JvmField
    @Inject
    @field:Named("actOpenArticle")
    var actOpenArticle: Int = 0

    @JvmField
    @Inject
    @field:Named("destArticles")
    var destArticles: Int = 0

    @JvmField
    @Inject
    @field:Named("mainTabsScreenClass")
    var mainTabsScreenClass: Class<out Activity> = Activity::class.java

    /**
     * Both animations are loaded once in initAnimation. Their listeners set the unlock container's
     * final visibility when they end.
     */
    private var unLockAllAnimatorVisible: Animation? = null
    private var unLockAllAnimatorinVisible: Animation? = null

    /**
     * Each construction bumps the shared counter and keeps its own value. For example, if a second
     * fragment is created, it gets 2 while the first keeps 1, and from then on the first one's
     * guard checks all fail.
     */
    private var instanceNumber = ++lastInstanceNumber

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        inject()
        initAdapter()
        initAnimation()
        initClickListener()
        setupScroll()
        setupTabs()

        // onFragmentCreated is sent by every instance, while notifyViewCreated is sent only by the
        // newest one.
        presenter.onFragmentCreated()

        if (instanceNumber == lastInstanceNumber) {
            presenter.notifyViewCreated()
        }
    }


    override fun onStart() {
        super.onStart()

        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
        }
    }

    /**
     * Detaching happens before super.onStop, so the presenter stops calling back while the view
     * still exists.
     */
    override fun onStop() {
        if (instanceNumber == lastInstanceNumber) {
            presenter.detachView(this)
        }

        super.onStop()
    }

    /**
     * Hides the empty label first, then passes the purchase flag before the list. That way a
     * change in the flag and the new items redraw the rows together.
     */
    override fun showArticles(articles: List<Article>, purchased: Boolean) {
        if (instanceNumber != lastInstanceNumber) {
            return
        }

        requireView().findViewById<TextView>(R.id.txtvEmpty).isVisible = false
        articlesListAdapter.submitPurchase(purchased)
        articlesListAdapter.submitList(articles)
    }

    override fun showSecondArticles(articles: List<Article>, purchased: Boolean) {
        if (instanceNumber != lastInstanceNumber) {
            return
        }

        requireView().findViewById<TextView>(R.id.txtvEmpty).isVisible = false
        articlesSecondListAdapter.submitPurchase(purchased)
        articlesSecondListAdapter.submitList(articles)
    }

    /**
     * Maps the filter to a tab position, 1 for favourites only and 0 otherwise. A tab is selected
     * only if it is not selected already, so the tab listener calls refilterByFavourite only on a
     * real change.
     */
    override fun selectFavouriteFilter(onlyFavourite: Boolean) {
        if (instanceNumber != lastInstanceNumber) {
            return
        }

        val tab = requireView().findViewById<TabLayout>(R.id.tabsFavourite).getTabAt(
            if (onlyFavourite) {
                TABPOSITION_FAVOURITE_TRUE
            } else {
                TABPOSITION_FAVOURITE_FALSE
            }
        ) ?: return

        if (!tab.isSelected) {
            tab.select()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (instanceNumber == lastInstanceNumber) {
            requireView().findViewById<ProgressBar>(R.id.prBar).isVisible = isLoading
        }
    }

    /**
     * The action id is resolved against the current destination, so navigation happens only while
     * the articles destination is showing. A second trigger after leaving that screen is ignored.
     */
    override fun viewArticle() {
        if (instanceNumber != lastInstanceNumber) {
            return
        }

        val controller = this.findNavController()
        val currentDestination = controller.currentDestination
        if (currentDestination == null || currentDestination.id != destArticles) {
            return
        }

        controller.navigate(actOpenArticle)
    }

    /**
     * The premium button and dismissing the dialog report back to the presenter separately. Both
     * hooks are registered before show.
     */
    override fun suggestPremium() {
        if (instanceNumber != lastInstanceNumber) {
            return
        }

        val context = requireContext()

        val dialog = PayForArticleSuggestDialog(context).apply {
            setupGetPremiumButton {
                presenter.suggestPremium()
            }
            doOnDismiss {
                presenter.notifyPremiumRejected()
            }
            setupCancelButton()
        }
        dialog.show()
    }

    override fun notifyNoActiveArticles() {
        if (instanceNumber == lastInstanceNumber) {
            requireView().findViewById<TextView>(R.id.txtvEmpty).isVisible = true
        }
    }


    override fun openBrowser(url: String) {
        val context = requireContext()

        openBrowser(context, url)
    }

    /**
     * Stores the price map for get3MonthPricePerWeek, then puts the weekly price of the
     * three-month plan into the unlock label.
     */
    override fun submitPrices(lastPrices: HashMap<String, Price>) {
        this._lastPrices = lastPrices
        val pricePerWeek3Month = get3MonthPricePerWeek()
        requireView().findViewById<TextView>(R.id.tvPriceForUnlockAll).apply {
            text = context?.getString(R.string.subs_price_price, pricePerWeek3Month)
        }
    }

    /**
     * The container's visibility changes only when the animation ends, through the listeners set
     * up in initAnimation.
     */
    override fun showUnlockAllButton(show: Boolean) {
        if (show) {
            requireView().findViewById<ConstraintLayout>(R.id.mainContainerUnlock)
                .startAnimation(unLockAllAnimatorVisible)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.mainContainerUnlock)
                .startAnimation(unLockAllAnimatorinVisible)
        }
    }


    private fun inject() {
        val application = requireActivity().application
        ArticlesComponent.fromApplication(application).inject(this)
    }

    /**
     * The map starts empty, so any price lookup before submitPrices falls through to the fallback
     * value.
     */
    private var _lastPrices: HashMap<String, Price> = hashMapOf()
    private fun initAdapter() {
        articlesListAdapter = ArticlesAdapter(
            requireActivity(),
            presenter
        )
        articlesSecondListAdapter = ArticlesSecondAdapter(
            requireActivity(),
            presenter
        )
        separatorAdapter = SeparatorAdapter()

        // One ConcatAdapter lays out the linear article section, then the separator, then the grid
        // section, which is passed 2, all in a single RecyclerView.
        val concatAdapter = ConcatAdapter(
            BaseLinearConcatAdapterArticle(requireContext(), articlesListAdapter),
            separatorAdapter,
            BaseGridConcatAdapterArticle(requireContext(), articlesSecondListAdapter, 2)
        )

        requireView().findViewById<RecyclerView>(R.id.recvArticles).run {
            layoutManager = LinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.recvArticles).adapter = concatAdapter
    }

    private fun initAnimation() {
        unLockAllAnimatorVisible =
            AnimationUtils.loadAnimation(requireContext(), R.anim.visible_unlockall).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        view?.findViewById<ConstraintLayout>(R.id.mainContainerUnlock)?.run {
                            visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
        unLockAllAnimatorinVisible =
            AnimationUtils.loadAnimation(requireContext(), R.anim.invisible_unlockall).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        view?.findViewById<ConstraintLayout>(R.id.mainContainerUnlock)?.run {
                            visibility = View.GONE
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
    }

    private fun initClickListener() {
        requireView().findViewById<TextView>(R.id.tv_terms_of_use_program_l).setOnClickListener {
            presenter.onTermOfUseRequested()
        }

        requireView().findViewById<TextView>(R.id.tv_privacy_policy_program_l).setOnClickListener {
            presenter.onPrivacyPolicyRequested()
        }

        requireView().findViewById<ConstraintLayout>(R.id.buUnlockAll).setOnClickListener {
            presenter.suggestPremium()
        }
    }

    /**
     * The key is a string resource holding the three-month subscription id. If there is no context
     * or no price for that key, the result is the literal "%s".
     */
    private fun get3MonthPricePerWeek() = context?.getString(R.string.sub_id_3month_per_week)?.let {
        _lastPrices[it]?.localized
    } ?: "%s"

    /**
     * Two listeners are attached. ArticlesListScrollListener works on the title and content views
     * using the scroll border and the screen width. The second listener reports the vertical
     * scroll offset to the presenter on each scroll state change, and the presenter decides
     * whether the unlock button shows.
     */
    private fun setupScroll() {
        val scrollBorder = dimen(R.dimen.articles_list_scroll_border)
        val widthScreenWithoutPadding =
            requireActivity().metrics().widthPixels
        val scrollListener = ArticlesListScrollListener(
            scrollBorder,
            widthScreenWithoutPadding,
            requireView().findViewById<TextView>(R.id.txtv_title),
            requireView().findViewById<LinearLayout>(R.id.vlltContent)
        )
        requireView().findViewById<RecyclerView>(R.id.recvArticles).run {
            addOnScrollListener(scrollListener)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    presenter.showOrHideButtonUnlockAll(recyclerView.computeVerticalScrollOffset())
                }
            })
        }
    }

    /**
     * Only onTabSelected does anything. It turns the selected position into the favourites-only
     * flag.
     */
    private fun setupTabs() {
        requireView().findViewById<TabLayout>(R.id.tabsFavourite).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    presenter.refilterByFavourite(tab.position == TABPOSITION_FAVOURITE_TRUE)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }
            }
        )
    }

    companion object {
        private const val TABPOSITION_FAVOURITE_FALSE = 0
        private const val TABPOSITION_FAVOURITE_TRUE = 1


        /**
         * Shared by all instances for the life of the process. Only the instance whose number
         * equals this value counts as current.
         */
        private var lastInstanceNumber = 0
    }
}
