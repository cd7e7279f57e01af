/*
 * Shows a list of progress photos, loading each with Glide at its image view's size. Items are
 * replaced wholesale through submitItems, which redraws every row. After the first inflated row is
 * laid out, its measured width is stored once and passed to the constructor callback.
 */
package com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress.model.RecentHolderModel

class RecentProgressAdapter(val adapterCallback: (width: Int) -> Unit) : RecyclerView.Adapter<RecentProgressAdapter.RecentModelViewHolder>() {

    var itemList: List<RecentHolderModel> = emptyList()
        private set

    /**
     * A value of -1 means no row has been measured yet; it is set once and never reset, even when
     * the items change.
     */
    var itemWidth = -1
        private set

    inner class RecentModelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Uri of the currently bound item, so the photo can be read back from the holder after
         * binding.
         */
        var photoUri: Uri? = null
            private set

        fun bind(item: RecentHolderModel) {
            photoUri = item.photoUri
            itemView.findViewById<ImageView>(R.id.iv_item_photo_presentation).let { imageView ->
                loadImageWithGlide(imageView, item.photoUri)
            }
        }

        private fun loadImageWithGlide(imageView: ImageView, imageUri: Uri) {
            val options: RequestOptions = RequestOptions()
                    .override(imageView.width, imageView.height)
            Glide.with(itemView)
                    .asBitmap()
                    .apply(options)
                    .load(imageUri)
                    .into(imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentModelViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recent, parent, false).let { view ->
                view.post {
                    if (itemWidth == -1) {
                        itemWidth = view.measuredWidth
                        adapterCallback(itemWidth)
                    }
                }
                RecentModelViewHolder(view)
            }

    override fun onBindViewHolder(holder: RecentModelViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int = itemList.size

    fun submitItems(newItems: List<RecentHolderModel>) {
        itemList = newItems
        notifyDataSetChanged()
    }
}
