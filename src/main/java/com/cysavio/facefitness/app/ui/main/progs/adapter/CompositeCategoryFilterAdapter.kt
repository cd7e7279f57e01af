/*
 * Shows at most one composite row built from a CompositeAdapterModel and animates it in and out.
 * submitItem accepts an item only while none is shown. removeItem parks the current item in
 * itemHolder and empties the adapter, and setItem restores it, so the row can be hidden and shown
 * again without resubmitting. The last created holder is kept so that playAnimation and
 * animateCategories can act on it. animateCategories chooses a scale-in or a scale-out from
 * categoriesDelayedVisible and tells the presenter when it finishes.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.CompositeAdapterViewHolder
import com.cysavio.facefitness.app.ui.main.progs.model.CompositeAdapterModel
import com.cysavio.facefitness.app.util.anim.ScaleInAnimation
import com.cysavio.facefitness.app.util.anim.ScaleOutAnimation
import com.cysavio.facefitness.app.util.anim.UtilAnimation

class CompositeCategoryFilterAdapter(
    private val presenter: ProgramListPresenter
) : RecyclerView.Adapter<CompositeAdapterViewHolder>() {

    private var item: CompositeAdapterModel? = null
    /**
     * Keeps the item taken away by removeItem so that setItem can bring it back.
     */
    private var itemHolder: CompositeAdapterModel? = null
    /**
     * This is the most recently created holder; it stays null until the first onCreateViewHolder
     * call.
     */
    private var viewHolder: CompositeAdapterViewHolder? = null
    private var scrollPosition: Int = 0
    private var categoriesAppearAnim: ScaleInAnimation? = null
    private var categoriesDisappearAnim: ScaleOutAnimation? = null

    /**
     * When true, the next animateCategories call shows the row; when false, it hides the row and
     * then removes the item.
     */
    var categoriesDelayedVisible: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompositeAdapterViewHolder {
        val holder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_program_composite, parent, false)
        return CompositeAdapterViewHolder(holder)
            .also { viewHolder = it }
    }

    override fun onBindViewHolder(holder: CompositeAdapterViewHolder, position: Int) {
        // An already bound holder is left alone, so the stored scrollPosition is applied only on a
        // holder's first bind.
        if (!holder.isBound) {
            holder.bind(item!!)
            holder.scrollCategories(scrollPosition)
        }

    }

    override fun getItemCount() = if (item != null) 1 else 0

    fun submitItem(newItem: CompositeAdapterModel) {
        // Submissions are ignored while an item is shown; after removeItem, a new item is
        // accepted.
        if (item == null) {
            item = newItem
            notifyDataSetChanged()
        }
    }

    /**
     * Does nothing if an item is already shown or if nothing has been parked.
     */
    fun setItem() {
        if (item != null) return
        if (itemHolder != null) {
            item = itemHolder
            notifyDataSetChanged()
        }
    }

    fun removeItem() {
        if (item != null) {
            itemHolder = item
            item = null
            notifyDataSetChanged()
        }
    }

    fun playAnimation() {
        viewHolder?.animateItems()
    }

    fun scrollCategories(position: Int) {
        // Only stores the position; it takes effect when an unbound holder is next bound.
        scrollPosition = position
    }

    fun animateCategories() {
        val animation: UtilAnimation = when {
            // The show branch first restores the parked item, then creates a ScaleInAnimation once
            // and reuses it on later calls.
            categoriesDelayedVisible -> {
                setItem()

                // Clears the flag that the hide branch sets on any earlier scale-out.
                categoriesDisappearAnim?.changeVisibilityOnFinish = false
                categoriesAppearAnim ?: ScaleInAnimation(300L)
                    .also { categoriesAppearAnim = it }
            }
            else ->
                run {
                    val disappearAnim = categoriesDisappearAnim ?: ScaleOutAnimation(300L)
                        .also { categoriesDisappearAnim = it }
                    categoriesDisappearAnim!!.changeVisibilityOnFinish = true
                    disappearAnim
                }
        }

        animation.setOnFinishListener { presenter.onCategoryFiltersAnimationFinished() }

        // The animation starts only if a holder has already been created.
        viewHolder?.itemView?.let { animation.start(it) }

        // In the hide branch, the finish listener also calls removeItem, which parks the item so a
        // later show can restore it.
        if (!categoriesDelayedVisible) {
            animation.setOnFinishListener {
                presenter.onCategoryFiltersAnimationFinished()
                removeItem()
            }
        }
    }
}
