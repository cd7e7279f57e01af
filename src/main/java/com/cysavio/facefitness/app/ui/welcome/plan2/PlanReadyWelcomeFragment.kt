/*
 * Shows the onboarding screen. An Rx timer drives a semicircle progress bar and a percent label
 * from 0 to 100, then turns the button into the get-plan action. The Moxy presenter, bound by the
 * generated binder, forwards navigation requests to the welcome interactor. Its startFaceAnalysis
 * command comes back through the view state and starts the timer here. Several lifecycle callbacks
 * call presenter.onGetPlanRequested directly, and AppsFlyer gets an onboarding direction and a
 * completed-onboarding event before navigation.
 */
package com.cysavio.facefitness.app.ui.welcome.plan2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.appsflyer.AppsFlyerLib
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.monet.util.flyer.AfSharedUtil
import com.cysavio.facefitness.monet.util.flyer.model.EventsFrom

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter


class PlanReadyWelcomeFragment : MvpAppCompatFragment(), PlanReadyWelcomeScreen {

    private val TAG = "PlanReadyWelcomeFragment"

    @InjectPresenter
    lateinit var presenter: PlanReadyWelcomePresenter

    @ProvidePresenter
    fun providePresenter(): PlanReadyWelcomePresenter = FaceFitnessComponent.instance.planReadyWelcomePresenter

    /**
     * The presenter is already bound here, because MvpAppCompatFragment injects it during
     * onCreate, which runs before onCreateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.onGetPlanRequested()
        return inflater.inflate(R.layout.fragment_welcome_plan_ready, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        arSupported()
    }

    override fun onResume() {
        super.onResume()
        // Ensure that the user has granted camera permission. Request it if not granted already.
        if (!CameraPermissionHelper.hasCameraPermission(requireActivity())) {
            CameraPermissionHelper.requestCameraPermission(requireActivity())
        }
    }

    /**
     * Moves on with the plan when camera permission was not granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, results: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, results)
        if (!CameraPermissionHelper.hasCameraPermission(requireActivity())) {
            presenter.onGetPlanRequested()

        }
    }

    /**
     * This is the click handler installed on the button once the progress completes. It records
     * onboarding as the event source, logs the event, shows the spinner and then asks the
     * presenter to move forward.
     */
    private fun onGetPlanRequested(){
                    AfSharedUtil.saveAfDirection(requireContext(), EventsFrom.ONBOARDING)
                    logAppsFlyerEvent()

                    requireView().findViewById<ProgressBar>(R.id.prbGetPlan).visibility = View.VISIBLE
                    presenter.onGetPlanRequested()
    }

    private fun logAppsFlyerEvent() {
        AppsFlyerLib.getInstance().logEvent(context, "af_completed_onboarding", null)
    }

    fun arSupported() {
        AfSharedUtil.saveAfDirection(requireContext(), EventsFrom.ONBOARDING)
        logAppsFlyerEvent()

                startProgress().dispose()
                presenter.onGetPlanRequested()

    }

    /**
     * update next progress
     */
    private fun startProgress(): Disposable {
        // Values arrive on the main thread because of observeOn, so the callbacks may touch views.
        // requireView throws if the fragment's view is gone when a value arrives.
        return dataSource()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The label switches at halfway: values 0 to 49 show the first text, and 50 to
                    // 100 show the second.
                    if (it < 50){

                        requireView().findViewById<Button>(R.id.buGetPlan).setText(R.string.first_progress_data1)
                    }else {
                        requireView().findViewById<Button>(R.id.buGetPlan).setText(R.string.first_progress_data2)
                    }
                    requireView().findViewById<Button>(R.id.buGetPlan).setBackgroundResource(R.drawable.shape_background_plan_create_inactive)
                    requireView().findViewById<Button>(R.id.buGetPlan).visibility = View.VISIBLE
                    requireView().findViewById<SemiCircleArcProgressBar>(R.id.semiCircleArcProgressBar).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.progressPercent).visibility = View.VISIBLE

                    requireView().findViewById<SemiCircleArcProgressBar>(R.id.semiCircleArcProgressBar).setPercent(it.toInt())
                    requireView().findViewById<TextView>(R.id.progressPercent).text = "${it}%"

                    Log.e(TAG, "next int $it")
                },
                {
                    Log.e(TAG, "error it ${it.localizedMessage}")
                },
                {
                    // This runs once, after the value 100. It restores the active button look,
                    // hides the arc and the percent label, and only then makes the button
                    // clickable.
                    requireView().findViewById<Button>(R.id.buGetPlan).setBackgroundResource(R.drawable.shape_background_main_button)
                    requireView().findViewById<Button>(R.id.buGetPlan).setText(R.string.button_getplan)
                    requireView().findViewById<SemiCircleArcProgressBar>(R.id.semiCircleArcProgressBar).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.progressPercent).visibility = View.GONE

                    Log.e(TAG, "completed")
                    requireView().findViewById<Button>(R.id.buGetPlan).setOnClickListener {
                        onGetPlanRequested()
                    }
                }
            )
    }
    /**
     * Emits 0, 1, 2 and so on every 50 ms after a 2000 ms delay. takeWhile lets 0 through 100
     * pass, so 101 values reach the bar, and the stream completes when 101 arrives, about 7050 ms
     * after subscription.
     */
    private fun dataSource() = Observable.interval(2000, 50, TimeUnit.MILLISECONDS)
        .takeWhile { it < 101}

    /**
     * Called through the presenter's view state. The returned subscription is not kept, so the
     * timer runs until 101 arrives.
     */
    override fun startFaceAnalysis() {
        startProgress()
    }
}
