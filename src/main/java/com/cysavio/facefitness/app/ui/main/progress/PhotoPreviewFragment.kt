/*
 * Shows a full-screen preview of one calendar day's progress photo and lets the user go back,
 * retake today's photo, or ask for it to be deleted. onViewCreated hides the activity's bottom
 * navigation bar and its text row, wires the click handlers, decides whether the retake option
 * appears, and loads the image once the ImageView has been laid out. The edit button opens an
 * overlay menu that disables the back button and the photo. Choosing delete swaps that menu for a
 * confirmation dialog, and confirming navigates to the progress home screen with the day under
 * "delete_day_key". Going back restores the bottom navigation before leaving.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.util.loadImageWithGlide
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import org.threeten.bp.LocalDate

class PhotoPreviewFragment : Fragment() {

    /**
     * The selected day comes from the navigation arguments, and every method below reads its date
     * or photo URI from it.
     */
    private val _args: PhotoPreviewFragmentArgs by navArgs()

    /**
     * Computed once, on first access, so every retake-option check made from this field compares
     * against the same date.
     */
    private val _currentDate by lazy {
        LocalDate.now()
    }

    companion object {
        /**
         * Sent as true to the camera destination to mark the trip as a retake of an existing
         * photo.
         */
        const val PHOTO_UPDATE_KEY = "photo_update_bundle_key"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_photo_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMainNavTab(isShow = false)
        showMainNavTabText(isShow = false)
        setListeners()
        configureManagementButtonGroup()
        // Posted so loading runs after the view has been attached and laid out, rather than
        // straight away in onViewCreated.
        requireView().findViewById<ImageView>(R.id.iv_photo_preview).post {
            loadImage()
        }
    }

    private fun loadImage() {
        // The non-null assertion means a selected day without a photo URI throws here.
        val photoUri = _args.selectedDay.photoUri!!
        requireView().findViewById<ImageView>(R.id.iv_photo_preview).loadImageWithGlide(photoUri, requireActivity())
    }

    private fun showMainNavTab(isShow: Boolean) {

        // Looked up in the activity rather than this fragment's view, and typed nullable so a
        // missing bar is simply skipped.
        val bottomNavTab = requireActivity().findViewById<NonFlickeringBottomNavigationView?>(R.id.vBottomNav)

        bottomNavTab?.let { bottomNav ->
            if (isShow) {
                // Only GONE becomes VISIBLE and only VISIBLE becomes GONE, so a bar that is
                // INVISIBLE is left as it is.
                if (bottomNav.visibility == View.GONE) {
                    bottomNav.visibility = View.VISIBLE
                }
            } else if (!isShow) {
                if (bottomNav.visibility == View.VISIBLE) {
                    bottomNav.visibility = View.GONE
                }
            }
        }
    }

    private fun showMainNavTabText(isShow: Boolean) {

        // Same lookup and visibility rules as showMainNavTab, applied to the row of tab labels.
        val bottomNavTabText = requireActivity().findViewById<ConstraintLayout?>(R.id.vBottomNavText)

        bottomNavTabText?.let { bottomNavigationTabsTextLayout ->
            if (isShow) {
                if (bottomNavigationTabsTextLayout.visibility == View.GONE) {
                    bottomNavigationTabsTextLayout.visibility = View.VISIBLE
                }
            } else if (!isShow) {
                if (bottomNavigationTabsTextLayout.visibility == View.VISIBLE) {
                    bottomNavigationTabsTextLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * While the menu is open the back button and photo are disabled, so taps reach only the menu;
     * closing uses INVISIBLE, so the overlay keeps its place in the layout.
     */
    private fun showManagementMenu(isShow: Boolean) {

        if (isShow) {
            requireView().findViewById<FrameLayout>(R.id.photo_transparent_overlay_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.manage_buttons_group_container).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.back_button).isEnabled = false
            requireView().findViewById<ImageView>(R.id.iv_photo_preview).isEnabled = false
        } else if (!isShow) {
            requireView().findViewById<FrameLayout>(R.id.photo_transparent_overlay_layout).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.manage_buttons_group_container).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.back_button).isEnabled = true
            requireView().findViewById<ImageView>(R.id.iv_photo_preview).isEnabled = true
        }
    }

    private fun showDeleteModalDialog(isShow: Boolean) {

        if (isShow) {
            // The warning text is hidden when the selected day is today and shown for any other
            // day; for example, deleting yesterday's photo shows it.
            requireView().findViewById<ConstraintLayout>(R.id.delete_confirmation_layout).findViewById<TextView>(R.id.delete_warning_message).visibility =
                when (_args.selectedDay.date == LocalDate.now()) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
            requireView().findViewById<ConstraintLayout>(R.id.delete_confirmation_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.delete_confirmation_layout).visibility = View.GONE
        }
    }

    private fun configureManagementButtonGroup() {
        // The retake button and its separator appear only when the selected day is today's date.
        if (_args.selectedDay.date == _currentDate) {
            requireView().findViewById<TextView>(R.id.make_new_photo_button).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.separator_line).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.make_new_photo_button).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.separator_line).visibility = View.GONE
        }
    }

    private fun setListeners() {

        requireView().findViewById<TextView>(R.id.edit_button).setOnClickListener {
            showManagementMenu(isShow = true)
        }
        requireView().findViewById<LinearLayout>(R.id.back_button).setOnClickListener {
            // The bars hidden in onViewCreated are restored before navigating, because the home
            // screen expects them visible.
            showMainNavTab(isShow = true)
            showMainNavTabText(isShow = true)
            findNavController().navigate(PhotoPreviewFragmentDirections.actionPhotoPreviewFragmentToFragmentProgressHomeScreen())
        }

        requireView().findViewById<TextView>(R.id.make_new_photo_button).setOnClickListener {
            // Navigates by destination id rather than by an action, passing the retake flag under
            // PHOTO_UPDATE_KEY.
            findNavController().navigate(R.id.cameraFragment, bundleOf(PHOTO_UPDATE_KEY to true))
        }

        requireView().findViewById<TextView>(R.id.delete_photo_button).setOnClickListener {
            // Closing the menu first removes the overlay and re-enables the back button and photo
            // before the dialog appears.
            showManagementMenu(isShow = false)
            showDeleteModalDialog(isShow = true)
        }

        requireView().findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            showManagementMenu(isShow = false)
        }

        requireView().findViewById<TextView>(R.id.button_confirm_delete).setOnClickListener {
            // The whole selected day is handed to the progress home screen under "delete_day_key";
            // nothing is removed in this fragment.
            val bundle = bundleOf("delete_day_key" to _args.selectedDay)
            findNavController().navigate(R.id.fragmentProgressHomeScreen, bundle)
        }

        requireView().findViewById<TextView>(R.id.button_confirm_cancel).setOnClickListener {
            // Only the dialog is hidden, because the management menu was already closed when the
            // dialog opened.
            showDeleteModalDialog(isShow = false)
        }
    }
}
