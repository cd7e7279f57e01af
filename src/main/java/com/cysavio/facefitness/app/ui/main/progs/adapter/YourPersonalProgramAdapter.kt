/*
 * Renders program headers as personal-program cards, each inflated from item_your_personal_program
 * and bound through YourPersonalProgramHolder. Only the card's begin button reacts to taps. It
 * passes 1 to the version listener, looks up the header at the holder's current binding position
 * and forwards it to the presenter as a detail request. submitList replaces the held list, calls
 * notifyDataSetChanged so every row is rebound, and then calls onProgramListRefreshed.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.BaseViewHolder
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.YourPersonalProgramHolder
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel

class YourPersonalProgramAdapter(
    private val presenter: ProgramListPresenter,
    private val chooseVersionClickListener: ChooseVersionClickListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private var personalList: List<ProgramHeaderModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_your_personal_program, parent, false)
        val holder = YourPersonalProgramHolder(view)
        view.findViewById<Button>(R.id.btnBeginYourPersonalProgram).setOnClickListener {
            chooseVersionClickListener.setVersionProgram(1)
            val adapterPosition = holder.bindingAdapterPosition
            personalList?.let {
                // Guards against NO_POSITION (-1) and against a position that no longer fits the
                // list after a new list has been submitted.
                if (adapterPosition in 0 until it.size) {
                    val item = it[holder.bindingAdapterPosition]
                    presenter.onProgramDetailRequested(item)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // If personalList is null, item is null and the holder is left unbound.
        val item = personalList?.get(position)
        item?.let {
            when (holder) {
                is YourPersonalProgramHolder -> holder.bind(it, position)
                else -> throw IllegalArgumentException(
                    "No viewholder to show this data, did you forgot to add it to the onBindViewHolder?"
                )
            }
        }
    }

    override fun getItemCount() = personalList?.size ?: 0

    fun submitList(newList: List<ProgramHeaderModel>) {
        personalList = newList
        notifyDataSetChanged()
        presenter.onProgramListRefreshed()
    }
}
