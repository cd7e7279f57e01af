/*
 * Keeps the view size and the last applied params as inputs, and the first circle's offset and the
 * column and row counts as outputs. While width or height is zero, applyUserParams only stores the
 * params, and applyDimensions does the computing later.
 */
package com.cysavio.facefitness.monet.view.hurry_back

/**
 * Caches the grid geometry, so drawing does not repeat it every frame. It is recomputed only when
 * the size, circleSize, circleDistance or circleColor changes.
 */
class HurryUpBackgroundComputedParams {
    private var inWidth = 0
    private var inHeight = 0

    private var inParams: HurryUpBackgroundParams? = null
    /**
     * The last values used are copied out as Ints, so mutating the same params instance and
     * applying it again is still detected.
     */
    private var lastSize: Int? = null
    private var lastDistance: Int? = null
    private var lastColor: Int? = null

    //-----------------------------
    // Computed properties
    private var outX = 0
    private var outY = 0
    private var outRows = 0
    private var outColumns = 0
    private var outRenderCircles = false

    val startX: Int
        get() = outX
    val startY: Int
        get() = outY
    val columnCount: Int
        get() = outColumns
    val rowCount: Int
        get() = outRows
    val renderCircles: Boolean
        get() = outRenderCircles

    fun applyUserParams(newParams: HurryUpBackgroundParams) {
        if (inWidth == 0 || inHeight == 0) {
            inParams = newParams
            return
        }

        val oldSize = lastSize ?: -1
        val newSize = newParams.circleSize

        val oldDistance = lastDistance ?: -1
        val newDistance = newParams.circleDistance

        val updateConditionalParams =
            oldSize != newSize
                    || oldDistance != newDistance
                    || lastColor != newParams.circleColor

        inParams = newParams

        if (updateConditionalParams) recompute()
    }

    fun applyDimensions(width: Int, height: Int) {
        if (width < 0 || height < 0) throw IllegalArgumentException("Dimensions cannot be negative")

        if (width == inWidth && height == inHeight) return

        inWidth = width
        inHeight = height

        recompute()
    }

    private fun recompute() {
        lastSize = inParams?.circleSize
        lastDistance = inParams?.circleDistance
        lastColor = inParams?.circleColor
        // Circles count only when circleSize is positive and circleColor is non-zero, that is, not
        // fully transparent. This keeps inc in circlesCount at 1 or more, so it never divides by
        // zero.
        outRenderCircles = inParams?.circleSize?.let { it > 0 } == true
                && inParams?.circleColor?.let { it != 0 } == true

        if (outRenderCircles) {
            computeCircleColumns()
            computeStartX()
            computeCircleRows()
            computeStartY()
        }
    }

    private fun computeCircleColumns() {
        outColumns = circlesCount(inWidth)
    }

    /**
     * Counts one centred circle plus equal numbers on each side, including a partly visible one at
     * each edge. For size 200, circleSize 32 and distance 16: leftPadding is 68, inc is 48,
     * wholeCount is 1 and rest is 20. That gives (1 + 1) * 2 + 1 = 5.
     */
    private fun circlesCount(size: Int): Int {
        val circleSize = inParams!!.circleSize
        val distance = inParams!!.circleDistance

        val paddingCount = size - circleSize
        val leftPadding = paddingCount / 2 - distance
        val inc = circleSize + distance

        val wholeCount = leftPadding / inc
        val rest = leftPadding - inc * wholeCount
        val extraCircle = if (rest > 0) 1 else 0

        return (wholeCount + extraCircle) * 2 + 1
    }

    private fun computeCircleRows() {
        outRows = circlesCount(inHeight)
    }

    private fun computeStartX() {
        outX = startCoordinate(inWidth, outColumns)
    }

    private fun computeStartY() {
        outY = startCoordinate(inHeight, outRows)
    }

    /**
     * Centres count circles within size, and the result goes negative when the grid overflows. For
     * example, 200 - (32 * 5 + 4 * 16) = -24, which halves to -12.
     */
    private fun startCoordinate(size: Int, count: Int): Int {
        val circleSize = inParams!!.circleSize
        val distance = inParams!!.circleDistance

        return (size - (circleSize * count + (count - 1) * distance)) / 2
    }
}
