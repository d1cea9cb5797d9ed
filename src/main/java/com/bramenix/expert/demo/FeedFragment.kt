/*
 * Shows a demo timeline screen: a toolbar, a header with avatar and action buttons, a list of
 * sample entries and a floating button for new posts. Dagger fills the injected fields through the
 * fragment subcomponent. onViewCreated wires the views, and FeedViewModel's entry stream,
 * subscribed in onCreate, feeds new posts to the list. Each Entry state is inserted at the top of
 * the adapter's list, which lives as long as the fragment.
 */
package com.bramenix.expert.demo

import android.content.Intent
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bramenix.R
import com.bramenix.core.BaseFragment
import com.bramenix.core.api.Endpoints
import com.bramenix.core.imageviewer.ImageLoader
import com.bramenix.core.navigation.IntentRouter
import com.bramenix.core.navigation.Intents
import com.bramenix.core.turbolinks.startPhotoChooser
import com.bramenix.core.views.CustomTextView
import com.bramenix.core.views.BramenixToolbar
import org.jetbrains.anko.find
import javax.inject.Inject

class FeedFragment : BaseFragment<FeedActivityComponent, FeedFragmentComponent>() {

    private val feedViewModel by activityViewModel<FeedViewModel>()

    private var address: Address? = null

    @Inject lateinit var intentRouter: IntentRouter
    @Inject internal lateinit var endpoints: Endpoints

    @Inject
    internal lateinit var demoDataRepos: DemoDataRepository

    @Inject
    internal lateinit var intents: Intents


    /**
     * When the launching intent has no "url" extra, this falls back to the messages URL from
     * endpoints, so endpoints must be injected before it is read.
     */
    private val location: String
        get() {
            val intent = requireActivity().intent
            return intent.getStringExtra("url") ?: endpoints.messagesUrl(null).toString()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed once per fragment instance rather than once per view, and every emitted state
        // is passed to updateTimeline.
        val disposable = feedViewModel.subscribeTimelineEntryUpdates()
            .subscribe {
                updateTimeline(it)
            }
        disposable.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each setup step finds views through requireView, so they can only run here, after
        // onCreateView has returned the inflated layout.
        configureToolbar()
        setupRecyclerView()
        setupFab()
    }

    override fun buildComponent(activityComponent: FeedActivityComponent, savedInstanceState: Bundle?) =
        activityComponent.feedFragmentComponent().build()

    override fun inject(component: FeedFragmentComponent) {
        component.inject(this)
    }

    private fun configureToolbar() {
        val toolbarTitle = requireView().find<CustomTextView>(R.id.toolbar_title)
        toolbarTitle.text = "Jamie Sample"
        val activity = requireActivity()
        val toolbar = requireView().find<BramenixToolbar>(R.id.toolbar)
        toolbarFragment.setupToolbar(activity, toolbar)
        toolbarFragment.setToolbarHomeAsUpEnabled(false)
        configureHeader()
    }

    /**
     * Declared after configureToolbar, but property initialisers run when the fragment is
     * constructed, so it exists before any lifecycle call uses it.
     */
    private val toolbarFragment = ToolbarFragment(this)

    private fun configureHeader() {
        loadDemoAvatar()
        requireView().find<TextView>(R.id.add_new_update_edit_text)
            .setOnClickListener { launchAddNewPostScreen() }

        requireView().find<ImageView>(R.id.add_photo)
            .setOnClickListener {
                startPhotoChooser(intents, requireActivity())
            }
        setupHeaderStickyButtons()
    }


    /**
     * Wires three header buttons: a dialer prefilled with a number, a charges page shown in a
     * WebViewFragment, and a map search for a fixed address.
     */
    private fun setupHeaderStickyButtons() {
        requireView().find<TextView>(R.id.btn_call)
            .setOnClickListener {
                val intent = Intent()
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:5555555555")
                startActivity(intent)
            }
        requireView().find<TextView>(R.id.btn_charge)
            .setOnClickListener {
                val bundle = Bundle()
                val url = "https://web-staging.example/jobs/98359/charges"
                bundle.putString("location", url)
                (requireActivity() as FeedActivity).replaceFragment(WebViewFragment.create(bundle))
            }

        requireView().find<TextView>(R.id.btn_map_location)
            .setOnClickListener {
                val addressString = "100 Sample Ave, Springfield, ST 00000"

                // A geo URI with coordinates 0,0 and a q parameter asks a map app to search for
                // the query text rather than show a point.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$addressString"))
                startActivity(intent)
            }

    }

    private fun loadDemoAvatar() {
        ImageLoader.loadCircleImage(requireView().find<ImageView>(R.id.header_avatar), "https://images.example/store/cfc3550d0e76373e6f9ec64ae802de30c03bee303ea09bdda3f79936a6c0?ixlib=rails-2.1.4&fit=crop&crop=faces&h=200&w=200&class=avatar")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
        menu.findItem(R.id.action_search)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false marks these items as not handled here, so other handlers in the menu
        // chain can still act on them.
        return when (item.itemId) {
            R.id.action_search,
            R.id.home -> false

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Copied into a mutable list because the adapter inserts new entries into it; kept for the
     * fragment's life, so posted entries stay when the view is created again.
     */
    private val demoData by lazy { demoDataRepos.getDemoTimelineEntries(requireContext()).toMutableList() }

    private fun setupRecyclerView() {
        requireView().find<RecyclerView>(R.id.recyclerView).apply {
            // Hide the FAB while scrolling down, show it again when scrolling up
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive dy means the list moved toward its end. Checking visibility first
                    // means hide or show runs only when the state actually changes, not on every
                    // scroll event.
                    if (dy > 0 && requireView().find<FloatingActionButton>(R.id.fab).visibility == View.VISIBLE) {
                        requireView().find<FloatingActionButton>(R.id.fab).hide()
                    } else if (dy < 0 && requireView().find<FloatingActionButton>(R.id.fab).visibility != View.VISIBLE) {
                        requireView().find<FloatingActionButton>(R.id.fab).show()
                    }
                }
            })

            // The callback ignores the clicked entry and only shows a toast.
            adapter = FeedAdapter(demoData) {
                doOnClick()
            }
        }
    }

    private fun setupFab() {
        requireView().find<FloatingActionButton>(R.id.fab)
            .setOnClickListener { launchAddNewPostScreen() }
    }

    /**
     * Opens CreatePostFragment as a dialog through a new transaction on the activity's fragment
     * manager, with no tag.
     */
    private fun launchAddNewPostScreen() =
        CreatePostFragment().show(requireActivity().supportFragmentManager.beginTransaction(), null)

    private fun doOnClick() {
        Toast.makeText(requireContext(), "Timeline row clicked", Toast.LENGTH_SHORT).show()
    }

    private fun updateTimeline(entryState: FeedViewModel.PostNewTimelineEntryState) {
        // Only Entry states change the list; any other state is ignored.
        if (entryState is FeedViewModel.PostNewTimelineEntryState.Entry) {
        // The cast holds because setupRecyclerView always installs a FeedAdapter on this
        // RecyclerView.
        val adapter = requireView().find<RecyclerView>(R.id.recyclerView).adapter as FeedAdapter

            adapter.addEntry(entryState.pendingEntry)
            // Scrolls to index 0, where addEntry has just placed the new entry.
            requireView().find<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        }
    }
}
