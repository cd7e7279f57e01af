/*
 * Hosts the exercise screen: it sizes a draggable video fragment, records the program version in
 * shared preferences and passes presenter commands to its views. Each instance takes a number from
 * a shared counter. Only the newest instance attaches to the shared presenter or acts on its
 * calls, so an older instance that is still alive ignores them. The video view starts hidden and
 * is shown only once locateVideo places it.
 */
package com.cysavio.facefitness.app.ui.ex

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.congrat.CongratulateActivity
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.app.util.gest.ViewDragTouchListener
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.moveTo
import com.cysavio.facefitness.common.util.func.setCoordinates
import com.cysavio.facefitness.monet.ui.rate.RatingActivity

import kotlin.math.min

class ExerciseActivity : AppCompatActivity(), ExerciseScreen {

    /**
     * Increments the companion counter, so creating a newer activity makes every older instance
     * stop responding.
     */
    private val instanceNumber = ++lastInstanceNumber
    private val presenter = FaceFitnessComponent.instance.exerciseCommonPresenter
    private var sharedVersionProgram: SharedPreferences? = null
    private var versionProgram: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise)

        // Hide the video view initially; it becomes visible once it is located.
        supportFragmentManager.findFragmentById(R.id.fragmVideo)!!
            .requireView()
            .visibility = View.GONE

        //Пишем в SharedPrefernces версию программы
        sharedVersionProgram = applicationContext.getSharedPreferences("VERSION", Context.MODE_PRIVATE)
        // Defaults to 0 when no version was stored.
        versionProgram = sharedVersionProgram?.getInt("VERSION_PROGRAM", 0)
        val sharedVersionProgramEditor = sharedVersionProgram?.edit()
        // This apply is Kotlin's scope function; Editor.apply below saves the edit, and it writes
        // asynchronously.
        sharedVersionProgramEditor?.apply {
            // Copies the stored version into VERSION_PROGRAM_ACTIVE.
            putInt("VERSION_PROGRAM_ACTIVE", versionProgram!!)
        }
        sharedVersionProgramEditor?.apply()

        // Both helpers look up the inflated fragment views, so they must run after setContentView.
        resizeVideoFragment()
        setupVideoFragmentTouch()
    }

    override fun onBackPressed() {
        presenter.onExitRequested()
    }

    override fun onStart() {
        super.onStart()
        // Only the newest instance attaches; for example, if instance 1 gets onStart after
        // instance 2 exists, the presenter stays bound to instance 2.
        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
        }
    }

    override fun onStop() {
        if (instanceNumber == lastInstanceNumber) {
            presenter.detachView(this)
        }
        super.onStop()
    }

    override fun setContentVisible(visible: Boolean) {
        if (instanceNumber == lastInstanceNumber) {
            findViewById<CoordinatorLayout>(R.id.cdltRoot).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun locateVideo() {
        if (instanceNumber != lastInstanceNumber) return
        metrics().also { metrics ->
            val x = (metrics.widthPixels * 0.6f).toInt()
            val y = (metrics.heightPixels * 0.1f).toInt()
            locateVideo(x, y)
        }
    }

    override fun locateVideo(x: Int, y: Int) {
        if (instanceNumber != lastInstanceNumber) return
        val videoView = supportFragmentManager.findFragmentById(R.id.fragmVideo)!!.requireView()
        videoView.setCoordinates(x, y)
        // Shown here because onCreate hid it until it had a position.
        videoView.visibility = View.VISIBLE
    }

    override fun checkVideoLocation() {
        if (instanceNumber != lastInstanceNumber) return
        val videoView = supportFragmentManager.findFragmentById(R.id.fragmVideo)!!.requireView()
        val x = videoView.x.toInt()
        val y = videoView.y.toInt()
        // Reports the view's current position, which may have been dragged, to the presenter,
        // truncated to whole pixels.
        presenter.submitVideoLocation(x, y)
    }

    override fun returnToMainTabs() {
        if (instanceNumber == lastInstanceNumber) {
            moveTo(MainTabsActivity::class.java)
        }
    }

    override fun suggestRate() {
        if (instanceNumber == lastInstanceNumber) {
            moveTo(RatingActivity::class.java)
        }
    }

    override fun congratulate() {
        if (instanceNumber == lastInstanceNumber) {
            startActivity(Intent(applicationContext, CongratulateActivity::class.java))
            // Finishing closes this exercise screen once the congratulation screen has started.
            finish()
        }
    }

    private fun resizeVideoFragment() {
        metrics().also { metrics ->
            val size = min(metrics.widthPixels * 2 / 5, metrics.heightPixels / 5)
            supportFragmentManager.findFragmentById(R.id.fragmVideo)!!.requireView().also { view ->
                view.layoutParams.also { params ->
                    params.width = size
                    params.height = size
                    view.layoutParams = params
                }
            }
        }
    }

    private fun setupVideoFragmentTouch() {
        val metrics = metrics()
        val videoSize = dimen(R.dimen.exercise_video_surface_size)

        val progressView = supportFragmentManager.findFragmentById(R.id.fragmProgress)!!.requireView()
        // A zero measure spec is UNSPECIFIED, so the progress view reports its preferred height
        // before layout has run.
        if (progressView.measuredHeight <= 0) progressView.measure(0, 0)

        ViewDragTouchListener().also { touchListener ->
            touchListener.setStartBound(0)
            touchListener.setEndBound(metrics.widthPixels - videoSize)
            touchListener.setTopBound(0)
            // Keeps the video above the progress view: its top can go down to the screen height
            // minus the progress height minus the video size.
            touchListener.setBottomBound(metrics.heightPixels - progressView.measuredHeight - videoSize)

            supportFragmentManager.findFragmentById(R.id.fragmVideo)!!.requireView().also { view ->
                view.setOnTouchListener(touchListener)
            }
        }
    }

    companion object {

        private var lastInstanceNumber = 0

    }

}
