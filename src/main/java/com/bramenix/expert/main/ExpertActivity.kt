/*
 * Shows a web page through Turbolinks, starting from the URL in the launching intent or, if there
 * is none, from the messages root URL. Dependencies come from a Dagger component built from
 * ExpertParent, with the activity bound both as the activity and as the Turbolinks callbacks. An
 * inner lifecycle observer may load the page on each start, as a restore visit right after a
 * restart, and onNewIntent swaps the intent and loads again. Callbacks from the page update the
 * toolbar title and the directions item, and route proposed visits to the intent router, an
 * in-place replace, or finishing.
 */
package com.bramenix.expert.main

import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bramenix.R
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import com.bramenix.core.api.Endpoints
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.services.AuthenticationService
import com.bramenix.core.turbolinks.LoginRedirectLifecycleHelper
import com.bramenix.core.turbolinks.PhotoUploadFragment
import com.bramenix.core.turbolinks.ScopedTurbolinks
import com.bramenix.core.utility.sanitizeToolbarTitle
import com.bramenix.core.views.BramenixToolbar
import com.bramenix.expert.demo.FeedActivity

import javax.inject.Inject

import timber.log.Timber

/**
 * Activity presenting the user's web messages, and Bramenix web pages
 */
class ExpertActivity : BaseActivity<ExpertComponent, ExpertParent>(R.layout.activity_expert),
        BramenixTurbolinksCallbacks {

    @Inject
    override
    lateinit var turbolinks: ScopedTurbolinks

    @Inject
    lateinit var endpoints: Endpoints

    @Inject
    lateinit var redirectHelper: LoginRedirectLifecycleHelper

    @Inject
    lateinit var authService: AuthenticationService

    /**
     * Set by addDirectionsButton; while non-null the directions menu item is shown and opens this
     * address in maps.
     */
    private var address: Address? = null

    private val toolbarTitleView: TextView
        get() = findViewById(com.bramenix.consumer.R.id.toolbar_title)

    /**
     * Compared as a string against location in isRoot.
     */
    private val rootLocation
        get() = endpoints.messagesUrl(null).toString()

    /**
     * Read from the current intent on every access, so once onNewIntent calls setIntent it yields
     * the new URL.
     */
    private val location
        get() = intent.getStringExtra(ARG_URL) ?: rootLocation

    /**
     * Plain substring test on the whole URL, so "account" anywhere in it, even in a query
     * parameter, counts as the profile page.
     */
    private val isOnProfile: Boolean
        get() = location.contains("account")

    /**
     * Counts taps on the toolbar title; from the fifth tap on, the demo feed is opened
     */
    var titleTapCount = 0

    inner class ActivityLifecycle : DefaultLifecycleObserver {

        /**
         * Set by onRestart and cleared by the next loadPage, so only the first load after a
         * restart is a restore visit.
         */
        private var restore = false

        override fun onCreate(owner: LifecycleOwner) {

            toolbarTitleView.setOnClickListener {
                titleTapCount++
                if (titleTapCount >= 5) {
                    val intent = Intent(this@ExpertActivity, FeedActivity::class.java)
                    startActivity(intent)
                }
            }

        }

        /**
         * Runs on the first start and after every restart; onNewIntent also calls it directly.
         */
        override fun onStart(owner: LifecycleOwner) {
            loadPage()
        }

        private fun loadPage() {
            // When canRestart is false no visit happens, yet restore is still cleared below, so a
            // pending restore is dropped rather than deferred.
            if (PhotoUploadFragment.canRestart(this@ExpertActivity)) {
                if (restore) {
                    turbolinks.visitRestore(location)
                } else {
                    turbolinks.visit(location)
                }
            }

            restore = false
        }

        /**
         * Not a DefaultLifecycleObserver callback; the activity forwards its own onRestart here,
         * and Android calls that before onStart, so the flag is set by the time loadPage reads it.
         */
        fun onRestart() {
            restore = true
        }
    }

    override fun onError(errorCode: Int?, statusCode: Int?) {
        super.onError(errorCode, statusCode)
    }

    /**
     * Registered in onCreate and removed in onDestroy.
     */
    private val observer = ActivityLifecycle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before the observer is registered, so the binding exists before the first page
        // load.
        PhotoUploadFragment.bind(this)

        setSupportActionBar(findViewById(com.bramenix.consumer.R.id.toolbar))
        // Must follow setSupportActionBar because it configures supportActionBar; on the root
        // location it does nothing.
        enableToolbarNavigation()

        // Initial title from the intent; onScreenLoaded later replaces it with the page title when
        // one is given.
        toolbarTitleView.text = intent.getStringExtra(ARG_TITLE)

        // The observer's onCreate attaches the tap listener to the title view, which has to be set
        // up by this point.
        lifecycle.addObserver(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(observer)
    }

    override fun onRestart() {
        super.onRestart()
        observer.onRestart()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The intent is replaced first so location returns the new URL, then the page is loaded
        // without waiting for a lifecycle event.
        observer.onStart(this)
    }

    override fun buildComponent(
            parent: ExpertParent,
            savedInstanceState: Bundle?
    ): ExpertComponent {
        // The activity is bound twice, as the FragmentActivity and as the Turbolinks callbacks.
        return DaggerExpertComponent.builder()
                .parent(parent)
                .activity(this)
                .turbolinksCallbacks(this)
                .build()
    }

    override fun parent(): ExpertParent = ComponentHolder.requireComponent(ExpertParent::class.java)

    override fun inject(component: ExpertComponent) {
        component.inject(this)
    }

    override fun isRoot(): Boolean {
        // Exact string equality, so a URL differing only by a trailing slash or query is not root.
        return location == rootLocation
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web, menu)

        return true
    }

    /**
     * Runs again after invalidateOptionsMenu, so the directions item appears once
     * addDirectionsButton supplies an address.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        val isRoot = isRoot()
        menu.findItem(R.id.menu_profile)
                .isVisible = isRoot

        menu.findItem(R.id.menu_directions)
                .isVisible = address != null

        menu.findItem(R.id.menu_logout)
                .isVisible = isOnProfile

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.home -> finish()
            R.id.up -> finish()
            R.id.menu_profile -> {
                val profileUrl = endpoints.profileUrl()
                visitProposedLocation(profileUrl)
            }
            R.id.menu_logout -> {
                val logoutUrl = endpoints.logoutUrl()
                visitProposedLocation(logoutUrl)
            }
            R.id.menu_directions -> {
                address?.let {
                    MapHandler.openMaps(it, this)
                }
            }
        }
        // Returns true even for ids not handled above, marking them as consumed.
        return true
    }

    override fun visitProposedLocation(
            location: String,
            action: BramenixTurbolinksCallbacks.Action
    ) {
        Timber.i("UploadDebug: Visit: $location,$action")
        // Advance hands the location, this class and the current title to intentRouter; Replace
        // reloads inside this activity's Turbolinks view; Restore closes the activity.
        when (action) {
            is BramenixTurbolinksCallbacks.Action.Advance -> {
                intentRouter.fromLocation(
                        location,
                        this,
                        javaClass,
                        toolbarTitle
                )
            }
            is BramenixTurbolinksCallbacks.Action.Replace -> {
                turbolinks.visitReplace(location)
            }
            is BramenixTurbolinksCallbacks.Action.Restore -> finish()
        }
    }

    private fun enableToolbarNavigation() {
        // The root screen gets neither an up arrow nor a navigation listener.
        if (isRoot()) return

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<BramenixToolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        findViewById<BramenixToolbar>(R.id.toolbar).setNavigationOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The back arrow goes through the Restore action, which finishes the
                        // activity.
                        visitProposedLocation(location, BramenixTurbolinksCallbacks.Action.Restore())
                    }
                }
        )
    }

    override fun onScreenLoaded(webViewTitle: String?) {
        // A null page title leaves the current toolbar text in place.
        webViewTitle?.let {
            toolbarTitleView.text = it.sanitizeToolbarTitle()
        }
    }

    override fun addDirectionsButton(address: Address) {
        // Each call overwrites the previous address, and invalidateOptionsMenu re-runs
        // onPrepareOptionsMenu to show the directions item.
        this.address = address
        invalidateOptionsMenu()
    }

    override fun addShareButton(url: String) {

    }

    companion object {

        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
    }

    /**
     * Read back from the title view, so it holds the intent title or the latest page title;
     * Advance visits pass it to intentRouter.
     */
    override val toolbarTitle: String
        get() = toolbarTitleView.text.toString()

}
