/*
 * Names of the analytics events the app logs, grouped as plain events, paid subscriptions and
 * trials. Subscription and trial names join the screen the purchase came from with a plan length:
 * week, month, 3 months, half year or year.
 */
package com.cysavio.facefitness.monet.util.flyer.model

/**
 * A value passed to AfEventUtil becomes the AppsFlyer event name unchanged, so editing one logs
 * under a new name from then on.
 */
object AppsFlyerEventId {

    //events
    const val FIRST_START_FITNESS = "af_first_start_fitness"
    const val FIRST_START_EXERCISE = "af_first_start_exercises"
    const val COMPLETED_ONBOARDING = "af_completed_onboarding"
    const val UNSUPPORTED_EVENT = "af_unsupported_event"
    const val CANCEL_EXERCISE = "af_cancel_exercise"

    //revenue events
    const val AF_REVENUE = "af_revenue"
    /**
     * AfEventUtil uses AF_REVENUE above as the map key for the revenue amount. SUBSCRIBE ends with
     * an underscore and is the shared prefix of every name in the per-screen groups below.
     */
    const val SUBSCRIBE = "af_subscribe_"
    const val SUBSCRIBE_GIFT = "af_subscribe_gift"

    /**
     * Only the onboarding, settings and programs groups have a 3-month plan; the other groups
     * cover week, month, half year and year.
     */
    const val ONBOARDING_WEEK = "af_subscribe_onboarding_week"
    const val ONBOARDING_MONTH = "af_subscribe_onboarding_month"
    const val ONBOARDING_3_MONTHS = "af_subscribe_onboarding_3months"
    const val ONBOARDING_HALF_YEAR = "af_subscribe_onboarding_halfyear"
    const val ONBOARDING_YEAR = "af_subscribe_onboarding_year"

    const val INARTICLES_WEEK = "af_subscribe_inarticles_week"
    const val INARTICLES_MONTH = "af_subscribe_inarticles_month"
    const val INARTICLES_HALF_YEAR = "af_subscribe_inarticles_halfyear"
    const val INARTICLES_YEAR = "af_subscribe_inarticles_year"

    const val SETTINGS_WEEK = "af_subscribe_settings_week"
    const val SETTINGS_MONTH = "af_subscribe_settings_month"
    const val SETTINGS_3_MONTHS = "af_subscribe_settings_3months"
    const val SETTINGS_HALF_YEAR = "af_subscribe_settings_halfyear"
    const val SETTINGS_YEAR = "af_subscribe_settings_year"

    const val DAYDONE_WEEK = "af_subscribe_daydone_week"
    const val DAYDONE_MONTH = "af_subscribe_daydone_month"
    const val DAYDONE_HALF_YEAR = "af_subscribe_daydone_halfyear"
    const val DAYDONE_YEAR = "af_subscribe_daydone_year"

    const val GETPREMIUM_MODAL_WEEK = "af_subscribe_getpremium_modal_week"
    const val GETPREMIUM_MODAL_MONTH = "af_subscribe_getpremium_modal_month"
    const val GETPREMIUM_MODAL_HALF_YEAR = "af_subscribe_getpremium_modal_halfyear"
    const val GETPREMIUM_MODAL_YEAR= "af_subscribe_getpremium_modal_year"

    const val PAYPROGRAM_WEEK = "af_subscribe_payprogram_week"
    const val PAYPROGRAM_MONTH = "af_subscribe_payprogram_month"
    const val PAYPROGRAM_HALF_YEAR = "af_subscribe_payprogram_halfyear"
    const val PAYPROGRAM_YEAR = "af_subscribe_payprogram_year"

    /**
     * Programs has subscribe names only; there is no trial group for it.
     */
    const val PROGRAMS_WEEK = "af_subscribe_programs_week"
    const val PROGRAMS_MONTH = "af_subscribe_programs_month"
    const val PROGRAMS_3_MONTHS = "af_subscribe_programs_3months"
    const val PROGRAMS_HALF_YEAR = "af_subscribe_programs_halfyear"
    const val PROGRAMS_YEAR = "af_subscribe_programs_year"

    //trial events
    const val TRIAL_ONBOARDING_WEEK = "af_trial_onboarding_week"
    /**
     * Trial names start with af_trial_ instead of af_subscribe_, and among the trial groups only
     * onboarding and settings include a 3-month plan.
     */
    const val TRIAL_ONBOARDING_MONTH = "af_trial_onboarding_month"
    const val TRIAL_ONBOARDING_3_MONTHS = "af_trial_onboarding_3months"
    const val TRIAL_ONBOARDING_HALF_YEAR = "af_trial_onboarding_halfyear"
    const val TRIAL_ONBOARDING_YEAR = "af_trial_onboarding_year"

    /**
     * These values use articles, not the inarticles of the subscribe names, so a trial name cannot
     * be built from a subscribe name just by swapping the prefix.
     */
    const val TRIAL_INARTICLES_WEEK = "af_trial_articles_week"
    const val TRIAL_INARTICLES_MONTH = "af_trial_articles_month"
    const val TRIAL_INARTICLES_HALF_YEAR = "af_trial_articles_halfyear"
    const val TRIAL_INARTICLES_YEAR = "af_trial_articles_year"

    const val TRIAL_SETTINGS_WEEK = "af_trial_settings_week"
    const val TRIAL_SETTINGS_MONTH = "af_trial_settings_month"
    const val TRIAL_SETTINGS_3_MONTHS = "af_trial_settings_3months"
    const val TRIAL_SETTINGS_HALF_YEAR = "af_trial_settings_halfyear"
    const val TRIAL_SETTINGS_YEAR = "af_trial_settings_year"

    const val TRIAL_DAYDONE_WEEK = "af_trial_daydone_week"
    const val TRIAL_DAYDONE_MONTH = "af_trial_daydone_month"
    const val TRIAL_DAYDONE_HALF_YEAR = "af_trial_daydone_halfyear"
    const val TRIAL_DAYDONE_YEAR = "af_trial_daydone_year"

    /**
     * These values drop the modal part that the subscribe getpremium names keep.
     */
    const val TRIAL_GETPREMIUM_MODAL_WEEK = "af_trial_getpremium_week"
    const val TRIAL_GETPREMIUM_MODAL_MONTH = "af_trial_getpremium_month"
    const val TRIAL_GETPREMIUM_MODAL_HALF_YEAR = "af_trial_getpremium_halfyear"
    const val TRIAL_GETPREMIUM_MODAL_YEAR = "af_trial_getpremium_year"

    const val TRIAL_PAYPROGRAM_WEEK = "af_trial_payprogram_week"
    const val TRIAL_PAYPROGRAM_MONTH = "af_trial_payprogram_month"
    const val TRIAL_PAYPROGRAM_HALF_YEAR = "af_trial_payprogram_halfyear"
    const val TRIAL_PAYPROGRAM_YEAR = "af_trial_payprogram_year"
}
