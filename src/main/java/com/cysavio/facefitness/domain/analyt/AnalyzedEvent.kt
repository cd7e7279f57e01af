/*
 * Defines the closed set of analytics events handed to Analytician.logEvent; events that carry
 * program, day, exercise, subscription or article data are classes, while payload-free events are
 * singleton objects.
 */
package com.cysavio.facefitness.domain.analyt

import com.cysavio.facefitness.domain.notify.absence.AbsenceNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData

sealed class AnalyzedEvent {

    class ProgramOpened(val programId: String) : AnalyzedEvent()
    class PremiumProgramOpened(val programId: String) : AnalyzedEvent()

    /**
     * Day numbers are Short, which limits them to 32767.
     */
    class DayOpened(val programId: String, val dayNumber: Short) : AnalyzedEvent()

    class ExerciseStarted(val exerciseId: String) : AnalyzedEvent()

    class DayCompleted(val programId: String, val dayNumber: Short) : AnalyzedEvent()

    class ProgramCompleted(val programId: String) : AnalyzedEvent()

    object SubscriptionRequested : AnalyzedEvent()
    object SubscriptionWanted : AnalyzedEvent()
    object SubscriptionsClosed : AnalyzedEvent()
    object GiftTimerStarted : AnalyzedEvent()

    class PayForProgramRequested(val programId: String) : AnalyzedEvent()
    class PremiumDayAdRequested(val programId: String) : AnalyzedEvent()

    class SubscriptionStarted(val subscriptionId: String) : AnalyzedEvent()

    /**
     * Nested sealed groups let a handler match any notification event at once, or a single source
     * such as plan or absence.
     */
    sealed class NotificationAppeared : AnalyzedEvent() {
        class Plan(val type: PlanNotificationData.Type) : NotificationAppeared()
        class Absence(val period: AbsenceNotificationData.Period) : NotificationAppeared()
    }

    sealed class NotificationClicked : AnalyzedEvent() {
        class Plan(val type: PlanNotificationData.Type) : NotificationClicked()
        class Absence(val period: AbsenceNotificationData.Period) : NotificationClicked()
        /**
         * Gift is a field-less class rather than an object, so two instances compare by reference
         * and are unequal.
         */
        class Gift : NotificationClicked()
    }
    /**
     * Uses an Int id, matching Article.id.
     */
    class ArticleViewed(val articleId: Int) : AnalyzedEvent()
}
