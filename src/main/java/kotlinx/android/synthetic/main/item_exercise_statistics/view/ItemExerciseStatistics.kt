// Accessors for the views of layout item_exercise_statistics, in place of the Kotlin Android
// Extensions plugin (kotlinx.android.synthetic), which current Kotlin no longer has.
package kotlinx.android.synthetic.main.item_exercise_statistics.view

import android.view.View
import android.widget.TextView

import com.cysavio.facefitness.app.R

val View.txtvCategoryName: TextView get() = findViewById(R.id.txtvCategoryName)

val View.txtvCount: TextView get() = findViewById(R.id.txtvCount)

val View.vProgress: View get() = findViewById(R.id.vProgress)
