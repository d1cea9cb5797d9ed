/*
 * Defines the walkthrough's four pages in display order, and the list index is the pager position.
 * The first three pages share a light gray rounded button with primary-colored skip text. The last
 * page switches to a primary rounded button with white log-in text. The JVM class name is fixed as
 * WalkthroughItemKt, and each call builds a new list.
 */
@file:JvmName("WalkthroughItemKt")

package com.bramenix.core.feature.walkthrough

import com.bramenix.R

fun getWalkthroughItems(): List<WalkthroughItem> {
    return listOf(
        WalkthroughItem(
            R.drawable.blob_cubes,
            R.string.walkthrough_pg1_title,
            R.string.walkthrough_pg1_description,
            R.drawable.btn_rounded_light_gray,
            R.color.colorPrimary,
            R.string.btn_skip
        ),
        WalkthroughItem(
            R.drawable.blob_chats,
            R.string.walkthrough_pg2_title,
            R.string.walkthrough_pg2_description,
            R.drawable.btn_rounded_light_gray,
            R.color.colorPrimary,
            R.string.btn_skip
        ),
        WalkthroughItem(
            R.drawable.blob_hands,
            R.string.walkthrough_pg3_title,
            R.string.walkthrough_pg3_description,
            R.drawable.btn_rounded_light_gray,
            R.color.colorPrimary,
            R.string.btn_skip
        ),
        WalkthroughItem(
            R.drawable.blob_phones,
            R.string.walkthrough_pg4_title,
            R.string.walkthrough_pg4_description,
            R.drawable.btn_rounded_primary,
            R.color.white,
            R.string.log_in
        )
    )
}
