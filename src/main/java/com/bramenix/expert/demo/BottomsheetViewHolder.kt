/*
 * Holds one row of the create-post bottom sheet list, filling its image and label from a pair of
 * resource ids and tinting the icon with a color resource.
 */
package com.bramenix.expert.demo

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bramenix.R

class BottomsheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context

    /**
     * item.first must be a drawable resource id and item.second a string resource id; the caller's
     * listener handles taps anywhere on the row.
     */
    internal fun bind(item: Pair<Int, Int>, iconColor: Int, listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
        itemView.run {
            setImage(item.first, iconColor)
            findViewById<TextView>(R.id.item_create_post_bottomsheet_text).run {
                text = context.getText(item.second)
            }
        }
    }

    private fun setImage(imageId: Int, colorId: Int) {
        itemView.run {
            val drawable = context.getDrawable(imageId)?.apply {
                // SRC_ATOP keeps the icon's shape and alpha but paints its pixels in the resolved
                // color.
                setColorFilter(ContextCompat.getColor(context, colorId),
                    PorterDuff.Mode.SRC_ATOP)
            }
            findViewById<ImageView>(R.id.item_create_post_bottomsheet_image)
                .setImageDrawable(drawable)
        }
    }
}
