/*
 * Sends domain analytics events to Facebook App Events. Construction creates an AppEventsLogger
 * from the given context and then initializes the Facebook SDK. After that, logEvent translates
 * each AnalyzedEvent subtype into a named event and attaches a parameter bundle when the event
 * carries program, day, exercise, notification or article data. Names, keys and notification type
 * strings all come from AnalyticsNames, and properties are ignored.
 */
package com.cysavio.facefitness.remote.res.analyt.facebook

import android.content.Context

import androidx.core.os.bundleOf

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.analyt.AnalyzedProperty
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_ARTICLE_VIEWED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_DAY_COMPLETED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_DAY_OPENED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_EXERCISE_STARTED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_GIFT_TIMER_STARTED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_NOTIFICATION_APPEARED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_NOTIFICATION_CLICKED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_PAY_FOR_PROGRAM_REQUESTED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_PREMIUM_DAY_AD_REQUESTED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_PREMIUM_PROGRAM_OPENED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_PROGRAM_COMPLETED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_PROGRAM_OPENED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_SUBSCRIPTIONS_CLOSED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_SUBSCRIPTION_REQUESTED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_SUBSCRIPTION_STARTED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.EVENT_SUBSCRIPTION_WANTED
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.PARAM_ARTICLE_NUMBER
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.PARAM_DAY_NUMBER
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.PARAM_EXERCISE_ID
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.PARAM_NOTIFICATION_TYPE
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.PARAM_PROGRAM_ID
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.articleNumber
import com.cysavio.facefitness.remote.res.analyt.common.AnalyticsNames.notificationTypeValue

class FacebookAnalytician(
	appContext: Context
): Analytician {

	/**
	 * Created during construction before the init block runs, because Kotlin runs property
	 * initializers and init blocks in declaration order.
	 */
	private val logger = AppEventsLogger.newLogger(appContext)

	init {
		FacebookSdk.sdkInitialize(appContext)
	}

	/**
	 * Properties are accepted and dropped, so a CombinedAnalytician wrapping this backend sends
	 * them only to its other backends.
	 */
	override fun setProperty(property: AnalyzedProperty) {
		// no op
	}

	override fun logEvent(event: AnalyzedEvent) {
		// Any AnalyzedEvent subtype without a branch here reaches the else branch and throws
		// IllegalArgumentException naming the class; inside CombinedAnalytician, that throw also
		// stops delivery to later backends.
		when(event) {

			is AnalyzedEvent.ProgramOpened -> {
				// Each branch pairs an AnalyticsNames event name with a bundle of the event's
				// fields, e.g. ProgramOpened with programId 12 logs open_program with program_ID
				// set to 12.
				logger.logEvent(
					EVENT_PROGRAM_OPENED,
					bundleOf(PARAM_PROGRAM_ID to event.programId)
				)
			}

			is AnalyzedEvent.PremiumProgramOpened -> {
				logger.logEvent(
					EVENT_PREMIUM_PROGRAM_OPENED,
					bundleOf(PARAM_PROGRAM_ID to event.programId)
				)
			}

			is AnalyzedEvent.DayOpened -> {
				// Day events carry both program_ID and day_number, so a day is identified together
				// with its program.
				logger.logEvent(
					EVENT_DAY_OPENED,
					bundleOf(
						PARAM_PROGRAM_ID to event.programId,
						PARAM_DAY_NUMBER to event.dayNumber
					)
				)
			}

			is AnalyzedEvent.ExerciseStarted -> {
				logger.logEvent(
					EVENT_EXERCISE_STARTED,
					bundleOf(PARAM_EXERCISE_ID to event.exerciseId)
				)
			}

			is AnalyzedEvent.DayCompleted -> {
				logger.logEvent(
					EVENT_DAY_COMPLETED,
					bundleOf(
						PARAM_PROGRAM_ID to event.programId,
						PARAM_DAY_NUMBER to event.dayNumber
					)
				)
			}

			is AnalyzedEvent.ProgramCompleted -> {
				logger.logEvent(
					EVENT_PROGRAM_COMPLETED,
					bundleOf(PARAM_PROGRAM_ID to event.programId)
				)
			}

			is AnalyzedEvent.PayForProgramRequested -> {
				// The purchase, subscription and gift events from here down to the notification
				// events carry no parameters and use the name-only logEvent overload.
				logger.logEvent(EVENT_PAY_FOR_PROGRAM_REQUESTED)
			}

			is AnalyzedEvent.PremiumDayAdRequested -> {
				logger.logEvent(EVENT_PREMIUM_DAY_AD_REQUESTED)
			}

			is AnalyzedEvent.SubscriptionRequested -> {
				logger.logEvent(EVENT_SUBSCRIPTION_REQUESTED)
			}

			is AnalyzedEvent.SubscriptionStarted -> {
				logger.logEvent(EVENT_SUBSCRIPTION_STARTED)
			}

			is AnalyzedEvent.SubscriptionWanted -> {
				logger.logEvent(EVENT_SUBSCRIPTION_WANTED)
			}

			is AnalyzedEvent.SubscriptionsClosed -> {
				logger.logEvent(EVENT_SUBSCRIPTIONS_CLOSED)
			}

			is AnalyzedEvent.GiftTimerStarted -> {
				logger.logEvent(EVENT_GIFT_TIMER_STARTED)
			}

			is AnalyzedEvent.NotificationAppeared -> {
				// The type parameter is the string chosen by notificationTypeValue, e.g. a Plan
				// notification of type PLAN_READY reports VALUE_NOTIFTYPE_PLAN_READY.
				logger.logEvent(
					EVENT_NOTIFICATION_APPEARED,
					bundleOf(PARAM_NOTIFICATION_TYPE to notificationTypeValue(event))
				)
			}

			is AnalyzedEvent.NotificationClicked -> {
				// Clicks resolve to the other notificationTypeValue overload, which also covers
				// Gift notifications.
				logger.logEvent(
					EVENT_NOTIFICATION_CLICKED,
					bundleOf(PARAM_NOTIFICATION_TYPE to notificationTypeValue(event))
				)
			}

			is AnalyzedEvent.ArticleViewed -> {
				// The number parameter is articleNumber(articleId), which is the id itself.
				logger.logEvent(
					EVENT_ARTICLE_VIEWED,
					bundleOf(PARAM_ARTICLE_NUMBER to articleNumber(event.articleId))
				)
			}

			else -> throw IllegalArgumentException("Unknown event ${event::class.java.simpleName}")
		}
	}

}
