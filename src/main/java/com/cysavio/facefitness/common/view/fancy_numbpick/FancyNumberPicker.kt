package com.cysavio.facefitness.common.view.fancy_numbpick

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

class FancyNumberPicker: View {

    /**
     * Runs after construction, when the state declared below exists; it copies the animated offset
     * into the state and redraws.
     */
    private val animator = object : FNPAnimator() {
        override fun redrawView(newScrollOffset: Float) {
            state.scrollOffset = newScrollOffset
            invalidate()
        }
    }
    internal val state: FNPScrollState = FNPScrollState(animator)
    private val renderer = FNPRenderer()

    /**
     * Color of all spacing ticks
     */
    var itemColor: Int
        get() = state.textColor
        set(value) {
            // ORing with Color.BLACK forces the alpha byte to 0xFF and leaves RGB untouched, so
            // 0x00FF0000 becomes 0xFFFF0000. Items are always opaque.
            val color = value or Color.BLACK
            // Compared after forcing alpha, so setting a transparent variant of the current color
            // causes no redraw.
            if (color != state.textColor) {
                state.textColor = color
                invalidate()
            }
        }

    /**
     * Scale applied to the most distant visible tick.
     */
    var minItemScale: Float
    get() = state.minScale
    set(value) {
        if (value != state.minScale) {
            state.minScale = value
            invalidate()
        }
    }

    /**
     * Ticks alpha applied to the most distant visible ticks.
     */
    var minItemAlpha: Float
    get() = state.minAlpha
    set(value) {
        if (value != state.minAlpha) {
            state.minAlpha = value
            invalidate()
        }
    }

    /**
     * Make all ticks bold font
     */
    var boldItems: Boolean
        get() = renderer.boldText
        set(value) {
            if (value != renderer.boldText) {
                renderer.boldText = value
                invalidate()
            }
        }

    /**
     * Maximum size of all ticks relatively to the distance between adjacent ticks.
     */
    var maxItemSizeRatio: Float
        get() = state.maxSizeRatio
        set(value) {
            if (value != state.maxSizeRatio) {
                state.maxSizeRatio = value
                invalidate()
            }
        }

    /**
     * Sliding animation duration, when [scrollFactor] equals zero.
     */
    var discreteAnimationDuration: Long
        get() = animator.duration
        set(value) {
            // Not redrawn here; the new duration is read by the animator when it next runs.
            animator.duration = value
        }

    /**
     * Index of the currently selected tick in [min]..[max] range.
     */
    var selectedIndex: Int
        get() = state.selectedIndex
        set(value) {
            if (value != state.selectedIndex) {
                state.selectedIndex = value
                invalidate()
            }
        }

    /**
     * Scrolling speed factor. If it is 1, then scrolling speed should follow finger's move speed.
     * When it is zero, scrolling is discrete.
     */
    var scrollFactor: Float
    get() = state.scrollFactor
    set(value) {
        state.scrollFactor = value
    }

    /**
     * Value of the currently selected tick.
     */
    val selectedValue: Int get() = state.selectedValue

    /**
     * Value of the very first tick.
     */
    val min: Int get() = state.minValue

    /**
     * Value of the very last tick.
     */
    val max: Int get() = state.maxValue

    /**
     * No attributes are parsed here, so the state keeps its defaults until the setters or setRange
     * are called.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FNPAttributesParser.parse(context, state, renderer, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        FNPAttributesParser.parse(context, state, renderer, attrs)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the new view size to the state before the next draw.
        state.onResize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The result of super is ignored; returning true always keeps the MOVE and UP events of a
        // gesture coming to this view.
        super.onTouchEvent(event)
        try {
            state.onTouch(event)
            invalidate()
        } catch (e: Exception) {
            // A failing touch is logged and dropped, and the redraw for that event is skipped.
            Log.w(LOGTAG, "Touch not processed: ${e.javaClass.name}: ${e.message}")
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer.draw(canvas, state)
    }

    override fun onDetachedFromWindow() {
        // Clears the state before the view is detached.
        state.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Adjusts the range of displayed ticks.
     */
    fun setRange(minValue: Int, maxValue: Int) {
        // An unchanged range skips both the dataset change and the redraw.
        if (minValue != state.minValue || maxValue != state.maxValue) {
            state.onDatasetChanged(minValue, maxValue)
            invalidate()
        }
    }

    /**
     * Adds listener to track any change of the selected tick of the composition.
     */
    fun setOnNumberSelectedListener(listener: (Int) -> Unit) {
        state.setOnSelectedListener(listener)
    }

    companion object {
        private val LOGTAG = FancyNumberPicker::class.java.simpleName
    }

}
