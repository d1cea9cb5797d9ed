package com.bramenix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.bramenix.backend.FakeBackend
import com.bramenix.core.BramenixApplication
import com.bramenix.core.DefaultPersistence
import com.bramenix.core.configuration.BramenixConfiguration.BaseUrl
import com.bramenix.core.configuration.BramenixConfigurationImpl
import com.bramenix.core.db.DatabaseModule
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app as the host starts it, pointed through its own base-URL setting at the backend stand-in,
 * which knows one account.
 */
class AppRule : ExternalResource() {
    val backend = FakeBackend()
    val app: BramenixApplication get() = ApplicationProvider.getApplicationContext()
    val persistence by lazy { DefaultPersistence(app) }

    override fun before() {
        // The backend is started before the base-URL override below, which reads backend.url.
        backend.start().addAccount(EMAIL, PASSWORD)
        // WorkManager is set up for tests before any activity asks for it; tests count the work
        // queued through it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val database = DatabaseModule.providesRoomDatabase(app)
        // The override goes through the app's own configuration class and database, and
        // blockingAwait stores it before any activity starts.
        BramenixConfigurationImpl(app, database.configurationDao())
            .overrideBaseUrl(BaseUrl.CUSTOM(backend.url)).blockingAwait()
        database.close()
        // FileProvider keeps each authority's roots in a static cache; Robolectric gives each test new folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())
    }

    override fun after() = backend.close()

    /** Starts the activity that the intent resolves to in this app, through its whole create-resume. */
    fun launch(intent: Intent): Activity {
        // Resolution goes through the manifest, so an intent this app does not handle fails here
        // on the null result.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    fun launchApp(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Runs the main looper until the app starts another activity, and answers its intent. */
    fun nextStarted(): Intent = await { shadowOf(app).nextStartedActivity }

    /** As [await], with the clock moving a frame each round, so layout runs and lists bind their rows. */
    fun <T> awaitFrames(block: () -> T?): T = await {
        // 20 ms moves the paused clock past one 60 Hz frame (16.7 ms), so frame callbacks due in
        // that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        block()
    }

    fun <T> await(block: () -> T?): T {
        // Ten seconds of wall time. idle() runs pending main-looper work each round, and the 10 ms
        // sleep gives background threads time to progress.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            // The check comes after the block, so a block that succeeds in its last round still
            // returns its value.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    companion object {
        const val EMAIL = "owner@example.com"
        const val PASSWORD = "secret-pass"
    }
}
