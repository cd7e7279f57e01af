/*
 * Shows ArticlesSecondAdapter as a single row that holds a nested RecyclerView laid out as a grid
 * with spanCount columns. This lets the whole grid sit as one item inside an outer list.
 * onCreateViewHolder inflates the row and sets the grid layout manager. onBindViewHolder then
 * hands the inner adapter to the nested view.
 */
package com.cysavio.facefitness.article.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.article.R

class BaseGridConcatAdapterArticle constructor (
    private val context: Context,
    private val articleSecondAdapter: ArticlesSecondAdapter,
    private val spanCount: Int
):
    RecyclerView.Adapter<BaseConcatHolderArticle<*>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseConcatHolderArticle<*> {
        val vw= LayoutInflater.from(context).inflate(R.layout.article_secons_list_concat_row, parent, false)
        // The layout manager is set once, when the holder is created, so a later rebind only
        // attaches the adapter.
        vw.findViewById<RecyclerView>(R.id.rv_article_second_list_concat).layoutManager =
            GridLayoutManager(context, spanCount)
        return ConcatViewHolder(vw)
    }

    override fun onBindViewHolder(holder: BaseConcatHolderArticle<*>, position: Int) {
        // Only ConcatViewHolder is ever created here, so any other holder type means a mismatch
        // and throws.
        when (holder) {
            is ConcatViewHolder -> {
                holder.bind(articleSecondAdapter)
            }
            else -> throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
        }
    }

    override fun getItemCount(): Int {
        // Always exactly one row, because that one row contains the entire grid.
        return 1
    }

    inner class ConcatViewHolder(itemView: View) :
        BaseConcatHolderArticle<ArticlesSecondAdapter>(itemView) {

        override fun bind(adapter: ArticlesSecondAdapter) {
            itemView.findViewById<RecyclerView>(R.id.rv_article_second_list_concat).adapter = adapter
        }
    }

}
