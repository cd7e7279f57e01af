/*
 * Forwards each property and event to every wrapped Analytician in array order, so several
 * analytics backends sit behind one Analytician built through of.
 */
package com.cysavio.facefitness.remote.res.analyt.combo

import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.analyt.AnalyzedProperty

class CombinedAnalytician private constructor(
	private val underlying: Array<out Analytician>
): Analytician {

	companion object {
		fun of(vararg analyticians: Analytician) = CombinedAnalytician(analyticians)
	}

	override fun setProperty(property: AnalyzedProperty) {
		// An exception thrown by one backend propagates out of the loop, and the backends after it
		// in the array are not called.
		underlying.forEach { it.setProperty(property) }
	}

	override fun logEvent(event: AnalyzedEvent) {
		underlying.forEach { it.logEvent(event) }
	}

}
