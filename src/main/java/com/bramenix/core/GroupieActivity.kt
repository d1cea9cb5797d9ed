/*
 * Base activity that shows a vertical RecyclerView backed by a Groupie GroupAdapter. Subclasses
 * push content through updateGroups.
 */
package com.bramenix.core

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

abstract class GroupieActivity<C : Any, PARENT : Any> : BaseActivity<C, PARENT>() {

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Looked up on each access, so it is valid only after setContentView.
     */
    private val rv: RecyclerView get() = findViewById(com.bramenix.consumer.R.id.recyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before the RecyclerView can be found.
        super.onCreate(savedInstanceState)
        setContentView(com.bramenix.R.layout.activity_groupie)
        rv.adapter = groupAdapter
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    fun updateGroups(newGroups: List<Group>) {
        // updateAsync computes the diff off the main thread and applies it later.
        groupAdapter.updateAsync(newGroups)
    }
}
