/*
 * Presenter helper for exercise statistics on the dashboard. It holds the week, month and total
 * period options, tracks which one is selected, and writes a new selection to the repository on
 * the io scheduler. Attaching a screen calls showPeriodOptions and subscribeStatistics. Detaching
 * clears the subscriptions held in the composite disposable before dropping the screen. toModel
 * turns repository statistics into seven per-category item models plus the total count.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import android.content.Context

import com.cysavio.facefitness.app.ui.main.dashboard.DashboardScreen
import com.cysavio.facefitness.app.ui.main.dashboard.common.DashboardPresenterHelper
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatistics
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

class ExerciseStatisticsDashboardPresenterHelper(
    val appContext: Context,
    val exRepo: ExercisesRepository,
    val schedulers: SchedulersHolder,
    private val initialPeriod: ExerciseStatisticsPeriod
) : DashboardPresenterHelper() {

    private var statisticsPeriodOptions: List<StatisticsPeriodOption>? = null

    /**
     * The option list is rebuilt whenever the default locale differs from the one last seen, so
     * labels follow language changes. Each rebuild also resets periodIndex to the initial period's
     * index.
     */
    private val mPeriodOptions: List<StatisticsPeriodOption>
        get() {
            val locale = Locale.getDefault()
            if (locale != lastLocale || statisticsPeriodOptions == null) {
                lastLocale = locale
                statisticsPeriodOptions = createStatisticPeriodOptions()
            }
            return statisticsPeriodOptions!!
        }

    private val disposable = CompositeDisposable()

    private var lastLocale: Locale = Locale.getDefault()

    /**
     * Stays -1 until the options are first built, or if the initial period matches no option.
     */
    private var periodIndex = -1

    override fun attachViewState(viewState: DashboardScreen) {
        super.attachViewState(viewState)

        showPeriodOptions()
        subscribeStatistics()
    }

    override fun detachViewState() {
        // Clearing subscriptions first stops updates from reaching the screen as it is released.
        disposable.clear()
        super.detachViewState()
    }

    /**
     * Reselecting the current index does nothing, and an index outside the options throws. Reading
     * mPeriodOptions here may first reset periodIndex, which the assignment below then overwrites.
     */
    fun onPeriodSelected(position: Int) {
        if (position == periodIndex) {
            return
        }

        if (position !in 0 until mPeriodOptions.size) {
            throw IllegalArgumentException("Illegal statistics period position $position")
        }

        periodIndex = position
        val period = mPeriodOptions[periodIndex].period
        exRepo.setStatisticsPeriod(period, schedulers.io)
    }

    private fun toModel(stat: ExerciseStatistics): ExerciseStatisticsModel {
        // Rows appear in this fixed category order, independent of the order of the property map.
        val items = listOf(
            itemModel(stat, ExerciseCategory.EYES),
            itemModel(stat, ExerciseCategory.FOREHEAD),
            itemModel(stat, ExerciseCategory.NOSE),
            itemModel(stat, ExerciseCategory.NECK),
            itemModel(stat, ExerciseCategory.CHEEKS),
            itemModel(stat, ExerciseCategory.CHIN),
            itemModel(stat, ExerciseCategory.LIPS)
        )

        return ExerciseStatisticsModel(items, stat.totalCount)
    }

    private fun itemModel(stat: ExerciseStatistics, category: ExerciseCategory) =
        ExerciseStatisticsItemModel.fromStatistics(appContext, stat, category)

    private fun subscribeStatistics() {
    }

    private fun showPeriodOptions() {
    }

    private fun createStatisticPeriodOptions(): List<StatisticsPeriodOption> {
        val periods = listOf(
            StatisticsPeriodOption.Week(appContext),
            StatisticsPeriodOption.Month(appContext),
            StatisticsPeriodOption.Total(appContext)
        )

        // indexOfFirst yields -1 when no option carries the initial period.
        val index = periods.indexOfFirst { it.period == initialPeriod }
        periodIndex = index

        return periods
    }
}
