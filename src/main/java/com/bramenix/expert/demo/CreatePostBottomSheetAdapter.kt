/*
 * Feeds a fixed list of icon and label resource pairs into the bottom sheet's list, one row per
 * pair, tinting each row with the color at the same index and showing a short toast naming its
 * label when tapped.
 */
package com.bramenix.expert.demo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bramenix.R

/**
 * Adapter for the Create Post Bottomsheet [R.id.create_post_bottomsheet]
 * the nested recyclerview [R.id.bottomsheet_recyclerview]
 */
class CreatePostBottomSheetAdapter(private val items: List<Pair<Int, Int>>,
                                   private val iconColors: List<Int>) :
    RecyclerView.Adapter<BottomsheetViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomsheetViewHolder =
        BottomsheetViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_create_post_bottomsheet, parent, false))

    /**
     * iconColors is read at the same position as items, so it must hold at least as many entries
     * as items or binding throws an index error.
     */
    override fun onBindViewHolder(holder: BottomsheetViewHolder, position: Int) {

        val listener = View.OnClickListener {
            Toast.makeText(holder.context, "Launch ${holder.context.getString(
                items[position].second)}", Toast.LENGTH_SHORT)
                .show()
        }

        holder.bind(items[position], iconColors[position], listener)
    }

    override fun getItemCount() = items.size
}
