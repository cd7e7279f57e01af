package com.cysavio.facefitness.notify.di

import android.content.Context
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.remote.res.analyt.combo.CombinedAnalytician
import com.cysavio.facefitness.remote.res.analyt.facebook.FacebookAnalytician
import com.cysavio.facefitness.remote.res.analyt.firebase.FirebaseAnalytician

/**
 * Целью этого класа служит обобщение создания [analyt] для всего приложения,
 * чтобы оно живо не только в рамках DI
 */
object AnalyticianProvider {

    /**
     * Created at most once and then shared by DI and non-DI callers.
     */
    @Volatile private var analyt: Analytician? = null

    /**
     * Only the first appContext is used; later calls return the cached instance and ignore their
     * argument.
     */
    fun provide(appContext: Context) : Analytician =
        analyt ?: synchronized(this) {
            val a = analyt
            if (a != null) a else createAnalytician(appContext).also { analyt = it }
        }

    /**
     * A single CombinedAnalytician wraps both the Firebase and Facebook analyticians.
     */
    private fun createAnalytician(appContext: Context) : Analytician = CombinedAnalytician.of(
        FirebaseAnalytician(appContext),
        FacebookAnalytician(appContext)
    )

}
