/*
 * Feeds a list of articles into a RecyclerView, always inflating the same item layout and binding
 * it through ArticlesViewHolder. The list and a purchased flag are pushed in from outside, and
 * each change redraws every row. Holders also get the presenter, so row interactions reach it
 * directly.
 */
package com.cysavio.facefitness.article.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.domain.article.Article

internal class ArticlesAdapter(
    private val context: Context,
    private val presenter: ArticlesListPresenter
) : RecyclerView.Adapter<BaseViewHolderArticle<*>>() {

    /**
     * Null until the first submitList, so getItemCount reports zero and binding does nothing
     * before any data arrives.
     */
    private var list: List<Article>? = null
    private var purchased: Boolean = false

    /**
     * Redraws only when the flag really changes, so repeated calls with the same value cost
     * nothing. New holders read the flag when they are created.
     */
    fun submitPurchase(purchased: Boolean) {
        if (purchased != this.purchased) {
            this.purchased = purchased
            notifyDataSetChanged()
        }
    }

    fun submitList(newList: List<Article>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderArticle<*> {

        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)

        return ArticlesViewHolder(
            view,
            context,
            presenter,
            purchased
        )

    }

    /**
     * A holder of any type other than ArticlesViewHolder is rejected with an exception rather than
     * left unbound.
     */
    override fun onBindViewHolder(holder: BaseViewHolderArticle<*>, position: Int) {

        val currentList = list ?: return
        val item = currentList[position] ?: return
        if (holder is ArticlesViewHolder) {
            holder.bind(item, position)
            return
        }

        throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
    }

    override fun getItemCount(): Int {
        val currentList = list
        return if (currentList != null) {
            currentList.size
        } else {
            0
        }
    }
}
