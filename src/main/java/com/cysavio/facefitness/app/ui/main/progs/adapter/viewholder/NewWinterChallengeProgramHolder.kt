/*
 * Binds the new winter challenge header row, choosing the start button's label from the header's
 * progress state. bind maps each ProgressModel subtype to a state code for startTextButton, and
 * also calls the show and hide helpers for progress and completion.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder

import android.view.View
import android.widget.Button

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel

class NewWinterChallengeProgramHolder(itemView: View) : BaseViewHolder<ProgramHeaderModel>(itemView) {

    private val btnBeginNewWinterChallenge: Button = itemView.findViewById(R.id.transform_for_ny_btn_start)

    override fun bind(item: ProgramHeaderModel, position: Int) {
        with(item.progressModel) {
            when (this) {
                is ProgramHeaderModel.ProgressModel.DisplayDifficulty -> {
                    // A program that has not been started is shown as zero progress.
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

    /**
     * Maps state codes to labels: 0 is start (difficulty only), 1 is continue (in progress) and 2
     * is restart (completed); any other code leaves the current text unchanged.
     */
    private fun startTextButton(start: Int) {
        when(start) {
            0 -> btnBeginNewWinterChallenge.text = itemView.context.getString(R.string.button_start)
            1 -> btnBeginNewWinterChallenge.text = itemView.context.getString(R.string.button_continue)
            2 -> btnBeginNewWinterChallenge.text = itemView.context.getString(R.string.button_restart)
        }
    }

    private fun hideProgress() {
    }

    private fun showCompleted() {
    }

    private fun hideCompleted() {
    }

    private fun showProgress(progress: Int) {
        val statusComplete = itemView.context.getString(R.string.status_complete)
    }

}
