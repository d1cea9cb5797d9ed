/*
 * Shows a Turbolinks-driven web screen whose location comes from the "url" intent extra, or the
 * services link when none is given. Its fields are filled through HomeActivityComponent.inject,
 * with this activity also bound as the Turbolinks callbacks. On every start the lifecycle observer
 * visits the location, as a restore visit after a restart, unless PhotoUploadFragment.canRestart
 * declines. Turbolinks callbacks feed the toolbar title, a share URL and proposed navigations back
 * here. The options menu shows logout only on account pages and share only once a URL has been
 * offered.
 */
package com.bramenix.home.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramenix.R
import com.bramenix.core.ApplicationParent
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import com.bramenix.core.activities.ToolbarActivity
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.navigation.LinkRouter
import com.bramenix.core.turbolinks.LoginRedirectLifecycleHelper
import com.bramenix.core.turbolinks.PhotoUploadFragment
import com.bramenix.core.turbolinks.ScopedTurbolinks
import com.bramenix.core.utility.sanitizeToolbarTitle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HomeActivity : BaseActivity<HomeActivityComponent, ApplicationParent>(R.layout.activity_home), ToolbarActivity, BramenixTurbolinksCallbacks {

    @Inject
    override lateinit var turbolinks: ScopedTurbolinks

    @Inject
    lateinit var redirectHelper: LoginRedirectLifecycleHelper

    @Inject
    lateinit var linkRouter: LinkRouter

    private lateinit var location: String
    /**
     * Set by onRestart and cleared by every loadPage, so only the first start after a restart uses
     * visitRestore.
     */
    private var restore: Boolean = false
    /**
     * Null until addShareButton is called; it controls the share item's visibility and becomes the
     * shared text.
     */
    private var shareUrl: String? = null

    override val toolbarTitleView: TextView
        get() = super<ToolbarActivity>.toolbarTitleView

    override val toolbarTitle: String
        get() = super<BramenixTurbolinksCallbacks>.toolbarTitle

    private val prevTitle: String?
        get() = intent.getStringExtra("title")

    private val hasShareUrl: Boolean
        get() {
            return !shareUrl.isNullOrEmpty()
        }

    /**
     * Matches "account" anywhere in the location string, so any such page enables the logout item.
     */
    private val isOnProfile: Boolean
        get() = location.contains("account")

    private inner class ActivityLifecycle : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            loadPage()
        }
        private fun loadPage() {
            if (PhotoUploadFragment.canRestart(this@HomeActivity)) {
                if (restore)
                    turbolinks.visitRestore(location)
                else
                    turbolinks.visit(location)
            }
            // Cleared even when the visit is skipped, so a later start is not mistaken for a
            // restore.
            restore = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        PhotoUploadFragment.bind(this)
        // Must be assigned before ToolbarActivity.onCreate and before onStart, whose loadPage
        // reads the lateinit location. linkRouter is read here, so it must already be injected by
        // BaseActivity.onCreate.
        location = intent.getStringExtra("url") ?: linkRouter.services()
        super<ToolbarActivity>.onCreate(savedInstanceState)
    }

    override fun isRoot(): Boolean {
        // True for the services link, which includes the default used when no "url" extra was
        // passed.
        return location == (linkRouter.services())
    }

    override fun buildComponent(parent: ApplicationParent, savedInstanceState: Bundle?): HomeActivityComponent {
        return parent.homeActivityComponent().activity(this)
                .bramenixCallbacks(this).build()
    }

    override fun parent(): ApplicationParent {
        return ComponentHolder.requireComponent(ApplicationParent::class.java)
    }

    override fun inject(component: HomeActivityComponent) {
        component.inject(this)
    }

    override fun lifecycleObserver(): DefaultLifecycleObserver? {
        return ActivityLifecycle()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_logout).isVisible = isOnProfile
        menu.findItem(R.id.menu_share).isVisible = hasShareUrl
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestart() {
        super.onRestart()
        // Read by the next onStart, which follows onRestart.
        restore = true
    }


    override fun onMenuToggle(override: Boolean?) {
        turbolinks.onMenuToggle(override)
    }

    override fun onScreenLoaded(webViewTitle: String?) {
        // A null title leaves the current toolbar text unchanged.
        webViewTitle?.let {
            toolbarTitleView.text = it.sanitizeToolbarTitle()
        }
    }

    override fun addShareButton(url: String) {
        shareUrl = url
        // Makes onPrepareOptionsMenu run again so the share item becomes visible.
        invalidateOptionsMenu()
    }

    override fun visitProposedLocation(location: String, action: BramenixTurbolinksCallbacks.Action) {
        // The menu closes at once, and the action runs 150 ms later on the main thread. Advance
        // opens the location through intentRouter with the current title, Restore finishes this
        // activity, and Replace revisits the location in this same session.
        onMenuToggle(false)
        AndroidSchedulers.mainThread().scheduleDirect({
            when (action) {
                is BramenixTurbolinksCallbacks.Action.Advance -> {
                    intentRouter.fromLocation(location, this, javaClass, toolbarTitle)
                }
                is BramenixTurbolinksCallbacks.Action.Restore -> {
                    finish()
                }
                is BramenixTurbolinksCallbacks.Action.Replace -> {
                    turbolinks.visitReplace(location)
                }
            }
        }, 150L, TimeUnit.MILLISECONDS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_logout -> {
                intentRouter.fromLocation(linkRouter.logout(), this, javaClass, null)
                true
            }
            R.id.menu_share -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                // The intent is sent directly as plain text, without a chooser.
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
                true
            }
            else -> super<ToolbarActivity>.onOptionsItemSelected(item)
        }
    }
}
