/*
 * Transition table for the rating flow: each event method takes the current RatingState and
 * returns the next one, or the same state when the event doesn't apply there. Rating from Preview
 * leads to Market or Thanks, both end in Closed, and notifyClosed starts over at initialState.
 */
package com.cysavio.facefitness.domain.rate

class RatingStateMachine {

    companion object {
        private const val MIN_POSITIVE_RATING: Byte = 4
    }

    val initialState: RatingState = RatingState.Preview(0)

    fun onRatingSelected(currentState: RatingState, newRating: Byte): RatingState {
        return if (currentState is RatingState.Preview) {
            // Returns the same instance when the rating is unchanged, so no new state is built.
            if (currentState.rating != newRating) RatingState.Preview(newRating) else currentState
        } else {
            currentState
        }
    }

    fun onRated(currentState: RatingState): RatingState {
        return if (currentState is RatingState.Preview) {
            // Ratings of 4 or more go to Market; for example, a rating of 3 gives Thanks(3).
            if (currentState.rating >= MIN_POSITIVE_RATING) {
                RatingState.Market
            } else {
                RatingState.Thanks(currentState.rating)
            }
        } else {
            currentState
        }
    }

    fun onCloseRequested(currentState: RatingState): RatingState {
        return when (currentState) {
            is RatingState.Preview -> RatingState.Closed
            is RatingState.Thanks -> RatingState.Closed
            else -> currentState
        }
    }

    fun onNotNowChosen(currentState: RatingState): RatingState {
        // Only Preview has isNotNowEnabled set, so only Preview closes here.
        return if (currentState.isNotNowEnabled) RatingState.Closed else currentState
    }

    fun notifyMarketOpened(currentState: RatingState): RatingState {
        return if (currentState is RatingState.Market) RatingState.Closed else currentState
    }

    fun notifyAutocloseTimerExpired(currentState: RatingState): RatingState {
        return if (currentState is RatingState.Thanks) RatingState.Closed else currentState
    }

    fun notifyClosed(currentState: RatingState): RatingState {
        return if (currentState is RatingState.Closed) initialState else currentState
    }

}
