/*
 * Drives the messaging service with data payloads, then checks three things: what it stores in the
 * message table, what NotificationManager shows, and what the notification's tap, dismiss and
 * reply intents do. Before each test, signIn stores an auth token, because a push without one is
 * dropped. The shown, stored, text and lines helpers read back the shadow NotificationManager and
 * the DAO, so assertions cover both the display and the persisted Message. A reply travels from
 * the notification action through a broadcast receiver into WorkManager work, whose constraints
 * the test driver releases.
 */
package com.bramenix.core.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.bramenix.AppRule
import com.bramenix.core.db.DatabaseModule
import com.bramenix.core.models.Message
import com.bramenix.core.navigation.Intents
import com.bramenix.core.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pushes as Firebase delivers them, and the notification's own intents as the system fires them. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @get:Rule
    val rule = AppRule()

    /**
     * A getter, so each use fetches the shadow again. getNotification looks a notification up by
     * its id.
     */
    private val shown get() = shadowOf(rule.app.getSystemService(NotificationManager::class.java))
    /**
     * Lazy, so the database is opened only after the rule has created the application.
     */
    private val dao by lazy { DatabaseModule.providesRoomDatabase(rule.app).messageDao() }

    /**
     * The Robolectric setup here (binary resources, no manifest file path) registers no manifest
     * receivers, so sendBroadcast finds none: register each receiver the manifest declares, as the
     * system would (a broadcast naming its component reaches it whatever the filter).
     */
    @Before
    fun signIn() {
        // Stores a backend-issued token synchronously before every test. pushWithoutTokenIsDropped
        // clears it again to cover the signed-out case.
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
    }

    /**
     * Each push sets up a fresh service instance, which runs its onCreate before onMessageReceived
     * gets the payload. "x@fcm" only fills the builder's required recipient.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(BramenixFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("x@fcm").setData(mapOf(*data)).build())

    /**
     * The number ending url becomes both the notification id and the Message id:
     * "conversations/42" is shown as notification 42 and stored as row 42.
     */
    private fun push(id: Int, body: String) = push("title" to "Anna", "body" to body,
        "url" to "conversations/$id", "reply_path" to "conversations/$id/replies")

    /**
     * Blocks on the DAO query run on the io scheduler. A missing row comes back as null, which the
     * drop, tap and dismiss tests assert.
     */
    private fun stored(id: Int): Message? = dao.getById(id).subscribeOn(Schedulers.io()).blockingGet()

    private fun text(n: Notification, key: String) = n.extras.getCharSequence(key)?.toString()

    /**
     * The !! fails the test at once if a notification carries no text lines.
     */
    private fun lines(n: Notification) =
        n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map(CharSequence::toString)

    /** What the system adds to a reply action's intent when the user types [text]. */
    private fun typed(action: Notification.Action, text: String) = Intent().also {
        // Puts the typed text into the intent's remote-input results under NOTIFICATION_REPLY_KEY,
        // matched to the action's own RemoteInputs.
        RemoteInput.addResultsToIntent(action.remoteInputs, it,
            Bundle().apply { putCharSequence(ReplyToBroadcastReceiver.NOTIFICATION_REPLY_KEY, text) })
    }

    /** Runs the main looper until the app starts an activity: the splash with its children. */
    private fun startedChildren(): List<Intent> {
        // A tap must go through SplashActivity, which carries the real back stack in its
        // ARG_CHILDREN_INTENTS extra.
        val started = rule.nextStarted()
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        return started.getParcelableArrayListExtra(Intents.ARG_CHILDREN_INTENTS)!!
    }

    @Test
    fun pushIsStoredAndShownAsInboxNotificationWithReply() {
        push(42, "Is Tuesday ok?")

        val n = shown.getNotification(42)
        assertEquals("Anna", text(n, Notification.EXTRA_TITLE))
        assertEquals(listOf("Is Tuesday ok?"), lines(n))
        assertEquals("1 message", text(n, Notification.EXTRA_SUMMARY_TEXT))
        assertEquals("Reply", n.actions.single().title)
        // The stored row keeps the message group, the sender title, the body as a one-line list,
        // url and reply_path from the payload.
        assertEquals(Message(42, "com.bramenix.consumer.MESSAGES", "Anna", listOf("Is Tuesday ok?"),
            "conversations/42", false, "conversations/42/replies"), stored(42))
    }

    @Test
    fun emptyListsAreStoredAndReadBackEmpty() {
        // Stores empty message and reply-history lists directly. This checks that they read back
        // as equal empty lists, not as null or as something else.
        val message = Message(9, "com.bramenix.consumer.MESSAGES", "Anna", emptyList(), "conversations/9", false, null, emptyList())
        dao.insertAll(message).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(message, stored(9))
    }

    @Test
    fun pushWithoutTokenIsDropped() {
        rule.persistence.setAuthTokenSync(null)
        push(42, "Hello")
        assertEquals(0, shown.size())
        assertNull(stored(42))
    }

    @Test
    fun dataPayloadWinsOverNotificationPayloadAndNoReplyPathMeansNoReplyAction() {
        // The data title wins over gcm.n.title. With no data body, the gcm.n.body text becomes the
        // line. No reply_path means no reply action.
        push("title" to "Data title", "gcm.n.e" to "1", "gcm.n.title" to "Note title",
            "gcm.n.body" to "Note body", "url" to "conversations/7")

        val n = shown.getNotification(7)
        assertEquals("Data title", text(n, Notification.EXTRA_TITLE))
        assertEquals(listOf("Note body"), lines(n))
        assertTrue(n.actions.isNullOrEmpty())
    }

    @Test
    fun pathWithoutNumericEndShowsNothing() {
        // "latest" yields no numeric id, so nothing is shown.
        push("title" to "Anna", "body" to "Hi", "url" to "conversations/latest")
        assertEquals(0, shown.size())
    }

    @Test
    fun repeatedPushesGrowOneNotificationAndTwoMessagesGetASummary() {
        push(42, "one")
        push(42, "two")
        assertEquals(listOf("one", "two"), lines(shown.getNotification(42)))
        assertEquals("2 messages", text(shown.getNotification(42), Notification.EXTRA_SUMMARY_TEXT))
        // Two messages in one conversation still form a single notification, with no group
        // summary.
        assertNull("one stored message has no summary", shown.getNotification(NotificationServiceImpl.GROUP_ID))

        // A second conversation brings the summary. Its text counts two conversations, while its
        // lines list all three messages.
        push(43, "three")
        val summary = shown.getNotification(NotificationServiceImpl.GROUP_ID)
        assertTrue(summary.flags and Notification.FLAG_GROUP_SUMMARY != 0)
        assertEquals("2 new messages", text(summary, Notification.EXTRA_TEXT))
        assertEquals(listOf("one", "two", "three"), lines(summary))
    }

    @Test
    fun tapClearsMessageAndOpensConversationBehindHomeAndConversations() {
        push(42, "Hi")
        // Fires the content PendingIntent as the system would on a tap.
        shown.getNotification(42).contentIntent.send()

        val children = startedChildren()
        // The children rebuild the back stack: plain home with no url, then the inbox, then the
        // conversation path joined to the backend base URL.
        assertEquals(listOf(null, "${rule.backend.url}inbox", "${rule.backend.url}conversations/42"),
            children.map { it.getStringExtra("url") })
        assertNull(stored(42))
    }

    @Test
    fun tapOnSummaryOpensConversations() {
        push(42, "Hi")
        push(43, "Hello")
        shown.getNotification(NotificationServiceImpl.GROUP_ID).contentIntent.send()
        assertEquals(listOf(null, "${rule.backend.url}inbox"), startedChildren().map { it.getStringExtra("url") })
    }

    @Test
    fun dismissClearsMessage() {
        push(42, "Hi")
        shown.getNotification(42).deleteIntent.send()
        // Deletion finishes off the test thread, so the block returns null until the row is gone
        // and only then ends the wait.
        rule.await { Unit.takeIf { stored(42) == null } }
    }

    @Test
    fun receiversIgnoreIntentsWithoutIdOrGroup() {
        push(42, "Hi")
        val group = MessageBroadcastReceiver.NOTIFICATION_GROUP
        // Each broadcast lacks something: the first has no id, the second no group, and the third
        // is a typed reply with a path but no id.
        listOf(
            Intent(rule.app, OnClickMessageBroadcastReceiver::class.java).putExtra(group, "com.bramenix.consumer.MESSAGES"),
            Intent(rule.app, OnClickMessageBroadcastReceiver::class.java).putExtra(MessageBroadcastReceiver.NOTIFICATION_ID, 42),
            typed(shown.getNotification(42).actions.single(), "Yes")
                .setClass(rule.app, ReplyToBroadcastReceiver::class.java)
                .putExtra(ReplyToBroadcastReceiver.NOTIFICATION_REPLY_PATH, "conversations/42/replies"),
        ).forEach { rule.app.sendBroadcast(it) }
        // Runs the queued onReceive calls.
        shadowOf(Looper.getMainLooper()).idle()

        // None of the three started an activity, changed the stored message or enqueued reply
        // work.
        assertNull(shadowOf(rule.app).nextStartedActivity)
        assertEquals(listOf("Hi"), stored(42)?.messages)
        assertTrue(WorkManager.getInstance(rule.app)
            .getWorkInfosByTag(ReplyToMessageWorker::class.java.name).get().isEmpty())
    }

    @Test
    fun repliesArePostedKeptNewestFirstAndShownAgain() {
        push(42, "Is Tuesday ok?")
        val action = shown.getNotification(42).actions.single()
        val workManager = WorkManager.getInstance(rule.app)
        for (text in listOf("Yes", "At noon")) {
            // The fill-in intent merges the typed text into the action's own intent when it is
            // sent.
            action.actionIntent.send(rule.app, 0, typed(action, text))
            shadowOf(Looper.getMainLooper()).idle()
            // Until the device is online the reply waits, and is posted once it is.
            val work = workManager.getWorkInfosByTag(ReplyToMessageWorker::class.java.name).get().single { !it.state.isFinished }
            assertEquals(WorkInfo.State.ENQUEUED, work.state)
            // Meeting all constraints stands for the device coming online.
            WorkManagerTestInitHelper.getTestDriver(rule.app)!!.setAllConstraintsMet(work.id)
            // Waits until the newest entry of the notification's reply history is the text just
            // sent.
            rule.await { shown.getNotification(42).extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY)
                ?.takeIf { it.firstOrNull() == text } }
        }

        assertEquals(listOf("Yes", "At noon"), rule.backend.repliesTo("conversations/42/replies"))
        // The backend got the replies in sending order, but the stored history keeps the newest
        // first.
        assertEquals(listOf("At noon", "Yes"), stored(42)?.replyInputHistory)
        val history = shown.getNotification(42).extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY)
        assertEquals(listOf("At noon", "Yes"), history?.map(CharSequence::toString))
        // Replies show up only in the history; the message lines stay the original one.
        assertEquals(listOf("Is Tuesday ok?"), lines(shown.getNotification(42)))
    }

    @Test
    fun replyWorkWithoutIdPathOrTextFails() {
        val workManager = WorkManager.getInstance(rule.app)
        val full = mapOf("notification_id" to 42, "notification_reply_path" to "conversations/42/replies",
            "notification_message" to "Yes")
        // Builds one request per key, each missing only that key, so three requests each lack a
        // different input.
        val ids = full.keys.map { missing ->
            OneTimeWorkRequest.Builder(ReplyToMessageWorker::class.java)
                .setInputData(Data.Builder().putAll(full - missing).build()).build()
                .also { workManager.enqueue(it) }.id
        }
        ids.forEach { id ->
            assertEquals(WorkInfo.State.FAILED,
                rule.await { workManager.getWorkInfoById(id).get()?.state?.takeIf { it.isFinished } })
        }
        // None of the failed runs reached the backend.
        assertTrue(rule.backend.repliesTo("conversations/42/replies").isEmpty())
    }
}
