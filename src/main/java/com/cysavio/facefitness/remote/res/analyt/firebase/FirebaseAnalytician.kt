/*
 * Translates the app's domain analytics calls into Firebase Analytics calls. setProperty maps each
 * recognized AnalyzedProperty subtype to a user-property name and one of two fixed string values.
 * logEvent maps each recognized AnalyzedEvent subtype to an event name and fills a
 * ParametersBuilder with that event's fields. Every name and value string comes from the private
 * constants in the companion object, so the strings that appear in Firebase reports are fixed
 * here. Firebase is initialized in the constructor, so the analytics handle is ready before either
 * method runs, and any subtype not matched by the when blocks throws IllegalArgumentException.
 */
package com.cysavio.facefitness.remote.res.analyt.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.analyt.AnalyzedProperty
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames

class FirebaseAnalytician(
    private val appContext: Context
) : Analytician {

    /**
     * Obtained once in init and shared by both setProperty and logEvent.
     */
    private val fa: FirebaseAnalytics

    init {
        // The default FirebaseApp must exist before Firebase.analytics is read on the next line,
        // so this call has to come first.
        FirebaseApp.initializeApp(appContext)
        fa = Firebase.analytics
    }

    override fun setProperty(property: AnalyzedProperty) {
        // Both vals are assigned exactly once in each branch of the when, and the throwing else
        // branch is what lets the compiler treat them as definitely assigned before
        // setUserProperty.
        val name: String
        val value: String

        when (property) {
            is AnalyzedProperty.ExerciseVoice -> {
                name = PROPERTY_EXERCISE_VOICE
                value = propertyValue(property.value)
            }
            is AnalyzedProperty.ExerciseDescription -> {
                name = PROPERTY_EXERCISE_DESCRIPTION
                value = propertyValue(property.value)
            }
            else -> throw IllegalArgumentException("Unknown property ${property::class.java.simpleName}")
        }

        fa.setUserProperty(name, value)
    }

    private fun propertyValue(booleanValue: Boolean): String {
        // Booleans are sent as text because user properties take String values; for example, a
        // voice setting of true is recorded as VALUE_EXERCISE_YES.
        return if (booleanValue) VALUE_EXERCISE_YES else VALUE_EXERCISE_NO
    }

    override fun logEvent(event: AnalyzedEvent) {
        val name: String
        // Events without parameters are logged with an empty bundle
        val builder = ParametersBuilder()

        when (event) {
            is AnalyzedEvent.SubscriptionWanted -> name = EVENT_WANT_MORE
            is AnalyzedEvent.SubscriptionRequested -> name = EVENT_REQ_SUBSCRIPTION
            is AnalyzedEvent.PayForProgramRequested -> name = EVENT_REQ_PAY_PROGRAM
            is AnalyzedEvent.PremiumDayAdRequested -> name = EVENT_REQ_AD_DAY
            is AnalyzedEvent.SubscriptionsClosed -> name = EVENT_CLOSE_SUBSCRIPTIONS
            is AnalyzedEvent.ArticleViewed -> {
                name = EVENT_VIEW_ARTICLE

                val articleNumber = AnalyticsNames.articleNumber(event.articleId)

                // ParametersBuilder.param has overloads for String, Long, Double and Bundle but
                // not Int, so numeric values are widened with toLong, as the day number is below.
                builder.param(PARAM_ARTICLE_NUMBER, articleNumber.toLong())
            }
            is AnalyzedEvent.NotificationAppeared -> {
                name = EVENT_NOTIF_APPEAR
                val notificationType = AnalyticsNames.notificationTypeValue(event)

                // NotificationAppeared and NotificationClicked share PARAM_NOTIF_TYPE and take its
                // value from the same AnalyticsNames helper, so both events report the type in one
                // format.
                builder.param(PARAM_NOTIF_TYPE, notificationType)
            }
            is AnalyzedEvent.NotificationClicked -> {
                name = EVENT_NOTIF_CLICKED
                val notificationType = AnalyticsNames.notificationTypeValue(event)

                builder.param(PARAM_NOTIF_TYPE, notificationType)
            }
            is AnalyzedEvent.SubscriptionStarted -> {
                name = EVENT_STRT_SUBSC
                builder.param(PARAM_SUBSC_ID, event.subscriptionId)
            }
            is AnalyzedEvent.ProgramOpened -> {
                name = EVENT_OPEN_PROGRAM
                builder.param(PARAM_PROGRAM_ID, event.programId)
            }
            is AnalyzedEvent.PremiumProgramOpened -> {
                name = EVENT_OPEN_PROGRAM_PREMIUM
                builder.param(PARAM_PROGRAM_ID, event.programId)
            }
            is AnalyzedEvent.DayOpened -> {
                name = EVENT_OPEN_DAY
                builder.param(PARAM_PROGRAM_ID, event.programId)
                // Day events carry both the program id and the day number, so a report can tell
                // day 3 of one program from day 3 of another.
                builder.param(PARAM_DAY_NUMBER, event.dayNumber.toLong())
            }
            is AnalyzedEvent.ExerciseStarted -> {
                name = EVENT_START_EXERCISE
                builder.param(PARAM_EXERCISE_ID, event.exerciseId)
            }
            is AnalyzedEvent.GiftTimerStarted -> name = EVENT_OPEN_GIFT
            is AnalyzedEvent.DayCompleted -> {
                name = EVENT_COMPLETE_DAY
                builder.param(PARAM_PROGRAM_ID, event.programId)
                builder.param(PARAM_DAY_NUMBER, event.dayNumber.toLong())
            }
            is AnalyzedEvent.ProgramCompleted -> {
                name = EVENT_COMPLETE_PROGRAM
                builder.param(PARAM_PROGRAM_ID, event.programId)
            }
            else -> throw IllegalArgumentException("Unknown event ${event::class.java.simpleName}")
        }

        fa.logEvent(name, builder.bundle)
    }

    companion object {

        /**
         * These strings are the names stored by Firebase; changing one records later events under
         * a new name instead of continuing the existing series.
         */
        private const val EVENT_WANT_MORE = "want_more"
        private const val EVENT_REQ_SUBSCRIPTION = "request_subscription"
        private const val EVENT_REQ_PAY_PROGRAM = "program_dialog_get_premium"
        private const val EVENT_REQ_AD_DAY = "program_dialog_watch_ad"
        private const val EVENT_CLOSE_SUBSCRIPTIONS = "close_subscriptions"
        private const val EVENT_VIEW_ARTICLE = "view_article"
        private const val EVENT_STRT_SUBSC = "subscription_started"
        private const val PARAM_ARTICLE_NUMBER = "number"
        private const val PARAM_SUBSC_ID = "subscription_ID"

        private const val PARAM_NOTIF_TYPE = "type"

        private const val EVENT_OPEN_DAY = "open_day"
        private const val PARAM_DAY_NUMBER = "day_number"

        private const val EVENT_COMPLETE_DAY = "complete_day"

        private const val EVENT_COMPLETE_PROGRAM = "complete_program"

        private const val EVENT_OPEN_PROGRAM = "open_program"
        private const val EVENT_OPEN_PROGRAM_PREMIUM = "open_premium_program"
        /**
         * Shared by the open, premium-open, day-opened, day-completed and program-completed
         * events.
         */
        private const val PARAM_PROGRAM_ID = "program_ID"

        private const val EVENT_START_EXERCISE = "start_exercise"
        private const val PARAM_EXERCISE_ID = "exercise_ID"

        private const val EVENT_OPEN_GIFT = "open_gift"

        private const val EVENT_NOTIF_APPEAR = "notif_appear"
        private const val EVENT_NOTIF_CLICKED = "notif_click"

        private const val PROPERTY_EXERCISE_VOICE = "voice_exercises"
        private const val PROPERTY_EXERCISE_DESCRIPTION = "exercises_description"

        /**
         * The two values propertyValue can produce for either user property.
         */
        private const val VALUE_EXERCISE_YES = "да"
        private const val VALUE_EXERCISE_NO = "нет"
    }
}
