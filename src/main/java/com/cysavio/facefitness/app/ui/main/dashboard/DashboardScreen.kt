/*
 * Declares the dashboard view contract that the presenter drives: showing the active or personal
 * program, opening the program list or detail, setting titles, and filling the statistic circle,
 * pager and list. Every method uses OneExecutionStateStrategy, so a call made while no view is
 * attached is queued, run once on the next attach, then dropped.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import com.cysavio.facefitness.app.ui.main.dashboard.activeprog.ActiveProgramModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.PagerStatisticModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.RecyclerStatisticModel
import com.cysavio.facefitness.common.view.interactive_chart.InteractiveChartParams
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface DashboardScreen : MvpView {

    /**
     * Display calls are one-shot like the navigation ones, so a view recreated later gets none of
     * them again and the presenter must reissue any state it needs.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showActiveProgram(program: ActiveProgramModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showActivePersonalProgram(program: ActiveProgramModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProgramsList()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProgramDetail()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun initializeTitlesWithoutActiveExercises()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun initializeTitlesWithActiveExercises()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun configureStatisticCircle(params: InteractiveChartParams)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun initializeStatisticViewPager(itemList: List<PagerStatisticModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun submitListToRecyclerView(itemList: List<RecyclerStatisticModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun changeProgressInCircle(numberPrograms: Int)
}
