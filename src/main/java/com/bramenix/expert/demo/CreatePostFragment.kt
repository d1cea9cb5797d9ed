/*
 * Shows a full-screen dialog for writing a post, with a toolbar on top and a bottom sheet of
 * action rows below. onCreate fetches the activity-scoped FeedViewModel and sets the dialog style,
 * onCreateView inflates the layout and installs the toolbar as the activity's action bar, and
 * onViewCreated builds the sheet's list and its expand and collapse behavior. The post menu action
 * reads the text field into a TimelineEntry, hands it to the view model and dismisses.
 */
package com.bramenix.expert.demo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bramenix.R
import com.bramenix.core.views.CustomTextView

/**
 * Fragment for creating a rich media post.
 * At the bottom is a bottom sheet
 */
class CreatePostFragment : DialogFragment() {

    /**
     * Each pair is an icon drawable id and a label string id; the order must match iconColors,
     * since the adapter pairs them by position.
     */
    private val menuItems = listOf(
        Pair(R.drawable.ic_insert_photo_white_24dp, R.string.upload),
        Pair(R.drawable.ic_dollar_sign_white_24dp, R.string.charge),
        Pair(R.drawable.ic_reply_white_24dp, R.string.quick_reply),
        Pair(R.drawable.ic_calendarevent_white_24dp, R.string.schedule_appointment),
        Pair(R.drawable.ic_phone_white_24dp, R.string.call)
    )
    private val iconColors = listOf(
        R.color.bluish_purple,
        R.color.sea_green,
        R.color.marigold,
        R.color.fuschia,
        R.color.bright_blue)
    var feedViewModel: FeedViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() rather than this fragment gives an instance that outlives
        // the dialog and is shared with anything else in the activity asking for FeedViewModel.
        feedViewModel = ViewModelProviders.of(requireActivity()).get(FeedViewModel::class.java)
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_post, container, false).apply {
            configureToolbar(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs here because setupBottomSheet finds views through requireView(), which throws until
        // onCreateView has returned a view.
        setupBottomSheet()
    }

    private fun setupBottomSheet() {

        // add divider to nested recycler view
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_line)?.apply {
                setDrawable(this)
            }
        }.also { requireView().findViewById<RecyclerView>(R.id.bottomsheet_recyclerview).addItemDecoration(
            it) }

        // setup nested recycler view with custom adapter
        requireView().findViewById<RecyclerView>(R.id.bottomsheet_recyclerview).apply {
            adapter = CreatePostBottomSheetAdapter(menuItems, iconColors)
        }

        // setup bottom sheet behaviors
        requireView()
            .findViewById<View>(R.id.create_post_bottomsheet)
            .apply {
                // The sheet view must sit in a CoordinatorLayout with a BottomSheetBehavior set,
                // or from() throws.
                BottomSheetBehavior.from(this).apply {
                    setBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Only the two resting states swap the arrow; dragging, settling and
                            // hidden leave the current icon.
                            when(newState) {
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    requireView()
                                        .findViewById<ImageView>(R.id.expand_up_arrow)
                                        .apply {
                                            setImageDrawable(ContextCompat
                                                .getDrawable(requireContext(),
                                                    R.drawable.ic_keyboard_arrow_up_gray_16x12dp))
                                        }
                                }
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    requireView().findViewById<ImageView>(R.id.expand_up_arrow)
                                        .apply {
                                            setImageDrawable(ContextCompat
                                                .getDrawable(requireContext(),
                                                    R.drawable.ic_keyboard_arrow_down_gray_24dp))
                                        }
                                }

                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {

                        }
                    })
                    // Inside this block setOnClickListener resolves to the sheet view from the
                    // outer apply, so a tap anywhere on the sheet toggles it.
                    setOnClickListener { toggleBottomSheet(this) }
                    setState(BottomSheetBehavior.STATE_EXPANDED)
                }

            }.also {
                // Sets the down arrow directly to match the expanded state chosen just above,
                // without relying on the callback to report it.
                requireView().findViewById<ImageView>(R.id.expand_up_arrow).apply {
                    setImageDrawable(ContextCompat
                        .getDrawable(requireContext(), R.drawable.ic_keyboard_arrow_down_gray_24dp))
                }
            }
    }

    /**
     * Flips expanded to collapsed and back; a tap while the sheet is in any other state, such as
     * settling, does nothing.
     */
    private fun toggleBottomSheet(behavior: BottomSheetBehavior<View>) {
        when(behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            BottomSheetBehavior.STATE_COLLAPSED -> behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun configureToolbar(view: View) {
        // Without setHasOptionsMenu, this fragment's onCreateOptionsMenu and onOptionsItemSelected
        // are not called.
        setHasOptionsMenu(true)
        val toolbar: Toolbar = view.findViewById(R.id.create_post_appbar)
        toolbar.findViewById<CustomTextView>(R.id.toolbar_title).text = resources.getString(
            R.string.title_create_post)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            // Taps on this back arrow reach onOptionsItemSelected as android.R.id.home.
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already added by the activity or other fragments, so only
        // this dialog's actions show.
        menu.clear()
        inflater.inflate(R.menu.menu_create_timeline_entry, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home, R.id.up -> {
                dismiss()
            }
            // Publishing comes before dismiss, while the view holding the text field still exists
            // for requireView() to read.
            R.id.action_post -> {
                publishTimelineEntry()
                dismiss()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun publishTimelineEntry() {
        // The second field is the current time in milliseconds as a string; author name and avatar
        // are fixed, and the body is the text field's content, possibly empty.
        val entry = TimelineEntry(
            TimelineEntryType.MESSAGE,
            System.currentTimeMillis().toString(),
            "Sample Expert",
            "https://images.example/store/avatar.jpg?fit=crop&crop=faces&h=200&w=200&class=avatar",
            requireView()
                .findViewById<EditText>(R.id.create_post_edittext)
                .text.toString(),
            TimelineAttachments(0, emptyList(), emptyList())
        )

        feedViewModel?.addTimelineEntry(entry)
    }
}
