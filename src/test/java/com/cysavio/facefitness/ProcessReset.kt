package com.cysavio.facefitness

import androidx.room.RoomDatabase
import com.cysavio.facefitness.app.app.FaceFitnessComponents
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.article.db.ArticlesDatabase
import com.cysavio.facefitness.common.util.other.voice.Voicer
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.notify.broadcast.plan.PlanNotificationBroadcastReceiver
import org.junit.rules.ExternalResource
import kotlin.concurrent.thread

/**
 * Robolectric starts the Application again for every test in one class loader, while the app keeps its graph,
 * databases and subcomponents in process-wide singletons. After each test this clears them, as a new process
 * would start: `@get:Rule val process = ProcessReset()` in every test that starts the app.
 */
class ProcessReset : ExternalResource() {

    override fun after() {
        // A sync the test started may still be opening a database, and Room's close then deadlocks with it,
        // so the old databases close aside while the next test goes on
        listOf(FaceFitnessDatabase::class.java, ArticlesDatabase::class.java)
                .mapNotNull { it.static("instance").get(null) as RoomDatabase? }
                .forEach { thread(isDaemon = true) { it.close() } }
        listOf(FaceFitnessComponent::class.java to "mInstance", FaceFitnessDatabase::class.java to "instance",
                ArticlesDatabase::class.java to "instance", Voicer::class.java to "instance",
                PlanNotificationBroadcastReceiver::class.java to "mStorage")
                .forEach { (owner, name) -> owner.static(name).set(null, null) }
        // the lazy subcomponents are built again from the next graph
        reset("monet", lazy { FaceFitnessComponent.instance.monetizationComponent.create() })
        reset("notify", lazy { FaceFitnessComponent.instance.notificationsComponent.create() })
        reset("article", lazy { FaceFitnessComponent.instance.articlesComponent.create() })
    }

    private fun Class<*>.static(name: String) = getDeclaredField(name).apply { isAccessible = true }

    private fun reset(property: String, fresh: Lazy<*>) {
        val used = FaceFitnessComponents::class.java.static("$property\$delegate").get(null)
        for (field in used.javaClass.declaredFields.filter { it.name == "initializer" || it.name == "_value" }) {
            field.isAccessible = true
            field.set(used, field.get(fresh))
        }
    }
}
