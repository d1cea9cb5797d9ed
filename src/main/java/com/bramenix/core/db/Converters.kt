package com.bramenix.core.db

import androidx.room.TypeConverter

/**
 * Stores a string list as one column joined by "||", so an element containing "||" comes back
 * split in two.
 */
class Converters {
  @TypeConverter
  fun stringListToString(input: List<String>?): String? = input?.joinToString(
    separator = "||",
  )

  @TypeConverter
  fun stringToStringList(input: String?): List<String>? = input?.split(
    "||",
  )
}
