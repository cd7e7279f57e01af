/*
 * The gift offer is shown, hidden, or shown with milliseconds left.
 */
package com.cysavio.facefitness.monet.interact.gift

sealed class GiftState {
    object Suggested : GiftState()
    object NotSuggested : GiftState()
    class SuggestedWithTimer(val remainTime: Long) : GiftState()
}
