/*
 * Binds one RecyclerView row from a TimelineEntry and shows its date as relative text. bindItem
 * sets the click listener and the four views. getDateTime subtracts the epoch-millisecond date
 * from the current time and tests that age against the companion's ranges. It falls back to
 * formatDate for older or future dates.
 */
package com.bramenix.expert.demo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramenix.R
import com.bramenix.core.imageviewer.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindItem(entry: TimelineEntry, listener: (TimelineEntry) -> Unit) {
        itemView.setOnClickListener { listener(entry) }
        itemView.apply {
            ImageLoader.loadCircleImage(findViewById<ImageView>(R.id.avatar), entry.avatar)
            findViewById<TextView>(R.id.name).text = entry.name
            findViewById<TextView>(R.id.date).text = getDateTime(entry.date)
            findViewById<TextView>(R.id.message).text = entry.message
        }
    }

    private fun getDateTime(date: String): String {
        return when {
            date.isEmpty() -> ""
            else -> {
                // A non-empty, non-numeric date makes toLong throw NumberFormatException.
                val dateInMillis = date.toLong()
                val diff = System.currentTimeMillis() - dateInMillis
                when {
                    now.contains(diff) -> "now"
                    seconds.contains(diff) -> getTimeFromNow(diff)
                    minutes.contains(diff) -> getTimeFromNow(diff)
                    hours.contains(diff) -> "about an hour ago"
                    else -> formatDate(dateInMillis)
                }
            }
        }
    }

    private fun formatDate(dateInMillis: Long): String {
        val date = Date(dateInMillis)
        return SimpleDateFormat("EEEE:MM:dd:yy:HH:mm", Locale.US).format(date)

    }

    private fun getTimeFromNow(timeInMillis: Long) : String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
        return when {
            // The class name is needed because the local seconds shadows the companion range.
            // Example: 90000 ms gives about a minute ago, and 300000 ms gives 5 minutes ago.
            MessageViewHolder.seconds.contains(timeInMillis) -> "$seconds seconds ago"
            aboutAMinute.contains(timeInMillis) -> "about a minute ago"
            else -> "$minutes minutes ago"
        }
    }

    /**
     * The ranges are inclusive and in milliseconds. now, seconds, minutes and hours are
     * contiguous, so each age from 0 to 3960000 falls in exactly one of them.
     */
    companion object {
        private val now = 0L..4999L
        private val seconds = 5000L..59999L
        private val minutes = 60000L..3500000L
        private val aboutAMinute = 60000L..120000L
        private val hours = 3500001L..3960000L
    }

}
