/*
 * Pairs each skin type with its label string resource and builds the option list for the skin
 * step.
 */
package com.cysavio.facefitness.app.ui.welcome.step_skin.option

import androidx.annotation.StringRes

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.domain.entity.SkinType

class SkinTypeOption(val type: SkinType, @StringRes val labelRes: Int) {

    companion object {

        private val skinLabels: HashMap<SkinType, Int> by lazy {
            hashMapOf(
                SkinType.NORMAL to R.string.face_skin_1,
                SkinType.SENSITIVE to R.string.face_skin_4,
                SkinType.OILY to R.string.face_skin_2,
                SkinType.DRY to R.string.face_skin_3,
                SkinType.COMBINATION to R.string.face_skin_5
            )
        }

        /**
         * Maps every SkinType constant in declaration order. The !! throws if a constant has no
         * entry in skinLabels, so a new type needs a label added there too.
         */
        fun getAll(): List<SkinTypeOption> {
            return SkinType.values()
                .map { SkinTypeOption(it, skinLabels[it]!!) }
        }

    }
}
