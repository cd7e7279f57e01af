/*
 * Drives the dashboard screen. Each time a view attaches, it loads completed exercises, counts
 * them for a week, a month and in total to fill a statistics pager, and shows the first active
 * program. When the user changes page, it filters the stored list for that period and sends a
 * category chart and per-category percentages to the view. The active program is shown in personal
 * or regular form depending on a preference that is loaded only by
 * `subscribeDestinationToLastActiveExercise`. Until that method runs, the regular form is used.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import android.content.Context
import android.content.SharedPreferences

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.app.ui.main.dashboard.activeprog.ActiveProgramModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.PagerStatisticModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.RecyclerStatisticModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.StatisticPeriod
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.common.view.interactive_chart.InteractiveChartParams
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.repo.ex.ExerciseRepository
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.ex.model.ExerciseCompletionModel
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import moxy.InjectViewState
import moxy.MvpPresenter

import org.threeten.bp.LocalDate

@InjectViewState
class DashboardPresenter(
        private val appContext: Context,
        private val programsRepo: ProgramsRepository,
        private val exRepo: ExercisesRepository,
        private val navRepo: NavigationRepository,
        private val schedulers: SchedulersHolder,
        initialPeriod: ExerciseStatisticsPeriod,
        private val exerciseRepository: ExerciseRepository
) : MvpPresenter<DashboardScreen>() {
    /**
     * Stays null until `maybeFirstActive` emits a program; until then
     * `onLastActiveProgramRequested` does nothing.
     */
    private var activeExercise: ActiveProgramModel? = null
    /**
     * Assigned only in `subscribeDestinationToLastActiveExercise`; while it is null,
     * `versionProgram` becomes null as well.
     */
    private var sharedVersionProgram: SharedPreferences? = null
    var versionProgram: Int? = null

    /**
     * Resolved once at construction. `createStatisticCircleParams` reads this map with `!!`, so
     * every `ExerciseCategory` value needs an entry here or building the chart throws.
     */
    private val categoriesColors = hashMapOf(
            ExerciseCategory.FOREHEAD to appContext.getColor(R.color.dmMainDashboardItemStatCategoryForehead),
            ExerciseCategory.EYES to appContext.getColor(R.color.dmMainDashboardItemStatCategoryEyes),
            ExerciseCategory.NOSE to appContext.getColor(R.color.dmMainDashboardItemStatCategoryNose),
            ExerciseCategory.CHEEKS to appContext.getColor(R.color.dmMainDashboardItemStatCategoryCheeks),
            ExerciseCategory.LIPS to appContext.getColor(R.color.dmMainDashboardItemStatCategoryLips),
            ExerciseCategory.CHIN to appContext.getColor(R.color.dmMainDashboardItemStatCategoryChin),
            ExerciseCategory.NECK to appContext.getColor(R.color.dmMainDashboardItemStatCategoryNeck))

    /**
     * Replaced only when a non-empty list loads, so it keeps its previous content when a later
     * load returns nothing.
     */
    private var completedExercisesList: List<ExerciseCompletionModel> = listOf()

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from `disposables` so that its size can tell whether the destination subscription
     * already exists.
     */
    private var navigationDisposable = CompositeDisposable()


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        navigationDisposable.clear()
    }

    /**
     * Every attach calls `onStart`, so the data reloads and another subscription is added to
     * `disposables` each time.
     */
    override fun attachView(view: DashboardScreen?) {
        super.attachView(view)
        onStart()
    }

    /**
     * Expects `itemList` in the order week, month, total, as built by
     * `initializeStatisticViewPager`, with at least three items. For example, page 1 maps to
     * MONTH, which reads `itemList[1]`.
     */
    fun onPageChanged(pageNumber: Int, itemList: List<PagerStatisticModel>) {
        val statisticPeriod = getPeriodByPageNumber(pageNumber)
        val exercisesListForPeriod = getExercisesListForPeriod(statisticPeriod)
        val statisticCircleParams = createStatisticCircleParams(exercisesListForPeriod)

        viewState.configureStatisticCircle(statisticCircleParams)
        viewState.submitListToRecyclerView(convertToRecyclerModelList(exercisesListForPeriod))

        val programsCompleted = when (statisticPeriod) {
            StatisticPeriod.WEEK -> itemList[0].programsCompleted
            StatisticPeriod.MONTH -> itemList[1].programsCompleted
            StatisticPeriod.TOTAL -> itemList[2].programsCompleted
        }

        viewState.changeProgressInCircle(programsCompleted)
    }

    /**
     * Loads on the io scheduler and handles the result on the main thread. The pager is always
     * initialized; with an empty list, all three counts are 0.
     */
    private fun onStart() {
        exerciseRepository.getCompletedExercises()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { completedExercisesList ->
                    if (completedExercisesList.isNotEmpty()) initializeScreenWithActiveExercises(completedExercisesList)
                    else viewState.initializeTitlesWithoutActiveExercises()
                    initializeStatisticViewPager(completedExercisesList)
                }
                .subscribe()
                .also(disposables::add)
    }

    private fun initializeScreenWithActiveExercises(exercisesList: List<ExerciseCompletionModel>) {
        showActiveExercise()
        this.completedExercisesList = exercisesList
        viewState.initializeTitlesWithActiveExercises()
    }

    /**
     * If the Maybe completes without a program, `doOnSuccess` never runs, so nothing is shown and
     * `activeExercise` stays null.
     */
    private fun showActiveExercise() {
        programsRepo.maybeFirstActive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    val last = it.toActiveProgramModel()
                    activeExercise = last

                    // `getInt` defaults to 0. Only a stored 1 selects the personal view; any other
                    // value, or null when the preferences are not loaded yet, shows the regular
                    // view.
                    versionProgram = sharedVersionProgram?.getInt("VERSION_PROGRAM_ACTIVE", 0)

                    versionProgram?.let { version ->
                        if (version == 1) viewState.showActivePersonalProgram(program = last)
                        else viewState.showActiveProgram(program = last)
                    } ?: viewState.showActiveProgram(program = last)
                }
                .subscribe()
                .also(disposables::add)
    }

    /**
     * Adds one arc per category in enum declaration order, sized by how many completions match
     * that category. For example, 3 EYES and 1 NECK entries give EYES an arc of 3, NECK an arc of
     * 1, and every other category 0.
     */
    private fun createStatisticCircleParams(completedProgramsList: List<ExerciseCompletionModel>): InteractiveChartParams {
        val interactiveChartParamsBuilder = InteractiveChartParams.Builder()

        for (category in ExerciseCategory.values()) {
            val size = completedProgramsList.filter { it.category == category }.size
            val color = categoriesColors[category]!!
            interactiveChartParamsBuilder.addArc(size, color)
        }

        interactiveChartParamsBuilder
                .setCircleBackground(0x4CCCCCCC)
                .setInnerRadiusRatio(0.75f)
                .setOffsetAngle(0.0f)

        return interactiveChartParamsBuilder.build()
    }

    /**
     * Both bounds are inclusive, so WEEK covers eight calendar days. With today as day 10, WEEK
     * keeps days 3 through 10. Entries dated after today are dropped from WEEK and MONTH but kept
     * in TOTAL.
     */
    private fun getExercisesListForPeriod(period: StatisticPeriod): List<ExerciseCompletionModel> {
        val now = LocalDate.now()
        val lastWeekDay = now.minusDays(7)
        val lastMonth = now.minusDays(30)

        return when (period) {
            StatisticPeriod.WEEK -> completedExercisesList.filter { it.completedDate >= lastWeekDay && it.completedDate <= now }
            StatisticPeriod.MONTH -> completedExercisesList.filter { it.completedDate >= lastMonth && it.completedDate <= now }
            StatisticPeriod.TOTAL -> completedExercisesList
        }
    }

    /**
     * Any page index outside 0..2 throws.
     */
    private fun getPeriodByPageNumber(pageNumber: Int): StatisticPeriod {
        return when (pageNumber) {
            0 -> StatisticPeriod.WEEK
            1 -> StatisticPeriod.MONTH
            2 -> StatisticPeriod.TOTAL
            else -> throw RuntimeException("There is no case for page number: $pageNumber")
        }
    }

    /**
     * Counts all three periods in one pass, using the same inclusive bounds as
     * `getExercisesListForPeriod`. The pager list is ordered week, month, total, which
     * `onPageChanged` relies on when it indexes into it.
     */
    private fun initializeStatisticViewPager(completedProgramsList: List<ExerciseCompletionModel>) {
        val now = LocalDate.now()

        val lastWeekDay = now.minusDays(7)
        val lastMonth = now.minusDays(30)

        val accumulator = completedProgramsList.fold(Triple(0, 0, 0)) { (exercisesForTotal, exercisesForWeek, exercisesForMonth), model ->
            val incForTotal = exercisesForTotal + 1
            val incForWeek = if (model.completedDate >= lastWeekDay && model.completedDate <= now) exercisesForWeek + 1 else exercisesForWeek
            val incForMonth = if (model.completedDate >= lastMonth && model.completedDate <= now) exercisesForMonth + 1 else exercisesForMonth
            Triple(incForTotal, incForWeek, incForMonth)
        }

        val pager = listOf(PagerStatisticModel(accumulator.second, StatisticPeriod.WEEK),
                PagerStatisticModel(accumulator.third, StatisticPeriod.MONTH),
                PagerStatisticModel(accumulator.first, StatisticPeriod.TOTAL))

        viewState.initializeStatisticViewPager(pager)
    }

    /**
     * Does nothing until `showActiveExercise` has stored a program.
     */
    fun onLastActiveProgramRequested() {
        activeExercise?.let {
            navRepo.openProgram(it.id, it.remoteId, it.isPremium)
        }
    }

    fun onSeeAllRequested() {
        navRepo.showActivePrograms()
    }

    /**
     * Reloads the "VERSION" preferences on every call. It subscribes to navigation only once,
     * because after the first call `navigationDisposable` is no longer empty. Only `ProgramDetail`
     * destinations trigger a view action.
     */
    fun subscribeDestinationToLastActiveExercise() {
        sharedVersionProgram = appContext.getSharedPreferences("VERSION", Context.MODE_PRIVATE)

        if (navigationDisposable.size() == 0) {
            subscribeDestination(navRepo, schedulers) { dest ->
                when (dest) {
                    is Destination.ProgramDetail -> {
                        viewState.openProgramDetail()
                    }
                    else -> {}
                }
            }.also(navigationDisposable::add)
        }
    }

    /**
     * Seeds every category with 0, so each one appears in the result in enum order. Percentages
     * are relative to the largest count; for example, counts 4, 2 and 0 give 100, 50 and 0. For an
     * empty list the maximum is 0, so 100f / 0 * 0 is NaN, and `toInt` turns that into 0 for all
     * categories.
     */
    private fun convertToRecyclerModelList(exercises: List<ExerciseCompletionModel>): List<RecyclerStatisticModel> {
        val categoriesCounterMap = mutableMapOf<ExerciseCategory, Int>().apply {
            ExerciseCategory.values().forEach { put(it, 0) }
        }

        exercises.forEach { categoriesCounterMap.increment(it.category) }

        val max = categoriesCounterMap.getMaximumValue()

        return categoriesCounterMap.map { pair ->
            val percentage = (100f / max * pair.value.toFloat()).toInt()
            RecyclerStatisticModel(percentage, pair.value, pair.key)
        }
    }

    /**
     * Maps the entity's `localID` to the model's `id` and the entity's `id` to `remoteId`.
     */
    private fun ProgramEntity.toActiveProgramModel() = ActiveProgramModel(
            id = localID,
            remoteId = id,
            title = programsRepo.title(this),
            isPremium = isPremium
    )

    /**
     * The `!!` requires the key to be present already, which the zero-seeding in
     * `convertToRecyclerModelList` provides.
     */
    private fun <K> MutableMap<K, Int>.increment(key: K) = set(key, get(key)!! + 1)

    /**
     * Starts the fold at 0, so an empty map, or one with only zero counts, returns 0.
     */
    private fun Map<out Any, Int>.getMaximumValue(): Int {
        return entries.fold(0) { acc, entry -> if (entry.value > acc) entry.value else acc }
    }
}
