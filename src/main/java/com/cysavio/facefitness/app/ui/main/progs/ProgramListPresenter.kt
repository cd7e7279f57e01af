/*
 * Drives the program list screen by combining program headers from the programs repository with
 * the purchased flag from the purchases repository. It maps them to view models off the UI thread
 * and pushes them to the Moxy view state in three sections, fed by observablePrograms,
 * observablePersonalPrograms and observableWinterChallengePrograms. Navigation events decide when
 * each section's stream is (re)subscribed. Filter selections rewrite the shared ProgramsFilter and
 * call refilterPrograms, after which the repository streams emit again. Filter items are built on
 * a CPU scheduler from onCreate, while the view-bound streams live in one CompositeDisposable that
 * is cleared when the last view detaches.
 */
package com.cysavio.facefitness.app.ui.main.progs

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.app.ui.main.gift.GiftNotificationPresenter
import com.cysavio.facefitness.app.ui.main.progs.model.ActiveProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.CategoryProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramFilterItemsFactory
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModelsFactory
import com.cysavio.facefitness.common.util.appspecific.logError
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.prog.ProgramsFilter
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import com.cysavio.facefitness.local.repo.prog.model.ProgramHeader
import com.cysavio.facefitness.monet.R
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter
import java.util.concurrent.TimeUnit

/**
 * initialFilter only seeds the mutable filter field; after construction the filter changes through
 * filter selections and ProgramsList destinations that force active programs.
 */
