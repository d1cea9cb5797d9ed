/*
 * Drives the demo feed screen under Robolectric and checks what it shows and what it starts. It
 * covers the timeline list and its rows, the header buttons' intents, the charge page put into the
 * activity's fragment container, the floating button's scroll behaviour, and the create-post
 * dialog with its bottom sheet of actions. Every test launches through the shared rule and waits
 * on it after each action, so work posted by a click and any fragment changes have run before
 * anything is asserted. Image loading is swapped for a recorder before each test and restored
 * after it, so image requests can be checked without fetching anything.
 */
package com.bramenix.expert.demo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.core.imageviewer.ImageLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FeedActivityTest {
    @get:Rule
    val rule = AppRule()

    /** Images asked of the app's ImageLoader, through its own replaceable implementation. */
    private val images = mutableListOf<String>()

    /**
     * Runs before each test so the activity's image requests land in images instead of being
     * loaded; plain and circular loads are recorded alike, so the list does not tell them apart.
     */
    @Before
    fun recordImages() = ImageLoader.replaceImplementation(object : ImageLoader.Implementation {
        override fun loadImage(imageView: ImageView, url: String, errorDrawableRes: Int) { images += url }
        override fun loadCircleImage(imageView: ImageView, url: String, errorDrawableRes: Int) { images += url }
    })

    /**
     * Puts the default loader back after each test, so the recorder does not leak into other tests
     * that share the same loader.
     */
    @After
    fun resetImages() = ImageLoader.resetDefaultImplementation()

    /**
     * Launches with an explicit intent and waits one pass, so the feed's first layout and its
     * image requests have happened before any assertion.
     */
    private fun start(): FeedActivity {
        val activity = rule.launch(Intent(rule.app, FeedActivity::class.java)) as FeedActivity
        rule.await { Unit }
        return activity
    }

    private val FeedActivity.list get() = findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Reads the text of one view inside the row at position; the !! fails the test with a null
     * pointer error if that row is not laid out yet, which is why callers wait first.
     */
    private fun RecyclerView.text(position: Int, id: Int = R.id.message) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    /**
     * Clicks and then waits, so intents, fragment transactions and list updates posted by the
     * click are in place when the caller checks them.
     */
    private fun FeedActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        rule.await { Unit }
    }

    /**
     * Yields the create-post dialog once it is both added and resumed; the block returns null
     * until then, so the dialog's views and menu can be read right after.
     */
    private fun FeedActivity.createPost() = rule.await {
        supportFragmentManager.fragments.filterIsInstance<CreatePostFragment>().firstOrNull()?.takeIf { it.isResumed }
    }

    @Test
    fun feedShowsDemoTimelineWithAvatarsAndHeaderButtons() {
        val activity = start()
        val list = activity.list
        // The demo timeline holds five entries, the first a call card and the second a message,
        // which pins the order in which the adapter lays them out.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(TimelineEntryType.CALL_CARD.asInt, list.adapter!!.getItemViewType(0))
        assertEquals(TimelineEntryType.MESSAGE.asInt, list.adapter!!.getItemViewType(1))
        assertEquals("Missed call from Jamie Sample", list.text(0))
        assertEquals("Great, see you then!", list.text(1))
        // Store images and the avatar URL must both have been requested through the recorder,
        // which shows that rows bind their pictures through the loader.
        assertTrue(images.any { it.startsWith("https://images.example/store/") })
        assertTrue("https://images.example/avatars/jamie.jpg" in images)

        activity.click(R.id.btn_call)
        rule.nextStarted().let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:5555555555", it.dataString)
        }
        activity.click(R.id.btn_map_location)
        assertEquals("geo:0,0?q=100 Sample Ave, Springfield, ST 00000", rule.nextStarted().dataString)

        // The charge button puts a web view fragment into the activity's fragment container, and
        // that fragment loads the job's charges page.
        activity.click(R.id.btn_charge)
        val charge = activity.supportFragmentManager.findFragmentById(FeedActivity.FRAGMENT_ID) as WebViewFragment
        val webView = charge.requireView().findViewById<WebView>(R.id.webview)
        assertEquals("https://web-staging.example/jobs/98359/charges", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun photoButtonOpensChooserWithCamera() {
        // Registers one camera app for the image-capture action, so the chooser has a camera
        // intent to offer next to the content picker; single() fails if there are none or several.
        val app = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } }
        shadowOf(rule.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), app)
        val activity = start()
        activity.click(R.id.add_photo)
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
    }

    @Test
    fun fabHidesOnScrollDownAndShowsOnScrollUp() {
        val activity = start()
        val fab = activity.findViewById<View>(R.id.fab)
        // Scrolls 300 pixels down and idles a second so the button's hide animation can finish;
        // the check only requires it not to be visible, so gone and invisible both pass.
        activity.list.scrollBy(0, 300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotEquals(View.VISIBLE, fab.visibility)
        activity.list.scrollBy(0, -300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, fab.visibility)
    }

    @Test
    fun postFromFabAppearsOnTopOfFeedAndClosesDialog() {
        val activity = start()
        activity.click(R.id.fab)
        val dialog = activity.createPost()
        val view = dialog.requireView()
        // The sheet under the post field lists five actions.
        assertEquals(5, view.findViewById<RecyclerView>(R.id.bottomsheet_recyclerview).adapter!!.itemCount)

        view.findViewById<EditText>(R.id.create_post_edittext).setText("Parts are ordered")
        val toolbar = view.findViewById<Toolbar>(R.id.create_post_appbar)
        // The post item is looked up until the toolbar menu has been inflated, because performing
        // it earlier would find no item to act on.
        rule.await { toolbar.menu.findItem(R.id.action_post) }
        toolbar.menu.performIdentifierAction(R.id.action_post, 0)
        rule.await { Unit }

        // Posting removes the dialog and inserts the new entry at position 0, which grows the list
        // from five to six and labels the entry "now".
        assertFalse(dialog.isAdded)
        assertEquals(6, activity.list.adapter!!.itemCount)
        assertEquals("Parts are ordered", activity.list.text(0))
        assertEquals("now", activity.list.text(0, R.id.date))

        // the charge page and back: the post is still there
        activity.click(R.id.btn_charge)
        activity.onBackPressed()
        // The feed's list is rebuilt after going back, so frames run until the row at position 0
        // exists; the safe call covers the moment when the list view is not found.
        rule.awaitFrames { activity.list?.findViewHolderForAdapterPosition(0) }
        assertEquals(6, activity.list.adapter!!.itemCount)
        assertEquals("Parts are ordered", activity.list.text(0))
    }

    @Test
    fun chargePageOutlivesRecreationAndBackFromTheFeedCloses() {
        // Built through a controller rather than the rule so that recreate() can simulate a
        // configuration change on the same activity.
        val controller = Robolectric.buildActivity(FeedActivity::class.java, Intent(rule.app, FeedActivity::class.java)).setup()
        rule.await { Unit }
        controller.get().click(R.id.btn_charge)
        val activity = controller.recreate().get()
        rule.await { Unit }
        // The charge page must survive recreation in the fragment container; the first back
        // returns to the feed fragment and only the second back finishes the activity.
        assertTrue(activity.supportFragmentManager.findFragmentById(FeedActivity.FRAGMENT_ID) is WebViewFragment)
        activity.onBackPressed()
        rule.await { Unit }
        assertTrue(activity.supportFragmentManager.findFragmentById(FeedActivity.FRAGMENT_ID) is FeedFragment)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sheetActionsAnnounceThemselvesAndTapTogglesSheet() {
        val activity = start()
        activity.click(R.id.fab)
        val view = activity.createPost().requireView()
        val actions = view.findViewById<RecyclerView>(R.id.bottomsheet_recyclerview)
        // The third action shows a toast that names itself instead of doing any work.
        actions.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("Launch Quick Reply", ShadowToast.getTextOfLatestToast())

        val sheet = view.findViewById<View>(R.id.create_post_bottomsheet)
        val arrow = view.findViewById<ImageView>(R.id.expand_up_arrow)
        // The sheet starts expanded with the down arrow; each tap toggles it, first collapsing it
        // with the up arrow and then expanding it again, with a second of idling so the sheet can
        // settle.
        assertEquals(R.drawable.ic_keyboard_arrow_down_gray_24dp, shadowOf(arrow.drawable).createdFromResId)
        sheet.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).state)
        assertEquals(R.drawable.ic_keyboard_arrow_up_gray_16x12dp, shadowOf(arrow.drawable).createdFromResId)
        sheet.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
    }

    @Test
    fun entryDatesReadRelativeToNow() {
        val activity = start()
        val feed = ViewModelProvider(activity).get(FeedViewModel::class.java)
        // Adds a message dated ago milliseconds before now, waits for it to appear at the top, and
        // returns its date label; the date is passed as epoch milliseconds in text form.
        fun label(ago: Long): String {
            val date = (System.currentTimeMillis() - ago).toString()
            feed.addTimelineEntry(TimelineEntry(TimelineEntryType.MESSAGE, date, "n", "a", "m", TimelineAttachments(0, emptyList(), emptyList())))
            rule.await { Unit }
            return activity.list.text(0, R.id.date)
        }
        // Thirty seconds reads as seconds, ninety seconds reads as about a minute, 600,000 ms
        // gives ten minutes and 3,600,000 ms gives about an hour.
        assertEquals("30 seconds ago", label(30_000))
        assertEquals("about a minute ago", label(90_000))
        assertEquals("10 minutes ago", label(600_000))
        assertEquals("about an hour ago", label(3_600_000))
        // Two days is 2 × 86,400,000 = 172,800,000 ms; at that age the label switches to a
        // colon-separated form that starts with a weekday name, and only its day of month is
        // pinned, taken from the same instant in a US locale.
        val shown = label(2 * 86_400_000L)
        val day = SimpleDateFormat("dd", Locale.US).format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        assertTrue(shown, Regex("\\w+day:\\d\\d:$day:\\d\\d:\\d\\d:\\d\\d").matches(shown))
    }

    @Test
    fun headerFieldOpensPostAndUpClosesWithoutPosting() {
        val activity = start()
        // Tapping the header field opens the same create-post dialog as the floating button.
        activity.click(R.id.add_new_update_edit_text)
        val dialog = activity.createPost()
        dialog.requireView().findViewById<EditText>(R.id.create_post_edittext).setText("Draft")
        // The toolbar's only image button child is its up arrow; tapping it closes the dialog
        // without posting the draft, so the count stays at five.
        val toolbar = dialog.requireView().findViewById<Toolbar>(R.id.create_post_appbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        rule.await { Unit }
        assertFalse(dialog.isAdded)
        assertEquals(5, activity.list.adapter!!.itemCount)
    }
}
