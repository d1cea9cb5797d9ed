/*
 * Checks that a new Firebase token is uploaded by RegisterTokenWorker together with the stored
 * auth token, and kept locally only when the backend accepts it. Work is found by the worker's
 * class-name tag. runUpload releases that work's constraints through the WorkManager test driver
 * and waits for one run to end, either finished or enqueued again after an attempt.
 */
package com.bramenix.core.notifications

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.bramenix.AppRule
import com.google.firebase.iid.FirebaseInstanceId
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterTokenWorkerTest {
    @get:Rule
    val rule = AppRule()

    private val workManager get() = WorkManager.getInstance(rule.app)

    private fun scheduled() = workManager.getWorkInfosByTag(RegisterTokenWorker::class.java.name).get()

    /** Gives the scheduled upload its network, and waits until it has run once. */
    private fun runUpload(): WorkInfo {
        val id = scheduled().single().id
        WorkManagerTestInitHelper.getTestDriver(rule.app)!!.setAllConstraintsMet(id)
        return rule.await {
            // ENQUEUED with runAttemptCount above zero is a retry scheduled after a run. The fresh
            // request also sits in ENQUEUED but with count 0, so it does not end the wait.
            workManager.getWorkInfoById(id).get()?.takeIf { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
        }
    }

    @Test
    fun newTokenIsUploadedWithTheAuthTokenAndKept() {
        val auth = rule.backend.signIn(AppRule.EMAIL)
        rule.persistence.setAuthTokenSync(auth)
        Robolectric.setupService(BramenixFirebaseMessagingService::class.java).onNewToken("from-firebase")

        assertEquals(WorkInfo.State.SUCCEEDED, runUpload().state)
        // The expected token is read from FirebaseInstanceId, not taken from the string passed to
        // onNewToken.
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        val sent = rule.backend.requests.single { it.path == "/notification_tokens" }.body
        // After URL-decoding, the form body holds context, the auth token, the device token and
        // the platform, in that order.
        assertEquals("context=homeowner&auth_token=$auth&notification_token[token]=$token" +
            "&notification_token[platform]=android", URLDecoder.decode(sent, "UTF-8"))
        assertEquals(listOf(token), rule.backend.deviceTokensOf(AppRule.EMAIL))
        assertEquals(token, rule.persistence.getFirebaseTokenSync())
    }

    @Test
    fun refusedUploadIsRetriedAndKeepsNoToken() {
        // This token was never issued by the backend, so the upload is refused.
        rule.persistence.setAuthTokenSync("ended-session")
        Robolectric.setupService(BramenixFirebaseMessagingService::class.java).onNewToken("from-firebase")

        val info = runUpload()
        // One attempt that ended back in ENQUEUED means a retry is scheduled.
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
        assertNull(rule.persistence.getFirebaseTokenSync())
    }

    @Test
    fun signedInStartSchedulesUpload() {
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
        rule.launchApp()
        // Waits for the first activity start, so the start-up work has run before the schedule is
        // checked.
        rule.nextStarted()
        assertTrue(scheduled().isNotEmpty())
    }
}
