/*
 * Shows timeline entries in a RecyclerView, inflating one of two row layouts by each entry's type
 * and binding every row through MessageViewHolder with the shared click callback. The list passed
 * in is the adapter's only store, so addEntry changes the caller's list as well.
 */
package com.bramenix.expert.demo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramenix.R

class FeedAdapter(
    private val demoData: MutableList<TimelineEntry>,
    private val listener: (TimelineEntry) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types leave this unset and fail on access
        lateinit var view: View
        when (viewType) {
            TimelineEntryType.MESSAGE.asInt -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_timeline_entry, parent, false)
            }
            TimelineEntryType.CALL_CARD.asInt -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_timeline_card, parent, false)
            }
        }
        // Both row types use the same holder class, so bindItem is the single binding path for
        // messages and call cards alike.
        return MessageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return demoData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageViewHolder).bindItem(demoData[position], listener)
    }

    /**
     * This integer is the viewType handed to onCreateViewHolder, so its values must match the
     * cases matched there.
     */
    override fun getItemViewType(position: Int): Int {
        return demoData[position].type.asInt
    }

    fun addEntry(entry: TimelineEntry) {
        // Index 0 puts the newest entry first; the full refresh then redraws every visible row.
        demoData.add(0, entry)
        notifyDataSetChanged()
    }
}
