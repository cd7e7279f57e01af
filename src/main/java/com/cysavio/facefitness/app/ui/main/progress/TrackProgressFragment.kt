/*
 * Shows a before/after comparison of two photos whose URIs come from the navigation arguments,
 * with a seek bar that sets how much of the first photo is revealed. onViewCreated hides the
 * activity's bottom navigation bar and its text bar, sets the listeners and queues both photo
 * loads; the back button and onDestroyView show the bars again. The first photo is wrapped in a
 * ClipDrawable kept in _clippingImage. That field exists only after Glide delivers the image, so
 * the seek bar listener checks it before use.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.util.addSmileAtTheTextEnd
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView

class TrackProgressFragment : Fragment() {

    /**
     * Resolved lazily on first access, which only happens inside the posted image loads, after the
     * view exists.
     */
    private val _args by navArgs<TrackProgressFragmentArgs>()
    private var _seekBarPosition: IntArray = IntArray(2)
    private var _verticalLineWidth: Int = 0
    private var _seekBarWidth: Int = 0
    private var _screenHeight: Int = 0
    private var _screenWidth: Int = 0
    /**
     * Assigned only in the Glide callback of initializeClippingImage, so reading it before the
     * first photo has loaded would throw.
     */
    private lateinit var _clippingImage: ClipDrawable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_track_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both bars belong to the activity layout, not this fragment's, so they are found through
        // requireActivity and must be restored when this view is destroyed.
        showMainNavTab(isVisible = false)
        showMainNavTabText(isVisible = false)
        setListeners()
        loadPhoto()
        requireView()
            .findViewById<TextView>(R.id.text_wow_progress)
            .let { addSmileAtTheTextEnd(it, R.drawable.ic_smile_kiss) }
    }

    override fun onDestroyView() {
        showMainNavTab(isVisible = true)
        showMainNavTabText(isVisible = true)
        super.onDestroyView()
    }

    /**
     * Switches only between GONE and VISIBLE, so an INVISIBLE bar is left unchanged; a null lookup
     * is ignored, so an activity without the bar does not crash.
     */
    private fun showMainNavTab(isVisible: Boolean) {
        val tabBar = requireActivity().findViewById<NonFlickeringBottomNavigationView>(
            R.id.vBottomNav
        )
        if (tabBar != null) {
            if (isVisible) {
                if (tabBar.visibility == View.GONE) {
                    tabBar.visibility = View.VISIBLE
                }
            } else if (!isVisible) {
                if (tabBar.visibility == View.VISIBLE) {
                    tabBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Follows the same rules as showMainNavTab, applied to the text bar vBottomNavText.
     */
    private fun showMainNavTabText(isVisible: Boolean) {
        val tabBarText = requireActivity().findViewById<ConstraintLayout>(
            R.id.vBottomNavText
        )
        if (tabBarText != null) {
            if (isVisible) {
                if (tabBarText.visibility == View.GONE) {
                    tabBarText.visibility = View.VISIBLE
                }
            } else if (!isVisible) {
                if (tabBarText.visibility == View.VISIBLE) {
                    tabBarText.visibility = View.GONE
                }
            }
        }
    }
    private fun setListeners() {
        requireView()
            .findViewById<LinearLayout>(R.id.back_button)
            .setOnClickListener {
                // The bars are shown before navigating; onDestroyView shows them again, and the
                // GONE check makes that second call do nothing.
                showMainNavTab(true)
                showMainNavTabText(true)
                findNavController().navigate(
                    TrackProgressFragmentDirections
                        .actionTrackProgressFragmentToFragmentProgressHomeScreen()
                )
            }
        requireView()
            .findViewById<AppCompatSeekBar>(R.id.seek_bar_progress)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // ClipDrawable levels run from 0 to 10000, the seek bar from 0 to 100
                    if (::_clippingImage.isInitialized) {
                        // For example, progress 30 gives level 3000, so 30% of the first photo's
                        // width is drawn from its start edge and the rest is clipped.
                        _clippingImage.level = progress * 100
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
    }

    private fun loadPhoto() {
        // post defers each load until the view is attached and laid out; the two runnables run in
        // order on the main thread, but the Glide results can arrive in either order.
        requireView().findViewById<ShapeableImageView>(R.id.image_last).post {
            initializeStaticImage()
        }

        requireView().findViewById<ShapeableImageView>(R.id.image_first).post {
            initializeClippingImage()
        }
    }

    private fun setSeekBarInCentralPosition() {
        // Precondition: _clippingImage must already be set, which is why this is called only from
        // onResourceReady. Setting progress fires onProgressChanged only when the value changes,
        // so the level is also set directly to 5000, which shows half of the first photo.
        requireView().findViewById<AppCompatSeekBar>(R.id.seek_bar_progress).progress = 50
        _clippingImage.level = (50 * 100)
    }

    private fun initializeStaticImage() {
        val secondPhotoUri = _args.dataModel.lastPhotoUri

        // This photo needs no clipping, so it loads straight into its view, and the request is
        // tied to the activity's lifecycle.
        Glide.with(requireActivity())
            .asBitmap()
            .load(secondPhotoUri)
            .into(requireView().findViewById<ShapeableImageView>(R.id.image_last))
    }

    private fun initializeClippingImage() {
        val firstPhotoUri = _args.dataModel.firstPhotoUri

        // A CustomTarget is used instead of the view so that the decoded Drawable can be wrapped
        // in a ClipDrawable before it is shown.
        Glide.with(this)
            .asDrawable()
            .load(firstPhotoUri)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // START with HORIZONTAL keeps the start side visible and clips from the end
                    // side as the level drops.
                    val clippingImage = ClipDrawable(resource, Gravity.START, ClipDrawable.HORIZONTAL)
                    requireView().findViewById<ShapeableImageView>(R.id.image_first).setImageDrawable(clippingImage)
                    _clippingImage = clippingImage
                    setSeekBarInCentralPosition()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
