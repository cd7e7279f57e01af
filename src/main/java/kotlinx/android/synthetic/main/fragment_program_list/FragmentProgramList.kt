package kotlinx.android.synthetic.main.fragment_program_list

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.google.android.material.tabs.TabLayout

// Stand-ins for the view accessors that the kotlin-android-extensions plugin generated for
// res/layout/fragment_program_list.xml (the plugin is gone from current Kotlin). Like the plugin's, each one looks
// the view up in the fragment's view and is null once the view is destroyed (platform type).

val Fragment.prBar get() = Views.find<ProgressBar>(this, R.id.prBar)
val Fragment.frltContent get() = Views.find<FrameLayout>(this, R.id.frltContent)
val Fragment.txtvNoActive get() = Views.find<TextView>(this, R.id.txtvNoActive)
val Fragment.recvPrograms get() = Views.find<RecyclerView>(this, R.id.recvPrograms)
val Fragment.tabsActive get() = Views.find<TabLayout>(this, R.id.tabsActive)
val Fragment.tvPriceForUnlockAll get() = Views.find<TextView>(this, R.id.tvPriceForUnlockAll)
val Fragment.mainContainerUnlock get() = Views.find<ConstraintLayout>(this, R.id.mainContainerUnlock)
val Fragment.txtvScreenTitle get() = Views.find<TextView>(this, R.id.txtvScreenTitle)
val Fragment.recycler_wrapper_layout get() = Views.find<FrameLayout>(this, R.id.recycler_wrapper_layout)
val Fragment.tv_terms_of_use_program_l get() = Views.find<TextView>(this, R.id.tv_terms_of_use_program_l)
val Fragment.tv_privacy_policy_program_l get() = Views.find<TextView>(this, R.id.tv_privacy_policy_program_l)
val Fragment.buUnlockAll get() = Views.find<ConstraintLayout>(this, R.id.buUnlockAll)
