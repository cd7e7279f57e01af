/*
 * Shows one training program's detail screen in one of three variants (regular, personal, winter
 * challenge), each drawn either as completed or as in progress. In onViewCreated a stored program
 * version is read from shared preferences and handed to the presenter, the image is sized, and the
 * content is hidden at alpha 0. onStart resets the layout and then attaches the presenter, which
 * pushes content and navigation requests back through the ProgramDetailScreen callbacks; onStop
 * detaches it. Each show method hides the progress bar, runs the shared visibility,
 * layout-parameter and gravity helpers, fills either the completed block or the day list, and
 * finally makes the content visible again. The companion object builds the argument bundles used
 * to open this screen.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.pay.PayForProgramSuggestDialog
import com.cysavio.facefitness.app.ui.main.progdetail.model.ProgramModel
import com.cysavio.facefitness.app.ui.main.progs.vmodel.getProgramImageResource
import com.cysavio.facefitness.app.util.anim.UtilAnimation
import com.cysavio.facefitness.common.util.appspecific.showUnknownError
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.toUpperCaseWithDefaultLocale
import kotlinx.android.synthetic.main.fragment_program_detail.*
import java.util.Locale

/**
 * Implements ProgramDetailScreen for the presenter; it takes view callbacks only between
 * attachView in onStart and detachView in onStop.
 */
