/*
 * Shows ArticlesAdapter as a single row that holds a nested RecyclerView scrolling horizontally.
 * The whole strip counts as one item of an outer list. onCreateViewHolder inflates the row and
 * fixes a horizontal, non-reversed LinearLayoutManager. onBindViewHolder passes the inner adapter
 * to that nested view.
 */
package com.cysavio.facefitness.article.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.article.R

internal class BaseLinearConcatAdapterArticle constructor (
    private val context: Context,
    private val articlesAdapter: ArticlesAdapter
):
    RecyclerView.Adapter<BaseConcatHolderArticle<*>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseConcatHolderArticle<*> {
        return ConcatViewHolder(
            LayoutInflater
                .from(context)
                .inflate(R.layout.article_list_concat_row, parent, false)
                .apply {
                    // Set once at creation, so binding does not need to reconfigure the layout.
                    findViewById<RecyclerView>(R.id.rv_article_list_concat).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
        )
    }

    override fun onBindViewHolder(holder: BaseConcatHolderArticle<*>, position: Int) {
        // ConcatViewHolder is the only holder this adapter creates; anything else throws.
        when (holder) {
            is ConcatViewHolder -> {
                holder.bind(articlesAdapter)
            }
            else -> throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
        }
    }

    override fun getItemCount(): Int {
        // One row only, because the nested list holds every article.
        return 1
    }

    inner class ConcatViewHolder(itemView: View) :
        BaseConcatHolderArticle<ArticlesAdapter>(itemView) {

        override fun bind(adapter: ArticlesAdapter) {
            itemView.findViewById<RecyclerView>(R.id.rv_article_list_concat).adapter = adapter
        }
    }
}
