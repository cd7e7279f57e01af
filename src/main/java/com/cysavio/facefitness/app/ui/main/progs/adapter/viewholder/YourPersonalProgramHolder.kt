/*
 * Binds the personal program header row, whose button shows start, restart, continue or a live
 * countdown to local midnight. bind first cancels any countdown left from an earlier bind, then
 * maps the ProgressModel subtype to a state code. In the in-progress state the button counts down
 * when showTimer or DayStorage.needWait is true, and otherwise reads continue. The countDownTimer
 * field alone tracks the running timer, so each new timer must replace it there.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder

import android.os.CountDownTimer
import android.view.View
import android.widget.Button

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel
import com.cysavio.facefitness.local.repo.day.DayStorage

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class YourPersonalProgramHolder(itemView: View) : BaseViewHolder<ProgramHeaderModel>(itemView) {
    /**
     * Read once from DayStorage.dayCompleted when the holder is created, so later changes to that
     * value are not seen on rebind unless this field is set again.
     */
    var showTimer: Boolean = DayStorage.dayCompleted
    private val btnBeginYourPersonalProgram: Button = itemView.findViewById(R.id.btnBeginYourPersonalProgram)
    private var countDownTimer: CountDownTimer? = null

    override fun bind(item: ProgramHeaderModel, position: Int) {
        // Without this cancel, a recycled holder would keep writing another row's countdown into
        // this button.
        countDownTimer?.cancel()
        countDownTimer = null
        with(item.progressModel) {
            when (this) {
                is ProgramHeaderModel.ProgressModel.DisplayDifficulty -> {
                    showProgress(0)
                    hideCompleted()
                    startTextButton(0)
                }
                is ProgramHeaderModel.ProgressModel.DisplayProgress -> {
                    hideCompleted()
                    showProgress(progress)
                    startTextButton(1)
                }
                is ProgramHeaderModel.ProgressModel.DisplayCompleted -> {
                    hideProgress()
                    showCompleted()
                    startTextButton(2)
                }
            }
        }
    }

    private fun startTextButton(start: Int) {
        when(start) {
            0 -> btnBeginYourPersonalProgram.text = itemView.context.getString(R.string.button_start)
            1 ->  {
                if(showTimer) {
                    showChronometerButton(true)
                } else {
                    if(DayStorage.needWait) {
                        showChronometerButton(true)
                    } else {
                        showChronometerButton(false)
                    }
                }
            }
            2 -> btnBeginYourPersonalProgram.text = itemView.context.getString(R.string.button_restart)
        }
    }

    private fun showProgress(progress: Int) {
        val statusComplete = itemView.context.getString(R.string.status_complete)
    }

    private fun hideProgress() {
    }

    private fun showCompleted() {
    }

    private fun hideCompleted() {
    }

    private fun showChronometerButton(show: Boolean) {
        if(show) {
            val mCalendar = Calendar.getInstance()
            val zoneOffset = mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET) //значение периода в часовом поясе + значение периода в летнее время
            val timePassedFromStartDay = (mCalendar.timeInMillis + zoneOffset) % (24 * 60 * 60 * 1000L) //кол-во милисекунд начиная со дня (сутокю т.е +-+ 00:00 кго дня(+- - зависит от часового пояса). Чтобы зделать дата не зависимой от часового пояса,смещ его.
            // At 22:30 local time timePassedFromStartDay is 81,000,000 ms, so timeTillNewDay is
            // 5,400,000 ms, which is 1h30m.
            val timeTillNewDay = 24 * 60 * 60 * 1000L - timePassedFromStartDay // Сколько времени до нового дня.

            // Ticks every second; onTick formats the remaining milliseconds as HH:mm:ss, so
            // 5,400,000 shows 01:30:00, and onFinish restores the continue label at midnight.
            val timer = object: CountDownTimer(timeTillNewDay, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
                    calendar.timeInMillis = millisUntilFinished
                    val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    sdf.timeZone = TimeZone.getTimeZone("GTM")
                    btnBeginYourPersonalProgram.text = sdf.format(calendar.time)
                }
                override fun onFinish() {
                    btnBeginYourPersonalProgram.text = itemView.context.getString(R.string.button_continue)
                }
            }
            timer.start()
            // Stored so that the next bind can cancel it.
            countDownTimer = timer
        } else {
            btnBeginYourPersonalProgram.text = itemView.context.getString(R.string.button_continue)
        }
    }

}
