/*
 * Names the absence period an absence notification reports: three days or a week.
 */
package com.cysavio.facefitness.domain.notify.absence

class AbsenceNotificationData(val period: Period) {

    enum class Period {
        DAYS_3,
        WEEK
    }
}
