/*
 * Holds a rectangle as an x and y offset plus a width and height.
 */
package com.cysavio.facefitness.app.ui.main.progress.model

data class CropDimensionModel(
    val xOffset: Int,
    val yOffset: Int,
    val width: Int,
    val height: Int
)
