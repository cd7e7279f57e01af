// Accessors that kotlin-android-extensions generated for res/layout/fragment_welcome_hello_beauty.xml
// (the plugin is gone from Kotlin 1.8 on): each looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_welcome_hello_beauty

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cysavio.facefitness.app.R

val Fragment.vlltRoot: LinearLayout get() = requireView().findViewById(R.id.vlltRoot)
val Fragment.frltLogo: FrameLayout get() = requireView().findViewById(R.id.frltLogo)
val Fragment.imgvLogo: ImageView get() = requireView().findViewById(R.id.imgvLogo)
val Fragment.txtvAppName: TextView get() = requireView().findViewById(R.id.txtvAppName)
val Fragment.txtvHello: TextView get() = requireView().findViewById(R.id.txtvHello)
val Fragment.txtvBeauty: TextView get() = requireView().findViewById(R.id.txtvBeauty)
val Fragment.txtvHashtag: TextView get() = requireView().findViewById(R.id.txtvHashtag)
