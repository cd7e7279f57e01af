/*
 * Builds NotificationsRepositoryImpl with its three notification factories and a purchases
 * repository mocked to report a purchase. It then adds an absence request and a gift request. All
 * three schedulers are trampoline, so each add finishes on the test thread before the assertion
 * reads the shadow NotificationManager, which must hold no notifications.
 */
package com.cysavio.facefitness.notify.repo.notify

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotificationData
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotifyRequest
import com.cysavio.facefitness.domain.notify.gift.GiftNotificationData
import com.cysavio.facefitness.domain.notify.gift.GiftNotifyRequest
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.notify.fact.absence.AbsenceNotificationsFactory
import com.cysavio.facefitness.notify.fact.gift.GiftNotificationsFactory
import com.cysavio.facefitness.notify.fact.plan.PlanNotificationsFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The purchaser branch, which billing here never answers: the repository as the app builds it, with a paid stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsRepositoryImplTest {

    @Test
    fun purchaserGetsNeitherAbsenceNorGiftPush() {
        // The class's @Config makes Robolectric build a plain android.app.Application here instead
        // of the one the manifest names.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val paid = mock(PurchasesRepository::class.java)
        // observablePurchased emits true once, which is the purchase state every request below
        // runs against.
        `when`(paid.observablePurchased()).thenReturn(Observable.just(true))
        // Trampoline runs each task on the calling thread, so no looper idling or waiting is
        // needed before the check.
        val sync = Schedulers.trampoline()
        // The settings repository and analytics are plain mocks, and each factory is given
        // Activity::class.java as its activity class.
        val repo = NotificationsRepositoryImpl.Builder(app, mock(SettingsRepository::class.java), paid,
                mock(Analytician::class.java), SchedulersHolder(sync, sync, sync))
                .addFactory(PlanNotificationsFactory(app, Activity::class.java))
                .addFactory(AbsenceNotificationsFactory(app, Activity::class.java))
                .addFactory(GiftNotificationsFactory(app, Activity::class.java))
                .build()

        // Both requests go through add on the test thread, so the zero count read right after
        // shows neither produced a post.
        repo.add(AbsenceNotifyRequest(AbsenceNotificationData(AbsenceNotificationData.Period.DAYS_3)))
        repo.add(GiftNotifyRequest(GiftNotificationData()))

        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).size())
    }
}
