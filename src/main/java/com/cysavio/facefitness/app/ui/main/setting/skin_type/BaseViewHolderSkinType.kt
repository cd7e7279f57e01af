/*
 * Base row holder for the skin type list; each subclass fills its row from one item and that
 * item's position.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolderSkinType<in T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, position: Int)
}
