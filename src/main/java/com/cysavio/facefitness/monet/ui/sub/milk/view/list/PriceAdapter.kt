/*
 * Shows subscription offers in a RecyclerView, with one PriceViewHolder per row. submitList
 * replaces the whole list and redraws every row. Until it is first called the list is null, so the
 * adapter reports zero rows and binds nothing.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.model.DataSubscriptionsModel

class PriceAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolderPrice<*>>() {

    private var list: List<DataSubscriptionsModel>? = null

    fun submitList(newList: List<DataSubscriptionsModel>) {
        this.list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderPrice<*> {
        return PriceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subs_price, parent, false),
            context
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolderPrice<*>, position: Int) {
        // A null list gives a null item, so the holder is left unbound.
        val item = list?.let {
            it[position]
        }
        item?.let {
            // onCreateViewHolder only creates PriceViewHolder, so any other holder type fails
            // loudly here.
            when (holder) {
                is PriceViewHolder -> {
                    holder.bind(it)
                }
                else ->
                    throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
            }
        }
    }

    override fun getItemCount(): Int = list?.size ?: 0
}
