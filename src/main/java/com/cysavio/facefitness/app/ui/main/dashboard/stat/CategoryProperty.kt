/*
 * Pairs a category's label string resource with its strip color int.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

class CategoryProperty(
    @StringRes val labelRes: Int,
    @ColorInt val stripColor: Int
)
