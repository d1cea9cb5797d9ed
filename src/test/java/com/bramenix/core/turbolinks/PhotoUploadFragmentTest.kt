/*
 * Checks the home screen's file-chooser flow for photo uploads. The WebView's chrome client starts
 * a chooser for result, and the activity's result is handed back to the page's callback. fileInput
 * signs in, launches home, asks for files with the fixed Params and keeps the chooser that was
 * started. answer feeds a result to that chooser and returns what the callback received. The
 * chooser always offers the gallery, and offers camera capture only when some app resolves the
 * capture intent.
 */
package com.bramenix.core.turbolinks

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebChromeClient.FileChooserParams
import com.bramenix.AppRule
import com.bramenix.home.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The page's file input asks the session's web chrome client for files; the test answers the chooser. */
@RunWith(RobolectricTestRunner::class)
class PhotoUploadFragmentTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Each callback call adds one entry, so a null entry is what the page got on cancel.
     */
    private val answers = mutableListOf<List<Uri>?>()
    private lateinit var home: Activity
    private lateinit var chooser: Intent

    private fun fileInput() {
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
        home = rule.launch(Intent(rule.app, HomeActivity::class.java))
        val web = home.turbolinksWeb()
        shadowOf(web).webChromeClient.onShowFileChooser(web, { answers += it?.toList() }, Params)
        // Waits until the chooser has been started for result.
        chooser = rule.await { shadowOf(home).nextStartedActivityForResult }.intent
    }

    /** The chooser's result, and what the page's callback got. */
    private fun answer(resultCode: Int, data: Intent?): List<Uri>? {
        // Delivers the result to the activity as if the chooser had returned it.
        shadowOf(home).receiveResult(chooser, resultCode, data)
        // single requires the page's callback to have been answered exactly once.
        return rule.await { answers.takeIf { it.isNotEmpty() } }.single()
    }

    @Test
    fun galleryPickGoesToThePageAndClosesModal() {
        fileInput()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val gallery = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", gallery.action to gallery.type)
        // No camera app is registered, so no capture intent is added.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.size) // no camera app

        val picked = Uri.parse("content://media/external/images/media/12")
        assertEquals(listOf(picked), answer(Activity.RESULT_OK, Intent().setData(picked)))
        // After a pick the app also runs the page's hideModal() script.
        assertTrue(shadowOf(home.turbolinksWeb()).lastEvaluatedJavascript.contains("hideModal()"))
    }

    @Test
    fun cameraCaptureAnswersItsFile() {
        // Registering a resolver for the capture intent lets the chooser include a camera option.
        shadowOf(rule.app.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        fileInput()
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes through the app's FileProvider URI. The same file's path also travels
        // in the ImageUriPath extra.
        assertEquals("content" to "com.bramenix.consumer.fileprovider", output.scheme to output.authority)
        val file = Uri.parse(camera.getStringExtra("ImageUriPath"))
        // The provider URI ends with the file's name, so both name the same file.
        assertEquals(File(file.path!!).name, output.lastPathSegment)

        // The camera returns no data, so the answer is the prepared file's URI.
        assertEquals(listOf(file), answer(Activity.RESULT_OK, null))
    }

    @Test
    fun cancelAnswersNull() {
        fileInput()
        assertEquals(null, answer(Activity.RESULT_CANCELED, null))
    }

    /**
     * Accepts only images with capture off. createIntent gives a plain GET_CONTENT intent.
     */
    private object Params : FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }
}
