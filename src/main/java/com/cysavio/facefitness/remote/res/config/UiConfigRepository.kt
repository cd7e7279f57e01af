/*
 * Keeps the current UiConfig and refreshes it once per instance. request() loads the locally
 * cached JSON right away, then waits for a network with internet capability. If one appears within
 * REQUEST_WAIT_TIME, it downloads the file for this app version, overwrites the cache and parses
 * it again. requestTime is the shared state that both blocks repeat calls and measures how long
 * the network took to appear. Every parse also starts a Remote Config request that later writes a
 * screen id into mConfig.
 */
package com.cysavio.facefitness.remote.res.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Looper
import android.util.Log
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.func.versionName
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.config.UiConfig
import com.cysavio.facefitness.remote.res.config.parse.UiConfigParser
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import retrofit2.Retrofit

class UiConfigRepository(
    private val appContext: Context,
    private val schedulers: SchedulersHolder,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {
    /**
     * Stays INVALID_REQUEST_TIME until the first request() and is never reset, so only that first
     * call does any work.
     */
    private var requestTime: Long = INVALID_REQUEST_TIME

    private var mConfig: UiConfig = UiConfig()

    val config: UiConfig get() = mConfig

    @Throws(FileNotFoundException::class)
    fun request() {
        val isRequestAlreadyCalled = checkRequested()
        if (isRequestAlreadyCalled) {
            Log.w(LOGTAG, "Ignore duplicate request")
            return
        }

        // The cached file is parsed before registering for the network, so config reflects the
        // last download even when no network arrives.
        mConfig = parseFile(localFile())

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val cm = appContext.getSystemService(ConnectivityManager::class.java)!!
        cm.registerNetworkCallback(networkRequest, ExecuteRequestNetworkCallback(cm))
    }

    private fun executeRequest() {
        val versionName = appContext.versionName()

        if (versionName == null) {
            Log.w(LOGTAG, "Failed to obtain version name")
            return
        }

        // No converter factory is added because UiConfigService returns a raw ResponseBody; the
        // base URL can be replaced through a system property.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("facefitness.config.baseUrl", BASE_URL))
            .build()

        val service = retrofit.create(UiConfigService::class.java)

        val file = try {
            val execute = service.configFile(versionName).execute()
            execute
        } catch (x: IOException) {
            Log.e(LOGTAG, "File not fetched: ${x::class.java.name}: ${x.message}")
            return
        }

        val body = file.body()

        // Retrofit gives a null body for non-2xx responses, so an error status also ends here and
        // leaves the cached file untouched.
        if (body == null) {
            Log.e(LOGTAG, "Empty response")
            return
        }

        val configFile = localFile()

        // Overwrites the cached copy using a 2048-byte buffer; both streams are closed by use even
        // if copying throws.
        body.byteStream().use { input ->
            FileOutputStream(configFile).use { output ->
                input.copyTo(output, 2048)
            }
        }

        mConfig = parseFile(configFile)
    }

    private fun checkRequested(): Boolean {
        // The lock makes the check and the write one step, so two concurrent callers cannot both
        // see the invalid time.
        synchronized(this@UiConfigRepository) {
            if (requestTime == INVALID_REQUEST_TIME) {
                requestTime = System.currentTimeMillis()
                return false
            } else {
                return true
            }
        }
    }

    private fun localFile(): File {
        val configDir = File(appContext.filesDir, "config")
        configDir.mkdir()
        val configFile = File(configDir, "config.json")
        configFile.createNewFile()
        return configFile
    }

    inner class ExecuteRequestNetworkCallback(
        private val man: ConnectivityManager
    ) : ConnectivityManager.NetworkCallback() {

        var sub: Disposable? = null

        override fun onAvailable(network: Network) {
            // Example: request() at 10000 ms and a network at 11200 ms gives 1200, which proceeds,
            // while a network at 12000 ms gives 2000, which is abandoned. A negative delay means
            // the clock moved back.
            val requestDelay = System.currentTimeMillis() - requestTime

            // Unregistered before the time check, so no later network change triggers this
            // callback again, whether the request runs or is abandoned.
            man.unregisterNetworkCallback(this)

            if (requestDelay < 0 || requestDelay > REQUEST_WAIT_TIME) {
                Log.w(LOGTAG, "Abandon the request because network got available too late")
                return
            }

            if (Looper.myLooper() == Looper.getMainLooper()) {
                sub = Completable.fromAction { executeRequest() }
                    .ioAndThenUi(schedulers) {
                        sub?.dispose()
                        sub = null
                    }
                    .subscribe()
            } else {
                executeRequest()
            }
        }
    }

    @Throws(FileNotFoundException::class)
    private fun parseFile(file: File): UiConfig {
        if (!file.exists()) {
            Log.w(LOGTAG, "Local file doesn't exist")
            return mConfig
        }

        val parsedConfig = file.inputStream().use {
            UiConfigParser.parse(it, mConfig)
        }

        // Subscribed on the io scheduler; it writes into whichever mConfig is current when it
        // completes, and errors are only printed.
        firebaseRemoteConfig.requestPurchaseScreenId()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    mConfig.milkWoman.screenId = it
                },
                {
                    it.printStackTrace()
                }
            )

        return parsedConfig
    }

    companion object {

        private const val LOGTAG = "Face-Config"

        private const val INVALID_REQUEST_TIME = -1L

        private const val REQUEST_WAIT_TIME = 1500L

        private const val BASE_URL = "https://config-host.example/app/json/android/app/"

    }

}
