/*
 * Shows a program day's exercises as RecyclerView rows, one per ExerciseHeaderModel, built on
 * SimpleRecyclerAdapter with the item_exercise layout. Each holder's info-icon listener is wired
 * once at creation and forwards the clicked row's position to the presenter. A full bind fills the
 * image, title, approaches text and completion tick, while a bind carrying PAYLOAD_CHECK refreshes
 * only the tick.
 */
package com.cysavio.facefitness.app.ui.main.day

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.simple.SimpleRecyclerAdapter

/**
 * A unique marker object: Any compares by identity, so only this exact instance selects the
 * tick-only rebind.
 */
private val PAYLOAD_CHECK = Any()

internal class ExerciseHeadersAdapter(
    private val presenter: ProgramDayPresenter
) : SimpleRecyclerAdapter<ExerciseHeaderModel, ExerciseHeadersAdapter.ExerciseViewHolder>(
    R.layout.item_exercise,
    true
) {

    override fun simpleCreateViewHolder(view: View): ExerciseViewHolder {
        val holder = ExerciseViewHolder(this, presenter, view)
        // Listeners are attached once per holder, not on every bind, so recycled holders never
        // stack up duplicate click handlers.
        holder.setupListeners()
        return holder
    }

    internal class ExerciseViewHolder(
        private val adapter: ExerciseHeadersAdapter,
        private val presenter: ProgramDayPresenter,
        itemView: View
    ) : SimpleRecyclerAdapter.SimpleViewHolder<ExerciseHeaderModel>(itemView) {

        private val vImage: ImageView = itemView.findViewById(R.id.v_image)
        private val txtvTitle: TextView = itemView.findViewById(R.id.txtv_title)

        private val txtvApproaches: TextView = itemView.findViewById(R.id.txtvApproaches)

        private val imgvCheck: ImageView = itemView.findViewById(R.id.imgvCheck)

        private val imgvInfo: ImageView = itemView.findViewById(R.id.imgvInfo)

        /**
         * Sets every view from the item, so a recycled row keeps nothing from the item it showed
         * before.
         */
        override fun bind(position: Int, item: ExerciseHeaderModel) {
            vImage.setImageResource(item.imageRes)
            txtvTitle.text = item.title
            txtvApproaches.text = item.approachesAndRepeatsText
            setChecked(item.isCompleted)
        }

        /**
         * Any payload other than PAYLOAD_CHECK falls back to a full bind.
         */
        override fun bind(position: Int, item: ExerciseHeaderModel, payload: Any) {
            if (payload == PAYLOAD_CHECK) {
                setChecked(item.isCompleted)
            } else {
                bind(position, item)
            }
        }

        fun setupListeners() {
            imgvInfo.setOnClickListener {
                // The position is read when the click happens, so after list changes it still
                // points at the row's current place rather than the one it had when bound.
                presenter.onExerciseInfoRequested(bindingAdapterPosition)
            }
        }

        private fun setChecked(checked: Boolean) {
            if (checked) {
                imgvCheck.visibility = View.VISIBLE
                // 128 of a 0–255 alpha range makes the tick's background about half transparent;
                // the safe call skips views that have no background.
                imgvCheck.background?.alpha = 128
            } else {
                // GONE also frees the tick's layout space, not just hiding it.
                imgvCheck.visibility = View.GONE
            }
        }
    }
}
