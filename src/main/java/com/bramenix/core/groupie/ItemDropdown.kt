/*
 * A Groupie list item that shows an editable text field with a dropdown of fixed choices inside a
 * TextInputLayout, and reports each user edit through onTextChanged. A full bind sets the hint,
 * error, adapter and text, and subscribes Rx listeners into a CompositeDisposable kept on the item
 * view's tag so unbind can clear them. When two items are compared, getChangePayload hands a
 * Payload to the partial bind. The partial bind swaps the adapter, error and text while a tag flag
 * on the text view mutes the text-change stream, so these updates are not reported back as edits.
 */
package com.bramenix.core.groupie

import android.app.Activity
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.bramenix.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class ItemDropdown(
    id: Long,
    private val hint: CharSequence,
    private val dropDownItems: List<String>,
    private val currentSelection: String,
    private val errorMessage: String? = null,
    private val inputType: Int = 0,
    private val imeOptions: Int = EditorInfo.IME_ACTION_DONE,
    private val onTextChanged: (String) -> Unit
) : Item<GroupieViewHolder>(id) {

    /**
     * Holds only the new item's items, selection and error; changes to hint, inputType, imeOptions
     * or the callback are applied only by a full bind.
     */
    data class Payload(
        val dropDownItems: List<String>,
        val currentSelection: String,
        val errorMessage: String?
    )

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        /**
         * A new CompositeDisposable is made on each full bind and stored under tag_disposables,
         * because unbind reads it from there to drop this view's subscriptions before the view is
         * reused.
         */
        val disposables = CompositeDisposable()
        viewHolder.itemView.setTag(R.id.tag_disposables, disposables)

        val textInputLayout = textInputLayout(viewHolder)
        val autoCompleteTextView = autoCompleteTextView(viewHolder)

        textInputLayout.error = errorMessage
        autoCompleteTextView.setAdapter(arrayAdapter(viewHolder, dropDownItems))
        /**
         * Passing false as the filter flag sets the text without running the filter, so the
         * dropdown does not open on bind.
         */
        autoCompleteTextView.setText(currentSelection, false)
        textInputLayout.hint = hint

        // close keyboard automatically after keyboard Done is hit
        disposables.add(
            autoCompleteTextView.editorActions { actionId -> actionId == EditorInfo.IME_ACTION_DONE }
                .subscribe {
                    // The predicate passes only IME_ACTION_DONE, so with imeOptions set to another
                    // action such as Next this handler never runs.
                    val imm = autoCompleteTextView.context
                        .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(autoCompleteTextView.windowToken, 0)
                    autoCompleteTextView.dismissDropDown()
                    autoCompleteTextView.clearFocus()
                    autoCompleteTextView.requestFocus(View.FOCUS_DOWN)
                }
        )

        /**
         * The field is a text field; inputType adds its variation and flag bits.
         */
        autoCompleteTextView.inputType = inputType or InputType.TYPE_CLASS_TEXT
        autoCompleteTextView.imeOptions = imeOptions
        /**
         * skipInitialValue drops the emission made at subscribe time. A missing tag_filter tag
         * counts as true, so events are dropped only while the partial bind holds the tag at
         * false. For example, a payload with selection "Blue" sets the tag to false, and setText
         * then fires a change event that the filter drops; the tag is set back to true afterwards.
         */
        disposables.add(
            autoCompleteTextView.textChangeEvents()
                .skipInitialValue()
                .filter { it.view.getTag(R.id.tag_filter) as? Boolean ?: true }
                .subscribe { onTextChanged(it.text.toString()) }
        )
    }

    override fun bind(holder: GroupieViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.bind(holder, position, payloads)
            return
        }
        // Only the first payload is read, and any later ones in the list are ignored.
        val payload = payloads.first()
        if (payload is Payload) {
            val (dropdownItems, curSelection, errMessage) = payload
            val inputLayout = textInputLayout(holder)
            val autocomplete = autoCompleteTextView(holder)

            autocomplete.setTag(R.id.tag_filter, false) // flag to disable text change

            inputLayout.error = errMessage
            autocomplete.setAdapter(arrayAdapter(holder, dropdownItems))

            // The cursor range is saved before setText and put back afterwards, so typing is not
            // disturbed; a range past the end of curSelection is cut to its end.
            val selectionStart = autocomplete.selectionStart
            val selectionEnd = autocomplete.selectionEnd
            autocomplete.setText(curSelection, false)
            autocomplete.setSelection(minOf(selectionStart, curSelection.length), minOf(selectionEnd, curSelection.length))
            autocomplete.setTag(R.id.tag_filter, true) // flag to enable text change
        } else {
            // Any payload that is not a Payload falls back to the default handling.
            super.bind(holder, position, payloads)
        }
    }

    override fun unbind(holder: GroupieViewHolder) {
        super.unbind(holder)
        // The cast expects the tag that the full bind set on this view.
        val disposables = holder.itemView.getTag(R.id.tag_disposables) as CompositeDisposable
        disposables.clear()
    }

    // adapter whose filter always shows every item
    private fun arrayAdapter(viewHolder: GroupieViewHolder, dropDownItems: List<String>) =
        object : ArrayAdapter<String>(
            viewHolder.itemView.context,
            R.layout.groupie_item_dropdown_popup_item,
            dropDownItems
        ) {
            // The constraint is ignored, so typing "ab" still lists every item. publishResults
            // only redraws the adapter's own list and does not apply the returned values.
            override fun getFilter(): Filter {
                return object : Filter() {
                    override fun performFiltering(constraint: CharSequence?): FilterResults {
                        return FilterResults().apply {
                            values = ArrayList(dropDownItems)
                            count = dropDownItems.size
                        }
                    }

                    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                        notifyDataSetChanged()
                    }
                }
            }
        }

    private fun textInputLayout(viewHolder: GroupieViewHolder) =
        viewHolder.itemView.findViewById<TextInputLayout>(R.id.dropdownTextInputLayout)

    private fun autoCompleteTextView(viewHolder: GroupieViewHolder) =
        viewHolder.itemView.findViewById<AutoCompleteTextView>(R.id.dropdownAutocompleteTextView)

    override fun getLayout() = R.layout.groupie_item_dropdown

    /**
     * Compares hint, items, selection and error only. Items that differ only in id, inputType,
     * imeOptions or callback count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ItemDropdown) {
            return false
        }
        if (this.hint != other.hint) {
            return false
        }
        if (this.dropDownItems != other.dropDownItems) {
            return false
        }
        if (this.currentSelection != other.currentSelection) {
            return false
        }
        if (this.errorMessage != other.errorMessage) {
            return false
        }
        return true
    }

    /**
     * Any ItemDropdown new item gets a Payload, so its content changes reach the partial bind
     * instead of a full rebind.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        if (newItem is ItemDropdown) {
            return Payload(newItem.dropDownItems, newItem.currentSelection, newItem.errorMessage)
        }
        // causes default full rebind behavior
        return null
    }
}
