/*
 * Tracks the layout, selection and drag state of a picker that shows three stacked numbers, and
 * turns touch drags into selection changes. Vertical position is a scroll offset expressed as a
 * fraction of the usable height. Dragging moves the offset, and once it passes 0.25 or 0.75 the
 * selected index steps and the offset jumps back by 0.34, notifying the listener with the new
 * value. Each change of offset, range or style recomputes the three LabelState objects that
 * FNPRenderer reads, and style changes also rebuild a vertical fading gradient. On release, the
 * animator is asked to move the offset to 0.48.
 */
package com.cysavio.facefitness.common.view.fancy_numbpick

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.MotionEvent

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class FNPScrollState(
    private val animator: FNPAnimator
) {
    // Accessed from renderer
    class LabelState {
        var x: Float = 0f
        var y: Float = 0f
        var text: String = ""
        var textSize: Float = 0f
        var alpha: Int = 0xff
    }

    /**
     * These three instances are fixed and are updated in place, so the renderer can keep reading
     * the same objects.
     */
    val stateOfPrevious = LabelState()
    val stateOfCurrent = LabelState()
    val stateOfNext = LabelState()

    // Cache layout params
    private var mWidth = 0f
    private var mHeight = 0f
    private var mScrollOffset = 0.5f
    private var mShader: Shader? = null
    private var mSelectedIndex: Int = 0

    // Touch tracking params
    private var trackTouch: Boolean = false
    /**
     * Holds the y position of the last touch event, so each move only applies the distance since
     * the previous event.
     */
    private var touchY: Float = 0f

    // User parameters
    private var mTextColor: Int = 0xff000000.toInt()
    /**
     * This is the smallest text scale, as a fraction of mTextSize, and it applies to a label half
     * the height away from the centre.
     */
    private var mMinTextRatio = 0.3f
    /**
     * Stored on the 0–255 scale; the minAlpha getter and setter convert to and from 0–1.
     */
    private var mMinAlpha = 0f
    private var mMaxSizeRatio = 0.33f
    private var mRangeMin: Int = 0
    private var mItemCount: Int = 0
    private var mScrollFactor: Float = 1f
    private var mReversed: Boolean = false
    private var mOnSelected: ((Int) -> Unit)? = null

    // Internal temporary caches
    private var mTextSize = 0f
    private var mTransaction = false

    /**
     * Transactions are used to suppress recomputing while multiple parameters
     * are adjusted, until all parameters are set.
     */
    var inTransaction: Boolean
        get() = mTransaction
        set(value) {
            // Only the change from true to false recomputes, once. Setting true again, or setting
            // false outside a transaction, does nothing extra.
            if (mTransaction && !value) {
                recomputeAll()
            }
            mTransaction = value
        }

    val minValue: Int get() = mRangeMin
    /**
     * Example: with a range of 5..9 the count is 5, so 5 + 5 - 1 = 9.
     */
    val maxValue: Int get() = mRangeMin + mItemCount - 1

    var isReversed: Boolean
        get() = mReversed
        set(value) {
            // Swaps only the texts of the outer labels; their sizes and positions stay as last
            // computed.
            if (mReversed != value) {
                mReversed = value
                val temp = stateOfPrevious.text
                stateOfPrevious.text = stateOfNext.text
                stateOfNext.text = temp
            }
        }

    var selectedIndex: Int
        get() = mSelectedIndex
        set(value) {
            // Valid indices are 0 through mItemCount - 1.
            if (value < 0 || value >= mItemCount) {
                val range = "[$mRangeMin; ${mRangeMin + mItemCount - 1}"
                throw IndexOutOfBoundsException("Cannot select index $value for range $range")
            }
            mSelectedIndex = value
        }

    val selectedValue: Int
        get() = mRangeMin + mSelectedIndex

    var scrollOffset: Float
        get() = mScrollOffset
        set(value) {
            if (value != mScrollOffset) {
                // The new offset may roll over into a neighbouring index, which can fire the
                // listener, before the labels are recomputed.
                mScrollOffset = value
                ensureScrollOffsetInBounds()
                recomputeScrollStates()
            }
        }

    var maxSizeRatio: Float
        get() = mMaxSizeRatio
        set(value) {
            // The bounds are open, so both 0 and 1 are rejected.
            if (value <= 0 || value >= 1) {
                throw IllegalArgumentException("Size ratio must be in interval (0; 1)")
            }
            mMaxSizeRatio = value
            this.recomputeAll()
        }

    var minScale: Float
        get() = mMinTextRatio
        set(value) {
            if (value != mMinTextRatio) {
                mMinTextRatio = value
                this.recomputeScrollStates()
            }
        }

    var minAlpha: Float
        get() = mMinAlpha / 255f
        set(value) {
            // Example: 0.5 is stored as 127.5. The labels and the shader both use it, because the
            // shader's fade colour depends on it.
            val newAlpha = value * 255f
            if (newAlpha != mMinAlpha) {
                mMinAlpha = newAlpha
                this.recomputeScrollStates()
                this.reinitShader()
            }
        }

    var textColor: Int
        get() = mTextColor
        set(value) {
            if (value != mTextColor) {
                mTextColor = value
                this.reinitShader()
            }
        }

    var scrollFactor: Float
        get() = mScrollFactor
        set(value) {
            if (value < 0) {
                throw IllegalArgumentException("Scroll factor must not be negative")
            }
            mScrollFactor = value
        }

    val shader: Shader? get() = mShader

    /* Functional interface */

    fun onResize(width: Int, height: Int) {
        trackTouch = false
        mWidth = width.toFloat()
        // Only 95% of the height is used, for label positions, the gradient and drag scaling.
        // Clearing trackTouch makes an ongoing drag stop having any effect after a resize.
        mHeight = height * 0.95f
        this.recomputeAll()
    }

    fun onDatasetChanged(min: Int, max: Int) {
        // The range is inclusive: min 1 and max 10 give 10 items. The selected index is kept but
        // clamped into the new range.
        val newItemCount = max - min + 1
        if (min != mRangeMin || newItemCount != mItemCount) {
            mRangeMin = min
            mItemCount = newItemCount
            ensureSelectedIndexInBounds()
            recomputeScrollStates()
        }
    }

    fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchUp(event)
            else -> onTouchMove(event)
        }
    }

    fun setOnSelectedListener(listener: (Int) -> Unit) {
        mOnSelected = listener
    }

    fun clear() {
        mOnSelected = null
    }

    /* Private methods */

    private fun onTouchDown(event: MotionEvent) {
        animator.cancel()
        touchY = event.y
        trackTouch = true
    }

    private fun onTouchMove(event: MotionEvent) {
        if (trackTouch && mHeight != 0f) {
            // The delta is the drag distance as a fraction of the usable height. Example: mHeight
            // 950, a 95 px drag and a factor of 1 give a delta of 0.1.
            val delta = mScrollFactor * (event.y - touchY) / mHeight
            var scrollOffset = mScrollOffset + delta
            // Mirrors the offset when reversed, so the end checks below work the same in both
            // directions.
            val reversed = if (mReversed) 1 - scrollOffset else scrollOffset
            // Don't allow picking non-existent items
            when {
                // At the first index, the offset is held at 0.74 (mirrored when reversed), just
                // short of the 0.75 threshold that would step the index below 0. The value is
                // assigned directly, so no recompute happens on this event.
                mSelectedIndex == 0 && reversed > 0.74f -> {
                    mScrollOffset = if (mReversed) 0.26f else 0.74f
                }
                // At the last index, the offset is held at 0.26 so it never reaches the step below
                // 0.25.
                mSelectedIndex == mItemCount - 1 && reversed < 0.26f -> {
                    mScrollOffset = if (mReversed) 0.74f else 0.26f
                }
                else -> {
                    scrollOffset = mScrollOffset + delta
                    // Going through the setter applies the rollover into the next index and
                    // recomputes the labels.
                    this.scrollOffset = scrollOffset
                }
            }
            touchY = event.y
        }
    }

    private fun onTouchUp(event: MotionEvent) {
        trackTouch = false
        // Recenter scroll content
        if (mScrollOffset < 0.47f || mScrollOffset > 0.49f) {
            animator.animateScroll(mScrollOffset, 0.48f)
        }
    }

    private fun recomputeAll() {
        if (mTransaction) {
            return
        }

        // Example: a 300×400 view gives an mHeight of 380. The smaller side is 300, and 0.33 × 300
        // gives a text size of 99.
        mTextSize = mMaxSizeRatio * min(mWidth, mHeight)
        recomputeScrollStates()
        reinitShader()
    }

    private fun reinitShader() {
        if (mTransaction) {
            return
        }

        val endColor = transparentTextColor()
        val baseTextSize = min(mWidth, mHeight)
        // borderRatio works out to mMaxSizeRatio whenever the view has a size. The stops keep full
        // colour across a centred band of that fraction of the height and fade toward both edges.
        // Example: 0.33 gives stops at 0, 0.335, 0.665 and 1.
        val borderRatio = if (baseTextSize != 0f) mTextSize / baseTextSize else 0f
        mShader = LinearGradient(
            0.5f * mWidth,
            0f,
            0.5f * mWidth,
            mHeight,
            intArrayOf(endColor, mTextColor, mTextColor, endColor),
            floatArrayOf(0f, 0.5f * (1f - borderRatio), 0.5f * (1f + borderRatio), 1f),
            Shader.TileMode.CLAMP
        )
    }

    private fun transparentTextColor(): Int {
        // Replaces the colour's alpha byte with the minimum alpha and keeps the RGB. Example:
        // 127.5 becomes 0x7F.
        return (mMinAlpha.toInt() shl 24) or (mTextColor and 0xffffff)
    }

    private fun recomputeScrollStates() {
        if (mTransaction) {
            return
        }

        // The current label sits 0.02 above the offset, the previous label 0.36 above, and the
        // next label 0.32 below.
        val screenOffsetY = mScrollOffset - 0.02f
        val screenOffsetLower = mScrollOffset - 0.36f
        val screenOffsetUpper = mScrollOffset + 0.32f

        // Reversing feeds the higher index to the top label, so the values run the other way on
        // screen.
        if (mReversed) {
            recompute(stateOfPrevious, mSelectedIndex + 1, screenOffsetLower)
            recompute(stateOfCurrent, mSelectedIndex, screenOffsetY)
            recompute(stateOfNext, mSelectedIndex - 1, screenOffsetUpper)
        } else {
            recompute(stateOfPrevious, mSelectedIndex - 1, screenOffsetLower)
            recompute(stateOfCurrent, mSelectedIndex, screenOffsetY)
            recompute(stateOfNext, mSelectedIndex + 1, screenOffsetUpper)
        }
    }

    private fun recompute(state: LabelState, valueIndex: Int, screenOffsetY: Float) {
        // An index outside the range blanks the label's text and leaves its other fields as they
        // were.
        if (valueIndex < 0 || valueIndex >= mItemCount) {
            state.text = ""
            return
        }
        // The weight is 1 at screen position 0.5 and falls linearly to 0 at a distance of 0.5.
        // Example: at offset 0.5 the current label, at 0.48, gets 0.96 and a scale of 0.3 + 0.7 ×
        // 0.96 = 0.972. The previous label, at 0.14, gets 0.28 and a scale of 0.496.
        val offsetDelta = min(max(1f - 2f * abs(screenOffsetY - 0.5f), 0f), 1f)
        val ratio = mMinTextRatio + (1 - mMinTextRatio) * offsetDelta
        val alpha = mMinAlpha + (255f - mMinAlpha) * offsetDelta
        state.alpha = min(max(alpha.toInt(), 0), 0xff)
        state.textSize = ratio * mTextSize
        state.text = "${mRangeMin + valueIndex}"
        // Each character is treated as half the text size wide when centring horizontally. The y
        // value is the text baseline, half a text size below the label's position.
        state.x = 0.5f * mWidth - 0.25f * state.textSize * state.text.length
        state.y = screenOffsetY * mHeight + 0.5f * state.textSize
    }

    private fun ensureScrollOffsetInBounds() {
        if (mTransaction) {
            return
        }

        // Example: an offset of 0.2 gives round(0.6) = 1, so the offset becomes 0.54 and the index
        // moves by one.
        val indexDelta = (1 - 2 * mScrollOffset).roundToInt()
        // Shift screen to emulate scrolling of picker list
        mScrollOffset += 0.34f * indexDelta
        if (mReversed) {
            // When reversed, the same drag moves the index the opposite way.
            mSelectedIndex -= indexDelta
        } else {
            mSelectedIndex += indexDelta
        }
        ensureSelectedIndexInBounds()

        // The listener gets the value after clamping, and only when a step was computed.
        if (indexDelta != 0) {
            mOnSelected?.let {
                it(selectedValue)
            }
        }
    }

    private fun ensureSelectedIndexInBounds() {
        // An index outside the range is clamped to the nearest end. The offset is parked at the
        // same 0.74 or 0.26 stop the drag guard uses, mirrored when reversed.
        when {
            mSelectedIndex < 0 -> {
                mSelectedIndex = 0
                mScrollOffset = 0.74f
                if (mReversed) {
                    mScrollOffset = 1 - mScrollOffset
                }
            }
            mSelectedIndex >= mItemCount -> {
                mSelectedIndex = mItemCount - 1
                mScrollOffset = 0.26f
                if (mReversed) {
                    mScrollOffset = 1 - mScrollOffset
                }
            }
        }
    }
}
