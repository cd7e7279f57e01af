/*
 * Source screen of a purchase flow; AfSharedUtil returns UNKNOWN when none is saved.
 */
package com.cysavio.facefitness.monet.util.flyer.model

enum class EventsFrom {
    UNKNOWN,
    ONBOARDING,
    ARTICLES,
    DASHBOARD,
    DAY_DETAIL,
    PROGRAM_DETAIL,
    PROGRAM_LIST,
    SETTINGS,
    GET_PREMIUM_MODAL,
    DAY_COMPLETED
}
