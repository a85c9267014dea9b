/*
 * Declares the Retrofit calls that the repositories make. Each call returns an RxJava Single that
 * emits one parsed response or an error, and no request is sent until the Single is subscribed,
 * for example by the workers' blockingGet.
 */
package ru.jaltatec.tracker.core.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.jaltatec.tracker.core.network.data.SendCoordinatesWrapper
import ru.jaltatec.tracker.core.network.data.SendGeoFenceWrapper
import ru.jaltatec.tracker.core.network.response.BaseResponse
import ru.jaltatec.tracker.core.network.response.GetZonesResponse
import ru.jaltatec.tracker.core.network.response.RegisterCodeResponse
import ru.jaltatec.tracker.core.network.response.SendCoordinatesResponse
import ru.jaltatec.tracker.core.network.wrapper.SendTokenWrapper
import ru.jaltatec.tracker.core.network.wrapper.UserContextWrapper

/**
 * The backend, relative to the api_url setting. Every call is a JSON POST.
 */
interface TrackerApi {

    /**
     * register and zones both take only the user context wrapper and differ only in their paths
     * and response types.
     */
    @POST("register")
    fun registerCode(@Body body: UserContextWrapper): Single<RegisterCodeResponse>

    @POST("zones")
    fun getZones(@Body body: UserContextWrapper): Single<GetZonesResponse>

    @POST("coordinates")
    fun sendCoordinates(@Body body: SendCoordinatesWrapper): Single<SendCoordinatesResponse>

    /**
     * geofence and token share BaseResponse, and the workers check its hasError() to choose
     * between a retry and success.
     */
    @POST("geofence")
    fun sendGeoFence(@Body body: SendGeoFenceWrapper): Single<BaseResponse>

    @POST("token")
    fun sendToken(@Body body: SendTokenWrapper): Single<BaseResponse>
}
