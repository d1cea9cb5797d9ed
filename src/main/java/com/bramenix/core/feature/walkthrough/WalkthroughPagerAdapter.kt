/*
 * Supplies the walkthrough pager's pages from a list of items, with one page per list entry. The
 * inflated view itself is the key object the pager tracks. isViewFromObject matches it by
 * equality, and destroyItem removes that same view.
 */
package com.bramenix.core.feature.walkthrough

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bramenix.R

class WalkthroughPagerAdapter(private val items: List<WalkthroughItem>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fragment_walkthrough_screen, container, false)

        // The view is attached to the container before its texts are set, and it is detached only
        // in destroyItem.
        container.addView(view)

        view.findViewById<TextView>(R.id.title).text = context.getString(items[position].titleId)
        view.findViewById<TextView>(R.id.description).text = context.getString(items[position].descriptionId)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
