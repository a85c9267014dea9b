/*
 * Maps each repository call onto TrackerApi by packing its arguments into the wrapper the endpoint
 * takes. The tests read code, deviceId, zoneType, actionType and changeZoneDate back as JSON keys
 * of the posted bodies, so renaming a wrapper field changes the request.
 */
package ru.jaltatec.tracker.main.location.repository

import io.reactivex.Single
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.core.network.TrackerApi
import ru.jaltatec.tracker.core.network.data.Context
import ru.jaltatec.tracker.core.network.data.SendCoordinatesWrapper
import ru.jaltatec.tracker.core.network.data.SendGeoFenceWrapper
import ru.jaltatec.tracker.core.network.response.BaseResponse
import ru.jaltatec.tracker.core.network.response.GetZonesResponse
import ru.jaltatec.tracker.core.network.response.SendCoordinatesResponse
import ru.jaltatec.tracker.core.network.wrapper.UserContextWrapper

class LocationRemoteRepositoryImpl(val api: TrackerApi) : LocationRemoteRepository {

    override fun sendCoordinates(
        code: String,
        deviceId: String,
        locations: List<Location>,
        context: Context
    ): Single<SendCoordinatesResponse> {
        // The list goes out in the order given; the upload test expects oldest first, as
        // getLocationsToSend returns it.
        return api.sendCoordinates(SendCoordinatesWrapper(code, deviceId, locations, context))
    }

    override fun sendGeoFenceEvent(
        code: String,
        deviceId: String,
        zoneType: String,
        actionType: String,
        changeZoneDate: String
    ): Single<BaseResponse> {
        return api.sendGeoFence(SendGeoFenceWrapper(code, deviceId, zoneType, actionType, changeZoneDate))
    }

    override fun getZones(code: String, deviceId: String, context: Context): Single<GetZonesResponse> {
        // Named arguments keep code and deviceId from being swapped, since both are plain strings.
        return api.getZones(UserContextWrapper(code = code, deviceId = deviceId, context = context))
    }
}
