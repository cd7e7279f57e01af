/*
 * Retrofit declaration of the single GET that fetches config.json under a path segment holding the
 * app version.
 */
package com.cysavio.facefitness.remote.res.config

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface UiConfigService {
    @GET("{appVersion}/config.json")
    fun configFile(@Path("appVersion") appVersion: String): Call<ResponseBody>
}
