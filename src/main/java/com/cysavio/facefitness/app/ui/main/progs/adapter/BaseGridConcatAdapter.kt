/*
 * Wraps a ProgramListAdapter in an adapter that has exactly one row. That row's layout holds a
 * nested RecyclerView arranged as a grid with spanCount columns. Binding the row attaches the
 * given ProgramListAdapter to the nested list, so the program items live in the inner list and
 * never in this adapter.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.BaseConcatHolder

class BaseGridConcatAdapter(
    private val context: Context,
    private val programListAdapter: ProgramListAdapter,
    private val spanCount: Int
) : RecyclerView.Adapter<BaseConcatHolder<*>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseConcatHolder<*> {
        val view =
            LayoutInflater.from(context).inflate(R.layout.program_list_concat_row, parent, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv_program_list_concat)
        // Each created row gets its own GridLayoutManager, so the column count is fixed when the
        // holder is created, not when it is bound.
        rv.layoutManager = GridLayoutManager(context, this.spanCount)
        return ConcatViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseConcatHolder<*>, position: Int) {
        // The row position is ignored because there is only ever one row.
        when (holder) {
            is BaseGridConcatAdapter.ConcatViewHolder ->
                holder.bind(
                    programListAdapter
                )
            else -> {
                // onCreateViewHolder only ever creates ConcatViewHolder, so this branch runs only
                // if a different holder type reaches this adapter.
                throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
            }
        }
    }

    /**
     * This is always 1, whatever the size of the program list; the nested RecyclerView carries the
     * individual items.
     */
    override fun getItemCount() = 1

    inner class ConcatViewHolder(itemView: View) : BaseConcatHolder<ProgramListAdapter>(itemView) {
        override fun bind(adapter: ProgramListAdapter) {
            // The nested list is looked up again by id on each bind and given the same shared
            // adapter instance.
            itemView.findViewById<RecyclerView>(R.id.rv_program_list_concat).adapter = adapter
        }
    }

}
