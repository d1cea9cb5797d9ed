/*
 * A list row with a title and an optional overline, subtitle and meta text. Each optional text is
 * hidden when it is null or blank. Every instance equals any object, so compared content never
 * counts as changed.
 */
package com.bramenix.core.groupie

import android.widget.TextView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.bramenix.R
import com.bramenix.core.utility.setVisible

class ItemListText(
    id: Long,
    private val title: String,
    private val subtitle: String? = null,
    private val overline: String? = null,
    private val meta: String? = null
) : Item<GroupieViewHolder>(id) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val overlineTextView = viewHolder.itemView.findViewById<TextView>(R.id.overlineText)
        val primaryTextView = viewHolder.itemView.findViewById<TextView>(R.id.primaryText)
        val secondaryTextView = viewHolder.itemView.findViewById<TextView>(R.id.secondaryText)
        val metaTextView = viewHolder.itemView.findViewById<TextView>(R.id.metaText)

        primaryTextView.text = title

        // handle other text values that might not have values
        overline.takeUnless { it.isNullOrBlank() }.run {
            overlineTextView.setVisible(this != null)
            overlineTextView.text = overline
        }

        subtitle.takeUnless { it.isNullOrBlank() }.run {
            secondaryTextView.setVisible(this != null)
            secondaryTextView.text = this
        }

        meta.takeUnless { it.isNullOrBlank() }.run {
            metaTextView.setVisible(this != null)
            metaTextView.text = this
        }
    }

    override fun getLayout() = R.layout.groupie_item_text

    override fun equals(other: Any?) = true
}
