/*
 * Holder for a static separator view, and bind does nothing because nothing changes.
 */
package com.cysavio.facefitness.article.ui.list

import android.view.View

class SeparatorViewHolder constructor(
    itemView: View
) : BaseViewHolderArticle<Int>(itemView) {
    override fun bind(item: Int, position: Int) {
    }
}
