/*
 * Base holder for rows that bind a whole adapter of type T rather than one item.
 */
package com.cysavio.facefitness.article.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseConcatHolderArticle<T> constructor(
    itemView: View
)
    : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(adapter: T)
}
