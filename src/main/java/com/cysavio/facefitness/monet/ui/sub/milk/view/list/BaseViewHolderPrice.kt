/*
 * Base for price-list row holders; each subclass fills its views from one item of type T.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolderPrice<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
