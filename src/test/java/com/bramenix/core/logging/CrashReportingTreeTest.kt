/*
 * Robolectric tests that log through Timber and crashlyticsLog, then poll every Crashlytics
 * session file until the text appears.
 */
package com.bramenix.core.logging

import com.bramenix.AppRule
import com.bramenix.core.utility.crashlyticsLog
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** Observed through the files the real Crashlytics keeps for its open session (log lines, events). */
@RunWith(RobolectricTestRunner::class)
class CrashReportingTreeTest {
    @get:Rule
    val rule = AppRule()

    /**
     * A new stamp for each test instance, so text from earlier runs in the same files cannot
     * satisfy a check.
     */
    private val mark = System.nanoTime().toString()

    /**
     * ISO-8859-1 maps every byte to one char, so binary parts decode without errors and ASCII text
     * stays searchable.
     */
    private fun crashlyticsFiles() = FirebaseApp.getInstance().applicationContext.filesDir.walk()
        .filter { it.isFile && ".com.google.firebase.crashlytics" in it.path }
        .joinToString("\n") { String(it.readBytes(), Charsets.ISO_8859_1) }

    private fun awaitInCrashlytics(text: String) = rule.await { crashlyticsFiles().takeIf { text in it } }

    @Test
    fun warningsAndErrorsReachCrashlytics() {
        Timber.i("info $mark")
        Timber.w("warning $mark")
        Timber.e(IllegalStateException("failure $mark"), "context $mark")

        awaitInCrashlytics("warning $mark")
        val files = awaitInCrashlytics("failure $mark")
        // Info lines and the message passed with a throwable are not written. Only the warning and
        // the exception's own message reach the files.
        assertFalse(files, "info $mark" in files)
        assertFalse(files, "context $mark" in files)
    }

    @Test
    fun breadcrumbIsLoggedThroughCrashlyticsParent() {
        crashlyticsLog("Breadcrumb: Visit $mark")
        // Requires a digit immediately before the text, which the bare string alone would not
        // match.
        rule.await { crashlyticsFiles().takeIf { Regex("\\d Breadcrumb: Visit $mark").containsMatchIn(it) } }
    }
}
