/*
 * Holds the shared analytics vocabulary: event names, parameter keys, property names and the
 * string values sent for notification types. The notificationTypeValue overloads turn a
 * notification event into one of those type strings. Each overload dispatches on the event's
 * subtype to a private mapper keyed by plan type or absence period. articleNumber gives the value
 * logged for an article. FacebookAnalytician reads these names when it builds the events it logs.
 */
package com.cysavio.facefitness.remote.res.analyt.common

import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData

object AnalyticsNames {

	/**
	 * Values reported under PARAM_NOTIFICATION_TYPE; each one is returned by exactly one of the
	 * private mappers below.
	 */
	const val VALUE_NOTIFTYPE_PLAN_READY = "утреннее"
	const val VALUE_NOTIFTYPE_PLAN_FAILED = "вечернее"
	const val VALUE_NOTIFTYPE_ABSENCE_3 = "3дн"
	const val VALUE_NOTIFTYPE_ABSENCE_7 = "7дн"
	const val VALUE_NOTIFTYPE_GIFT = "спецпредложение"

	/**
	 * Event names passed as the first argument to the Facebook logger, one for each AnalyzedEvent
	 * subtype it handles.
	 */
	const val EVENT_PROGRAM_OPENED			   = "open_program"
	const val EVENT_PREMIUM_PROGRAM_OPENED     = "open_premium_program"
	const val EVENT_DAY_OPENED				   = "open_day"
	const val EVENT_EXERCISE_STARTED		   = "start_exercise"
	const val EVENT_DAY_COMPLETED              = "complete_day"
	const val EVENT_PROGRAM_COMPLETED          = "complete_program"
	const val EVENT_PAY_FOR_PROGRAM_REQUESTED  = "program_dialog_get_premium"
	const val EVENT_PREMIUM_DAY_AD_REQUESTED   = "program_dialog_watch_ad"
	const val EVENT_SUBSCRIPTION_REQUESTED     = "request_subscription"
	const val EVENT_NOTIFICATION_APPEARED      = "notif_appear"
	const val EVENT_NOTIFICATION_CLICKED       = "notif_click"
	const val EVENT_ARTICLE_VIEWED			   = "view_article"
	const val EVENT_SUBSCRIPTION_STARTED       = "subscription_started"
	const val EVENT_SUBSCRIPTION_WANTED        = "want_more"
	const val EVENT_SUBSCRIPTIONS_CLOSED       = "close_subscriptions"
	const val EVENT_GIFT_TIMER_STARTED         = "open_gift"

	/**
	 * Bundle keys for event parameters; PARAM_PROGRAM_ID is shared by the program events and the
	 * day events.
	 */
	const val PARAM_PROGRAM_ID				   = "program_ID"
	const val PARAM_DAY_NUMBER				   = "day_number"
	const val PARAM_EXERCISE_ID				   = "exercise_ID"
	const val PARAM_SUBSCRIPTION_ID            = "subscription_ID"
	const val PARAM_NOTIFICATION_TYPE          = "type"
	const val PARAM_ARTICLE_NUMBER			   = "number"

	const val PROP_EXERCISE_DESCRIPTION        = "exercises_description"
	const val PROP_EXERCISE_VOICE              = "voice_exercises"

	/**
	 * The when has no else branch, so it must cover every NotificationClicked subtype; adding a
	 * subtype breaks compilation until it is mapped here.
	 */
	fun notificationTypeValue(event: AnalyzedEvent.NotificationClicked): String = when(event) {
		is AnalyzedEvent.NotificationClicked.Plan    -> planNotificationTypeValue(event.type)
		is AnalyzedEvent.NotificationClicked.Absence -> absenceNotificationTypeValue(event.period)
		is AnalyzedEvent.NotificationClicked.Gift    -> giftNotificationTypeValue()
	}

	/**
	 * Covers only Plan and Absence; the gift type value is reached only through the clicked
	 * overload above.
	 */
	fun notificationTypeValue(event: AnalyzedEvent.NotificationAppeared): String = when(event) {
		is AnalyzedEvent.NotificationAppeared.Plan    -> planNotificationTypeValue(event.type)
		is AnalyzedEvent.NotificationAppeared.Absence -> absenceNotificationTypeValue(
			event.period
		)
	}

	/**
	 * Plan notifications are mapped by their type, e.g. PLAN_FAILED yields
	 * VALUE_NOTIFTYPE_PLAN_FAILED.
	 */
	private fun planNotificationTypeValue(type: PlanNotificationData.Type): String {
		return when(type) {
			PlanNotificationData.Type.PLAN_READY -> VALUE_NOTIFTYPE_PLAN_READY
			PlanNotificationData.Type.PLAN_FAILED -> VALUE_NOTIFTYPE_PLAN_FAILED
		}
	}

	/**
	 * Absence notifications are mapped by period, e.g. WEEK yields VALUE_NOTIFTYPE_ABSENCE_7.
	 */
	private fun absenceNotificationTypeValue(period: AbsenceNotificationData.Period): String {
		return when(period) {
			AbsenceNotificationData.Period.DAYS_3 -> VALUE_NOTIFTYPE_ABSENCE_3
			AbsenceNotificationData.Period.WEEK   -> VALUE_NOTIFTYPE_ABSENCE_7
		}
	}

	private fun giftNotificationTypeValue(): String {
		return VALUE_NOTIFTYPE_GIFT
	}

	/**
	 * Returns the id unchanged, e.g. article 4 is logged with number 4.
	 */
	fun articleNumber(articleId: Int): Int {
		return articleId
	}

}
