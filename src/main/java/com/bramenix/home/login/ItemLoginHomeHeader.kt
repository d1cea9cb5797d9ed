/*
 * A Groupie list header with the fixed id ITEM_HEADER, whose sign-up button passes Unit to the
 * given consumer.
 */
package com.bramenix.home.login

import android.widget.Button
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.bramenix.R
import com.bramenix.core.login.ITEM_HEADER
import io.reactivex.rxjava3.functions.Consumer

class ItemLoginHomeHeader(private val signUpConsumer: Consumer<Unit>): Item<GroupieViewHolder>(ITEM_HEADER) {
    override fun getLayout() = R.layout.item_login_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<Button>(R.id.button_login_header_signup).setOnClickListener {
            signUpConsumer.accept(Unit)
        }
    }

    /**
     * Content matches only if the consumers are equal, so an item built with another consumer is
     * rebound and its listener replaced.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is ItemLoginHomeHeader) return false
        return signUpConsumer == other.signUpConsumer
    }
}
