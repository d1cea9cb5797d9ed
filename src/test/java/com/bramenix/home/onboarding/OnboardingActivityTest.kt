/*
 * Checks the onboarding screen: its pager and progress bar, the log-in and join buttons that start
 * their screens through app links, and the dialog shown when the session has expired. Each test
 * launches through the shared rule and reads the started intents or dialogs from Robolectric.
 */
package com.bramenix.home.onboarding

import android.content.DialogInterface
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.ProgressBar
import android.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.home.login.LoginHomeActivity
import com.bramenix.home.signup.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Defaults to a plain explicit intent; the expired-session test passes its own intent with an
     * extra.
     */
    private fun start(intent: Intent = Intent(rule.app, OnboardingActivity::class.java)) = rule.launch(intent)

    private fun resolved(intent: Intent) = rule.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name

    @Test
    fun slidesAdvanceTheProgressByQuarters() {
        val activity = start()
        val pager = activity.findViewById<ViewPager2>(R.id.onboarding_view_pager)
        val progress = activity.findViewById<ProgressBar>(R.id.onboarding_progress_indicator)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(25, progress.progress)
        // Jumps to the slide without smooth scrolling, then waits until the progress has moved off
        // 25 before checking it.
        pager.setCurrentItem(2, false)
        assertEquals(75, rule.await { progress.progress.takeIf { it != 25 } })
    }

    @Test
    fun logInAndJoinOpenTheirScreensThroughTheAppLinks() {
        // Another app that handles the same links and is listed first.
        val other = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Login" } }
        shadowOf(rule.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("bramenix://home/login")), other)
        val activity = start()
        activity.findViewById<android.view.View>(R.id.top_right_button).performClick()
        val login = rule.nextStarted()
        assertEquals("bramenix://home/login", login.dataString)
        assertEquals(ComponentName(rule.app, LoginHomeActivity::class.java), login.component)
        assertEquals(LoginHomeActivity::class.java.name, resolved(login))

        activity.findViewById<android.view.View>(R.id.onboarding_join_button).performClick()
        val signUp = rule.nextStarted()
        assertEquals("bramenix://home/signup", signUp.dataString)
        assertEquals(SignUpActivity::class.java.name, resolved(signUp))
    }

    @Test
    fun expiredSessionDialogClearsTheTokenAndCloses() {
        // A stored token plus the expired extra make the screen show a dialog at launch;
        // confirming the dialog finishes the screen and clears the token.
        rule.persistence.setAuthTokenSync("old")
        val activity = start(Intent(rule.app, OnboardingActivity::class.java).putExtra("expired", true))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(rule.await { activity.isFinishing.takeIf { it } }!!)
        assertNull(rule.persistence.getAuthTokenSync())
    }
}
