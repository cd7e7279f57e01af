/*
 * Shows a program's days as RecyclerView rows and sends row taps to ProgramDetailPresenter.
 * simpleCreateViewHolder gives each holder one click listener. On a tap, the listener first asks
 * the presenter to open the day at the holder's current position, then records a one-time event if
 * the row's label is the "today" string. DayViewHolder.bind sets that label and then picks an icon
 * layout or a progress-bar layout from the day's styling subtype.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progdetail.model.ProgramDayHeaderModel
import com.cysavio.facefitness.app.ui.main.progdetail.model.ProgramDayStyling
import com.cysavio.facefitness.common.util.simple.SimpleRecyclerAdapter
import com.cysavio.facefitness.monet.util.flyer.AfEventUtil
import com.cysavio.facefitness.monet.util.flyer.AfSharedUtil

/**
 * Positions sent to the presenter index this adapter's list, and the presenter checks them again
 * against its own day list, so both lists must stay in the same order.
 */
class ProgramDaysAdapter constructor(private val presenter: ProgramDetailPresenter) :
    SimpleRecyclerAdapter<ProgramDayHeaderModel, ProgramDaysAdapter.DayViewHolder>(
        R.layout.item_program_day
    ) {

    override fun simpleCreateViewHolder(itemView: View): DayViewHolder {
        return DayViewHolder(itemView).also {
            // The position is read when the tap happens, not at bind time, so taps stay correct
            // after rows move.
            it.itemView.setOnClickListener { _ ->
                openDay(it)
                // This runs even when openDay ignored the tap because the position was out of
                // range.
                afIsFirstStartExercises(it)
            }
        }
    }

    // Registers the first start of exercises once, when the day labelled as today is opened
    private fun afIsFirstStartExercises(it: DayViewHolder) {
        with(it.itemView) {
            // The match is on the displayed text, so it relies on resolveDayNumberLabel writing
            // exactly the program_today string; if that label changes format, the event never
            // fires.
            if (findViewById<TextView>(R.id.txtvDayNumber).text == context.resources.getString(R.string.program_today)) {
                val isFirstStartExercises = AfSharedUtil.getStringExtra(context, "is_first_day_has_been_started")
                // After the different value is saved below, this check fails on every later tap.
                if (isFirstStartExercises == "def_val") {
                    AfEventUtil.registerEvent(context, "af_first_start_exercises")
                    AfSharedUtil.saveStringExtra(context, "is_first_day_has_been_started", "first_day_has_already_been_started")
                }
            }
        }
    }

    private fun openDay(holder: RecyclerView.ViewHolder) {
        // With no list set yet, the tap is ignored.
        val list = list ?: return
        // adapterPosition is -1 (NO_POSITION) while the holder is unbound or a layout is pending,
        // and the range check below rejects it.
        val position = holder.adapterPosition
        if (position in 0 until list.size) {
            presenter.onOpenDayRequested(position)
        }
    }


    /**
     * Child views are looked up once here and reused on every bind.
     */
    class DayViewHolder(itemView: View) :
        SimpleViewHolder<ProgramDayHeaderModel>(itemView) {

        private val imgvProgress = itemView.findViewById<ImageView>(R.id.imgvProgress)
        private val txtvProgress = itemView.findViewById<TextView>(R.id.txtvProgress)
        private val prbProgress = itemView.findViewById<ProgressBar>(R.id.prbProgress)
        private val prbProgressBack = itemView.findViewById<ProgressBar>(R.id.prbProgressBack)
        private val txtvDayNumber = itemView.findViewById<TextView>(R.id.txtvDayNumber)
        private val btnStartOneProgram = itemView.findViewById<ImageView>(R.id.btnStartOneProgram)

        override fun bind(position: Int, item: ProgramDayHeaderModel) {
            val res = itemView.context.resources
            val theme = itemView.context.theme

            item.styling.backColor(theme)
            item.styling.foreColor(theme)

            txtvDayNumber.text = resolveDayNumberLabel(item, res)

            // Any styling other than these two subtypes throws, so a new subtype needs its own
            // branch here.
            when (item.styling) {
                is ProgramDayStyling.ProgramDayStylingWithIcon -> {
                    setProgressVisibility(View.GONE)
                    imgvProgress.visibility = View.VISIBLE
                    // The percentage text is cleared so a recycled holder doesn't keep text from a
                    // progress row.
                    txtvProgress.text = ""
                    imgvProgress.setImageResource(item.styling.imageRes)
                    btnStartOneProgram.setImageResource(item.styling.playDayImage)
                    imgvProgress.drawable?.let {
                        imgvProgress.setImageDrawable(it)
                    }
                }
                is ProgramDayStyling.ProgramDayStylingWithProgress -> {
                    imgvProgress.visibility = View.GONE
                    // The same value drives both the text and the bar, so a progress of 40 shows
                    // "40%" and a bar value of 40.
                    txtvProgress.text = "${item.progress}%"
                    // The image is cleared so a recycled holder doesn't keep an icon from an icon
                    // row.
                    imgvProgress.setImageResource(0)
                    setProgressVisibility(View.VISIBLE)
                    prbProgressBack.setTint(item.styling.progressBack(theme))
                    prbProgress.setTint(item.styling.progressFore(theme))
                    prbProgress.progress = item.progress
                }
                else -> throw IllegalArgumentException("Unknown styling type")
            }
        }

        private fun setProgressVisibility(visibility: Int) {
            prbProgress.visibility = visibility
            prbProgressBack.visibility = visibility
        }

        private fun ProgressBar.setTint(@ColorInt colorInt: Int) {
            // mutate() gives this bar its own drawable, so tinting one row doesn't recolour other
            // bars that share the drawable's state.
            val states = progressDrawable.mutate().apply {
                setTint(colorInt)
            }
            progressDrawable = states
        }

        /**
         * labelAsToday takes priority over the number; otherwise a dayNumber of 3 is formatted
         * into the program_day string.
         */
        private fun resolveDayNumberLabel(header: ProgramDayHeaderModel, res: Resources) = with(header) {
            when {
                styling.labelAsToday ->
                    res.getString(R.string.program_today)
                else -> res.getString(R.string.program_day, dayNumber)
            }
        }

    }

}
