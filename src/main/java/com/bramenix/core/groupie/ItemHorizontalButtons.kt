/*
 * A Groupie item showing one required primary button and an optional secondary button. Bind sets
 * each button's label and click listener from the constructor values.
 */
package com.bramenix.core.groupie

import android.widget.Button
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.bramenix.R
import com.bramenix.core.utility.setVisible

open class ItemHorizontalButtons(
    id: Long,
    private val primaryButtonText: CharSequence,
    private val primaryAction: () -> Unit,
    private val secondaryButtonText: CharSequence? = null,
    private val secondaryAction: (() -> Unit)? = null
) : Item<GroupieViewHolder>(id) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val primaryButton = viewHolder.itemView.findViewById<Button>(R.id.primaryButton)
        val secondaryButton = viewHolder.itemView.findViewById<Button>(R.id.secondaryButton)
        primaryButton.text = primaryButtonText
        primaryButton.setOnClickListener { primaryAction() }
        // The button is hidden first and shown only when both text and action are non-null, so a
        // recycled view does not keep a previous item's secondary button. Text given without an
        // action leaves the button hidden.
        secondaryButton.setVisible(false)
        if (secondaryButtonText != null && secondaryAction != null) {
            secondaryButton.setVisible(true)
            secondaryButton.text = secondaryButtonText
            secondaryButton.setOnClickListener { secondaryAction() }
        }
    }

    override fun getLayout() = R.layout.groupie_item_button

    /**
     * Only the button texts are compared. Items with the same labels but different actions count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ItemHorizontalButtons) {
            return false
        }
        if (this.primaryButtonText != other.primaryButtonText) {
            return false
        }
        if (this.secondaryButtonText != other.secondaryButtonText) {
            return false
        }
        return true
    }
}
