/*
 * Gives any Fragment one read-only property per view id of this layout, and each one passes the
 * expected view class to Views.find. Nothing is cached: every read searches the fragment's view
 * again, so code that uses a view many times can keep it in a local. The result is also null when
 * the id is absent from the view, and Kotlin does not force a null check on it.
 */
package kotlinx.android.synthetic.main.fragment_program_detail

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.view.dots_indicator.DotsIndicator

// Stand-ins for the view accessors that the kotlin-android-extensions plugin generated for
// res/layout/fragment_program_detail.xml (the plugin is gone from current Kotlin). Like the plugin's, each one looks
// the view up in the fragment's view and is null once the view is destroyed (platform type).

val Fragment.prBar get() = Views.find<ProgressBar>(this, R.id.prBar)
/**
 * The type argument is an unchecked cast. If the layout puts another view class under this id,
 * reading the property throws ClassCastException, so any type change in the XML must be copied
 * here.
 */
val Fragment.v_image get() = Views.find<ImageView>(this, R.id.v_image)
val Fragment.frltImageDarkForeground get() = Views.find<FrameLayout>(this, R.id.frltImageDarkForeground)
val Fragment.imgvNeedPurchase get() = Views.find<ImageView>(this, R.id.imgvNeedPurchase)
val Fragment.imgvWinterNeedPurchase get() = Views.find<ImageView>(this, R.id.imgvWinterNeedPurchase)
val Fragment.txtvDescription get() = Views.find<TextView>(this, R.id.txtvDescription)
/**
 * button_more is a Button but first_part_btn_more is a TextView, and each must match its element
 * in the XML.
 */
val Fragment.button_more get() = Views.find<Button>(this, R.id.button_more)
val Fragment.first_part_btn_more get() = Views.find<TextView>(this, R.id.first_part_btn_more)
val Fragment.txtvCompletedTitle get() = Views.find<TextView>(this, R.id.txtvCompletedTitle)
val Fragment.txtvCompletedProgress get() = Views.find<TextView>(this, R.id.txtvCompletedProgress)
val Fragment.buRestart get() = Views.find<Button>(this, R.id.buRestart)
val Fragment.txtv_title get() = Views.find<TextView>(this, R.id.txtv_title)
val Fragment.txtvCategory get() = Views.find<TextView>(this, R.id.txtvCategory)
/**
 * DotsIndicator is a project class, so the layout must use that class under this id for the cast
 * to pass.
 */
val Fragment.vDifficultyIndicator get() = Views.find<DotsIndicator>(this, R.id.vDifficultyIndicator)
val Fragment.txtvDuration get() = Views.find<TextView>(this, R.id.txtvDuration)
val Fragment.vlltContent get() = Views.find<LinearLayout>(this, R.id.vlltContent)
val Fragment.vlltHeader get() = Views.find<LinearLayout>(this, R.id.vlltHeader)
val Fragment.cardvImage get() = Views.find<CardView>(this, R.id.cardvImage)
val Fragment.cardvRootYouPersonalProgramDetail get() = Views.find<CardView>(this, R.id.cardvRootYouPersonalProgramDetail)
val Fragment.cardvRootWinterChallengeProgramDetail get() = Views.find<CardView>(this, R.id.cardvRootWinterChallengeProgramDetail)
/**
 * Typed as plain View, so any class in the layout passes, and only View methods are available
 * without a cast.
 */
val Fragment.dark_personal_screen get() = Views.find<View>(this, R.id.dark_personal_screen)
val Fragment.dark_winter_screen get() = Views.find<View>(this, R.id.dark_winter_screen)
val Fragment.txtvTitleDetail get() = Views.find<TextView>(this, R.id.txtvTitleDetail)
val Fragment.txtvWinterTitleDetail get() = Views.find<TextView>(this, R.id.txtvWinterTitleDetail)
val Fragment.tvWinterTitleDetailComplete get() = Views.find<TextView>(this, R.id.tvWinterTitleDetailComplete)
/**
 * Both grids are android.widget.GridLayout, which is not the androidx class, so an androidx
 * GridLayout in the XML would fail the cast.
 */
val Fragment.grltInfo get() = Views.find<GridLayout>(this, R.id.grltInfo)
val Fragment.grltCompletedInfo get() = Views.find<GridLayout>(this, R.id.grltCompletedInfo)
val Fragment.const_lay_description_cont get() = Views.find<ConstraintLayout>(this, R.id.const_lay_description_cont)
val Fragment.difficulty get() = Views.find<TextView>(this, R.id.difficulty)
val Fragment.tvDuration get() = Views.find<TextView>(this, R.id.tvDuration)
val Fragment.tvType get() = Views.find<TextView>(this, R.id.tvType)
/**
 * Using this after the view is destroyed, for example in a late callback, throws
 * NullPointerException at the use site because the platform type hides the null.
 */
val Fragment.recvDays get() = Views.find<RecyclerView>(this, R.id.recvDays)
