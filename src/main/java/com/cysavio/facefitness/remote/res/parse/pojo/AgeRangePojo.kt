package com.cysavio.facefitness.remote.res.parse.pojo

import com.google.gson.annotations.SerializedName

internal class AgeRangePojo(

        @SerializedName("min")
        val min: Byte,

        @SerializedName("exclusiveMax")
        private val maxPlusOne: Byte
) {

    // An exclusive maximum of 100 or more means there is no upper bound
    fun getMax(): Byte {

        // For example, exclusiveMax 18 gives 17, and 100 or more gives Byte.MAX_VALUE.
        return if (maxPlusOne >= 100) {
            Byte.MAX_VALUE
        } else {
            (maxPlusOne - 1).toByte()
        }
    }
}
