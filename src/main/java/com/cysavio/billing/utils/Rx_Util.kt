package com.cysavio.billing.utils

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

private const val LOGTAG = "BillingRxUtil"

/**
 * Observes this subject, loading its first value from [default] if it has none yet.
 *
 * The created source never emits or completes by itself. It only triggers the load when the
 * subject is empty, and all values reach observers through the merged subject. Load errors are
 * only logged.
 */
fun <T : Any> BehaviorSubject<T>.withDefaultValue(default: Single<T>): Observable<T> {
    val currentValue = this
    return Observable.create<T> {
        if (currentValue.value == null) {
            default.subscribe(
                { result -> currentValue.onNext(result) },
                { error ->
                    Log.e(
                        LOGTAG,
                        "Uncaught: ${error.javaClass.name}: ${error.message}"
                    )
                }
            )
        }
    }
        .mergeWith(currentValue)
}
