// Accessors that kotlin-android-extensions generated for res/layout/page_welcome_step_skin.xml
// (the plugin is gone from Kotlin 1.8 on): each looks its view up under the receiver view.
package kotlinx.android.synthetic.main.page_welcome_step_skin.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R

val View.recv_skin_types: RecyclerView get() = findViewById(R.id.recv_skin_types)
