/*
 * RecyclerView adapter for items that share one layout. The whole list is replaced on each submit.
 * Subclasses build the view holders, and each holder binds its item. Payload binding is optional
 * and enabled by a constructor flag.
 */
package com.cysavio.facefitness.common.util.simple

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerAdapter<ItemType, ViewHolderType : SimpleRecyclerAdapter.SimpleViewHolder<ItemType>>(
        @LayoutRes private val itemLayoutId: Int,
        protected val payloadsUsed: Boolean = false
) : RecyclerView.Adapter<ViewHolderType>() {
    protected var list: List<ItemType>? = null

    fun submitList(newList: List<ItemType>) {
        list = newList
        // The list is not diffed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Before the first submitList the list is null, which gives zero items.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderType {
        val view = LayoutInflater.from(parent.context)
            .inflate(itemLayoutId, parent, false)
        return simpleCreateViewHolder(view)
    }

    protected abstract fun simpleCreateViewHolder(view: View): ViewHolderType

    override fun onBindViewHolder(holder: ViewHolderType, position: Int) {
        list?.get(position)?.let { item -> holder.bind(position, item) }
    }

    override fun onBindViewHolder(holder: ViewHolderType, position: Int, payloads: MutableList<Any>) {
        // The superclass call falls back to the full bind without payloads.
        if (!payloadsUsed || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Each payload is bound separately, in order. Two payloads cause two bind calls on the
        // same holder.
        list?.get(position)?.let { item ->
            payloads.forEach { payload ->
                holder.bind(position, item, payload)
            }
        }
    }

    abstract class SimpleViewHolder<ItemType>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(position: Int, item: ItemType)

        @Suppress("Unused")
        open fun bind(position: Int, item: ItemType, payload: Any) {
            // Only reached when payloadsUsed is true and the holder has not overridden this
            // method.
            throw NotImplementedError("Adapters which use payloads must override this method")
        }
    }
}
