/*
 * Shows a before/after photo comparison: the "after" photo fills one image view, and the "before"
 * photo sits in another view wrapped in a horizontal ClipDrawable, whose visible width follows a
 * seek bar. When the view is created, the fragment hides the host activity's bottom navigation,
 * its text bar and the gift wrapper. It then wires the back, premium and seek bar listeners and
 * starts loading both photos. The two bars are shown again on a back click and in onDestroyView.
 * The clip drawable field is set only after Glide delivers the before photo, so seek bar moves
 * made earlier are ignored.
 */
package com.cysavio.facefitness.app.ui.main.progress.demo

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.progress.util.addSmileAtTheTextEnd
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TrackProgressDemoFragment : MvpAppCompatFragment(), TrackProgressDemoScreen{

    @InjectPresenter
    lateinit var presenter: TrackProgressDemoPresenter

    @ProvidePresenter
    internal fun providePresenter(): TrackProgressDemoPresenter = FaceFitnessComponent.instance
        .trackProgressDemoPresenter

    private var _seekBarPosition = IntArray(2)
    private lateinit var _clippingImage: ClipDrawable
    private var _seekBarWidth = 0
    private var _verticalLineWidth = 0
    private var _screenWidth = 0
    private var _screenHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_track_progress_demo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE rather than GONE, so the wrapper keeps its layout space while hidden.
        showGift(false)
        initListeners()
        showMainNavTab(false)
        showMainNavTabText(false)
        setListeners()
        loadPhoto()
        val text = requireView().findViewById<TextView>(R.id.text_wow_progress)
        addSmileAtTheTextEnd(text, R.drawable.ic_smile_kiss)
    }

    /**
     * The bars are restored before super, so whichever screen comes next finds the activity's
     * navigation visible again.
     */
    override fun onDestroyView() {
        showMainNavTab(true)
        showMainNavTabText(true)
        super.onDestroyView()
    }

    /**
     * Visibility changes only between VISIBLE and GONE; a view that is INVISIBLE is left as it is.
     * Nothing happens if the activity layout has no such view.
     */
    private fun showMainNavTab(show: Boolean) {
        val bottomNav: NonFlickeringBottomNavigationView? = requireActivity().findViewById(R.id.vBottomNav)
        if (bottomNav != null) {
            if (show && bottomNav.visibility == View.GONE) {
                bottomNav.visibility = View.VISIBLE
            } else if (!show && bottomNav.visibility == View.VISIBLE) {
                bottomNav.visibility = View.GONE
            }
        }
    }

    private fun showMainNavTabText(show: Boolean) {
        val bottomNavText: ConstraintLayout? = requireActivity().findViewById(R.id.vBottomNavText)
        if (bottomNavText != null) {
            if (show && bottomNavText.visibility == View.GONE) {
                bottomNavText.visibility = View.VISIBLE
            } else if (!show && bottomNavText.visibility == View.VISIBLE) {
                bottomNavText.visibility = View.GONE
            }
        }
    }

    private fun setListeners() {
        requireView().findViewById<LinearLayout>(R.id.back_button_demo).setOnClickListener {
            showMainNavTab(true)
            showMainNavTabText(true)
            // The bars are shown before navigating, so the home screen appears with them already
            // in place.
            findNavController().navigate(TrackProgressDemoFragmentDirections.actionTrackProgressFragmentToFragmentProgressHomeScreen())
        }

        // Each progress change resizes the before photo live, so dragging the bar wipes between
        // the two photos.
        requireView().findViewById<AppCompatSeekBar>(R.id.seek_bar_progress_demo).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                if (::_clippingImage.isInitialized) {
                    // A ClipDrawable level runs from 0 to 10000. A progress of 50 gives 5000,
                    // which shows the left half of the before photo from the start edge.
                    _clippingImage.level = value * 100
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun loadPhoto() {
        // post defers the work until the view has been attached and laid out.
        requireView().findViewById<ShapeableImageView>(R.id.image_last_demo).post {
            initializeStaticImage()
        }

        requireView().findViewById<ShapeableImageView>(R.id.image_first_demo).post {
            initializeClippingImage()
        }
    }

    /**
     * The level is also set directly because onProgressChanged does not fire if the progress is
     * already 50.
     */
    private fun setSeekBarInCentralPosition() {
        requireView().findViewById<AppCompatSeekBar>(R.id.seek_bar_progress_demo).progress = 50
        _clippingImage.level = 5000
    }

    private fun initializeStaticImage() {
        Glide.with(requireActivity())
            .asBitmap()
            .load(R.drawable.girl_after_demo)
            .into(requireView().findViewById<ShapeableImageView>(R.id.image_last_demo))
    }

    private fun initializeClippingImage() {
        Glide.with(this)
            .asDrawable()
            .load(R.drawable.girl_before_demo)
            .into(object: CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // A new ClipDrawable starts at level 0 and draws nothing, so it stays blank
                    // until setSeekBarInCentralPosition runs.
                    val clipDrawable = ClipDrawable(resource, Gravity.START, ClipDrawable.HORIZONTAL)
                    requireView().findViewById<ShapeableImageView>(R.id.image_first_demo).setImageDrawable(clipDrawable)
                    // Once this assignment runs, isInitialized is true and the seek bar listener
                    // starts driving this drawable.
                    _clippingImage = clipDrawable
                    setSeekBarInCentralPosition()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun showGift(isShow: Boolean) {
        val visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        requireActivity().findViewById<FrameLayout>(R.id.fragment_button_wrapper)
            .visibility = visibility
    }

    private fun initListeners() {
        // Premium clicks go to the presenter, which owns navigation to subscriptions.
        requireView().findViewById<TextView>(R.id.btn_get_premium_demo)
            .setOnClickListener { presenter.navigateToSubscription() }
    }
}
