/*
 * Binds one Article into a list row: it loads the article image with Glide, sets the title from a
 * resource, and draws the favourite icon and premium badge. Clicks on the row go to the
 * presenter's openArticle. Clicks on either favourite image go to setArticleFavourite with the
 * flipped value and redraw the icon. bind must run before any click, because every listener reads
 * the item that bind stores.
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

class ArticlesViewHolder constructor(
    itemView: View,
    private val context: Context,
    private val presenter: ArticlesListPresenter,
    private val purchased: Boolean
):
    BaseViewHolderArticle<Article>(itemView) {

    /**
     * Set only in bind. A click that arrives before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: Article
    private val imgv: ImageView = itemView.findViewById(R.id.imgvMain)
    private val imgvPremium: ImageView = itemView.findViewById(R.id.articles_iv_premium)
    private val txtvTitle: TextView = itemView.findViewById(R.id.txtv_title)
    private val chbFavourite: ImageView = itemView.findViewById(R.id.chbFavourite)
    private val chbFavouriteBack: ImageView = itemView.findViewById(R.id.chbFavourite_back)

    init {
        itemView.setOnClickListener {
            presenter.openArticle(item)
        }
        chbFavourite.setOnClickListener {
            // The new state is the opposite of item.favourite, and the icon is redrawn at once
            // rather than on the next bind.
            val checked = !item.favourite
            presenter.setArticleFavourite(item, checked)
            showFavourite(checked)
        }
        // Same toggle on the second image, so both images act as one favourite control.
        chbFavouriteBack.setOnClickListener {
            val checked = !item.favourite
            presenter.setArticleFavourite(item, checked)
            showFavourite(checked)
        }
    }

    override fun bind(item: Article, position: Int) {
        // Clips the image to the view's outline, so the picture follows the shape of its
        // background.
        imgv.clipToOutline = true
        this.item = item
        displayImage(item)
        txtvTitle.text = getTextFromResource(context, item.titleResId)
        showFavourite(item.favourite)
        showPremiumIndex(item)
    }

    // The first two articles are free, so they never show the premium badge
    private fun showPremiumIndex(article: Article) {
        if (article.id == 1 || article.id == 2) {
            imgvPremium.visibility = View.GONE
        } else {
            // Any other article shows the badge only when nothing is purchased: id 3 with
            // purchased false gives VISIBLE.
            imgvPremium.visibility = if (purchased) View.GONE else View.VISIBLE
        }
    }

    private fun showFavourite(isFavourite: Boolean) {
        chbFavourite.setImageResource(if (isFavourite) R.drawable.ic_favourite_true else R.drawable.ic_favourite_false)
    }

    private fun displayImage(article: Article) {
        // The article's stored string is turned into an image resource by getArticleImageResource
        // before Glide loads it.
        val res: String = article.imagerRe
        Glide.with(context)
                .load(getArticleImageResource(context, res))
                .into(imgv)
    }
}
