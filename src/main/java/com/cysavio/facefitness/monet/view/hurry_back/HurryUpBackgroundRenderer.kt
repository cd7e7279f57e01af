/*
 * Draws on one shared Paint, first a diagonal gradient over the whole canvas and then the circle
 * grid laid out by the computed params.
 */
package com.cysavio.facefitness.monet.view.hurry_back

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

object HurryUpBackgroundRenderer {
    private val paint = Paint()

    fun draw(
        canvas: Canvas,
        userParams: HurryUpBackgroundParams,
        width: Int,
        height: Int,
        computedParams: HurryUpBackgroundComputedParams
    ) {
        //-----------------------------------
        // draw background gradient

        val originalShader = paint.shader
        // The shader and color are saved and restored, so the shared Paint leaves each call as it
        // found it.
        val originalColor = paint.color
        // The gradient runs from the bottom-left corner (0, height) to the top-right corner
        // (width, 0) and is clamped beyond them.
        paint.shader = LinearGradient(
            0f, height.toFloat(), width.toFloat(), 0f,
            userParams.bottomLeftColor,
            userParams.topRightColor,
            Shader.TileMode.CLAMP
        )
        canvas.drawPaint(paint)
        paint.shader = originalShader

        //-----------------------------------
        // draw net

        paint.color = userParams.circleColor
        val offset = userParams.circleSize + userParams.circleDistance
        val radius = userParams.circleSize * 0.5f


        // With startX -12, circleSize 32 and distance 16, column centres fall at 4, 52, 100 and so
        // on.
        var x = radius + computedParams.startX
        repeat(computedParams.columnCount) {
            var y = radius + computedParams.startY
            repeat(computedParams.rowCount) {
                drawCircle(canvas, x, y, radius)
                y += offset
            }

            x += offset
        }

        paint.color = originalColor
    }

    private fun drawCircle(canvas: Canvas, x: Float, y: Float, radius: Float) {
        canvas.drawCircle(x, y, radius, paint)
    }
}
