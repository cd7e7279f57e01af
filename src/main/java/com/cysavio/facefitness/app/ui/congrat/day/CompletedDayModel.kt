/*
 * Carries the program name, the day number and whether to offer a subscription.
 */
package com.cysavio.facefitness.app.ui.congrat.day

class CompletedDayModel(
    val programName: String,
    val dayNumber: Short,
    val suggestMore: Boolean
)
