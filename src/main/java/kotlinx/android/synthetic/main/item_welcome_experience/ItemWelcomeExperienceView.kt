// Accessors that kotlin-android-extensions generated for res/layout/item_welcome_experience.xml
// (the plugin is gone from Kotlin 1.8 on): each looks its view up under the receiver view.
package kotlinx.android.synthetic.main.item_welcome_experience.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cysavio.facefitness.app.R

val View.frltBack: FrameLayout get() = findViewById(R.id.frltBack)
val View.imgvEmoticon: ImageView get() = findViewById(R.id.imgvEmoticon)
val View.txtvLabel: TextView get() = findViewById(R.id.txtvLabel)
