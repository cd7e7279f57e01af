/*
 * Binds one program card: image, title, purchase badge and a status area that shows difficulty
 * dots, a percentage progress bar or a completed mark. bind loads the image with Glide, then
 * branches on the ProgressModel subtype. Each branch hides the other two status groups before
 * showing its own, because a recycled holder keeps the visibility left by its previous item.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel
import com.cysavio.facefitness.app.ui.main.progs.vmodel.getProgramImageResource
import com.cysavio.facefitness.common.view.dots_indicator.DotsIndicator

class ProgramItemViewHolder(itemView: View, context: Context) : BaseViewHolder<ProgramHeaderModel>(itemView) {

    private val vImage: ImageView = itemView.findViewById(R.id.v_image)
    private val imgvNeedPurchase: ImageView = itemView.findViewById(R.id.imgvNeedPurchase)

    private val txtvTitle: TextView = itemView.findViewById(R.id.txtv_title)
    private val txtvInfo: TextView = itemView.findViewById(R.id.txtvInfo)

    private val vProgressBack: ProgressBar = itemView.findViewById(R.id.vProgressBack)
    private val vProgressIndicator: ProgressBar = itemView.findViewById(R.id.vProgressIndicator)
    private val vDifficultyIndicator: DotsIndicator = itemView.findViewById(R.id.vDifficultyIndicator)
    private val imgvCompleted: ImageView = itemView.findViewById(R.id.imgvCompleted)
    /**
     * Context passed in by the caller and used for Glide, while strings are read from
     * itemView.context.
     */
    private val mContext: Context = context

    override fun bind(item: ProgramHeaderModel, position: Int) {
        // The image is resolved from the program's remoteId by getProgramImageResource and loaded
        // asynchronously into vImage.
        Glide.with(mContext)
            .load(getProgramImageResource(itemView.context, item.remoteId))
            .into(vImage)
        txtvTitle.text = item.title
        imgvNeedPurchase.visibility = if (item.needsPurchase) View.VISIBLE else View.GONE

        item.progressModel.let {
            if (it is ProgramHeaderModel.ProgressModel.DisplayDifficulty) {
                hideProgress()
                hideCompleted()
                showDifficulty(it.difficulty)
            } else if (it is ProgramHeaderModel.ProgressModel.DisplayProgress) {
                hideDifficulty()
                hideCompleted()
                showProgress(it.progress)
            } else if (it is ProgramHeaderModel.ProgressModel.DisplayCompleted) {
                hideProgress()
                hideDifficulty()
                showCompleted()
            }
        }

    }

    private fun showProgress(progress:Int) {
        val statusComplete = itemView.context.getString(R.string.status_complete)
        // For progress 40 the info text reads "40% " followed by the status_complete string, and
        // the indicator uses a 0 to 100 scale.
        txtvInfo.text = progress.toString().plus("%").plus(" ").plus(statusComplete)
        vProgressBack.visibility = View.VISIBLE
        vProgressIndicator.run {
            visibility = View.VISIBLE
            max = 100
            setProgress(progress)
        }
    }

    private fun hideProgress() {
        vProgressBack.visibility = View.GONE
        vProgressIndicator.visibility = View.GONE
    }

    private fun showCompleted() {
        imgvCompleted.visibility = View.VISIBLE

        val statusComplete = itemView.context.getString(R.string.status_complete)
        // The completed state always reports 100%, with the same suffix as the progress text.
        txtvInfo.text = "100%".plus(" ").plus(statusComplete)
    }

    private fun hideCompleted() {
        imgvCompleted.visibility = View.GONE
    }

    private fun showDifficulty(difficulty: Byte) {
        txtvInfo.setText(R.string.programs_details_difficulty)
        vDifficultyIndicator.apply {
            visibility = View.VISIBLE
            // The Byte difficulty is widened to Int and set as progress out of max 3, so
            // difficulty 2 is shown as 2 of 3.
            max = 3
            progress = difficulty.toInt()
        }
    }

    private fun hideDifficulty() {
        vDifficultyIndicator.visibility = View.GONE
    }

}
