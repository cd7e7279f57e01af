/*
 * Base RecyclerView holder whose subclasses bind themselves from a value of type T, passed as
 * adapter.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseConcatHolder<T>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bind(adapter: T)
}
