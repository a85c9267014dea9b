/*
 * Groups an upload code, a device id, database Location entities and a Context into one value.
 */
package ru.jaltatec.tracker.core.network.data

import ru.jaltatec.tracker.core.db.entity.Location

data class SendCoordinatesWrapper(
    val code: String,
    val deviceId: String,
    val locations: List<Location>,
    val context: Context
)
