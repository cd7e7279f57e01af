/*
 * Shows a horizontal, snapping strip of progress days passed in through navigation arguments, and
 * mirrors the item under the list's horizontal center into a large photo and a date title.
 * onViewCreated hides the activity's bottom navigation and then fills the header from the first
 * day. It then wires the buttons, sets the title from the period and hands the days that have a
 * photo to the adapter. The adapter gets a callback that adds a MyItemDecoration built from a
 * width it reports, and a scroll listener re-checks the centered item after every scroll. The back
 * button restores the bottom navigation before navigating home.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.model.ProgressPeriod
import com.cysavio.facefitness.app.ui.main.progress.model.TrackProgressModel
import com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress.MyItemDecoration
import com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress.RecentProgressAdapter
import com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress.model.RecentHolderModel
import com.cysavio.facefitness.app.ui.main.progress.util.loadImageWithGlide
import com.cysavio.facefitness.app.ui.main.progress.util.setDateAsFormattedText
import com.cysavio.facefitness.app.ui.main.progress.util.showDialog
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel

class RecentProgressFragment : Fragment() {

    /**
     * Shared by the RecyclerView and RecyclerItemSelector, which reads its visible range. Because
     * it is lazy and needs requireContext(), first access must come after the fragment is
     * attached.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }
    private val args: RecentProgressFragmentArgs by navArgs()

    /**
     * requireView() makes this throw if the adapter calls it after the view is destroyed. Each
     * call adds one more decoration and removes none.
     */
    private val adapterCallback: (Int) -> Unit = { viewWidth ->
        val decoration = MyItemDecoration(viewWidth, viewWidth)
        requireView().findViewById<RecyclerView>(R.id.rv_progress_list).addItemDecoration(decoration)
    }

    private val adapter: RecentProgressAdapter by lazy {
        RecentProgressAdapter(adapterCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_recent_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both bars stay hidden until the back-button handler shows them again.
        showMainNavTab(false)
        showMainNavTabText(false)
        val snapHelper = LinearSnapHelper()
        // The snap helper settles scrolling with an item at the center, which is the position
        // selectMiddleItem looks for.
        snapHelper.attachToRecyclerView(requireView().findViewById(R.id.rv_progress_list))

        // An empty dayList leaves the photo and date unset.
        selectInitialItem()
        setListeners()
        initForPeriod(args.dataModel.period)

        // Days with a null photoUri are dropped here, so adapter positions can differ from dayList
        // indices. selectInitialItem and the compare button read the unfiltered dayList.
        val itemList: List<RecentHolderModel> = args.dataModel.dayList.toRecentHolderModel()

        adapter.submitItems(itemList)
        requireView().findViewById<RecyclerView>(R.id.rv_progress_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_progress_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_progress_list).setOnScrollListener(RecyclerItemSelector())
    }

    override fun onDestroyView() {
        // The layout manager is a fragment field that outlives the view. RecyclerView refuses a
        // layout manager still attached to another RecyclerView, so it is detached here to let a
        // recreated view take it again.
        view?.findViewById<RecyclerView>(R.id.rv_progress_list)?.layoutManager = null
        super.onDestroyView()
    }

    private fun selectInitialItem() {
        // Reads the raw dayList, so its first entry may be a day the strip filtered out.
        val renderModel = args.dataModel.dayList.firstOrNull() ?: return
        requireView().findViewById<ImageView>(R.id.iv_photo_view).loadImageWithGlide(
            imageUri = renderModel.photoUri,
            context = requireActivity()
        )

        requireView().findViewById<TextView>(R.id.tv_date_title).setDateAsFormattedText(
            date = renderModel.date
        )
    }

    /**
     * previouslySelectedElement starts at 0, so position 0 is not reloaded on the first scroll;
     * selectInitialItem already showed the first day.
     */
    private inner class RecyclerItemSelector : RecyclerView.OnScrollListener() {
        private var previouslySelectedElement: Int = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Posting defers the check until after the pending layout, so visible positions and
            // screen locations reflect the scroll.
            recyclerView.post { selectMiddleItem() }
        }

        private fun selectMiddleItem() {
            // Positions without a holder of the adapter's type are skipped by the safe cast below.
            val firstVisibleItems = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItems = layoutManager.findLastVisibleItemPosition()

            (listOf(IntRange(firstVisibleItems, lastVisibleItems))).flatten().forEach { position ->

                val recentModelViewHolder = requireView()
                    .findViewById<RecyclerView>(R.id.rv_progress_list)
                    .findViewHolderForLayoutPosition(position) as? RecentProgressAdapter.RecentModelViewHolder ?: return@forEach

                if (recentModelViewHolder.itemView != null) {
                    // Example: list 1000 px wide, item 200 px wide at x 450. Then 450 <= 500 <=
                    // 650, so the item counts as centered.
                    val locationOnScreen = IntArray(2)
                    // Index 0 is the item's x on the screen, while the comparison uses half the
                    // list's own width, so the list's left edge is taken as screen x 0.
                    recentModelViewHolder.itemView.getLocationOnScreen(locationOnScreen)
                    // True when the list's horizontal center falls within the item's span
                    val isVisible = (locationOnScreen[0]
                            <= requireView().findViewById<RecyclerView>(R.id.rv_progress_list)
                        .measuredWidth * 0.5) &&
                            (requireView().findViewById<RecyclerView>(R.id.rv_progress_list)
                                .measuredWidth * 0.5 <= locationOnScreen[0] +
                                recentModelViewHolder.itemView.width)

                    // Only the first centered item that differs from the last selection updates
                    // the header, and return ends the scan. The photo comes from the holder, the
                    // date from the adapter's list at the same position.
                    if (isVisible && previouslySelectedElement != position) {
                        previouslySelectedElement = position
                        requireView().findViewById<ImageView>(R.id.iv_photo_view).loadImageWithGlide(
                            imageUri = recentModelViewHolder.photoUri,
                            context = requireActivity()
                        )

                        requireView().findViewById<TextView>(R.id.tv_date_title).setDateAsFormattedText(
                            date = adapter.itemList[position].date
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * Switches only between GONE and VISIBLE, so an INVISIBLE bar is left as is. The safe call
     * does nothing if the activity has no such view.
     */
    private fun showMainNavTab(toShow: Boolean) {
        requireActivity().findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav)?.apply {
            if (toShow) {
                if (visibility == View.GONE) visibility = View.VISIBLE
            } else {
                if (!toShow && visibility == View.VISIBLE) visibility = View.GONE
            }
        }
    }

    private fun showMainNavTabText(toShow: Boolean) {
        requireActivity().findViewById<ConstraintLayout>(R.id.vBottomNavText)?.apply {
            if (toShow) {
                if (visibility == View.GONE) visibility = View.VISIBLE
            } else {
                if (!toShow && visibility == View.VISIBLE) visibility = View.GONE
            }
        }
    }

    /**
     * Days without a photo are removed before mapping to holder models.
     */
    private fun List<CalendarDayModel>.toRecentHolderModel() = this
        .filter { it.photoUri != null }
        .map {
            RecentHolderModel(
                date = it.date,
                photoUri = it.photoUri!!
            )
        }

    private fun initForPeriod(period: ProgressPeriod) {
        // Only MONTH gets the 30-day title; every other period shows the all-time title.
        val titleRes = when (period) {
            ProgressPeriod.MONTH -> R.string._30_days_progress
            else -> R.string.all_time_progress
        }

        requireView().findViewById<TextView>(R.id.tv_title).text = resources.getString(titleRes)
    }

    private fun setListeners() {
        requireView().findViewById<TextView>(R.id.button_compare_progress).setOnClickListener {
            val dayList = args.dataModel.dayList
            // Compares the first and last entries of the unfiltered dayList, which needs at least
            // two days; with fewer, a dialog is shown instead.
            if (dayList.size >= 2) {
                findNavController().navigate(
                    directions = RecentProgressFragmentDirections.actionRecentProgressFragmentToTrackProgressFragment(
                        dataModel = TrackProgressModel(
                            firstPhotoUri = dayList.first().photoUri!!,
                            lastPhotoUri = dayList.last().photoUri!!
                        )
                    )
                )
            } else {
                showDialog(R.string.modal_need_2_photo, requireContext())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.back_button).setOnClickListener {
            // Restores the bars this fragment hid in onViewCreated before leaving for the home
            // screen.
            showMainNavTab(true)
            showMainNavTabText(true)
            findNavController().navigate(
                directions = RecentProgressFragmentDirections.actionRecentProgressFragmentToFragmentProgressHomeScreen()
            )
        }
    }
}
