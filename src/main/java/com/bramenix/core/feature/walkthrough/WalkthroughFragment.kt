/*
 * Shows a full-screen dialog that steps through the walkthrough pages in a ViewPager with a dot
 * indicator. The pager adapter fills each page's title and description. The fragment itself owns a
 * single image and button outside the pager and rebinds them from the same item list whenever a
 * page is selected, fading the image in each time. Tapping the button closes the dialog on every
 * page.
 */
package com.bramenix.core.feature.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import com.bramenix.R
import com.bramenix.core.views.BramenixButton

class WalkthroughFragment : DialogFragment() {
    /**
     * Built once per fragment instance, and read by both the adapter and the page-selection
     * callbacks, so pager positions and list indexes always line up.
     */
    private val items: List<WalkthroughItem> = getWalkthroughItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_walkthrough, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page-change listener is only added below, and the initial page gets no selection
        // callback, so page 0 is bound by hand here.
        bindScreenViews(0)
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = WalkthroughPagerAdapter(items)

        requireView().findViewById<WormDotsIndicator>(R.id.worm_dots_indicator).setViewPager(requireView().findViewById(R.id.view_pager))
        requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Swiping from page 2 to page 3 calls this with 3, which shows the fourth item's image
            // and switches the button to its log-in style.
            override fun onPageSelected(position: Int) {
                bindScreenViews(position)
                transitionViewIn()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        transitionViewIn()
        // The dialog is dismissed whatever label the current page gives the button.
        requireView().findViewById<BramenixButton>(R.id.button).setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun transitionViewIn(){
        // The image goes from fully transparent to opaque over 800 ms, restarting on every page
        // selection.
        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 800
        requireView().findViewById<ImageView>(R.id.image).startAnimation(fadeIn)
        requireView().findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
    }

    /**
     * The position must lie within 0 until items.size, or items[position] throws.
     */
    private fun bindScreenViews(position: Int) {
        requireView().findViewById<ImageView>(R.id.image).setImageDrawable(ContextCompat.getDrawable(requireContext(), items[position].imageId))
        bindTextViews(position)
    }

    /**
     * Only the button is styled here, because the pager's own pages hold the title and
     * description.
     */
    private fun bindTextViews(position: Int) {
        requireView().findViewById<BramenixButton>(R.id.button).text = getString(items[position].buttonText)
        requireView().findViewById<BramenixButton>(R.id.button).setTextColor(ContextCompat.getColor(requireContext(), items[position].buttonColor))
        requireView().findViewById<BramenixButton>(R.id.button).background = ContextCompat.getDrawable(requireContext(), items[position].buttonBackground)
    }

}
