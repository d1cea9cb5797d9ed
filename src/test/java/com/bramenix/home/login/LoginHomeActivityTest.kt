/*
 * Drives the login screen opened through its app link and checks the form, its validation, the
 * request sent to the rule's backend, and where success, refusal and failure leave the screen.
 * Helpers run frames until a view is shown or an error appears before reading it. One test holds
 * the io scheduler to observe the in-flight state, and the after hook resets the Rx plugins so
 * that hold never reaches another test.
 */
package com.bramenix.home.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.core.AppComponent
import com.bramenix.core.ComponentHolder
import com.bramenix.core.configuration.BramenixConfiguration.BaseUrl
import com.bramenix.core.groupie.ItemTextInputEditText
import com.bramenix.core.login.ForgotPasswordActivity
import com.bramenix.home.main.HomeActivity
import com.bramenix.home.signup.SignUpActivity
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class LoginHomeActivityTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Undoes the io scheduler handler set in the first test, so later tests get the default io
     * scheduler back.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Starts the screen through the login link rather than by class name, so it is reached the
     * same way the onboarding screen opens it.
     */
    private fun start() = rule.launch(Intent(Intent.ACTION_VIEW, Uri.parse("bramenix://home/login")))

    /** Runs frames (layout included) until the condition holds. */
    private fun settle(condition: () -> Boolean) = rule.awaitFrames { true.takeIf { condition() } }

    /**
     * Runs frames until the view exists and is shown, then returns it cast to the caller's type; a
     * wrong type fails at the call site.
     */
    private fun <V : View> Activity.view(id: Int): V {
        settle { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }

    private fun Activity.type(id: Int, text: String) = view<TextView>(id).setText(text)

    /**
     * Walks up from the field through its parents to the nearest TextInputLayout and returns its
     * error; first() throws if the field has no such ancestor.
     */
    private fun Activity.errorOf(id: Int): CharSequence? =
        generateSequence(view<View>(id).parent) { it.parent }.filterIsInstance<TextInputLayout>().first().error

    /**
     * Text of the error row, or null while that row is not on screen.
     */
    private fun Activity.errorRow(): String? = findViewById<TextView>(R.id.primaryText)?.text?.toString()

    private fun Activity.isShown(id: Int) = findViewById<View>(id).isShown

    /**
     * Counts the login requests the rule's backend has received, so a test can prove that
     * validation sent none.
     */
    private fun sessionPosts() = rule.backend.requests.count { it.method == "POST" && it.path == "/session.json" }

    @Test
    fun goodCredentialsStoreTheTokenAndGoHome() {
        val activity = start()
        // All five controls must be shown before typing, and the progress indicator must start
        // hidden.
        listOf(
            R.id.button_login_header_signup, R.id.text_input_edit_text_email, R.id.text_input_edit_text_password,
            R.id.login_button, R.id.login_forgot_password_button,
        ).forEach { activity.view<View>(it) }
        assertFalse(activity.isShown(R.id.login_progress_indicator))

        activity.type(R.id.text_input_edit_text_email, AppRule.EMAIL)
        activity.type(R.id.text_input_edit_text_password, AppRule.PASSWORD)
        // Holding the io scheduler keeps the handling of the response pending, so the progress
        // indicator can be seen taking the login button's place.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        activity.view<View>(R.id.login_button).performClick()
        settle { activity.isShown(R.id.login_progress_indicator) }
        assertFalse(activity.isShown(R.id.login_button))

        // the call answers on OkHttp's thread; the token is then stored on the (held) io scheduler
        val token = rule.await { io.triggerActions(); rule.persistence.getAuthTokenSync() }
        assertEquals(HomeActivity::class.java.name, rule.nextStarted().component?.className)
        assertEquals(1, sessionPosts())
        // The stored token must equal the single token the backend issued for that email, and the
        // screen must report success, open home and finish.
        assertEquals(rule.backend.tokensOf(AppRule.EMAIL).single(), token)
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyFieldsAreRefusedWithoutARequest() {
        val activity = start()
        // With both fields empty each field gets its own error; after only the email is filled in,
        // only the email's error clears, and no request or new screen follows.
        activity.view<View>(R.id.login_button).performClick()
        settle { activity.errorOf(R.id.text_input_edit_text_password) != null }
        assertEquals("Email can't be empty", activity.errorOf(R.id.text_input_edit_text_email))
        assertEquals("Password can't be empty", activity.errorOf(R.id.text_input_edit_text_password))

        activity.type(R.id.text_input_edit_text_email, AppRule.EMAIL)
        activity.view<View>(R.id.login_button).performClick()
        settle { activity.errorOf(R.id.text_input_edit_text_email) == null }
        assertEquals("Password can't be empty", activity.errorOf(R.id.text_input_edit_text_password))
        assertEquals(0, sessionPosts())
        assertNull(shadowOf(rule.app).peekNextStartedActivity())
    }

    @Test
    fun refusedCredentialsShowTheServersMessageForTheEmail() {
        val activity = start()
        activity.type(R.id.text_input_edit_text_email, AppRule.EMAIL)
        activity.type(R.id.text_input_edit_text_password, "wrong")
        activity.view<View>(R.id.login_button).performClick()
        // A refusal that names the email shows the server's message in the error row, brings back
        // the login button, hides the progress, stores no token and keeps the screen open.
        settle { activity.errorRow() != null }
        assertEquals("Invalid email or password.", activity.errorRow())
        assertTrue(activity.isShown(R.id.login_button))
        assertFalse(activity.isShown(R.id.login_progress_indicator))
        assertNull(rule.persistence.getAuthTokenSync())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutAnEmailMessageTheHttpOrConnectionMessageIsShown() {
        MockWebServer().use { server ->
            server.enqueue(
                MockResponse().setStatus("HTTP/1.1 401 Unauthorized")
                    .setBody("""{"errors":[{"attribute":"password","message":"is wrong"}]}""")
            )
            // The base URL must point at the mock before launch; blockingAwait makes sure the
            // override has completed first.
            ComponentHolder.requireComponent<AppComponent>().bramenixConfiguration()
                .overrideBaseUrl(BaseUrl.CUSTOM(server.url("/").toString())).blockingAwait()
            val activity = start()
            activity.type(R.id.text_input_edit_text_email, AppRule.EMAIL)
            activity.type(R.id.text_input_edit_text_password, "wrong")
            activity.view<View>(R.id.login_button).performClick()
            settle { activity.errorRow() != null }
            assertEquals("Unauthorized", activity.errorRow())

            // With the server shut down the second attempt cannot connect, so the row shows the
            // connection failure and the button returns; use also closes the server after the
            // block.
            server.shutdown()
            activity.view<View>(R.id.login_button).performClick()
            settle { activity.errorRow()?.startsWith("Failed to connect") == true }
            assertTrue(activity.isShown(R.id.login_button))
        }
    }

    @Test
    fun cancelClosesForgotAndSignUpOpenTheirScreens() {
        val activity = start()
        activity.view<View>(R.id.login_forgot_password_button).performClick()
        val forgot = rule.nextStarted()
        // Forgot password opens its link, which must resolve to the forgot-password screen; sign
        // up resolves to the sign-up screen, and the top right button closes login.
        assertEquals("bramenix://home/forgot-password", forgot.dataString)
        assertEquals(ForgotPasswordActivity::class.java.name, resolved(forgot))

        activity.view<View>(R.id.button_login_header_signup).performClick()
        assertEquals(SignUpActivity::class.java.name, resolved(rule.nextStarted()))

        activity.view<View>(R.id.top_right_button).performClick()
        settle { activity.isFinishing }
    }

    @Test
    fun aFieldRefreshedForItsErrorFeedsItsNewItemAlone() {
        val activity = start()
        // Replaces the screen's content with a bare list, so that one field item can be swapped
        // under the same id 20 and the typed text traced.
        val adapter = GroupAdapter<GroupieViewHolder>()
        activity.setContentView(RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter })
        val typed = mutableListOf<String>()
        // Each item records the typed text prefixed with the error it was built with, so the list
        // shows which item received each input.
        fun email(error: String?) = ItemTextInputEditText(20L, R.layout.item_login_email_input,
            R.id.text_input_edit_text_email, "", error, consumer = Consumer { typed += "$error:$it" })
        adapter.update(listOf(email(null)))
        activity.type(R.id.text_input_edit_text_email, "a")
        adapter.update(listOf(email("Email can't be empty")))
        settle { activity.errorOf(R.id.text_input_edit_text_email) != null }
        activity.type(R.id.text_input_edit_text_email, "ab")
        // Typing "a" reaches the first item as "null:a"; after the update, "ab" reaches only the
        // new item, so the old consumer is detached and nothing is recorded twice.
        assertEquals(listOf("null:a", "Email can't be empty:ab"), typed)
    }

    /**
     * Name of the activity the package manager picks for the intent; !! fails the test if nothing
     * resolves.
     */
    private fun resolved(intent: Intent) = rule.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
}
