/*
 * Loads the bundled demo feed JSON from a raw resource and parses it with the injected Moshi into
 * timeline entries.
 */
package com.bramenix.expert.demo

import android.content.Context
import com.squareup.moshi.Moshi
import com.bramenix.R
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject

class DemoDataRepository @Inject constructor(private val moshi: Moshi){

    /**
     * use closes the reader after the whole file is read; a null parse result yields an empty
     * list, while malformed JSON throws from Moshi.
     */
    fun getDemoTimelineEntries(context: Context): List<TimelineEntry> =
        BufferedReader(InputStreamReader(context.resources.openRawResource(R.raw.demo_feed))).use { it.readText() }
            .run { demoDataFromJson(this)?.entries ?: emptyList() }

    fun demoDataFromJson(serialized: String): TimelineEntryList? {
        val adapter = moshi.adapter(TimelineEntryList::class.java)

        return adapter.fromJson(serialized)
    }
}
