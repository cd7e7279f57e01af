/*
 * Shows one fixed separator row inflated from item_separator, with no data behind it.
 * onBindViewHolder only accepts a SeparatorViewHolder.
 */
package com.cysavio.facefitness.article.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.article.R

class SeparatorAdapter: RecyclerView.Adapter<BaseViewHolderArticle<*>>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderArticle<*> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_separator, parent, false)
        return SeparatorViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolderArticle<*>, position: Int) {
        when (holder) {
            is SeparatorViewHolder -> {
                // The 1 just fills bind's Int parameter, and SeparatorViewHolder.bind ignores it.
                holder.bind(1, position)
            }
            else -> {
                throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
            }
        }
    }

    override fun getItemCount(): Int {
        // Always a single separator row.
        return 1
    }
}
