/*
 * Groupie item that shows an editable text field with an optional error message, keeps the latest
 * typed text in the item and forwards each edit to an optional consumer. A full bind sets the
 * text, IME action and error, then subscribes to text changes. The subscription is kept in a field
 * and also as a view tag, so the item bound next with a payload can dispose it and subscribe in
 * its place. equals compares text and error, and getChangePayload lets a same-type replacement
 * take the partial rebind path.
 */
package com.bramenix.core.groupie

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.bramenix.R
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * The text parameter starts as the initial value and is overwritten by every user edit, so equals
 * and any later full bind use what was last typed.
 */
open class ItemTextInputEditText(id:Long,
                                 private val itemLayoutId:Int,
                                 private val editTextId:Int,
                                 @Volatile private var text:CharSequence,
                                 private val errorText:CharSequence? = null,
                                 private val imeOption:Int = EditorInfo.IME_ACTION_NEXT,
                                 private val consumer: Consumer<CharSequence>? = null) : Item<GroupieViewHolder>(id){
    /**
     * Subscription from this item's latest bind. It is null until bind runs, and unbind disposes
     * it.
     */
    private var disposable : Disposable?  = null

    override fun bind(holder: GroupieViewHolder, position: Int) {
        val editText = holder.itemView.findViewById<TextInputEditText>(editTextId)
        val textInputLayout = holder.itemView.findViewById<TextInputLayout>(R.id.text_input_layout)
        editText.setText(text)
        editText.imeOptions = imeOption
        textInputLayout?.error = errorText
        // textChanges emits the current text on subscribe. Skipping that first value stops the
        // setText above from being reported to the consumer as an edit.
        disposable = editText.textChanges().skipInitialValue().subscribe {
            text = it
            consumer?.accept(it)
        }
        // The tag lets a later payload bind on the same view find and dispose this subscription,
        // even though it belongs to a different item instance.
        holder.itemView.setTag(R.id.tag_disposables, disposable)
    }

    /**
     * A non-empty payload only refreshes the error on the existing view, leaving the text untouched;
     * this item takes the view's edits over from the item bound before it.
     */
    override fun bind(holder: GroupieViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()) {
            Timber.v("New Payload: $payloads")
            // Only the first payload is examined. Any other payload type falls through without
            // touching the view.
            when(payloads.firstOrNull()) {
                is ChangePayload -> {
                    val textInputLayout = holder.itemView.findViewById<TextInputLayout>(R.id.text_input_layout)
                    textInputLayout?.error = errorText
                    (holder.itemView.getTag(R.id.tag_disposables) as? Disposable)?.dispose()
                    val editText = holder.itemView.findViewById<TextInputEditText>(editTextId)
                    disposable = editText.textChanges().skipInitialValue().subscribe {
                        text = it
                        consumer?.accept(it)
                    }
                    holder.itemView.setTag(R.id.tag_disposables, disposable)
                }
            }
        } else {
            // An empty payload list means a full rebind through the two-argument bind.
            super.bind(holder, position, payloads)
        }
    }

    /**
     * Only this item's own subscription is disposed here. The view tag keeps its reference.
     */
    override fun unbind(holder: GroupieViewHolder) {
        disposable?.dispose()
        super.unbind(holder)
    }

    /**
     * The id is not compared, so two items with the same text and error are equal even with
     * different ids.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ItemTextInputEditText) {
            return false
        }
        Timber.v("isSameAs: new[$text] old[${other.text}]")

        return  this.text == other.text &&  this.errorText == other.errorText
    }

    /**
     * A payload is returned for any same-type replacement, whatever changed. It carries this
     * item's text and error, but the payload bind only checks its type and reads the error from
     * the item being bound.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        if(newItem !is ItemTextInputEditText) {
            return null
        }

        return ChangePayload(text, errorText)
    }

    override fun getLayout(): Int = itemLayoutId

    private data class ChangePayload(val text:CharSequence, val errorText: CharSequence?)
}
