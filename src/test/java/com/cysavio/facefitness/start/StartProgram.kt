/*
 * Runs the LaunchScreen test through JUnitCore from a plain main and exits with 0 only if it
 * passed. The test looks up the launcher activity through the package manager and builds it with
 * that intent. It then lets the main looper run three seconds of queued work, walks the visible
 * view tree and draws the decor view into the saved bitmap.
 */
package com.cysavio.facefitness.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the program as a launcher would: `mvn -q test-compile exec:exec@run` (see README). Opens the
 * manifest's MAIN/LAUNCHER activity under Robolectric, prints the view tree with the texts on screen and
 * saves a picture of it to target/screen.png.
 */
fun main() {
    val result = JUnitCore.runClasses(LaunchScreen::class.java)
    // Traces are printed first because exitProcess ends the JVM at once.
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreen {

    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws if no activity answers the launcher intent; with several, the first in
        // query order is used.
        val info = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity::class.java),
                launcher.setClassName(context, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        print(root, "")
        // coerceAtLeast(1) keeps createBitmap from throwing when the root was not laid out and has
        // width or height 0.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id with no resource entry name prints no #name instead of failing.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
