// Accessors for the views of layout fragment_exercise_progress, in place of the Kotlin Android
// Extensions plugin (kotlinx.android.synthetic), which current Kotlin no longer has.
package kotlinx.android.synthetic.main.fragment_exercise_progress

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cysavio.facefitness.app.R

val Fragment.imgvPrevious: ImageView get() = requireView().findViewById(R.id.imgvPrevious)

val Fragment.imgvBackPrevious: ImageView get() = requireView().findViewById(R.id.imgvBackPrevious)

val Fragment.imgvDone: ImageView get() = requireView().findViewById(R.id.imgvDone)

val Fragment.imgvInfo: ImageView get() = requireView().findViewById(R.id.imgvInfo)

val Fragment.sound_progress: ImageView get() = requireView().findViewById(R.id.sound_progress)

val Fragment.txtvNumber: TextView get() = requireView().findViewById(R.id.txtvNumber)

val Fragment.txtvTime: TextView get() = requireView().findViewById(R.id.txtvTime)

val Fragment.txtvRepeatsOrTime: TextView get() = requireView().findViewById(R.id.txtvRepeatsOrTime)

val Fragment.txtvSkip: TextView get() = requireView().findViewById(R.id.txtvSkip)
