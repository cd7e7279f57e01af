/*
 * Extension helpers that safe-cast a Context's applicationContext to Application or
 * FaceFitnessApplication, logging an error under the caller's tag and returning null instead of
 * throwing.
 */
package com.cysavio.facefitness.notify.common

import android.app.Application
import android.content.Context
import android.util.Log
import com.cysavio.facefitness.domain.app.FaceFitnessApplication

fun Context.castToApplication(logtag: String) : Application? {
    val result = this.applicationContext as? Application
    if (result == null) {
        Log.e(logtag, "Can't obtain ${Application::class.java.simpleName} from ${Context::class.java.simpleName}")
    }
    return result
}

fun Context.castToFaceFitnessApplication (logtag: String) : FaceFitnessApplication? {
    // Null whenever the application is another Application subclass, even though the plain
    // Application cast above would succeed.
    val result = this.applicationContext as? FaceFitnessApplication
    if (result == null) {
        Log.e(logtag, "Can't obtain ${FaceFitnessApplication::class.java.simpleName} " +
                "from ${Context::class.java.simpleName}"
        )
    }
    return result
}
