/*
 * Shows program headers in a RecyclerView, one card per item, inflated from the new-year transform
 * layout. The list is a nullable reference that submitWinterList replaces as a whole, and the
 * adapter reports zero items until that first call. Each card's start button passes 2 to the
 * version listener. Then, if the holder still has a valid position, it hands the matching header
 * to the presenter's detail request.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.BaseViewHolder
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.NewWinterChallengeProgramHolder
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel

class NewWinterChallengeProgramAdapter(
    private val presenter: ProgramListPresenter,
    private val chooseWinterImageClickListener: ChooseVersionClickListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Null until the first submitWinterList call; getItemCount and onBindViewHolder both treat
     * null as an empty list.
     */
    private var winterChallengeList: List<ProgramHeaderModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transform__for_new_year, parent, false)
        val holder = NewWinterChallengeProgramHolder(view)
        view.findViewById<Button>(R.id.transform_for_ny_btn_start).setOnClickListener {
            chooseWinterImageClickListener.setVersionProgram(2)
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is detached or its item
            // has been removed, so the range check below then skips the detail request.
            // setVersionProgram(2) has already run by that point.
            val adapterPosition = holder.bindingAdapterPosition
            winterChallengeList?.let {
                if (adapterPosition in 0 until it.size) {
                    val item = it[holder.bindingAdapterPosition]
                    presenter.onProgramDetailRequested(item)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = winterChallengeList?.get(position)
        item?.let {
            when (holder) {
                is NewWinterChallengeProgramHolder -> holder.bind(it, position)
                else -> throw IllegalArgumentException(
                    "No viewholder to show this data, did you forgot to add it to the onBindViewHolder?"
                )
            }
        }
    }

    override fun getItemCount() = winterChallengeList?.size ?: 0

    fun submitWinterList(newList: List<ProgramHeaderModel>) {
        winterChallengeList = newList
        notifyDataSetChanged()
        presenter.onProgramListRefreshed()
    }
}
