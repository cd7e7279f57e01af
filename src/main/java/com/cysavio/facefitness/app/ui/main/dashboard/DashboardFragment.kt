/*
 * Moxy view for DashboardPresenter. onViewCreated builds the active program helper, the pager and
 * list adapters, and then asks the presenter to subscribe. The presenter answers through the
 * DashboardScreen callbacks below. Both a page selection and initializeStatisticViewPager report
 * the page to presenter.onPageChanged along with the stored pagerItems, and the presenter then
 * drives the chart, list and count. The card and "see all" listeners are set again after each
 * showProgram, because the helper leaves them empty.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.dashboard.activeprog.ActiveProgramDashboardUiHelper
import com.cysavio.facefitness.app.ui.main.dashboard.activeprog.ActiveProgramModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.PagerStatisticModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.RecyclerStatisticModel
import com.cysavio.facefitness.app.ui.main.dashboard.stat.RecyclerViewStatisticAdapter
import com.cysavio.facefitness.app.ui.main.dashboard.stat.ViewPagerStatisticAdapter
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import com.cysavio.facefitness.common.view.interactive_chart.InteractiveChartParams
import com.cysavio.facefitness.common.view.interactive_chart.InteractiveChartView

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * Dashboard tab: the active program card, the statistics pager (week, month, total) and, for the
 * selected period, the per-zone chart and list.
 */
class DashboardFragment : SimpleFragment(R.layout.fragment_dashboard), DashboardScreen {

    /**
     * Filled by the Moxy PresentersBinder with the presenter that providePresenter returns.
     * onViewCreated and the callbacks all read it.
     */
    @InjectPresenter
    internal lateinit var presenter: DashboardPresenter

    /**
     * Moxy calls this when it needs a new presenter. The presenter comes from the app component,
     * so the component must be built first.
     */
    @ProvidePresenter
    internal fun providePresenter(): DashboardPresenter = FaceFitnessComponent.instance.dashboardPresenter

    private lateinit var activeProgramHelper: ActiveProgramDashboardUiHelper
    private lateinit var pagerAdapter: ViewPagerStatisticAdapter
    private lateinit var statisticAdapter: RecyclerViewStatisticAdapter

    /**
     * The pages last given to the pager, in week, month, total order, as onPageChanged needs them.
     */
    private var pagerItems: List<PagerStatisticModel> = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The helper gets the presenter along with the views it switches between the "no active
        // program" text and the active program card.
        activeProgramHelper = ActiveProgramDashboardUiHelper(
            presenter,
            view.findViewById<TextView>(R.id.dashboard_txtv_no_active),
            view.findViewById<CardView>(R.id.dashboard_cardv_active),
            view.findViewById<ImageView>(R.id.dashboard_imgv_active),
            view.findViewById<TextView>(R.id.dashboard_txtv_see_all),
            view.findViewById<FrameLayout>(R.id.dashboard_frlt_front),
            view.findViewById<TextView>(R.id.dashboard_txtv_active_title)
        )
        // Set once here so the card and "see all" react before any program is shown. The show
        // callbacks set them again.
        bindActiveProgramClicks(view)

        pagerAdapter = ViewPagerStatisticAdapter(requireContext())
        view.findViewById<ViewPager2>(R.id.dashboard_view_pager_statistics_period).apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A selection is dropped while pagerItems holds fewer than three pages, such
                    // as before the first list arrives. onPageChanged always gets the full week,
                    // month and total list.
                    if (pagerItems.size >= 3) presenter.onPageChanged(position, pagerItems)
                }
            })
        }

        statisticAdapter = RecyclerViewStatisticAdapter(resources.displayMetrics.widthPixels, requireContext())
        view.findViewById<RecyclerView>(R.id.dashboard_recv_statistics).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = statisticAdapter
        }

        // Called last, after every lateinit helper and adapter exists. The presenter's answers
        // come back through callbacks that use those fields.
        presenter.subscribeDestinationToLastActiveExercise()
    }

    override fun showActiveProgram(program: ActiveProgramModel) {
        activeProgramHelper.showProgram(program)
        // showProgram clears these listeners, so they are set again after it.
        bindActiveProgramClicks(requireView())
    }

    override fun showActivePersonalProgram(program: ActiveProgramModel) {
        activeProgramHelper.showProgram(program)
        // Same as showActiveProgram. The listeners must be set again after each showProgram.
        bindActiveProgramClicks(requireView())
    }

    /** The helper's showProgram leaves the card and "see all" with empty listeners; the hand-overs are set after it. */
    private fun bindActiveProgramClicks(view: View) {
        view.findViewById<CardView>(R.id.dashboard_cardv_active).setOnClickListener { presenter.onLastActiveProgramRequested() }
        view.findViewById<TextView>(R.id.dashboard_txtv_see_all).setOnClickListener { presenter.onSeeAllRequested() }
    }

    override fun openProgramsList() {
        // Opens the programs list through the generated dashboard action, with no arguments.
        findNavController().navigate(DashboardFragmentDirections.actShowProgramsFromDashboard())
    }

    override fun openProgramDetail() {
        // Opens the program detail. The action carries no arguments, so which program it shows is
        // not passed from here.
        findNavController().navigate(DashboardFragmentDirections.actShowProgramDetailFromDashboard())
    }

    override fun initializeTitlesWithoutActiveExercises() {
        // Also tells the helper there is no program, so the card gives way to the empty state
        // before the title changes.
        activeProgramHelper.notifyNoProgram()
        requireView().findViewById<TextView>(R.id.dashboard_txtv_statistics_title)
            .setText(R.string.appex_dashboard_statistics_empty)
    }

    override fun initializeTitlesWithActiveExercises() {
        requireView().findViewById<TextView>(R.id.dashboard_txtv_statistics_title)
            .setText(R.string.appex_dashboard_statistics)
    }

    override fun configureStatisticCircle(params: InteractiveChartParams) {
        requireView().findViewById<InteractiveChartView>(R.id.dashboard_chart).setParams(params)
    }

    override fun initializeStatisticViewPager(itemList: List<PagerStatisticModel>) {
        // Stored before submitList, so a page selection that the new list triggers already sees
        // the new pages.
        pagerItems = itemList
        pagerAdapter.submitList(itemList)
        val pager = requireView().findViewById<ViewPager2>(R.id.dashboard_view_pager_statistics_period)
        // Reports the page the pager is already on, so the chart and list match the new data
        // without waiting for a swipe.
        presenter.onPageChanged(pager.currentItem, itemList)
    }

    override fun submitListToRecyclerView(itemList: List<RecyclerStatisticModel>) {
        statisticAdapter.submitList(itemList)
    }

    override fun changeProgressInCircle(numberPrograms: Int) {
        // Shown as plain digits. For example, 3 programs show "3".
        requireView().findViewById<TextView>(R.id.dashboard_txtv_chart_count).text = numberPrograms.toString()
    }
}
