/*
 * Supplies one page per statistics period, each showing the period name and how many programs were
 * completed. The caller replaces the whole list with submitList, which rebinds every page. Each
 * bind resolves the period title from the row view's context and the message text from the
 * adapter's context.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.dashboard.model.PagerStatisticModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.StatisticPeriod
import com.cysavio.facefitness.app.ui.main.dashboard.model.StatisticPeriod.*
import kotlinx.android.synthetic.main.page_dashboard_statistic.view.*

class ViewPagerStatisticAdapter(private val context: Context) : RecyclerView.Adapter<ViewPagerStatisticAdapter.PagerStatisticHolder>() {

    private var itemList: List<PagerStatisticModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerStatisticHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: View = inflater.inflate(R.layout.page_dashboard_statistic, parent, false)
        return PagerStatisticHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: PagerStatisticHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    // The new list replaces the old one and all pages are rebound, with no diffing.
    fun submitList(newList: List<PagerStatisticModel>) {
        this.itemList = newList
        notifyDataSetChanged()
    }

    inner class PagerStatisticHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: PagerStatisticModel) {
            itemView.dashboard_stat_tv_period.text = getPeriodTitle(item.period)
            // The count and the resource text are joined with a single space rather than
            // formatted. For example, 3 gives the digit 3, a space, then the string's text.
            itemView.dashboard_stat_tv_message.text = "${item.programsCompleted} ${context.getText(R.string.progress_exdone)}"
        }

        /**
         * The when has no else branch, so each new StatisticPeriod value must be handled here
         * before this compiles.
         */
        private fun getPeriodTitle(period: StatisticPeriod): String {
            return when (period) {
                WEEK -> itemView.context.getString(R.string.progress_exdone_week)
                MONTH -> itemView.context.getString(R.string.progress_exdone_month)
                TOTAL -> itemView.context.getString(R.string.progress_exdone_total)
            }
        }
    }
}