@ExperimentalUnsignedTypes
class ProgramDetailFragment :
    Fragment(R.layout.fragment_program_detail),
    ProgramDetailScreen {
    /**
     * Obtained from FaceFitnessComponent.instance when the fragment object is constructed, not
     * when its view is created.
     */
    private val presenter =
        FaceFitnessComponent.instance.programDetailPresenter

    /**
     * Re-read and cast on each access, so it only works after initDaysAdapter has installed a
     * ProgramDaysAdapter; if recvDays has no adapter yet, the cast throws.
     */
    private val adapter
        get() = recvDays.adapter as ProgramDaysAdapter

    /**
     * Stays null until onViewCreated, and also stays null if the fragment has no context at that
     * point.
     */
    private var versionProgram: Int? = null
    private var sharedVersionProgram: SharedPreferences? = null

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        // If context is null, both fields stay null and the presenter below receives null.
        sharedVersionProgram = context?.getSharedPreferences("VERSION", Context.MODE_PRIVATE)
        // Falls back to 0 when the "VERSION_PROGRAM" key has never been written.
        versionProgram = sharedVersionProgram?.getInt("VERSION_PROGRAM", 0)

        // Runs before the presenter is attached in onStart, so it can only pass the version on and
        // cannot trigger view callbacks.
        presenter.versionProgramDetail(versionProgram)

        setupLayout()
        // Content stays fully transparent until one of the show methods finishes filling it and
        // sets alpha back to 1.
        vlltContent.alpha = 0F
    }


    override fun onStart() {
        super.onStart()

        // Resets header, padding and image before attaching, so content the presenter pushes after
        // attachView is drawn over a clean layout.
        restoreLayout()

        presenter.attachView(this)

    }

    override fun onStop() {
        // Detached before super.onStop so no callback reaches views of a stopped fragment.
        presenter.detachView(this)

        super.onStop()
    }

    //    #######################################    IMPL    #######################################


    override fun showProgram(program: ProgramModel) {
        // Regular program variant: image, purchase lock, expandable description, then either the
        // completed block or the day list.
        prBar.visibility = View.GONE
        // The drawable is looked up from the program's remote ID.
        v_image.setImageResource(getProgramImageResource(requireContext(), program.programRemoteID))
        frltImageDarkForeground.visibility = View.VISIBLE
        // The lock shows only for a program that needs purchase and is not yet completed; a
        // completed paid program shows no lock.
        imgvNeedPurchase.visibility =
            if (program.needsPurchase && !program.isCompleted) View.VISIBLE else View.GONE


        txtvDescription.text = program.description
        // The presenter gets the description's current line count; showMoreText is the screen
        // callback that toggles the "more" controls and the line cap.
        presenter.showButtonMore(txtvDescription.lineCount)

        // The description, the "more" button and its leading label all expand the text in the same
        // way through hideButtonMore.
        txtvDescription.setOnClickListener { hideButtonMore() }

        button_more.text = resources.getString(R.string.progress_more).lowercase(Locale.ROOT)
        button_more.setOnClickListener { hideButtonMore() }

        first_part_btn_more.setOnClickListener { hideButtonMore() }

        // The three helpers run before the branch below, so the branch can override the visibility
        // and translation they set.
        setupViewsVisibility(progCompleted = program.isCompleted)

        allProgramsParams(progCompleted = program.isCompleted)

        setupTextGravity(progCompleted = program.isCompleted)

        if (program.isCompleted) {
            txtvCompletedTitle.text = program.title.toUpperCaseWithDefaultLocale()
            txtvCompletedProgress.text = "100% ${getString(R.string.status_complete)}"
            buRestart.isVisible = true
            buRestart.setOnClickListener {
                presenter.onRestartRequested()
            }
        } else {
            txtv_title.text = program.title.toUpperCaseWithDefaultLocale()
            txtvCategory.text = program.category
            // Difficulty is shown on a scale of three, e.g. difficulty 2 fills two of three steps.
            vDifficultyIndicator.max = 3
            vDifficultyIndicator.progress = program.difficulty.toInt()
            val daysCount = program.days.size
            // The count both chooses the plural form and fills its placeholder, e.g. 1 gives the
            // singular form and 7 the plural one.
            txtvDuration.text = resources.getQuantityString(
                R.plurals.qf_days_count,
                daysCount,
                daysCount
            )
            // A new adapter is installed before each submit, because the adapter getter needs one
            // and casts it.
            initDaysAdapter()
            adapter.submitList(program.days)
        }

        vlltContent.alpha = 1F
    }

    /**
     * Personal variant: the image cards and the "more" controls are hidden up front, and the
     * description is never expanded here.
     */
    override fun showPersonalProgram(program: ProgramModel) {
        prBar.visibility = View.GONE
        cardvRootYouPersonalProgramDetail.visibility = View.VISIBLE
        v_image.visibility = View.GONE
        cardvImage.visibility = View.GONE
        button_more.visibility = View.GONE
        first_part_btn_more.visibility = View.GONE


        setupViewsVisibility(progCompleted = program.isCompleted)

        personalProgramParams(progCompleted = program.isCompleted)

        setupTextGravity(progCompleted = program.isCompleted)


        // Completed personal programs override what setupViewsVisibility just set: the completed
        // info grid is hidden again, and the card's translation, zeroed there, becomes -16.
        if (program.isCompleted) {

            dark_personal_screen.visibility = View.VISIBLE
            txtv_title.visibility = View.GONE
            cardvImage.visibility = View.GONE
            txtvTitleDetail.visibility = View.VISIBLE
            txtvDescription.visibility = View.GONE
            grltCompletedInfo.visibility = View.GONE
            cardvRootYouPersonalProgramDetail.translationY = -16f
            txtvCompletedTitle.text = program.title.toUpperCaseWithDefaultLocale()
            buRestart.isVisible = true
            txtvCompletedProgress.text = "100% ${getString(R.string.status_complete)}"
            buRestart.setOnClickListener {
                presenter.onRestartRequested()
            }
        } else {
            // In progress: only the title and the day list stay; the description, info grid,
            // category, difficulty and duration views are all hidden.
            dark_personal_screen.visibility = View.GONE
            vlltContent.alpha = 1f
            txtv_title.text = getString(R.string.name_personal_program_one_line)
            const_lay_description_cont.visibility = View.GONE
            grltCompletedInfo.visibility = View.GONE
            txtv_title.visibility = View.VISIBLE
            txtvDescription.visibility = View.GONE
            grltInfo.visibility = View.GONE
            txtvCategory.visibility = View.GONE
            vDifficultyIndicator.visibility = View.GONE
            vDifficultyIndicator.visibility = View.GONE
            val daysCount = program.days.size
            txtvDuration.visibility = View.GONE
            difficulty.visibility = View.GONE
            tvDuration.visibility = View.GONE
            tvType.visibility = View.GONE
            initDaysAdapter()
            adapter.submitList(program.days)
        }

        vlltContent.alpha = 1F
    }

    /**
     * Winter challenge variant: same flow as the regular one, but with its own card, lock icon and
     * title views.
     */
    override fun showWinterChallengeProgram(program: ProgramModel) {
        prBar.visibility = View.GONE
        cardvRootWinterChallengeProgramDetail.visibility = View.VISIBLE
        v_image.visibility = View.GONE
        cardvImage.visibility = View.GONE
        frltImageDarkForeground.visibility = View.VISIBLE
        // Same lock rule as the regular variant: shown only when purchase is needed and the
        // program is not completed.
        imgvWinterNeedPurchase.visibility =
            if (program.needsPurchase && !program.isCompleted) View.VISIBLE else View.GONE


        txtvDescription.text = program.description
        presenter.showButtonMore(txtvDescription.lineCount)

        txtvDescription.setOnClickListener { hideButtonMore() }

        button_more.text = resources.getString(R.string.progress_more).lowercase(Locale.ROOT)

        button_more.setOnClickListener { hideButtonMore() }

        first_part_btn_more.setOnClickListener { hideButtonMore() }

        setupViewsVisibility(progCompleted = program.isCompleted)

        winterProgramParams(program.isCompleted)

        setupTextGravity(progCompleted = program.isCompleted)

        if (program.isCompleted) {

            // Completed winter programs hide the personal card and swap the detail title for its
            // completed form; translationY 16 is set after the helpers have zeroed it.
            dark_winter_screen.visibility = View.VISIBLE
            txtv_title.visibility = View.GONE
            cardvImage.visibility = View.GONE
            cardvRootYouPersonalProgramDetail.visibility = View.GONE
            grltCompletedInfo.visibility = View.GONE
            txtvWinterTitleDetail.visibility = View.GONE
            tvWinterTitleDetailComplete.visibility = View.VISIBLE
            cardvRootWinterChallengeProgramDetail.translationY = 16f
            buRestart.isVisible = true
            buRestart.setOnClickListener {
                presenter.onRestartRequested()
            }
        } else {
            // In progress: shows the normal winter title and fills category, difficulty, duration
            // and days the same way as showProgram.
            txtvWinterTitleDetail.visibility = View.VISIBLE
            tvWinterTitleDetailComplete.visibility = View.GONE
            txtv_title.text = program.title.toUpperCaseWithDefaultLocale()
            txtvCategory.text = program.category
            vDifficultyIndicator.max = 3
            vDifficultyIndicator.progress = program.difficulty.toInt()
            val daysCount = program.days.size
            txtvDuration.text = resources.getQuantityString(
                R.plurals.qf_days_count,
                daysCount,
                daysCount
            )
            initDaysAdapter()
            adapter.submitList(program.days)
        }
        vlltContent.alpha = 1F
    }

    /**
     * The presenter's message is passed unchanged to showUnknownError.
     */
    override fun showError(message: String) = showUnknownError(requireContext(), message)

    /**
     * Goes through the guarded navigation so repeated requests after leaving this screen are
     * ignored.
     */
    override fun showProgramDayScreen() {
        navigateToProgramDay(R.id.actStartDay)
    }

    override fun suggestWaitForTomorrow() {
        navigate(R.id.actSuggestWaitForTomorrow)
    }


    /**
     * Shown on the parent fragment manager with no tag, so nothing stops a second dialog from
     * being stacked.
     */
    override fun suggestSubscribe() {
        PayForProgramSuggestDialog().show(parentFragmentManager, null)
    }

    /**
     * show toggles both the button and its leading label together; maxLine caps the description
     * independently of show.
     */
    override fun showMoreText(show: Boolean, maxLine: Int) {
        button_more.isVisible = show
        first_part_btn_more.isVisible = show
        txtvDescription.maxLines = maxLine
    }


    //    #######################################   PRIVATE  #######################################


    private fun setupLayout() {
        // Height and width come from the activity's display metrics.
        val metrics = requireActivity().metrics()
        // In landscape the image gets the full screen height, in portrait a third of it
        val divisor = if (metrics.heightPixels <= metrics.widthPixels) 1 else 3
        // E.g. portrait 1920 px high: 1920 / 3 gives a 640 px image.
        v_image.setHeight(metrics.heightPixels / divisor)
    }

    /**
     * Undoes the state a previous show call left, since the same views are reused after the
     * fragment is stopped and started again.
     */
    private fun restoreLayout() {
        vlltHeader.visibility = View.INVISIBLE
        val paddingTopImage = dimen(R.dimen.program_detail_padding_above_image)
        cardvImage.setContentPadding(0, paddingTopImage, 0, 0)
        cardvRootWinterChallengeProgramDetail.setContentPadding(0, 0, 0, 0)
        cardvRootYouPersonalProgramDetail.setContentPadding(0, 0, 0, 0)
        // Resource 0 clears the image until showProgram sets a new one.
        v_image.setImageResource(0)
    }

    private fun initDaysAdapter() {
        val spaceBetweenDays =
            resources.getDimensionPixelSize(R.dimen.program_day_item_size) + resources.getDimensionPixelSize(
                R.dimen.program_day_item_margin
            ) *
                    2
        val maxColumnCount =
            requireActivity().metrics().widthPixels / spaceBetweenDays

        // Days are listed vertically, and a new adapter replaces any earlier list.
        recvDays.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the presenter itself, so day clicks can reach it directly.
        recvDays.adapter = ProgramDaysAdapter(presenter)
    }

    /**
     * Integer.MAX_VALUE removes the line cap; also called for completed programs so their
     * description is always fully shown.
     */
    private fun hideButtonMore() {
        txtvDescription.maxLines = Integer.MAX_VALUE
        button_more.isVisible = false

        first_part_btn_more.isVisible = false
    }

    private fun setupViewsVisibility(progCompleted: Boolean) {
        // Completed: the header shows, animations on the image and content are cancelled, and all
        // four translations are zeroed.
        if (progCompleted) {
            vlltHeader.visibility = View.VISIBLE
            UtilAnimation.cancel(cardvImage)
            UtilAnimation.cancel(vlltContent)
            cardvImage.translationY = 0f
            vlltContent.translationY = 0f
            cardvRootYouPersonalProgramDetail.translationY = 0f
            cardvRootWinterChallengeProgramDetail.translationY = 0f
            hideButtonMore()
        } else {
            vlltHeader.visibility = View.INVISIBLE
            // In progress: cards shift by the translation dimen minus the header height and
            // content moves up by the header height, e.g. 100 px and 60 px move the cards 40 px
            // down and the content 60 px up.
            val cardvImageTranslationY = dimen(R.dimen.program_detail_image_translation_y)
            val headerHeight = dimen(R.dimen.program_detail_header_height)
            cardvImage.translationY = (cardvImageTranslationY - headerHeight).toFloat()
            cardvRootWinterChallengeProgramDetail.translationY =
                (cardvImageTranslationY - headerHeight).toFloat()
            cardvRootYouPersonalProgramDetail.translationY =
                (cardvImageTranslationY - headerHeight).toFloat()
            vlltContent.translationY = -headerHeight.toFloat()
        }

        // These toggles apply to every variant; each show method may hide or show further views
        // after this.
        txtv_title.isVisible = !progCompleted
        grltCompletedInfo.isVisible = progCompleted
        grltInfo.isVisible = !progCompleted
        recvDays.isVisible = !progCompleted
        buRestart.isVisible = progCompleted

    }

    /**
     * In both branches the height is overwritten with the same dimen, so completed and in-progress
     * differ only in the 50 px side margins.
     */
    private fun winterProgramParams(progCompleted: Boolean) {
        if (progCompleted) {
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.height = dimen(R.dimen.winter_challenge_height_complete)
            // Margins are raw pixels, not density-scaled.
            params.setMargins(50, 0, 50, 0)
            cardvRootWinterChallengeProgramDetail.layoutParams = params
        } else {
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            params.height = dimen(R.dimen.winter_challenge_height_complete)
            params.setMargins(0, 0, 0, 0)
            cardvRootWinterChallengeProgramDetail.layoutParams = params
        }
    }


    /**
     * Same as the winter helper, for the personal card: one fixed height, with 50 px side margins
     * only when completed.
     */
    private fun personalProgramParams(progCompleted: Boolean) {
        if (progCompleted) {
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.height = dimen(R.dimen.personal_program_height_complete)
            params.setMargins(50, 0, 50, 0)
            cardvRootYouPersonalProgramDetail.layoutParams = params
        } else {
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            params.height = dimen(R.dimen.personal_program_height_complete)
            params.setMargins(0, 0, 0, 0)
            cardvRootYouPersonalProgramDetail.layoutParams = params
        }
    }

    /**
     * Completed drops the top content padding that restoreLayout added and adds 50 px side
     * margins; in progress keeps the padding and has no margins.
     */
    private fun allProgramsParams(progCompleted: Boolean) {
        if (progCompleted) {
            cardvImage.setContentPadding(0, 0, 0, 0)

            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.setMargins(50, 0, 50, 0)
            cardvImage.layoutParams = params
        } else {
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            params.setMargins(0, 0, 0, 0)
            cardvImage.layoutParams = params
        }
    }


    /**
     * Completed descriptions are centred; otherwise no gravity is set.
     */
    private fun setupTextGravity(progCompleted: Boolean) {
        txtvDescription.gravity =
            if (progCompleted) Gravity.CENTER_HORIZONTAL
            else Gravity.NO_GRAVITY
    }

    /**
     * Navigates only while this fragment is the current destination, so a second request after
     * navigation has already happened, such as a double tap, is ignored.
     */
    private fun navigate(@IdRes dest: Int) {
        val navigator = findNavController()
        val navCtrlFragmentID = navigator.currentDestination?.id
        if (navCtrlFragmentID == R.id.fragmProgramDetail) navigator.navigate(dest)
    }

    /**
     * Substitutes 0 for a null version, then applies the same current-destination guard as
     * navigate.
     */
    private fun navigateToProgramDay(@IdRes dest: Int) {
        val navigator = findNavController()
        if (versionProgram == null) {
            versionProgram = 0
        }
        val navCtrlFragmentID = navigator.currentDestination?.id
        if (navCtrlFragmentID == R.id.fragmProgramDetail) navigator.navigate(dest)
    }

    /**
     * Needs existing layout params, so the view must already come from the inflated layout;
     * reassigning them triggers a new layout pass.
     */
    private fun View.setHeight(height: Int) {
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

//    #################################    Factory    #######################################

    companion object {
        /**
         * Bundle keys used by the argument builders below.
         */
        private const val ARG_ID = "id"
        private const val ARG_COMPLETED_DAY = "day"
        private const val ARG_CONGRATULATE = "congr"

        /**
         * Opens the screen for a program with its ID only.
         */
        fun argumentsOrdinary(programID: Int): Bundle = bundleOf(ARG_ID to programID)

        /**
         * The completed day is stored only when not null, so a reader can tell that it is missing
         * from the key being absent.
         */
        fun argumentsAfterExercises(
            programID: Int,
            completedDayNumber: Short?,
            congratulate: Boolean
        ) =
            bundleOf(
                ARG_ID to programID,
                ARG_CONGRATULATE to congratulate
            ).also { pB ->
                if (completedDayNumber != null) pB.putShort(ARG_COMPLETED_DAY, completedDayNumber)
            }
    }
}
