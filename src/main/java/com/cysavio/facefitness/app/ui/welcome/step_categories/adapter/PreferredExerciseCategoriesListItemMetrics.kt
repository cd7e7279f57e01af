/*
 * Derives list-item sizes from the screen; all fields stay 0 until fill is called.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories.adapter

class PreferredExerciseCategoriesListItemMetrics {

    var totalHeight: Int = 0
        private set
    var totalWidth: Int = 0
        private set
    var imageSize:   Int = 0
        private set
    var startMargin: Int = 0
        private set

    /**
     * For a 1080 by 1920 screen this gives height 576, width 460 (truncated from 460.8), image 414
     * and a centering margin of 310.
     */
    fun fill(screenWidth: Int, screenHeight: Int) {
        totalHeight = 3 * screenHeight / 10
        totalWidth = 4 * totalHeight / 5
        imageSize = 9 * totalWidth / 10
        startMargin = (screenWidth - totalWidth) / 2
    }

}
