/*
 * Gson fills type from the JSON "type" field and ignores other fields.
 */
package com.cysavio.facefitness.remote.res.parse.pojo

import com.google.gson.annotations.SerializedName

internal class IntroLayerPojo(

        @SerializedName("type")
        val type: String
)
