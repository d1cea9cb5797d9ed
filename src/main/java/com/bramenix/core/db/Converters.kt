package com.bramenix.core.db

import androidx.room.TypeConverter

/**
 * Stores a string list as one column joined by "||", so an element containing "||" comes back
 * split in two. An empty column reads back as an empty list.
 */
class Converters {
  @TypeConverter
  fun stringListToString(input: List<String>?): String? = input?.joinToString(
    separator = "||",
  )

  @TypeConverter
  fun stringToStringList(input: String?): List<String>? = input?.let {
    if (it.isEmpty()) emptyList() else it.split(
      "||",
    )
  }
}
