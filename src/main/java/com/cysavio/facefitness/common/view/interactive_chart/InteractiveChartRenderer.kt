/*
 * Paints the computed ring onto the view's canvas. Each frame is drawn into a fresh offscreen
 * bitmap: a wedge for every arc, then rounded heads at the arc ends, then the inner disc is
 * cleared to leave a ring. The bitmap is then copied to the view and recycled. The canvas save
 * made in initialTransform is undone only in drawInnerCircle, so these steps depend on their
 * order.
 */
package com.cysavio.facefitness.common.view.interactive_chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

internal class  InteractiveChartRenderer {
    private val paint = Paint()

    fun draw(canvas: Canvas, params: InteractiveChartComputedParams) {
        // Drawing offscreen lets the CLEAR pass punch a transparent hole that is then composited
        // onto the view.
        val bitmap = bitmap(canvas)

        val bitmapCanvas = Canvas(bitmap)
        initialTransform(bitmapCanvas, params)
        if (params.isEmpty) {
            drawBackground(bitmapCanvas, params)
        }
        drawArcs(bitmapCanvas, params)
        // Heads come after all the wedges, so each head stays on top of the next arc's wedge.
        drawHeads(bitmapCanvas, params)
        drawInnerCircle(bitmapCanvas, params)

        drawBitmap(canvas, bitmap)
        bitmap.recycle()
    }

    private fun bitmap(canvas: Canvas) = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)

    private fun initialTransform(bitmapCanvas: Canvas, params: InteractiveChartComputedParams) {
        bitmapCanvas.translate(params.centerX, params.centerY)
        bitmapCanvas.save()
        bitmapCanvas.rotate(params.offsetAngle)
    }

    private fun drawBackground(bitmapCanvas: Canvas, params: InteractiveChartComputedParams) {
        val r = params.outRadius
        paint.color = params.backColor
        bitmapCanvas.drawOval(-r, -r, r, r, paint)
    }

    private fun drawArcs(bitmapCanvas: Canvas, params: InteractiveChartComputedParams) {
        val r = params.outRadius

        params.arcs.forEach { arc ->
            paint.color = arc.color
            // With useCenter set to true, each call fills a whole pie wedge down to the center,
            // and drawInnerCircle later removes the inner part.
            bitmapCanvas.drawArc(-r, -r, r, r, arc.startAngle, arc.sweepAngle, true, paint)
        }
    }

    private fun drawHeads(bitmapCanvas: Canvas, params: InteractiveChartComputedParams) {
        bitmapCanvas.save()
        params.arcs.forEach { arc ->
            bitmapCanvas.rotate(arc.sweepAngle)
            paint.color = arc.color
            // Draws a half disc centered on the x axis midway through the ring, sweeping 0 to 180
            // so it bulges past the arc end.
            bitmapCanvas.drawArc(params.inRadius, -params.headRadius, params.outRadius, params.headRadius, 0F, 180F, true, paint)
        }
        bitmapCanvas.restore()

        // When the chart is empty, the first arc also gets a head before its start, drawn at the
        // offset angle.
        if (params.isEmpty && params.arcs.isNotEmpty()) {
            val arc = params.arcs[0]
            paint.color = arc.color
            bitmapCanvas.drawArc(params.inRadius, -params.headRadius, params.outRadius, params.headRadius, 0F, -180F, true, paint)
        }
    }

    private fun drawInnerCircle(bitmapCanvas: Canvas, params: InteractiveChartComputedParams) {
        // Pops the save from initialTransform; the rotation no longer matters for a circle
        // centered on the origin.
        bitmapCanvas.restore()
        val r = params.inRadius
        paint.color = Color.TRANSPARENT
        val oldXfermode = paint.xfermode
        paint.xfermode = xfermodeClear
        bitmapCanvas.drawOval(-r, -r, r, r, paint)
        paint.xfermode = oldXfermode
    }

    private fun drawBitmap(canvas: Canvas, bitmap: Bitmap) = canvas.drawBitmap(bitmap, 0F, 0F, null)

    companion object {
        private val xfermodeClear = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
}
