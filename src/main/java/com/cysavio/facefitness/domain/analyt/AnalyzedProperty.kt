/*
 * Closed set of boolean user properties passed to Analytician.setProperty.
 */
package com.cysavio.facefitness.domain.analyt

sealed class AnalyzedProperty {
    class ExerciseVoice(val value: Boolean) : AnalyzedProperty()
    class ExerciseDescription(val value: Boolean) : AnalyzedProperty()
}