@InjectViewState
class ProgramListPresenter(private val appContext: Context,
                           private val repo: ProgramsRepository,
                           private val payRepo: PurchasesRepository,
                           private val settingsRepo: SettingsRepository,
                           private val navRepo: NavigationRepository,
                           private val schedulers: SchedulersHolder,
                           initialFilter: ProgramsFilter) : MvpPresenter<ProgramListScreen>() {

    /**
     * Produces a ProgramModelHashList: the model list plus a map from program id to list position,
     * which restoreScrollPosition reads.
     */
    private val modelsFactory = ProgramHeaderModelsFactory(repo)
    /**
     * Lazy, so it is first built either on the CPU scheduler inside prepareFilterItems or on the
     * UI thread by a forceActivePrograms destination, whichever comes first.
     */
    private val filtersFactory: ProgramFilterItemsFactory by lazy {
        ProgramFilterItemsFactory(appContext, settingsRepo)
    }

    /**
     * Holds every stream tied to an attached view. subscriptionFilters is kept outside it so
     * filter preparation survives view detaching and is disposed only in onDestroy.
     */
    private val disposable = CompositeDisposable()

    /**
     * Each handle is kept so that a re-subscribe can remove the previous stream from the composite
     * before adding a new one.
     */
    private var subscriptionFilters: Disposable? = null
    private var subscriptionPrograms: Disposable? = null
    private var subscriptionPersonalPrograms: Disposable? = null
    private var subscriptionWinterChallengePrograms: Disposable? = null

    /**
     * -1 means no category is chosen; restoreSelectedCategory then falls back to the
     * recommended-only filter.
     */
    private var categoryFilterIndex = -1
    /**
     * Index into activeFilterItems. Only at index 0 can showOrHideButtonUnlockAll show the unlock
     * button.
     */
    private var activeFilterIndex = 0

    /**
     * Stays null until prepareFilterItems finishes. tryShowFilterItems and attachView check it
     * before using the lists.
     */
    private var categoryFilterItems: List<CategoryProgramFilterItem>? = null
    private var activeFilterItems: List<ActiveProgramFilterItem>? = null


    private var filter: ProgramsFilter = initialFilter
    /**
     * Id of the last opened program, used to scroll back to it when the list is shown again.
     */
    private var lastProgramId = INVALID_PROGRAM_ID

    /**
     * Previous navigation destination, shared by the three destination listeners. A program detail
     * is shown only when arriving from the programs list.
     */
    private var lastDest: Destination = Destination.Welcome
    /**
     * Whether the unlock-all button is currently shown, so the view and the gift presenter are
     * called only when the state changes.
     */
    private var oldStateScroll: Boolean = false

    /**
     * Each merged stream emits either headers or the purchased flag. These caches let every
     * element rebuild models from the latest value of both.
     */
    private var pendingHeaders: List<ProgramHeader>? = null
    private var pendingPersonalHeaders: List<ProgramHeader>? = null
    private var pendingWinterChallengeHeaders: List<ProgramHeader>? = null
    /**
     * Shared by all three program streams, and also read by showOrHideButtonUnlockAll.
     */
    private var pendingPurchased: Boolean = false
    private var modelsShown: Boolean = false

    /**
     * When set, the first program stream to see it drops one element and clears it. It is read
     * under the presenter lock because the streams run on io threads.
     */
    private var flagWaitRefilter: Boolean = false
    /**
     * Set when the active filter changes, so that the next list refresh or filter setup animates
     * the category row.
     */
    private var flagAnimateFilterChange = false

    /**
     * Gates category and recommended selection; clearActionsFlags resets it to true.
     */
    private var filterChangeAllowed = true
    /**
     * True between onCreate and onDestroy; tryShowFilterItems does nothing outside that window.
     */
    private var attached = false

    /**
     * Main-looper handler, used by onProgramListRefreshed to run view calls on the UI thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var lastPrices = HashMap<String, Price>()
    /**
     * Told to hide its gift while the unlock-all button is shown, and to show it again when the
     * button hides or the last view detaches.
     */
    private val giftPresenter: GiftNotificationPresenter =
            FaceFitnessComponent.instance.giftNotificationPresenter

    /**
     * Fetches the subscription purchase results once and acknowledges each purchase in the list. A
     * null result skips the loop.
     */
    fun acknowledgePurchases(){
        payRepo.getSubscriptionsPurchasesResults()
                .doOnSuccess {
                   it?.run{ purchasesList.forEach {
                          payRepo.acknowledgePurchase(it)
                      }
                    }
                }.subscribe()
    }



    /**
     * Marks the presenter as attached before the filter items load, so tryShowFilterItems can push
     * them as soon as they are ready.
     */
    fun onCreate() {
        attached = true
        prepareFilterItems()
    }

    /**
     * Content is hidden and the loader shown before anything else. The program streams themselves
     * start only when a ProgramsList destination arrives through the listeners subscribed below.
     */
    override fun attachView(view: ProgramListScreen) {
        super.attachView(view)
        viewState.setContentVisibility(visible = false)
        clearActionsFlags()
        viewState.showProgramsLoading()
        subscribeErrors()
        subscribeDestination()
        subscribePersonalDestination()
        subscribeWinterChannelDestination()
        // If the filter items were already built for an earlier view, the category row is scrolled
        // back to the remembered category.
        if (categoryFilterItems != null) {
            viewState.scrollCategories(categoryFilterIndex)
        }
    }


    override fun detachView(view: ProgramListScreen) {
        // The composite is cleared only when the last view leaves, so a second attached view keeps
        // the streams running. The gift notification is re-enabled because the unlock button goes
        // away with the view.
        if (attachedViews.size == 1) {   // тут после этого стоит размер будет ноль :)
            disposable.clear()
            giftPresenter.showGiftFromUnlockAll(true)
        }
        super.detachView(view)
    }


    /**
     * Called by the view after the category row animation ends, which re-allows filter changes.
     */
    fun onCategoryFiltersAnimationFinished() {
        clearActionsFlags()
    }

    /**
     * Only the filter-preparation stream is disposed here; the view-bound streams were already
     * cleared in detachView.
     */
    override fun onDestroy() {
        attached = false
        subscriptionFilters?.dispose()
    }


    /**
     * The id is stored before navigating, so that when the list re-emits on return,
     * restoreScrollPosition scrolls to this program.
     */
    fun onProgramDetailRequested(program: ProgramHeaderModel) {
        lastProgramId = program.id
        navRepo.openProgram(program.id, program.remoteId, program.isPremium)
    }


    /**
     * Returns false when the position is unchanged or the items are not loaded yet. An item that
     * requires active programs is applied with onlyRecommended forced to false; any other item
     * restores the remembered category, or recommended when none is chosen.
     */
    fun onActiveFilterSelected(position: Int): Boolean {
        if (position == activeFilterIndex) return false
        activeFilterItems?.also { list ->
            activeFilterIndex = position
            // Resets the unlock button as if scrolling had gone idle.
            showOrHideButtonUnlockAll(stateScroll =0)
            val item = list[position]
            if (item.requiresActivePrograms) {
                this.filter = item.applyToFilter(this.filter, onlyRecommended = false)
            } else {
                restoreSelectedCategory()
            }
            flagAnimateFilterChange = true
            // The repository re-emits filtered headers, which reach showPrograms through
            // subscribePrograms.
            repo.refilterPrograms(this.filter)
            return true
        }
        return false
    }


    /**
     * Ignored while the active-only filter is on or filter changes are blocked. The index is
     * stored first, so restoreSelectedCategory can reapply this category later.
     */
    fun onCategoryFilterSelected(position: Int): Boolean {
        if (!filter.onlyActive && filterChangeAllowed) {
            categoryFilterIndex = position
            onFilterSelected(categoryFilterItems, position, true)
            return true
        }
        return false
    }

    /**
     * Clears the category selection and switches to recommended-only; it does nothing when
     * recommended is already on.
     */
    fun onRecommendedFilterSelected(): Boolean {
        if (!filter.onlyActive && !filter.onlyRecommended && filterChangeAllowed) {
            categoryFilterIndex = -1
            filter = ProgramsFilter(category = null, onlyActive = false, onlyRecommended = true)
            repo.refilterPrograms(filter)
            return true
        }
        return false
    }

    /**
     * Header and purchased emissions are merged, and each one only updates its cache. Elements are
     * dropped until headers exist; after that, each surviving element maps both caches to models
     * and is delivered on the UI thread after 100 ms. For example, a purchased=true emitted before
     * any headers is dropped, and the first headers then map with purchased=true.
     */
    private fun subscribePrograms() {
        modelsShown = false
        // CompositeDisposable.remove also disposes the stream, so every ProgramsList event
        // replaces the stream instead of adding another.
        subscriptionPrograms?.let { disposable.remove(it) }
        disposable.add(
                (repo.observablePrograms()
                        .map { this.pendingHeaders = it }
                        .subscribeOn(schedulers.io)
                        .mergeWith(payRepo.observablePurchased()
                                .map { this.pendingPurchased = it })
                        .filter {
                            synchronized(this@ProgramListPresenter) {
                                if (flagWaitRefilter) {
                                    flagWaitRefilter = false
                                    return@filter false
                                }
                            }
                            // Until the first headers arrive, purchased-flag emissions carry
                            // nothing to show.
                            this.pendingHeaders != null
                        }
                        .map {
                            val headers = this.pendingHeaders!!
                            this.modelsFactory.mapToModels(headers, this.pendingPurchased)
                        }

                        .delay(100, TimeUnit.MILLISECONDS)
                        ).ioAndThenUi(schedulers) {
                    showPrograms(it)
                    // Content becomes visible only once the first model list has been shown.
                    viewState.setContentVisibility(visible = true)
                }.subscribe().also { subscriptionPrograms = it }
        )
    }

    /**
     * Same pipeline as subscribePrograms, but for the personal headers, without the 100 ms delay
     * and without scroll restoration.
     */
    private fun subscribePersonalPrograms() {
        modelsShown = false
        subscriptionPersonalPrograms?.let { disposable.remove(it) }
        disposable.add(
                (repo.observablePersonalPrograms()
                        .map { this.pendingPersonalHeaders = it }
                        .subscribeOn(schedulers.io)
                        .mergeWith(payRepo.observablePurchased()
                                .map { this.pendingPurchased = it })
                        .filter {
                            synchronized(this@ProgramListPresenter) {
                                if (flagWaitRefilter) {
                                    flagWaitRefilter = false
                                    return@filter false
                                }
                            }
                            this.pendingPersonalHeaders != null
                        }
                        .map {
                            val headers = this.pendingPersonalHeaders!!
                            this.modelsFactory.mapToModels(headers, this.pendingPurchased)
                        }

                        ).ioAndThenUi(schedulers) {
                    showPersonalPrograms(it)
                    viewState.setContentVisibility(visible = true)
                }.subscribe().also { subscriptionPersonalPrograms = it }
        )
    }
    /**
     * Same pipeline as subscribePersonalPrograms, fed by observableWinterChallengePrograms into
     * showWinterChallengePrograms.
     */
    private fun subscribeWinterChannelPrograms() {
        modelsShown = false
        subscriptionWinterChallengePrograms?.let { disposable.remove(it) }
        disposable.add(
                (repo.observableWinterChallengePrograms()
                        .map { this.pendingWinterChallengeHeaders = it }
                        .subscribeOn(schedulers.io)
                        .mergeWith(payRepo.observablePurchased()
                                .map { this.pendingPurchased = it })
                        .filter {
                            synchronized(this@ProgramListPresenter) {
                                if (flagWaitRefilter) {
                                    flagWaitRefilter = false
                                    return@filter false
                                }
                            }
                            this.pendingWinterChallengeHeaders != null
                        }
                        .map {
                            val headers = this.pendingWinterChallengeHeaders!!
                            this.modelsFactory.mapToModels(headers, this.pendingPurchased)
                        }

                        ).ioAndThenUi(schedulers) {
                    showWinterChallengePrograms(it)
                    viewState.setContentVisibility(visible = true)
                }.subscribe().also { subscriptionWinterChallengePrograms = it }
        )
    }

    private fun showPrograms(progs: ProgramHeaderModelsFactory.ProgramModelHashList) {
        viewState.showPrograms(progs.list)
        // The empty-list notice appears only under the active-only filter; other filters show an
        // empty list silently.
        if (filter.onlyActive && progs.list.isEmpty()) {
            viewState.notifyNoActivePrograms()
        }
        restoreScrollPosition(progs)
    }

    private fun showPersonalPrograms(progs: ProgramHeaderModelsFactory.ProgramModelHashList) {
        viewState.showPersonalPrograms(progs.list)
        if (filter.onlyActive && progs.list.isEmpty()) {
            viewState.notifyNoActivePrograms()
        }
    }
    private fun showWinterChallengePrograms(progs: ProgramHeaderModelsFactory.ProgramModelHashList) {
        viewState.showWinterChallengePrograms(progs.list)
        if (filter.onlyActive && progs.list.isEmpty()) {
            viewState.notifyNoActivePrograms()
        }
    }
    private fun restoreScrollPosition(hl: ProgramHeaderModelsFactory.ProgramModelHashList) {
        // Returns silently when the last opened program is not in the current list, for example
        // when the current filter excludes it.
        val position = hl.hashmap[lastProgramId] ?: return
        viewState.scroll(position)
    }

    private fun subscribePrices() {
        // Cleared first so that old prices are not kept while the new request is pending.
        lastPrices.clear()
        disposable.add(
                payRepo.singlePrices().ioAndThenUi(schedulers) {
                    lastPrices = it
                    viewState.submitPrices(it)
                }.subscribe()
        )
    }
    fun getUserAge():Byte = settingsRepo.age
    fun getCategories():Iterator<ExerciseCategory> = settingsRepo.preferredCategoriesIterator
    /**
     * With exactly one preferred category, the item tied to that category is removed; otherwise
     * the item tied to the user's age bracket is removed. Items containing PROGRAM_000067 are
     * removed in every case. For example, age 25 with two preferred categories removes the
     * PROGRAM_000047 and PROGRAM_000067 items.
     */
    fun createAllList(list: List<ProgramHeaderModel>?):List<ProgramHeaderModel>{
        val userAge = getUserAge()
        val cats = getCategories()
        val listCats = mutableListOf<ExerciseCategory>()
        // The iterator is drained into a list so the preferred categories can be counted.
        while (cats.hasNext()) {
            listCats += cats.next()
        }
        val allListOfPrograms =  list?.toMutableList()?.apply {
            // Brackets use until, so the upper bound is excluded: age 18 falls in 18 until 30, and
            // ages under 12 or 50 and over reach the else branch.
            if (listCats.size==1) {
                // A single preferred category outside these seven leaves the list unchanged.
                when (listCats[0]) {
                    ExerciseCategory.CHEEKS -> removeAll {it.remoteId.contains("PROGRAM_000033")}
                    ExerciseCategory.CHIN -> removeAll {it.remoteId.contains("PROGRAM_000038")}
                    ExerciseCategory.EYES -> removeAll {it.remoteId.contains("PROGRAM_000014")}
                    ExerciseCategory.FOREHEAD -> removeAll {it.remoteId.contains("PROGRAM_000020")}
                    ExerciseCategory.LIPS -> removeAll {it.remoteId.contains("PROGRAM_000029")}
                    ExerciseCategory.NECK -> removeAll {it.remoteId.contains("PROGRAM_000041")}
                    ExerciseCategory.NOSE -> removeAll {it.remoteId.contains("PROGRAM_000024")}
                    else -> {}
                }
            } else when(userAge){
                in 12 until 18 -> this.removeAll {
                    it.remoteId.contains("PROGRAM_000044")
                }
                in 18 until 30 -> this.removeAll {
                    it.remoteId.contains("PROGRAM_000047")
                }
                in 30 until 40 -> this.removeAll {
                    it.remoteId.contains("PROGRAM_000048")
                }
                in 40 until 50 -> this.removeAll {
                    it.remoteId.contains("PROGRAM_000049")
                }
                else ->  this.removeAll {
                    it.remoteId.contains("PROGRAM_000050")
                }
            }
            // Runs after either branch; these items are kept only by createWinterChallengeList.
            this.removeAll {
                it.remoteId.contains("PROGRAM_000067")
            }
        }
        return allListOfPrograms!!.toList()
    }
    /**
     * Uses the same category and age selection as createAllList, but with retainAll. Given the
     * same input, it keeps exactly the items that createAllList's category or age step removes,
     * and it keeps all items when the one preferred category is outside the seven listed.
     */
    fun createPersonalList(personalList: List<ProgramHeaderModel>?):List<ProgramHeaderModel>{
        val userAge = getUserAge()
        val cats = getCategories()
        val listCats = mutableListOf<ExerciseCategory>()
        while (cats.hasNext()) {
            listCats += cats.next()
        }
        val listOfPersonalPrograms =  personalList?.toMutableList()?.apply {
            if (listCats.size==1) {
                when (listCats[0]) {
                    ExerciseCategory.CHEEKS -> retainAll {it.remoteId.contains("PROGRAM_000033") }
                    ExerciseCategory.CHIN -> retainAll {it.remoteId.contains ( "PROGRAM_000038" )}
                    ExerciseCategory.EYES -> retainAll {it.remoteId.contains( "PROGRAM_000014" )}
                    ExerciseCategory.FOREHEAD -> retainAll {it.remoteId.contains( "PROGRAM_000020" )}
                    ExerciseCategory.LIPS -> retainAll {it.remoteId.contains( "PROGRAM_000029"  )}
                    ExerciseCategory.NECK -> retainAll {it.remoteId.contains( "PROGRAM_000041" )}
                    ExerciseCategory.NOSE -> retainAll {it.remoteId.contains( "PROGRAM_000024" )}
                    else -> {}
                }
            } else when(userAge){
                in 12 until 18 -> this.retainAll {
                    it.remoteId.contains("PROGRAM_000044") }
                in 18 until 30 -> this.retainAll {
                    it.remoteId.contains("PROGRAM_000047") }
                in 30 until 40 -> this.retainAll {
                    it.remoteId.contains("PROGRAM_000048") }
                in 40 until 50 -> this.retainAll {
                    it.remoteId.contains("PROGRAM_000049") }
                else ->  this.retainAll {
                    it.remoteId.contains("PROGRAM_000050") }
            }

        }
        return listOfPersonalPrograms!!.toList()
    }
    /**
     * Keeps only the items whose remoteId contains PROGRAM_000067, which createAllList always
     * drops.
     */
    fun createWinterChallengeList(winterChallengeList: List<ProgramHeaderModel>?):List<ProgramHeaderModel>{
        val listOfWinterChallengePrograms =  winterChallengeList?.toMutableList()?.apply {
            retainAll {
                    it.remoteId.contains("PROGRAM_000067") }
        }
        return listOfWinterChallengePrograms!!.toList()
    }

    /**
     * On ProgramsList, the listener may force the active-only filter, then restarts the general
     * program stream. On ProgramDetail, it shows the detail only when the previous destination was
     * the programs list.
     */
    private fun subscribeDestination() {
        disposable.add(
                subscribeDestination(
                        navRepo,
                        schedulers
                ) { dest ->
                    if (dest is Destination.ProgramsList) {
                        // Forcing active programs selects the active tab and hides the category
                        // row without animation, so the list opens on the user's active programs.
                        if (dest.forceActivePrograms) {
                            filter = ProgramsFilter(category = null, onlyActive = true, onlyRecommended = false)
                            repo.refilterPrograms(filter)
                            activeFilterIndex = filtersFactory.getActiveFilterPosition()
                            with(viewState) {
                                selectActiveFilter(position = activeFilterIndex)
                                changeCategoryFiltersVisibility(animate = false, categoriesBecomeVisible = false)
                            }
                        }
                        subscribePrograms()
                    } else if (dest is Destination.ProgramDetail) {
                        if (lastDest is Destination.ProgramsList) {
                            viewState.showProgramDetail(animate = dest.animate)
                        }
                    }
                    // Recorded after handling, so the next event compares against this one.
                    lastDest = dest
                }
        )
    }

    /**
     * Same handling as subscribeDestination, but it restarts the personal program stream.
     */
    private fun subscribePersonalDestination() {
        disposable.add(
                subscribeDestination(
                        navRepo,
                        schedulers
                ) { dest ->
                    if (dest is Destination.ProgramsList) {
                        if (dest.forceActivePrograms) {
                            filter = ProgramsFilter(category = null, onlyActive = true, onlyRecommended = false)
                            repo.refilterPrograms(filter)
                            activeFilterIndex = filtersFactory.getActiveFilterPosition()
                            with(viewState) {
                                selectActiveFilter(position = activeFilterIndex)
                                changeCategoryFiltersVisibility(animate = false, categoriesBecomeVisible = false)
                            }
                        }
                        subscribePersonalPrograms()
                    } else if (dest is Destination.ProgramDetail) {
                        if (lastDest is Destination.ProgramsList) {
                            viewState.showProgramDetail(animate = dest.animate)
                        }
                    }
                    lastDest = dest
                }
        )
    }
    /**
     * Same handling as subscribeDestination, but it restarts the winter-challenge program stream.
     */
    private fun subscribeWinterChannelDestination() {
        disposable.add(
                subscribeDestination(
                        navRepo,
                        schedulers
                ) { dest ->
                    if (dest is Destination.ProgramsList) {
                        if (dest.forceActivePrograms) {
                            filter = ProgramsFilter(category = null, onlyActive = true, onlyRecommended = false)
                            repo.refilterPrograms(filter)
                            activeFilterIndex = filtersFactory.getActiveFilterPosition()
                            with(viewState) {
                                selectActiveFilter(position = activeFilterIndex)
                                changeCategoryFiltersVisibility(animate = false, categoriesBecomeVisible = false)
                            }
                        }
                        subscribeWinterChannelPrograms()
                    } else if (dest is Destination.ProgramDetail) {
                        if (lastDest is Destination.ProgramsList) {
                            viewState.showProgramDetail(animate = dest.animate)
                        }
                    }
                    lastDest = dest
                }
        )
    }

    /**
     * Repository errors are only logged under the tag "Prog"; nothing is shown to the user.
     */
    private fun subscribeErrors() {
        disposable.add(
                repo.observableError()
                        .observeOn(schedulers.ui)
                        .doOnNext {
                            logError("Prog", it)
                        }
                        .subscribe()
        )
    }

    /**
     * Any earlier build is disposed first. Both lists are built on the CPU scheduler, then shown
     * from the UI thread.
     */
    private fun prepareFilterItems() {
        subscriptionFilters?.dispose()
        subscriptionFilters = Completable.fromAction {
            activeFilterItems = filtersFactory.activeFilters()
            categoryFilterItems = filtersFactory.categoryFilters()
        }.subscribeOn(schedulers.cpu)
                .observeOn(schedulers.ui)
                .doOnComplete(this::tryShowFilterItems)
                .subscribe()
    }

    /**
     * Returns early if the presenter is destroyed or either list is missing. The animate flag is
     * cleared before animateDueToActiveFilterChange, so the initial category row state appears
     * without animation.
     */
    private fun tryShowFilterItems() {
        if (!attached) return
        val actives = activeFilterItems ?: return
        val categories = categoryFilterItems ?: return
        viewState.setupActiveFilterItems(actives, activeFilterIndex)
        viewState.setupCategoryFilterItems(categories, categoryFilterIndex)
        flagAnimateFilterChange = false

        animateDueToActiveFilterChange()
    }


    /**
     * Ignores a null list and out-of-range positions. When removeRecommendedRequirement is true,
     * onlyRecommended is forced to false, so picking a category leaves recommended mode.
     */
    private fun onFilterSelected(list: List<ProgramFilterItem>?, position: Int, removeRecommendedRequirement: Boolean) {
        if (list == null) return
        if (position !in list.indices) return

        viewState.showProgramsLoading()

        val item = list[position]
        this.filter = if (removeRecommendedRequirement) {
            item.applyToFilter(this.filter, onlyRecommended = false)
        } else {
            item.applyToFilter(this.filter)
        }
        repo.refilterPrograms(this.filter)
    }


    private fun animateDueToActiveFilterChange() {
        // The category row is visible only while the filter is not active-only, and it animates
        // only if a filter change is pending.
        viewState.changeCategoryFiltersVisibility(flagAnimateFilterChange, !filter.onlyActive)
        flagAnimateFilterChange = false
        if (!filter.onlyActive) {
            restoreSelectedCategory()
        }
    }

    private fun restoreSelectedCategory() {
        // -1 restores the recommended-only filter; otherwise the remembered item is applied to the
        // current filter.
        if (categoryFilterIndex < 0) {
            filter = ProgramsFilter(category = null, onlyActive = false, onlyRecommended = true)
        } else {
            categoryFilterItems?.also { list ->
                list[categoryFilterIndex]?.also { item ->
                    filter = item.applyToFilter(this.filter)

                }
            }

        }
    }

    /**
     * Shows the button only while the list is scrolling, the first active-filter tab is selected
     * and nothing has been purchased; in every other case it hides it. Example: scrolling on tab 0
     * without a purchase shows the button once and hides the gift, and going idle reverses both.
     */
    fun showOrHideButtonUnlockAll(stateScroll:Int) {
        // 0 is the idle scroll state
        if (stateScroll != 0 && activeFilterIndex == 0 && !pendingPurchased){
            if (!oldStateScroll) {
                viewState.showUnlockAllButton(true)
                oldStateScroll = true
                giftPresenter.showGiftFromUnlockAll(false)
            }
        } else {
            if (oldStateScroll){
                viewState.showUnlockAllButton(false)
                oldStateScroll = false
                giftPresenter.showGiftFromUnlockAll(true)
            }
        }
    }


    fun onTermOfUseRequested() {
        // Resolves the link from a string resource and hands it to the view to open.
        openBrowser(R.string.link_termofuse)
    }

    fun onPrivacyPolicyRequested() {
        openBrowser(R.string.link_privacy)
    }

    fun onPremiumRequested() {
        navRepo.suggestPremium()
    }


    /**
     * Prices load when the fragment is created, independently of attachView.
     */
    fun onFragmentCreated() {
        subscribePrices()
    }

    private fun clearActionsFlags() {
        filterChangeAllowed = true
    }

    /**
     * The view calls and the pending category animation run on the main looper, whatever thread
     * this is called from.
     */
    fun onProgramListRefreshed() {
        handler.post {
            this.viewState.onProgramListRefreshed()
            if (flagAnimateFilterChange) {
                animateDueToActiveFilterChange()
            }
        }
    }

    private fun openBrowser(@StringRes linkRes: Int) {
        this.viewState.openBrowser(appContext.getString(linkRes))
    }

    companion object {

        /**
         * Value of lastProgramId before any program is opened.
         */
        private const val INVALID_PROGRAM_ID = 0
    }
}
