/*
 * Builds a DetailedProgram stream for one program by mapping each emission of the DAO's
 * program-with-days view into per-day headers plus a resolved category, with the subscription
 * placed on the caller's scheduler. The first day without a completion date becomes the current
 * day, and every day is classified as past, current or future relative to it, each getting an
 * appearance and a behavior. Purchase state and category come through the ResolveMethods
 * callbacks, while a program version read from shared preferences grants extra days in some
 * branches. Progress lookups are synchronous DAO reads made inside that mapping.
 */
package com.cysavio.facefitness.local.repo.day

import android.content.Context
import com.cysavio.facefitness.common.util.func.midnight
import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ProgramDaysDao
import com.cysavio.facefitness.local.db.entity.ProgramDayEntity
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.db.view.ProgramWithDaysView
import com.cysavio.facefitness.local.repo.day.model.DetailedProgram
import com.cysavio.facefitness.local.repo.day.model.ProgramDayHeader
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Calendar

/**
 * Transforms days list of program into [DetailedProgram]
 *
 */
internal class DetailedProgramRxFactory(
    private val appContext: Context,
    private val resolveMethods: ResolveMethods
) {

    /**
     * Callbacks supplied by the owner: isAppPurchased may be called several times per emission
     * while days are classified, and resolveCategory is called once per emitted view.
     */
    interface ResolveMethods {
        fun isAppPurchased(): Boolean
        fun resolveCategory(program: ProgramEntity): ProgramCategory
    }

    /**
     * Each emission of the DAO stream for programID is rebuilt into a fresh DetailedProgram, and
     * subscribeOn places the subscription on the given scheduler.
     */
    fun query(programID: Int, scheduler: Scheduler): Observable<DetailedProgram> {
        return getDao().programWithDays(programID)
            .map(::toDetailedProgram)
            .subscribeOn(scheduler)
    }

    private fun toDetailedProgram(view: ProgramWithDaysView): DetailedProgram {
        val days = view.days

        // Находим текущий день

        val firstIncompleteDayNumber =
                    days.firstOrNull { it.completeDate == null }
                        ?.dayNumber
                        ?: days.size.toShort()// или последний, если всё выполнено

        // The current day is the number of the first day lacking a completeDate, or days.size when
        // all are complete. For five days with days 1 and 2 complete it is 3; with all five
        // complete it is 5, so the last day is then handled as the current day. An empty list
        // gives 0, which builds no headers and skips the correction below.
        val currentDay = firstIncompleteDayNumber

        val dayHeaders: MutableList<ProgramDayHeader> = mutableListOf()

        // Each header gets the previous day's entity (null for the first day) because the current
        // day's wait check uses the previous day's completion time.
        for (it in days.indices) {
            dayHeaders.add(dayEntityToHeader(view.program,if (it == 0) null else days[it - 1],days[it], currentDay))
        }

        // A LOCKED current day means the previous day was finished too recently, so the previous
        // day's header is re-examined; indexing with currentDay-1 and currentDay-2 relies on day
        // numbers starting at 1 and following list order.
        if(currentDay > 1 && dayHeaders.get(currentDay-1).appearance == ProgramDayHeader.Appearance.LOCKED) {
            dayHeaders.set(currentDay-2, correctLastCompletedDay(dayHeaders.get(currentDay-2)))
        }

        return DetailedProgram(
            view.program,
            dayHeaders,
            resolveMethods.resolveCategory(view.program)
        )
    }

    /**
     * Classifies one day against currentDayNumber: lower numbers are past, equal is current and
     * higher is future. The fourth header argument is !isAvailableForUnlock, which
     * correctLastCompletedDay reads back as isToday, so it is true only for the current day
     * outside the waiting window.
     */
    private fun dayEntityToHeader(
        programEntity: ProgramEntity,
        previousDayEntity: ProgramDayEntity?,
        dayEntity: ProgramDayEntity,
        currentDayNumber: Short
    ): ProgramDayHeader {
        val dayNumber = dayEntity.dayNumber
        val behavior: ProgramDayHeader.Behavior
        val appearance: ProgramDayHeader.Appearance


        var isAvailableForUnlock = false


        val lastCompleteDate = previousDayEntity?.completeDate
        // The program version is read again for every header; a missing key yields 0, which
        // matches neither the version 1 nor the version 2 branches.
        val sp = appContext.getSharedPreferences("VERSION", Context.MODE_PRIVATE)
        val version: Int? = sp?.getInt("VERSION_PROGRAM", 0)
        if (dayNumber < currentDayNumber) {
            isAvailableForUnlock = true
            appearance = ProgramDayHeader.Appearance.COMPLETED
            // Past free days: under version 1, days 1 to 3 open and later days need a purchase,
            // otherwise subscription is suggested; under any other version every past free day
            // opens.
            when (programEntity.premiumStatus) {
                is ProgramPremiumStatus.Free -> {

                    if (version != null && version == 1) {
                        if(dayNumber == 1.toShort() || dayNumber == 2.toShort() || dayNumber == 3.toShort()){
                            behavior = ProgramDayHeader.Behavior.OPEN
                        } else {
                            if (resolveMethods.isAppPurchased()) {
                                behavior = ProgramDayHeader.Behavior.OPEN
                            } else if(dayNumber == 1.toShort()) {
                                behavior = ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE_OR_AD
                            } else {
                                behavior = ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                            }

                        }
                    } else {
                        behavior = ProgramDayHeader.Behavior.OPEN

                    }

                }
                is ProgramPremiumStatus.Premium -> {
                    // Past premium days: version 2 opens days 1 to 3 and needs a purchase beyond
                    // them; otherwise a purchase opens every day, and without one day 1 offers
                    // subscription or ad while later days offer subscription.
                    if (version != null && version == 2) {
                        if(dayNumber == 1.toShort() || dayNumber == 2.toShort() || dayNumber == 3.toShort()){
                            behavior = ProgramDayHeader.Behavior.OPEN
                        } else {
                            if (resolveMethods.isAppPurchased()) {
                                behavior = ProgramDayHeader.Behavior.OPEN
                            } else if(dayNumber == 1.toShort()) {
                                behavior = ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE_OR_AD
                            } else {
                                behavior = ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                            }
                        }
                    } else if(resolveMethods.isAppPurchased()) {
                        behavior = ProgramDayHeader.Behavior.OPEN
                    } else if(dayNumber == 1.toShort()) {
                        behavior = ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE_OR_AD
                    } else {
                        behavior = ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                    }
                }

                is ProgramPremiumStatus.PremiumRewarded -> {
                    // Rewarded programs open only their single availableDay; the purchase state is
                    // not consulted here.
                    behavior =
                        if (programEntity.premiumStatus.availableDay == dayNumber) {
                            ProgramDayHeader.Behavior.OPEN
                        } else ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                }
            }
        } else if (dayNumber <= currentDayNumber) {
            // Доступно сейчас

            val progress = getDao().dayProgress(programEntity.localID, dayNumber)
            // Время для unlock день +1 не наступило нужно ждать
            val emptyIntervalZone: Boolean =
                lastCompleteDate != null && Calendar.getInstance().midnight().before(lastCompleteDate)
            // The waiting window is on when the previous day's completeDate falls after the
            // midnight() value of the current time; day 1 has no previous day, so it never waits.
            isAvailableForUnlock = emptyIntervalZone
            // Base access from premium status: free always, premium never, rewarded only on
            // availableDay; a purchase grants access on the next step.
            val available: Boolean = when (val status = programEntity.premiumStatus) {
                is ProgramPremiumStatus.Free -> true
                is ProgramPremiumStatus.Premium -> false

                is ProgramPremiumStatus.PremiumRewarded -> status.availableDay == dayNumber
            }
            var accessAvailable = false

            if(available || resolveMethods.isAppPurchased()) {
                accessAvailable = true
            }

            // Version 2 adds days 1 to 3 on top of the base rule.
            if(version != null && version == 2){
                if(dayNumber == 1.toShort() || dayNumber == 2.toShort() || dayNumber == 3.toShort()){
                    accessAvailable = true
                }
            }

            // Version 1 replaces the result entirely: days 1 to 3 open and later days only with a
            // purchase, so an unpurchased free program's current day 4 ends up suggesting a
            // subscription.
            if(version != null && version == 1){
                if(dayNumber == 1.toShort() || dayNumber == 2.toShort() || dayNumber == 3.toShort()){
                    accessAvailable = true
                } else {
                    accessAvailable = resolveMethods.isAppPurchased()
                }
            }


            // With access, a waiting day is LOCKED with SUGGEST_WAIT; otherwise zero progress
            // shows AVAILABLE, any other progress IN_PROGRESS, and both open.
            if (accessAvailable) {
                if (emptyIntervalZone) {
                    appearance = ProgramDayHeader.Appearance.LOCKED
                    behavior = ProgramDayHeader.Behavior.SUGGEST_WAIT
                } else {
                    appearance = when {
                        progress == 0f -> ProgramDayHeader.Appearance.AVAILABLE
                        else -> ProgramDayHeader.Appearance.IN_PROGRESS
                    }
                    behavior = ProgramDayHeader.Behavior.OPEN
                }
            } else {
                // Without access, started progress outranks the waiting lock in appearance, and
                // the behavior always suggests subscribing, with the ad option only on day 1.
                appearance = when {
                    progress > 0f -> ProgramDayHeader.Appearance.IN_PROGRESS

                    emptyIntervalZone -> ProgramDayHeader.Appearance.LOCKED

                    else -> ProgramDayHeader.Appearance.AVAILABLE
                }
                behavior = if(dayNumber == 1.toShort()) {
                    ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE_OR_AD
                } else {
                    ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                }
            }
        } else {
            // Ещё не доступно, потенциально
            appearance = ProgramDayHeader.Appearance.LOCKED
            // Future days are always LOCKED; an unpurchased premium program suggests subscribing,
            // except days 1 to 3 under version 2, which get IGNORE, and every other case yields
            // IGNORE.
            behavior = if (programEntity.isPremium && !resolveMethods.isAppPurchased()) {
                if (version != null && version == 2){
                        if(dayNumber == 1.toShort() || dayNumber == 2.toShort() || dayNumber == 3.toShort()){
                            ProgramDayHeader.Behavior.IGNORE
                        } else {
                            ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                        }
                } else {
                    ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                }
            } else {
                if(version != null && version == 1){
                    if(dayNumber == 1.toShort() || dayNumber == 2.toShort() || dayNumber == 3.toShort()){
                        ProgramDayHeader.Behavior.IGNORE
                    } else {
                        ProgramDayHeader.Behavior.SUGGEST_SUBSCRIBE
                    }
                }
                ProgramDayHeader.Behavior.IGNORE
            }
            isAvailableForUnlock = true
        }
        return ProgramDayHeader(dayEntity, behavior, appearance, !isAvailableForUnlock)
    }


    /**
     * Keeps the header when the day's progress is exactly 1; otherwise re-emits it as RESTARTED
     * with the same entity, behavior and isToday.
     */
    private fun correctLastCompletedDay(day: ProgramDayHeader): ProgramDayHeader {
        val progress = getDao().dayProgress(day.entity.programID, day.entity.dayNumber)
        if (progress == 1f) {
            return day
        } else {
            return ProgramDayHeader(
                day.entity,
                day.behavior,
                ProgramDayHeader.Appearance.RESTARTED,
                day.isToday
            )
        }
    }

    /**
     * Looks up the database and DAO again on every call rather than holding a reference.
     */
    private fun getDao(): ProgramDaysDao {
        return FaceFitnessDatabase.get(appContext).getProgramDaysDao()
    }
}
