/*
 * Base RecyclerView holder for list rows, whose subclasses bind an item of type T together with
 * its adapter position.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, position: Int)
}
