/*
 * Shows a horizontal, snapping day calendar with the selected day's photo and date, and sends taps
 * on to the camera, photo preview or recent-progress screens. On view creation it sets up the
 * views, asks the presenter for the calendar and acts on save or delete arguments; the presenter
 * replies through onLoadCalendarRequested and the navigate methods. Once the adapter reports an
 * item's size, a callback adds spacing, aligns the selection ring and selects today's item. After
 * that, RecyclerItemSelector picks the item under the recycler's horizontal center on each scroll.
 * _currentlySelectedItem is shared by both selection paths and read by processNavigate when the
 * photo is tapped.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.progress.model.ProgressPeriod
import com.cysavio.facefitness.app.ui.main.progress.model.RecentDataModel
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.CalendarRecyclerAdapter
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.DayNumberUiModel
import com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress.MyItemDecoration
import com.cysavio.facefitness.app.ui.main.progress.util.addSmileAtTheTextEnd
import com.cysavio.facefitness.app.ui.main.progress.util.setDateAsFormattedText
import com.cysavio.facefitness.app.ui.main.progress.util.showDialog
import com.cysavio.facefitness.app.ui.main.progress.util.showSuggestPremiumDialog
import com.cysavio.facefitness.app.ui.main.progress.view.CroppedImageView
import com.cysavio.facefitness.app.ui.main.progress.view.FocusView
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.threeten.bp.LocalDate

class ProgressHomeScreenFragment : SimpleFragment(R.layout.fragment_progress_home_screen), ProgressHomeScreen {

    @InjectPresenter
    lateinit var presenter: ProgressTabPresenter

    @ProvidePresenter
    internal fun providePresenter(): ProgressTabPresenter = FaceFitnessComponent.instance.progressTabPresenter

    /**
     * Lazy because RxPermissions needs the activity, which is not available while the fragment is
     * being constructed.
     */
    private val _rxPermissions by lazy { RxPermissions(requireActivity()) }
    /**
     * Registered as the recycler's scroll listener 400 ms after the recycler is set up.
     */
    private val _itemSelector = RecyclerItemSelector()
    /**
     * Made anew with each view in initializeRecyclerView: a LayoutManager serves one RecyclerView.
     */
    private lateinit var _layoutManager: LinearLayoutManager
    /**
     * Main-looper handler that all delayed and posted UI work goes through, so onDestroyView can
     * drop every pending task with one call.
     */
    private val _handler = Handler(Looper.getMainLooper())

    /**
     * Set once the ring's translation has been applied, so later calls leave it alone.
     */
    private var _isCircleConfigured = false
    /**
     * Day that photo taps act on; while it is null, tapping does nothing.
     */
    private var _currentlySelectedItem: CalendarHolderModel? = null

    /**
     * loadCalendar runs after initializeRecyclerView has attached the adapter, so the list that
     * comes back through onLoadCalendarRequested has somewhere to go.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.checkSubscription()
        initialiseFocusView()
        initializeGlide()
        setListeners()
        showMainNavTab(true)
        showMainNavTabText(true)
        showGift(true)
        initializeRecyclerView()
        presenter.loadCalendar()
        processBundle()
        addSmileAtTheTextEnd(requireView().findViewById(R.id.text_wanna_see_progress), R.drawable.ic_smile_wink)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops posted selection and ring tasks so they cannot run after the view is gone, where
        // requireView would throw.
        _handler.removeCallbacksAndMessages(null)
        requireView().findViewById<RecyclerView>(R.id.main_recycler).removeCallbacks(null)
        requireView().findViewById<View>(R.id.selection_ring).removeCallbacks(null)
    }

    override fun onLoadCalendarRequested(dayList: List<CalendarHolderModel>, todayIndex: Int) {
        // Today's item is not selected here; _adapterCallback does that once item sizes are known.
        _adapter.submitItemList(dayList)
    }

    override fun suggestPremiumDialog() {
        // The dialog's action opens the subscription screen through the presenter.
        showSuggestPremiumDialog(requireContext()) {
            presenter.navigateToSubscription()
        }
    }

    /**
     * Puts the item's left edge at half the container width minus half an item, which centers it:
     * with a container of 1080 and an item of 120 the offset is 540 - 60 = 480, so the item spans
     * 480 to 600 with its center at 540.
     */
    private fun scrollToSelectedPosition(selectedPosition: Int) {
        val itemWidth = _adapter.itemWidth
        val xToBeCentered = _adapter.containerWidth / 2 - itemWidth / 2
        _layoutManager.scrollToPositionWithOffset(selectedPosition, xToBeCentered)
    }

    private fun showMainNavTab(show: Boolean) {
        requireActivity().findViewById<NonFlickeringBottomNavigationView?>(R.id.vBottomNav)?.apply {
            if (show) visibility = View.VISIBLE else if (!show) visibility = View.GONE
        }
    }

    private fun showMainNavTabText(show: Boolean) {
        requireActivity().findViewById<ConstraintLayout?>(R.id.vBottomNavText)?.apply {
            if (show) visibility = View.VISIBLE else if (!show) visibility = View.GONE
        }
    }

    /**
     * INVISIBLE keeps the wrapper's layout space, unlike the GONE used by the two nav helpers
     * above.
     */
    private fun showGift(isShow: Boolean) {
        requireActivity().findViewById<FrameLayout>(R.id.fragment_button_wrapper).visibility =
                if (isShow) FrameLayout.VISIBLE else FrameLayout.INVISIBLE
    }

    /**
     * Handles each key that is present. A value of a different type makes the cast throw
     * ClassCastException.
     */
    private fun processBundle() {
        arguments?.apply {
            get(SAVE_DAY_BUNDLE_KEY)?.let {
                presenter.saveOrUpdateCurrentDay(it as Uri)
            }
            get(DELETE_DAY_BUNDLE_KEY)?.let {
                presenter.deleteDay(it as CalendarDayModel)
            }
        }
    }

    /**
     * Runs once per fragment instance. If the ring view is missing it returns before setting the
     * flag, so a later call can try again.
     */
    private fun configureSelectionCircleOffset(dayNumberPosition: DayNumberUiModel) {
        if (_isCircleConfigured) {
            return
        }
        val selectionCircleView: View
        val circleViewPositions: IntArray
        selectionCircleView = requireView().findViewById(R.id.selection_ring) ?: return
        circleViewPositions = IntArray(2)
        selectionCircleView.getLocationInWindow(circleViewPositions)
        val circleViewHeight = selectionCircleView.measuredHeight
        // The ring's own height and window position are packed into a DayNumberUiModel, so both
        // centers are computed the same way.
        selectionCircleView.translationY = calculateDayCircleVerticalOffset(
            dayNumberPosition,
            DayNumberUiModel(0, circleViewHeight, circleViewPositions[0], circleViewPositions[1])
        ).toFloat()
        _isCircleConfigured = true
    }

    /**
     * Returns how far the ring must move so its vertical center meets the day number's. Example: a
     * number at y 300 with height 40 has center 320, a ring at y 280 with height 100 has center
     * 330, so the result is -10 and the ring moves up 10 px.
     */
    private fun calculateDayCircleVerticalOffset(
            dayNumberModel: DayNumberUiModel,
            circleModel: DayNumberUiModel): Int {
        val circleViewCenterY = circleModel.absoluteY + circleModel.numberHeight / 2
        val dayNumberViewCenterY = dayNumberModel.absoluteY + dayNumberModel.numberHeight / 2
        return dayNumberViewCenterY - circleViewCenterY
    }

    private fun clearDiscCacheAsync(glide: Glide) {
        // Glide's clearDiskCache must not run on the main thread. The daemon flag stops this
        // thread from keeping the process alive.
        Thread { glide.clearDiskCache() }.apply { isDaemon = true }.start()
    }

    /**
     * Returns early if the photo view is not found. Otherwise it scrolls the item to the center,
     * records its index in the selector, marks the model as selected and shows its photo and date.
     */
    private fun selectInitialItem(itemIndex: Int) {
        requireView().findViewById<CroppedImageView>(R.id.iv_photo) ?: return
        scrollToSelectedPosition(itemIndex)
        _itemSelector.setInitialDayIndex(itemIndex)
        val holderItem = _adapter.itemList[itemIndex]
        holderItem.isSelected = true
        _currentlySelectedItem = holderItem
        requireView().findViewById<CroppedImageView>(R.id.iv_photo).setImageResourceWithOptions(holderItem.photoUri)
        val dateTextView = requireView().findViewById<TextView>(R.id.tv_selected_date_indicator)
        dateTextView.setDateAsFormattedText(holderItem.date)
    }

    private fun initializeRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.main_recycler).apply {
            // A new manager is created for each view, because a LayoutManager can belong to only
            // one RecyclerView.
            _layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            layoutManager = _layoutManager
            // Any scroll event in the first 400 ms, such as those from initial layout, therefore
            // does not run selectMiddleItem.
            _handler.postDelayed({ setOnScrollListener(_itemSelector) }, 400)
            adapter = _adapter
            // LinearSnapHelper settles the item nearest the center onto the recycler's center,
            // which is the same point selectMiddleItem tests.
            LinearSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.main_recycler))
        }
    }

    private fun initializeGlide() {
        // Empties the memory cache at once and the disk cache in the background, each time the
        // view is created.
        Glide.get(requireContext()).apply {
            clearMemory()
            clearDiscCacheAsync(this)
        }
    }

    private fun setListeners() {
        requireView().findViewById<View>(R.id.photo_active_zone).setOnClickListener { processNavigate() }
        // The period buttons only ask the presenter; it answers through navigateToRecentProgress.
        requireView().findViewById<TextView>(R.id.button_last_30_days).setOnClickListener {
            presenter.requestNavigateToRecentProgress(ProgressPeriod.MONTH)
        }
        requireView().findViewById<TextView>(R.id.button_all_time).setOnClickListener {
            presenter.requestNavigateToRecentProgress(ProgressPeriod.ALL_TIME)
        }
    }

    private fun initialiseFocusView() {
        requireView().findViewById<FocusView>(R.id.focus_view)
                .setCircleRadius(requireContext().resources.getDimension(R.dimen.hole_radius))
    }

    /**
     * Acts only while the recycler has no item decoration, so the first call does the one-time
     * setup and later calls do nothing. The ring offset and initial selection are posted so they
     * run after the current layout pass.
     */
    private val _adapterCallback = { it: DayNumberUiModel ->
        if (requireView().findViewById<RecyclerView>(R.id.main_recycler)?.itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.main_recycler).addItemDecoration(MyItemDecoration(it.itemWidth * 3, 0))
            _handler.post { configureSelectionCircleOffset(it) }
            val todayIndex = _adapter.getDateIndex(LocalDate.now())
            _handler.post { selectInitialItem(todayIndex) }
        }
    }

    /**
     * Lazy, so the adapter is built on first use in onViewCreated, after _adapterCallback exists.
     */
    private val _adapter: CalendarRecyclerAdapter
            by lazy { CalendarRecyclerAdapter(_adapterCallback) }

    override fun navigateToRecentProgress(dayList: List<CalendarDayModel>, period: ProgressPeriod) {
        // With no days, a dialog asking for a first photo is shown instead of navigating.
        if (dayList.isNotEmpty()) {
            showGift(false)
            findNavController().navigate(ProgressHomeScreenFragmentDirections
                    .actionFragmentProgressHomeScreenToRecentProgressFragment(RecentDataModel(dayList, period)))
        } else {
            showDialog(R.string.modal_add_first_photo, requireContext())
        }
    }

    override fun navigateToTrackProgressDemoScreen() {
        findNavController().navigate(R.id.trackProgressDemoFragment)
    }

    /**
     * Picks one of three cases: no photo on a past day shows the day-passed dialog, no photo today
     * opens the camera, and any photo opens the preview. For example, yesterday with no photo
     * shows the dialog.
     */
    private fun processNavigate() {
        _currentlySelectedItem?.apply {
            val isToShowDayPassedToast = photoUri == null && date != LocalDate.now()
            val isNavigateToCameraFragment = photoUri == null && date == LocalDate.now()
            val isNavigateToPreviewFragment = photoUri != null
            when {
                isToShowDayPassedToast -> showDialog(R.string.modal_day_passed, requireContext())
                isNavigateToCameraFragment -> navigateToCameraFragment()
                isNavigateToPreviewFragment -> navigateToPreviewFragment()
            }
        }
    }

    private fun navigateToPreviewFragment() {
        _currentlySelectedItem?.apply {
            // Leaves without navigating if the day has no photo.
            val uri = photoUri ?: return
            val calendarDayModel = CalendarDayModel(date = this.date, photoUri = uri)
            showGift(false)
            findNavController().navigate(ProgressHomeScreenFragmentDirections
                    .actionFragmentProgressHomeScreenToPhotoPreviewFragment(calendarDayModel))
        }
    }

    /**
     * After each scroll, selects the visible item that spans the recycler's horizontal center. It
     * remembers the last holder it selected so it can deselect it.
     */
    inner class RecyclerItemSelector : RecyclerView.OnScrollListener() {
        private var previouslySelectedViewHolder: CalendarRecyclerAdapter.CalendarViewHolder? = null
        private var currentIndex = RecyclerView.NO_POSITION
        private var previouslySelectedIndex = RecyclerView.NO_POSITION

        /**
         * Called by selectInitialItem with today's index.
         */
        fun setInitialDayIndex(index: Int) {
            previouslySelectedIndex = index
        }

        /**
         * Deselects the previous holder first, so this path leaves at most one holder shown as
         * selected. It then updates the photo and date views.
         */
        fun selectItem(vh: CalendarRecyclerAdapter.CalendarViewHolder) {
            previouslySelectedViewHolder?.deselectItem()
            vh.selectItem()
            previouslySelectedViewHolder = vh
            requireView().findViewById<CroppedImageView>(R.id.iv_photo).setImageResourceWithOptions(vh.photoUri)
            val dateTextView = requireView().findViewById<TextView>(R.id.tv_selected_date_indicator)
            dateTextView.setDateAsFormattedText(vh.date)
        }

        private fun selectMiddleItem() {
            val firstVisiblePosition = _layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = _layoutManager.findLastVisibleItemPosition()
            // Example: a recycler 1080 wide has its center at 540, so an item starting at 480 and
            // ending at 600 matches and the loop stops there.
            for (visiblePosition in firstVisiblePosition..lastVisiblePosition) {
                val viewHolder = requireView().findViewById<RecyclerView>(R.id.main_recycler).findViewHolderForLayoutPosition(visiblePosition) as? CalendarRecyclerAdapter.CalendarViewHolder ?: continue
                viewHolder.itemView ?: continue
                val location = IntArray(2)
                viewHolder.itemView.getLocationOnScreen(location)
                val itemStart = location[0]
                val itemEnd = itemStart + viewHolder.itemView.width
                val recyclerContainerCenterX = requireView().findViewById<RecyclerView>(R.id.main_recycler).measuredWidth * 0.5
                val isInMiddle = itemStart <= recyclerContainerCenterX && recyclerContainerCenterX <= itemEnd
                if (isInMiddle) {
                    currentIndex = visiblePosition
                    //Currently centered viewHolder
                    _currentlySelectedItem = try {
                        _adapter.itemList[visiblePosition]
                    } catch (e: IndexOutOfBoundsException) {
                        _adapter.itemList[2]
                    }
                    selectItem(viewHolder)
                    break
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Posted, so the center check runs after this scroll step has laid out its items. Each
            // scroll event queues one pass.
            _handler.post(::selectMiddleItem)
        }
    }

    private fun navigateToCameraFragment() {
        // Navigates only when the camera permission is granted; a denial does nothing.
        _rxPermissions.request(Manifest.permission.CAMERA)
                .doOnNext { granted ->
                    if (granted) {
                        showGift(false)
                        findNavController().navigate(ProgressHomeScreenFragmentDirections
                                .actionFragmentProgressHomeScreenToCameraFragment())
                    }
                }.subscribe()
    }

    companion object {
        /**
         * Argument keys read by processBundle.
         */
        const val SAVE_DAY_BUNDLE_KEY = "calendar_model_key"
        const val DELETE_DAY_BUNDLE_KEY = "delete_day_key"
    }
}
