// Stand-in for com.tbruyelle.rxpermissions2:rxpermissions (not served): the members the code calls,
// RxPermissions(FragmentActivity) and request(vararg permissions). Like the library, it checks the
// permissions through the Activity APIs and, when one is missing, asks for them through a headless
// fragment that receives the result; the Observable emits true only if all are granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return Observable.just(true)
        return Observable.defer {
            val fragment = permissionsFragment()
            val subject = PublishSubject.create<Boolean>()
            fragment.pending = subject
            fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
            subject
        }
    }

    private fun permissionsFragment(): RxPermissionsFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? RxPermissionsFragment)?.let { return it }
        return RxPermissionsFragment().also {
            manager.beginTransaction().add(it, TAG).commitNow()
        }
    }

    class RxPermissionsFragment : Fragment() {
        internal var pending: PublishSubject<Boolean>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val subject = pending ?: return
            pending = null
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
