package ru.jaltatec.tracker.core.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored location fix; timestamp is in seconds. Sent as is in SendCoordinatesWrapper.
 */
@Entity(tableName = "location")
data class Location(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long
)
