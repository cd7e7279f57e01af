/*
 * Contract for logging analytics events and setting analytics properties.
 */
package com.cysavio.facefitness.domain.analyt

interface Analytician {

    fun logEvent(event: AnalyzedEvent)

    fun setProperty(property: AnalyzedProperty)
}
