/*
 * Renders a rating bottom sheet driven by RatingState values from RateUsPresenter. onViewCreated
 * pulls the presenter from MonetizationComponent and attaches the sheet, and onDestroyView
 * detaches it, so enterState only arrives while requireView is valid. Star changes made by the
 * user go to submitRating, and the button sends onRated. The presenter answers through enterState,
 * which switches between an interactive preview and a thanks layout that slides away.
 */
package com.cysavio.facefitness.monet.ui.rate.rateus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.view.rating.ExtendedRatingBar
import com.cysavio.facefitness.domain.rate.RatingState
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import kotlin.math.roundToInt

class RateUsBottomSheet : BottomSheetDialogFragment(), RateUsUI {

    private lateinit var presenter: RateUsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottomsheet_rate_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inject()
        presenter.attachView(this)
        // Only user touches are forwarded. setPreviewState writes the bar in code, which fires
        // this listener with fromUser false, so showing the presenter's rating does not loop back
        // into submitRating.
        requireView().findViewById<ExtendedRatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, _, fromUser ->
            if (fromUser) {
                presenter.submitRating(rating)
            }
        }
        view.findViewById<Button>(R.id.buRate).setOnClickListener {
            presenter.onRated(rating)
        }
    }

    override fun onDestroyView() {
        presenter.detachView(this)
        super.onDestroyView()
    }

    /**
     * Closed returns before touching the button. Every other state sets the button's enabled flag
     * from isRateEnabled after any layout change.
     */
    override fun enterState(state: RatingState) {

        when (state) {
            is RatingState.Closed -> return

            is RatingState.Preview -> setPreviewState(state.rating)
            is RatingState.Thanks -> setThanksState(true)
            else -> {}
        }

        requireView().findViewById<Button>(R.id.buRate).isEnabled = state.isRateEnabled
    }

    private fun inject() {
        presenter = MonetizationComponent.fromApplicationContext(requireContext().applicationContext).getRateUsPresenter()
    }

    /**
     * Undoes setThanksState: it resets the slide and the button fade so that going back from
     * Thanks shows the whole sheet again.
     */
    private fun setPreviewState(newRating: Byte) {
        requireView().translationY = 0f
        requireView().findViewById<Button>(R.id.buRate).alpha = 1f
        rating = newRating
        requireView().findViewById<ExtendedRatingBar>(R.id.ratingBar).isTouchable = true
    }

    private fun setThanksState(animate: Boolean) {
        requireView().findViewById<ExtendedRatingBar>(R.id.ratingBar).isTouchable = false

        // Slide the sheet down by the rate button's height plus the gap below it
        val movementDistance = (requireView().findViewById<Button>(R.id.buRate).height + dimen(R.dimen.rate_buttons_distance)).toFloat()

        requireView().findViewById<Button>(R.id.buRate).alpha = 0f
        if (animate) {
            requireView().animate().translationY(movementDistance).setDuration(800).start()
        } else {
            requireView().translationY = movementDistance
        }
    }

    /**
     * Reads round the bar's float value to the nearest whole star, so 3.6 becomes 4, then narrow
     * it to Byte.
     */
    private var rating: Byte
        get() = requireView().findViewById<ExtendedRatingBar>(R.id.ratingBar).rating
            .roundToInt()
            .toByte()
        set(value) {
            requireView().findViewById<ExtendedRatingBar>(R.id.ratingBar).rating = value.toFloat()
        }

    private fun View.makeVisible() {
        visibility = View.VISIBLE
        scaleY = 1f
    }
}
