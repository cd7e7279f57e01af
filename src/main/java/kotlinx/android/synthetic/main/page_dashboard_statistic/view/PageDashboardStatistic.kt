// Accessors for the views of layout page_dashboard_statistic, in place of the Kotlin Android
// Extensions plugin (kotlinx.android.synthetic), which current Kotlin no longer has.
package kotlinx.android.synthetic.main.page_dashboard_statistic.view

import android.view.View
import android.widget.TextView

import com.cysavio.facefitness.app.R

val View.dashboard_stat_tv_period: TextView get() = findViewById(R.id.dashboard_stat_tv_period)

val View.dashboard_stat_tv_message: TextView get() = findViewById(R.id.dashboard_stat_tv_message)
