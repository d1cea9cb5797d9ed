/*
 * A Groupie list row with the login and forgot-password buttons and a progress spinner. bind wires
 * each button to its Consumer and applies the enabled and loading flags. unbind clears both
 * listeners so a recycled view keeps no old consumers. hasSameContentAs compares only the three
 * flags, so a new item that differs only in its consumers is not rebound.
 */
package com.bramenix.core.login

import android.widget.Button
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.bramenix.R
import com.bramenix.core.utility.setVisible
import io.reactivex.rxjava3.functions.Consumer

/**
 * The fixed ITEM_LOGIN_FORGOT id makes the diff treat every instance as the same row, so only
 * content is compared.
 */
class ItemLoginButtons(
        private val loginConsumer: Consumer<Unit>,
        private val loginEnabled: Boolean,
        private val forgotConsumer: Consumer<Unit>,
        private val forgotEnabled: Boolean,
        private val isLoading: Boolean = false
) : Item<GroupieViewHolder>(ITEM_LOGIN_FORGOT) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val loginButton = viewHolder.itemView.findViewById<Button>(R.id.login_button)

        loginButton.setOnClickListener { loginConsumer.accept(Unit) }
        // While loading, the login button is hidden and the spinner shows in its place. The forgot
        // button stays visible either way.
        loginButton.setVisible(!isLoading)
        loginButton.isEnabled = loginEnabled

        val forgotButton = viewHolder.itemView.findViewById<Button>(R.id.login_forgot_password_button)
        forgotButton.setOnClickListener { forgotConsumer.accept(Unit) }
        forgotButton.isEnabled = forgotEnabled

        val progressBar = viewHolder.itemView.findViewById<CircularProgressIndicator>(R.id.login_progress_indicator)
        progressBar.setVisible(isLoading)
    }

    override fun unbind(viewHolder: GroupieViewHolder) {
        super.unbind(viewHolder)
        viewHolder.itemView.findViewById<Button>(R.id.login_button).setOnClickListener(null)
        viewHolder.itemView.findViewById<Button>(R.id.login_forgot_password_button).setOnClickListener(null)
    }

    /**
     * Any other item type counts as different content. When all three flags match, the existing
     * binding is kept.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return when (other) {
            is ItemLoginButtons -> {
                when {
                    isLoading != other.isLoading -> false
                    loginEnabled != other.loginEnabled -> false
                    forgotEnabled != other.forgotEnabled -> false
                    else -> true
                }
            }
            else -> false
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_login_buttons
    }

}
