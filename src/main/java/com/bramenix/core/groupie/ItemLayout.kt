/*
 * Shows a fixed layout with no data. Every instance equals any object, so its content never counts
 * as changed.
 */
package com.bramenix.core.groupie

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class ItemLayout(id: Long, private val layoutId: Int) : Item<GroupieViewHolder>(id) {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // layout only item, no data displayed
    }

    override fun getLayout() = layoutId

    override fun equals(other: Any?) = true
}
