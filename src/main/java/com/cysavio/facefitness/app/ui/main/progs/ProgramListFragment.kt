/*
 * Shows the program catalog as one vertical RecyclerView and acts as the view side of a Moxy
 * presenter. A ConcatAdapter stacks four blocks in this order: category filters, winter challenge,
 * personal programs, then the full program list. onViewCreated builds the adapters, loads the
 * unlock-all animations and wires the click handlers before it starts the presenter, so the
 * presenter's later calls find all of these ready. The presenter pushes lists, filter tabs, prices
 * and visibility changes back through the screen methods. When active filter tabs arrive, the
 * title and tabs are tied to a scroll-driven shrink, and the same scroll offset lets the presenter
 * decide on the unlock-all bar. The version picked in any list is kept in a field and written to
 * preferences just before the detail screen opens.
 */
package com.cysavio.facefitness.app.ui.main.progs

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.progs.adapter.ActiveProgramFilterTabsConfiger
import com.cysavio.facefitness.app.ui.main.progs.adapter.BaseGridConcatAdapter
import com.cysavio.facefitness.app.ui.main.progs.adapter.ChooseVersionClickListener
import com.cysavio.facefitness.app.ui.main.progs.adapter.CompositeCategoryFilterAdapter
import com.cysavio.facefitness.app.ui.main.progs.adapter.NewWinterChallengeProgramAdapter
import com.cysavio.facefitness.app.ui.main.progs.adapter.ProgramListAdapter
import com.cysavio.facefitness.app.ui.main.progs.adapter.YourPersonalProgramAdapter
import com.cysavio.facefitness.app.ui.main.progs.model.ActiveProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.CategoryProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.CompositeAdapterModel
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel
import com.cysavio.facefitness.app.util.anim.ReenterAnimation
import com.cysavio.facefitness.app.util.anim.ScaleInAnimation
import com.cysavio.facefitness.app.util.anim.ScaleOutAnimation
import com.cysavio.facefitness.common.util.anim.TitleOnScrollAnimator
import com.cysavio.facefitness.common.util.appspecific.showUnknownError
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.openBrowser
import com.cysavio.facefitness.common.util.func.setOnlyTopPadding
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import com.cysavio.facefitness.local.repo.pay.model.Price
import kotlinx.android.synthetic.main.fragment_program_list.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ProgramListFragment : SimpleFragment(R.layout.fragment_program_list), ProgramListScreen {

    /**
     * Set by the generated presenter binder, using the instance from providePresenter.
     */
    @InjectPresenter
    internal lateinit var presenter: ProgramListPresenter

    /**
     * Moxy calls this through the binder when it needs a presenter; the instance comes from the
     * app's dependency component.
     */
    @ProvidePresenter
    internal fun providePresenter() = FaceFitnessComponent.instance.programListPresenter

    /**
     * The three list adapters are lateinit and assigned in initAdapter, so any screen call that
     * reaches them before onViewCreated throws.
     */
    private lateinit var programListAdapter: ProgramListAdapter
    private lateinit var yourPersonalProgramListAdapter: YourPersonalProgramAdapter
    private lateinit var newWinterChallengeProgramAdapter: NewWinterChallengeProgramAdapter

    /**
     * Stays null until setupTitleAnimation measures both views; the scroll listener is added only
     * after this is assigned.
     */
    private var titleAnimator: TitleOnScrollAnimator? = null

    private var contentAnimExitStart: ReenterAnimation.ExitToStart? = null
    private var contentAnimExitEnd: ReenterAnimation.ExitToEnd? = null
    private var categoriesAppearAnim: ScaleInAnimation? = null
    private var categoriesDisappearAnim: ScaleOutAnimation? = null
    private var categoriesDelayedVisible: Boolean = true

    private lateinit var compositeCategoryFilterAdapter: CompositeCategoryFilterAdapter

    /**
     * Null until an item reports a version; showProgramDetail turns null into 0 before saving.
     */
    private var versionProgram: Int? = null
    private var sharedVersionProgram: SharedPreferences? = null

    private var unLockAllAnimatorVisible: Animation? = null
    private var unLockAllAnimatorinVisible: Animation? = null
    /**
     * Latest prices from submitPrices, keyed by subscription id; get3MonthPricePerWeek reads it.
     */
    private var _lastPrices = hashMapOf<String, Price>()

    // Remembers the program version picked in the lists; saved when the detail screen opens
    private val imageClickListener = object : ChooseVersionClickListener {
        override fun setVersionProgram(versionProgram: Int) {
            this@ProgramListFragment.versionProgram = versionProgram
        }
    }

    /**
     * Adapters, animations and listeners are set up before the presenter calls below, because the
     * presenter may push lists or unlock-bar changes straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAdapter()
        initAnimation()
        initClickListener()

        presenter.onCreate()
        presenter.acknowledgePurchases()
        presenter.onFragmentCreated()
    }

    override fun onStart() {
        super.onStart()

        reselectCategory()
    }

    /**
     * Pending reenter animations are cancelled before the fragment stops.
     */
    override fun onStop() {
        cancelAnimations()
        super.onStop()
    }

    override fun showProgramsLoading() {
        prBar.visibility = View.VISIBLE
    }

    override fun setContentVisibility(visible: Boolean) {
        frltContent.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onProgramListRefreshed() {
        compositeCategoryFilterAdapter.playAnimation()
    }

    /**
     * A non-empty list is reshaped by the presenter before submission. An empty one is submitted
     * as-is, which clears the block but leaves the empty-state text alone; notifyNoActivePrograms
     * is what shows it.
     */
    override fun showPrograms(programs: List<ProgramHeaderModel>) {
        var programs = programs
        if (programs.isNotEmpty()) {
            txtvNoActive.visibility = View.GONE

            programs = presenter.createAllList(programs)
        }
        programListAdapter.submitList(programs)
        prBar.visibility = View.GONE
    }

    /**
     * Same flow as showPrograms, reshaped by createPersonalList for the personal block.
     */
    override fun showPersonalPrograms(programsPersonal: List<ProgramHeaderModel>) {
        var programsPersonal = programsPersonal

        if (programsPersonal.isNotEmpty()) {
            txtvNoActive.visibility = View.GONE

            programsPersonal = presenter.createPersonalList(programsPersonal)
        }

        yourPersonalProgramListAdapter.submitList(programsPersonal)

        prBar.visibility = View.GONE
    }

    /**
     * Same flow again, but it goes through the winter adapter's own submitWinterList.
     */
    override fun showWinterChallengePrograms(programsWinter: List<ProgramHeaderModel>) {
        var programsWinter = programsWinter

        if (programsWinter.isNotEmpty()) {
            txtvNoActive.visibility = View.GONE

            programsWinter = presenter.createWinterChallengeList(programsWinter)
        }

        newWinterChallengeProgramAdapter.submitWinterList(programsWinter)

        prBar.visibility = View.GONE
    }

    /**
     * Posting defers the scroll until queued layout has run, so the position exists. The safe call
     * skips the scroll if the synthetic view lookup returns null by the time the post runs.
     */
    override fun scroll(position: Int) {
        recvPrograms.post {
            recvPrograms?.scrollToPosition(position)
        }
    }

    override fun scrollCategories(position: Int) {
        compositeCategoryFilterAdapter.scrollCategories(position)
    }

    override fun showProgramsError(message: String) {
        showUnknownError(requireContext(), message)
    }

    /**
     * Navigates only while the program list is the current destination, so a second call after
     * navigation has begun does nothing. animate chooses the action id, which carries the
     * transition, over the bare destination id.
     */
    override fun showProgramDetail(animate: Boolean) {
        val navController = findNavController()

        if (navController.currentDestination?.id == R.id.fragmPrograms) {
            val dest =
                if (animate) R.id.actOpenProgram else R.id.fragmProgramDetail

            if (versionProgram == null) versionProgram = 0

            // The chosen version is saved under "VERSION_PROGRAM" in private "VERSION"
            // preferences; apply() writes asynchronously.
            sharedVersionProgram = context?.getSharedPreferences(
                "VERSION", Context.MODE_PRIVATE
            )
            val edit = sharedVersionProgram?.edit()
            edit?.putInt("VERSION_PROGRAM", versionProgram!!)?.apply()

            navController.navigate(dest)
        }
    }

    /**
     * The tabs report selection back to the presenter. Title animation is set up here because the
     * tabs now have content and can be measured.
     */
    override fun setupActiveFilterItems(
        filterItems: List<ActiveProgramFilterItem>,
        selectedIndex: Int
    ) {
        val configer = ActiveProgramFilterTabsConfiger(filterItems)
        configer.setup(tabsActive, selectedIndex) { filter -> presenter.onActiveFilterSelected(filter) }

        setupTitleAnimation()
    }

    override fun setupCategoryFilterItems(
        filterItems: List<CategoryProgramFilterItem>,
        selectedIndex: Int
    ) {
        // Selection index, presenter and items go to the composite adapter as one model.
        compositeCategoryFilterAdapter.submitItem(
            CompositeAdapterModel(
                selectedIndex, presenter, filterItems
            )
        )
    }

    /**
     * With animation, the adapter gets the target visibility and animates toward it. Without it,
     * the filter item is added or removed directly.
     */
    override fun changeCategoryFiltersVisibility(
        animate: Boolean,
        categoriesBecomeVisible: Boolean
    ) {
        if (animate) {
            compositeCategoryFilterAdapter.categoriesDelayedVisible = categoriesBecomeVisible
            compositeCategoryFilterAdapter.animateCategories()
        } else if (categoriesBecomeVisible) {
            compositeCategoryFilterAdapter.setItem()
        } else {
            compositeCategoryFilterAdapter.removeItem()
        }
    }

    override fun selectActiveFilter(position: Int) {
        tabsActive.getTabAt(position)?.select()
    }

    override fun notifyNoActivePrograms() {
        txtvNoActive.visibility = View.VISIBLE
    }

    override fun openBrowser(url: String) {
        openBrowser(requireContext(), url)
    }

    /**
     * The prices are stored first, because get3MonthPricePerWeek reads _lastPrices to fill the
     * unlock-all label.
     */
    override fun submitPrices(lastPrices: HashMap<String, Price>) {
        _lastPrices = lastPrices

        val unlockAllText = getContext()?.getString(
            com.cysavio.facefitness.monet.R.string.subs_price_price,
            get3MonthPricePerWeek()
        )
        tvPriceForUnlockAll.text = unlockAllText

    }

    /**
     * Only the animation starts here; the bar's visibility changes in the end listeners set up in
     * initAnimation.
     */
    override fun showUnlockAllButton(show: Boolean) {
        if (show) {
            mainContainerUnlock.startAnimation(unLockAllAnimatorVisible)
        } else {
            mainContainerUnlock.startAnimation(unLockAllAnimatorinVisible)
        }
    }

    /**
     * Looks up the price keyed by the weekly subscription id string and returns its localized
     * text. With no context the key is null, the lookup misses, and "%s" is returned.
     */
    private fun get3MonthPricePerWeek(): String {
        return _lastPrices[getContext()?.getString(com.cysavio.facefitness.monet.R.string.sub_id_week)]?.localized
            ?: "%s"
    }

    /**
     * Both views must have a height, or the method returns without any animation.
     */
    private fun setupTitleAnimation() {
        if (!tryMeasureForTitleAnimation(txtvScreenTitle, "title TextView"))
            return

        if (!tryMeasureForTitleAnimation(tabsActive, "active filter tabs"))
            return

        val display = requireActivity().metrics()

        val scrollValueTop = dimen(R.dimen.program_list_scrollval_top)
        val scrollValueBottom = dimen(R.dimen.program_list_scrollval_bottom)

        val extraPaddingTop = dimen(R.dimen.program_list_header_divider_height)


        // Worked example: a title 100px tall, a 20px divider and 48px tabs give contentPaddingTop
        // 120, tabsMarginTop 168 and a correction of 60. When the title shrinks, the tabs margin
        // moves from 120 to 60 and the list padding from 168 to 108.
        val contentPaddingTop = txtvScreenTitle.measuredHeight + extraPaddingTop
        val tabsMarginTop = contentPaddingTop + tabsActive.measuredHeight
        val contentPaddingCorrectionOnTitleShrink = contentPaddingTop / 2

        txtvScreenTitle.setOnlyTopPadding(extraPaddingTop)
        tabsActive.layoutParams = (tabsActive.layoutParams as FrameLayout.LayoutParams).apply {
            topMargin = contentPaddingTop
        }
        recycler_wrapper_layout.setOnlyTopPadding(tabsMarginTop)

        // translationX centers the shrunken title: a 1080px-wide display with a 400px title gives
        // 340. The title is also lifted by the divider height and scaled to half size.
        titleAnimator = TitleOnScrollAnimator()
            .translationX(value = (display.widthPixels - txtvScreenTitle.measuredWidth) / 2)
            .translationY(value = -extraPaddingTop)
            .scale(value = 0.5f)
            .scrollValues(top = scrollValueTop, bottom = scrollValueBottom)
            .duration(value = 400L)
            .applyTo(txtvScreenTitle)
            .alsoMarginTop(
                adjustedView = tabsActive,
                topValue = contentPaddingTop,
                bottomValue = contentPaddingTop - contentPaddingCorrectionOnTitleShrink

            )
            .alsoPaddingTop(
                adjustedView = recycler_wrapper_layout,
                topValue = tabsMarginTop,
                bottomValue = tabsMarginTop - contentPaddingCorrectionOnTitleShrink

            )


        // Runs only on scroll-state changes, not on every scrolled pixel. The same offset drives
        // the title animator and the presenter's unlock-all decision.
        recvPrograms.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val txt = recvPrograms.computeVerticalScrollOffset()
                titleAnimator!!.onScroll(txt)
                presenter.showOrHideButtonUnlockAll(txt)
            }
        })
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size. If the height
     * is still 0, the title animation is skipped with a warning.
     */
    private fun tryMeasureForTitleAnimation(view: View, whatIsMeasured: String): Boolean {
        if (view.measuredHeight == 0) {
            view.measure(0, 0)
        }
        if (view.measuredHeight == 0) {
            Log.w(
                "Face-UI",
                "Cannot animate Programs List screen title: cannot measure $whatIsMeasured"
            )
            return false
        } else {
            return true
        }
    }

    /**
     * The null-safe calls do nothing when a reenter animation was never created.
     */
    private fun cancelAnimations() {
        contentAnimExitStart?.cancelReenter()
        contentAnimExitEnd?.cancelReenter()
    }

    /**
     * The order of adapters in the ConcatAdapter sets the top-to-bottom order of blocks. All three
     * program adapters share imageClickListener, so a version picked in any of them lands in
     * versionProgram.
     */
    private fun initAdapter() {


        compositeCategoryFilterAdapter = CompositeCategoryFilterAdapter(presenter)
        newWinterChallengeProgramAdapter = NewWinterChallengeProgramAdapter(presenter, imageClickListener)
        programListAdapter = ProgramListAdapter(
            presenter,
            imageClickListener,
            requireContext()
        )
        yourPersonalProgramListAdapter = YourPersonalProgramAdapter(presenter, imageClickListener)

        // The full list is wrapped in BaseGridConcatAdapter with 2, while the other blocks are
        // added directly.
        val adapter = ConcatAdapter(
            compositeCategoryFilterAdapter,
            newWinterChallengeProgramAdapter,
            yourPersonalProgramListAdapter,
            BaseGridConcatAdapter(
                requireContext(),
                programListAdapter,
                2
            )
        )

        recvPrograms.layoutManager = LinearLayoutManager(requireContext())
        recvPrograms.adapter = adapter
    }

    /**
     * Visibility flips only when an animation ends. The null checks cover the synthetic view being
     * gone by then.
     */
    private fun initAnimation() {
        unLockAllAnimatorVisible = AnimationUtils.loadAnimation(requireContext(), R.anim.visible_unlockall)
        unLockAllAnimatorVisible?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                if (mainContainerUnlock != null) {
                    mainContainerUnlock.visibility = View.VISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        unLockAllAnimatorinVisible = AnimationUtils.loadAnimation(requireContext(), R.anim.invisible_unlockall)
        unLockAllAnimatorinVisible?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                if (mainContainerUnlock != null) {
                    mainContainerUnlock.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * Terms, privacy and unlock-all taps are forwarded to the presenter unchanged.
     */
    private fun initClickListener() {
        tv_terms_of_use_program_l.setOnClickListener {presenter.onTermOfUseRequested()}
        tv_privacy_policy_program_l.setOnClickListener {presenter.onPrivacyPolicyRequested()}

        buUnlockAll.setOnClickListener { presenter.onPremiumRequested() }
    }

    private fun reselectCategory() {
    }


}
