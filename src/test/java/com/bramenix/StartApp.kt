package com.bramenix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (`./mvnw -B test -Dtest=StartApp`): the host starts the app from its launcher
 * activity against the backend stand-in and this prints the screens it passes through and what the first
 * screen shows. Surefire's default includes leave it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val rule = AppRule()

    @Test
    fun start() {
        val splash = rule.launchApp()
        // The splash screen picks the next activity, and its intent is launched as the host would,
        // so the printout follows the app's real path.
        val screen = rule.launch(rule.nextStarted())
        println("Screens: ${splash.javaClass.simpleName} -> ${screen.javaClass.simpleName}")
        // Insertion-ordered and free of duplicates, so text shared by several pages prints once,
        // in the order it was first seen.
        val shown = linkedSetOf<String>()
        val pager = screen.findViewById<ViewPager2?>(R.id.onboarding_view_pager)
        // A screen with no onboarding pager counts as one page, so its text is still read once.
        for (page in 0 until (pager?.adapter?.itemCount ?: 1)) {
            pager?.setCurrentItem(page, false)
            // A block that is always true runs the main looper once, so the new page is laid out
            // before its text is read.
            rule.await { true }
            texts(screen.window.decorView, shown)
        }
        shown.forEach { println("  shows: $it") }
    }

    private fun texts(view: View, into: MutableSet<String>) {
        if (view is TextView && view.isShown && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }
}
