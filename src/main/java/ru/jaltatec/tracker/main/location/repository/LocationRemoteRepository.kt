/*
 * Backend calls of the location feature, each a Single that emits the parsed response or fails on
 * a transport error. A response of type Error still arrives as a success, and callers must check
 * hasError() themselves, as the presenter and the upload tests do.
 */
package ru.jaltatec.tracker.main.location.repository

import io.reactivex.Single
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.core.network.data.Context
import ru.jaltatec.tracker.core.network.response.BaseResponse
import ru.jaltatec.tracker.core.network.response.GetZonesResponse
import ru.jaltatec.tracker.core.network.response.SendCoordinatesResponse

interface LocationRemoteRepository {

    fun sendCoordinates(
        code: String,
        deviceId: String,
        locations: List<Location>,
        context: Context
    ): Single<SendCoordinatesResponse>

    /**
     * changeZoneDate is formatted with DateFormat.FORMAT_API.
     */
    fun sendGeoFenceEvent(
        code: String,
        deviceId: String,
        zoneType: String,
        actionType: String,
        changeZoneDate: String
    ): Single<BaseResponse>

    /**
     * deviceId is the app instance id from Storage, as the callers pass it.
     */
    fun getZones(code: String, deviceId: String, context: Context): Single<GetZonesResponse>
}
