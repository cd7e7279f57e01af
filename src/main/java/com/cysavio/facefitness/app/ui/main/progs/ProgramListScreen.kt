/*
 * Contract between the program list presenter and its screen, covering list content, loading and
 * error states, filters, scrolling, detail and browser navigation, prices, and the unlock-all
 * button. Every method is marked with OneExecutionStateStrategy, so calls made while the screen is
 * detached are queued, delivered once on reattach, and then forgotten. ProgramListScreen$$State
 * implements the same methods to do that queuing.
 */
package com.cysavio.facefitness.app.ui.main.progs

import com.cysavio.facefitness.app.ui.main.progs.model.ActiveProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.CategoryProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel
import com.cysavio.facefitness.local.repo.pay.model.Price
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ProgramListScreen : MvpView {
    /**
     * ProgramListScreen$$State names the same strategy class in each of its commands, so changing
     * a strategy here needs the same change there.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onProgramListRefreshed()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgramsLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPrograms(programs: List<ProgramHeaderModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPersonalPrograms(programsPersonal: List<ProgramHeaderModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWinterChallengePrograms(programsWinter: List<ProgramHeaderModel>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setContentVisibility(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scroll(position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollCategories(position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgramsError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgramDetail(animate: Boolean)

    /**
     * selectedIndex travels with filterItems in one queued command, so the two are always replayed
     * together.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setupActiveFilterItems(filterItems: List<ActiveProgramFilterItem>, selectedIndex: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setupCategoryFilterItems(filterItems: List<CategoryProgramFilterItem>, selectedIndex: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun changeCategoryFiltersVisibility(animate: Boolean, categoriesBecomeVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectActiveFilter(position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyNoActivePrograms()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openBrowser(url: String)

    /**
     * Takes a HashMap rather than a Map, so implementations and the state class must use this
     * exact type.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun submitPrices(lastPrices: HashMap<String, Price>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUnlockAllButton(show: Boolean)
}
