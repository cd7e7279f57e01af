/*
 * Supplies articles to a RecyclerView in which each item is half the parent's width, and binds
 * each one through ArticlesSecondViewHolder. The adapter holds the list and the purchased flag;
 * replacing the list, or changing the flag, triggers a full rebind through notifyDataSetChanged.
 */
package com.cysavio.facefitness.article.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.domain.article.Article

class ArticlesSecondAdapter(
   private val context: Context,
   private val presenter: ArticlesListPresenter
) : RecyclerView.Adapter<BaseViewHolderArticle<*>>() {

   private var list: List<Article>? = null
   private var purchased = false

   companion object {
      const val ITEMS_PER_PAGE = 2
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderArticle<*> {
      // A parent 1080 px wide gives items 540 px wide; if the parent has not been laid out yet,
      // its width is 0 and so is the item width.
      val width = parent.width / ITEMS_PER_PAGE
      return ArticlesSecondViewHolder(
         context = context,
         presenter = presenter,
         purchased = purchased,
         itemView = LayoutInflater.from(parent.context)
            .inflate(
               R.layout.item_article_small,
               parent,
               false
            )
            .apply {
               val lp = layoutParams
               lp.width = width
               layoutParams = lp
            }
      )
   }

   fun submitPurchase(purchased: Boolean) {
      // Returning early when the flag is unchanged avoids a needless full rebind; each holder
      // reads purchased when it is created, not when it is bound.
      if (purchased == this.purchased) {
         return
      }

      this.purchased = purchased
      notifyDataSetChanged()
   }

   fun submitList(newList: List<Article>) {
      list = newList
      notifyDataSetChanged()
   }

   override fun onBindViewHolder(
      holder: BaseViewHolderArticle<*>,
      position: Int
   ) {
      // A null list binds nothing, and any holder type other than ArticlesSecondViewHolder throws
      // IllegalArgumentException.
      list?.get(position)?.let { local ->
         with(holder) {
            when (this) {
               is ArticlesSecondViewHolder -> bind(local, position)
               else -> throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
            }
         }
      }
   }

   override fun getItemCount(): Int = list?.size ?: 0

}
