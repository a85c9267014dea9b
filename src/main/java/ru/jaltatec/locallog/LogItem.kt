/*
 * Room entity for one log_item row: id defaults to null so Room generates it, and type holds a
 * LocalLog.Type name.
 */
package ru.jaltatec.locallog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "log_item")
data class LogItem(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "text") val text: String
)
