// Stand-in for Groupie (com.xwray.groupie: Group, Item, Section, GroupieViewHolder, GroupAdapter):
// not served by any registry here; written from the app's callers, only the members they use.
package com.xwray.groupie

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.concurrent.thread

/** A run of items shown in a [GroupAdapter]. */
interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
}

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal var item: Item<*>? = null
}

/** One row: its layout is the view type, its id identifies it across updates. */
abstract class Item<VH : GroupieViewHolder>(val id: Long) : Group {
    abstract fun getLayout(): Int
    abstract fun bind(viewHolder: VH, position: Int)

    /** Partial rebind; without a handled payload it binds in full. */
    open fun bind(viewHolder: VH, position: Int, payloads: MutableList<Any>) = bind(viewHolder, position)
    open fun unbind(viewHolder: VH) {}

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    open fun isSameAs(other: Item<*>): Boolean = getLayout() == other.getLayout() && id == other.id
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other
    open fun getChangePayload(newItem: Item<*>): Any? = null

    override fun getItemCount() = 1
    override fun getItem(position: Int): Item<*> = this
}

/** An optional header followed by child groups. */
open class Section : Group {
    private var headerGroup: Group? = null
    private val children = mutableListOf<Group>()

    fun setHeader(group: Group) { headerGroup = group }
    /**
     * Unlike Groupie's Section, this one notifies no adapter, so an added group shows only after
     * the next update.
     */
    fun add(group: Group) { children.add(group) }

    private fun parts() = listOfNotNull(headerGroup) + children
    override fun getItemCount() = parts().sumOf { it.getItemCount() }
    override fun getItem(position: Int): Item<*> {
        var p = position
        for (g in parts()) {
            if (p < g.getItemCount()) return g.getItem(p)
            p -= g.getItemCount()
        }
        throw IndexOutOfBoundsException("$position of ${getItemCount()}")
    }
}

/** RecyclerView adapter over the items of a list of groups, updated by diffing item ids and contents. */
@Suppress("UNCHECKED_CAST")
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private var items: List<Item<*>> = emptyList()
    private var generation = 0
    private val main = Handler(Looper.getMainLooper())

    /** Replaces the groups now, dispatching only the differences. */
    fun update(groups: Collection<Group>) {
        generation++
        val old = items
        val new = flatten(groups)
        apply(new, DiffUtil.calculateDiff(Diff(old, new)))
    }

    /** Diffs on a background thread and applies on the main thread, unless a later update came first. */
    fun updateAsync(groups: List<Group>) {
        val gen = ++generation
        val old = items
        val new = flatten(groups)
        thread(isDaemon = true) {
            val diff = DiffUtil.calculateDiff(Diff(old, new))
            main.post { if (gen == generation) apply(new, diff) }
        }
    }

    private fun apply(new: List<Item<*>>, diff: DiffUtil.DiffResult) {
        items = new
        diff.dispatchUpdatesTo(this)
    }

    private fun flatten(groups: Collection<Group>) =
        groups.flatMap { g -> List(g.getItemCount()) { g.getItem(it) } }

    override fun getItemCount() = items.size
    override fun getItemId(position: Int) = items[position].id
    override fun getItemViewType(position: Int) = items[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.getLayout() == viewType }.createViewHolder(view) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val item = items[position] as Item<VH>
        holder.item = item
        item.bind(holder, position, payloads)
    }

    override fun onViewRecycled(holder: VH) {
        (holder.item as Item<VH>?)?.unbind(holder)
        holder.item = null
    }

    private class Diff(val old: List<Item<*>>, val new: List<Item<*>>) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(o: Int, n: Int) = new[n].isSameAs(old[o])
        override fun areContentsTheSame(o: Int, n: Int) = new[n].hasSameContentAs(old[o])
        override fun getChangePayload(o: Int, n: Int) = old[o].getChangePayload(new[n])
    }
}
