/*
 * Shows one article as a small card: an image loaded with Glide, a title from a resource, a
 * favourite icon and a premium badge. The click listeners are set once in init and read the item
 * field, so they act on whichever article was bound last. A favourite tap is sent to the
 * presenter, and the icon is updated at once from the toggled value.
 */
package com.cysavio.facefitness.article.ui.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.article.common.getArticleImageResource
import com.cysavio.facefitness.article.common.getTextFromResource
import com.cysavio.facefitness.domain.article.Article

class ArticlesSecondViewHolder(
   itemView: View,
   private val context: Context,
   private val presenter: ArticlesListPresenter,
   private val purchased: Boolean
) : BaseViewHolderArticle<Article>(itemView) {

   /**
    * Only bind sets this field, so a click that arrives before the first bind throws
    * UninitializedPropertyAccessException.
    */
   lateinit private var item: Article
   private val imgv: ImageView = itemView.findViewById(R.id.imgv_main_small)
   private val imgvPremium: ImageView = itemView.findViewById(R.id.imgvPremium_small)
   private val txtvTitle: TextView = itemView.findViewById(R.id.txtv_title_small)
   private val chbFavourite: ImageView = itemView.findViewById(R.id.chbFavourite_small)
   private val chbFavouriteBack: ImageView = itemView.findViewById(R.id.chbFavourite_back_small)

   init {
      itemView.setOnClickListener {
         presenter.openArticle(item)
      }
      // The icon changes at once from the computed value instead of waiting for the presenter; the
      // back image below behaves the same way.
      chbFavourite.setOnClickListener {
         val newVal = !item.favourite
         presenter.setSecondArticleFavourite(item, newVal)
         showFavourite(newVal)
      }
      chbFavouriteBack.setOnClickListener {
         val newVal = !item.favourite
         presenter.setSecondArticleFavourite(item, newVal)
         showFavourite(newVal)
      }
   }

   override fun bind(item: Article, position: Int) {
      // Clips the image to its view outline, for example rounded background corners.
      imgv.clipToOutline = true

      this.item = item

      displayImage(item)

      txtvTitle.text = getTextFromResource(context, item.titleResId)

      showFavourite(item.favourite)

      showPremiumIndex(item)
   }

   private fun showPremiumIndex(article: Article) {
      when (article.id) {
         // Articles with id 1 or 2 never show the badge; every other article shows it until
         // purchased is true.
         1, 2 -> {
            imgvPremium.visibility = View.GONE
         }
         else -> {
            imgvPremium.visibility = if (!purchased) View.VISIBLE else View.GONE
         }
      }
   }

   private fun showFavourite(isFavourite: Boolean) {
      chbFavourite.setImageResource(
         if (isFavourite) R.drawable.ic_favourite_true else R.drawable.ic_favourite_false
      )
   }

   private fun displayImage(article: Article) {
      // getArticleImageResource turns the article's imagerRe name into an image resource before
      // Glide loads it into imgv.
      val resName = article.imagerRe

      Glide.with(context)
         .load(getArticleImageResource(context, resName))
         .into(imgv)
   }
}
