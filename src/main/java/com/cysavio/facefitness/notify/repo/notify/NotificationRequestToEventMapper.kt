/*
 * Turns a notification request into an analytics NotificationAppeared event. Plan requests become
 * Plan events carrying the data's type, and absence requests become Absence events carrying the
 * data's period. Any other request is logged as an error naming its group and produces null, so
 * callers must handle requests that have no event.
 */
package com.cysavio.facefitness.notify.repo.notify

import android.util.Log

import com.cysavio.facefitness.domain.analyt.AnalyzedEvent.NotificationAppeared
import com.cysavio.facefitness.domain.notify.NotifyRequest
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotifyRequest
import com.cysavio.facefitness.domain.notify.plan.PlanNotifyRequest

internal class NotificationRequestToEventMapper(
    private val logtag: String,
) {

    fun map(request: NotifyRequest<*>): NotificationAppeared? {
        return when (request) {
            is PlanNotifyRequest -> {
                mapPlan(request)
            }

            is AbsenceNotifyRequest -> {
                mapAbsence(request)
            }

            else -> {
                Log.e(logtag, "Unknown notification group ${request.group}")
                // Returning null here means no event is produced for this request.
                null
            }
        }
    }

    private fun mapPlan(request: PlanNotifyRequest): NotificationAppeared.Plan {
        return NotificationAppeared.Plan(
            type = request.data.type,
        )
    }

    private fun mapAbsence(request: AbsenceNotifyRequest): NotificationAppeared.Absence {
        return NotificationAppeared.Absence(
            period = request.data.period,
        )
    }
}
