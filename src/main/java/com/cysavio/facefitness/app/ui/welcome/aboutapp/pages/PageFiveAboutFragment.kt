/*
 * Plays a bundled raw video while the page is resumed, and an RxJava timer calls resume on the
 * player every six seconds. onResume sets up the player and the timer. onPause stops playback,
 * clears the timer and drops the player, so each resume starts afresh.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp.pages

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.cysavio.facefitness.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PageFiveAboutFragment : Fragment() {
    private var videoPlayer: VideoView? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_page_five_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        initVideoPlayer()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.stopPlayback()
        // clear, unlike dispose, keeps the container usable for the timer added on the next
        // onResume.
        disposables.clear()
        videoPlayer = null
    }

    private fun initVideoPlayer() {
        videoPlayer = requireView().findViewById(R.id.iv_main_video_page_five)
        // Points at the raw resource through the android.resource scheme, built from the package
        // name and the resource id.
        val path = "android.resource://${context?.packageName}/${R.raw.video_five_page_about}"
        videoPlayer?.setVideoURI(Uri.parse(path))
        videoPlayer?.start()
        startVideo()

    }

    private fun startVideo(): Disposable {
        // Ticks are observed on the main thread because the VideoView is a UI object.
        val disposable = videoRepeat()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The safe call does nothing once onPause has set the player to null.
                    videoPlayer?.resume()
                },
                { it.printStackTrace() },
                {}
            )
        disposables.add(disposable)
        return disposable
    }

    private fun videoRepeat(): Observable<Long> {
        // Emits 0 at once and then one value every 6000 ms; takeWhile passes 0 through 100, which
        // is 101 ticks, so the repeats end after about 600 seconds.
        return Observable.interval(0, 6000, TimeUnit.MILLISECONDS)
            .takeWhile { it < 101 }
    }

}
