/*
 * One configuration row: a unique name, its primary key, mapped to a string value.
 */
package com.bramenix.core.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
  tableName = "bramenix_config_entity",
)
data class BramenixConfigurationEntity(
  @PrimaryKey
  val name: String,
  val value: String
)
