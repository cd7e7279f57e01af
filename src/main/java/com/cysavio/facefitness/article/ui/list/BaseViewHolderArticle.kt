/*
 * Base holder for rows bound to one item of type T and its adapter position.
 */
package com.cysavio.facefitness.article.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolderArticle<T> constructor(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, position: Int)
}
