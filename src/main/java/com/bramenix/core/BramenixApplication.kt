/*
 * Application subclass that, at process start, builds the dependency graph, initializes Firebase,
 * plants crash-reporting logging, adds debug logging and a VM StrictMode policy on debug builds,
 * enables WebView debugging when debuggable, and creates the notification channel. restart()
 * resets the default Turbolinks session and rebuilds the graph, replacing what ComponentHolder
 * holds.
 */
package com.bramenix.core

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.StrictMode
import android.webkit.WebView

import com.evberio.turbolinks.TurbolinksSession
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.bramenix.isDebug
import com.bramenix.core.logging.CrashReportingTree
import com.bramenix.core.notifications.NotificationServiceImpl

import timber.log.Timber

open class BramenixApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        initDagger()

        Firebase.initialize(this)
        Timber.plant(CrashReportingTree())
        if (isDebug()) {
            Timber.plant(Timber.DebugTree())
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }
        enableWebViewDebugging()

        //Notifications
        NotificationServiceImpl.createChannel(this)
    }

    private fun enableWebViewDebugging() {
        // Uses the manifest debuggable flag rather than isDebug(), so WebView inspection follows
        // how the package was built.
        val debugWebView = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (debugWebView) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    fun restart() {
        TurbolinksSession.resetDefault()
        initDagger()
    }

    /**
     * Open so subclasses can install a different component; restart() calls it again to swap in a
     * fresh one.
     */
    protected open fun initDagger() {
        ComponentHolder.replace(DaggerAppComponent.builder().application(this).build())
    }
}
