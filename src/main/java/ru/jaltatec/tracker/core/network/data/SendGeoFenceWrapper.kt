/*
 * Carries a geofence event as plain strings: code, device id, zone type, action type and change
 * date.
 */
package ru.jaltatec.tracker.core.network.data

data class SendGeoFenceWrapper(
    val code: String,
    val deviceId: String,
    val zoneType: String,
    val actionType: String,
    val changeZoneDate: String
)
