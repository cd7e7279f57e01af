/*
 * Holds one raw face point and turns its color string into a packed color int through
 * Color.parseColor, caching the result.
 */
package com.cysavio.facefitness.remote.res.parse.pojo

import android.graphics.Color
import com.google.gson.annotations.SerializedName

internal class FacePointEntryPojo(

        @SerializedName("number")
        val pointNumber: Short,

        @SerializedName("color")
        private val strColor: String,

        @SerializedName("radius")
        val radius: Float
) {

    private var mColor: Int = 0

    fun getColor(): Int {

        // Zero means "not parsed yet". A color that parses to 0 (fully transparent black) is
        // therefore parsed again on every call.
        if (mColor == 0) {
            mColor = parseColor()
        }
        return mColor
    }

    private fun parseColor(): Int {
        try {
            return Color.parseColor(strColor)
        } catch (e: Exception) {

            throw IllegalArgumentException(

                    "Invalid color string: $strColor", e)
        }
    }
}
