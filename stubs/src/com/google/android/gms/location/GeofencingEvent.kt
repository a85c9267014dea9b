// Stand-in for Google Play services' GeofencingEvent: these machines have no Play services, so the
// transition is read from plain extras of the intent that reaches GeoFenceHandleService:
// EXTRA_TRANSITION (Int), EXTRA_REQUEST_IDS (ArrayList<String>) and EXTRA_ERROR_CODE (Int; its
// presence means hasError()).
package com.google.android.gms.location

import android.content.Intent

class GeofencingEvent private constructor(
    /** Null when the intent has no EXTRA_ERROR_CODE. */
    val errorCode: Int?,
    val geofenceTransition: Int,
    val triggeringGeofences: List<Geofence>?
) {

    fun hasError(): Boolean = errorCode != null

    companion object {
        const val EXTRA_TRANSITION = "com.google.android.gms.location.EXTRA_TRANSITION"
        const val EXTRA_REQUEST_IDS = "com.google.android.gms.location.EXTRA_REQUEST_IDS"
        const val EXTRA_ERROR_CODE = "com.google.android.gms.location.EXTRA_ERROR_CODE"

        /** Null when the intent carries neither a transition nor an error code. */
        @JvmStatic
        fun fromIntent(intent: Intent): GeofencingEvent? {
            if (!intent.hasExtra(EXTRA_TRANSITION) && !intent.hasExtra(EXTRA_ERROR_CODE)) {
                return null
            }
            val errorCode =
                if (intent.hasExtra(EXTRA_ERROR_CODE)) intent.getIntExtra(EXTRA_ERROR_CODE, 0) else null
            val transition = intent.getIntExtra(EXTRA_TRANSITION, -1)
            // An id that was never registered still yields a geofence here, centred at 0,0 with
            // radius 1, and a transition of -1 is raised to 1. Play services only reports
            // geofences it was given.
            val geofences = intent.getStringArrayListExtra(EXTRA_REQUEST_IDS)?.map { id ->
                // The registered geofence when known, else one that only names the id.
                synchronized(GeofencingClient.registered) {
                    GeofencingClient.registered.lastOrNull { it.requestId == id }
                } ?: Geofence.Builder()
                    .setRequestId(id)
                    .setCircularRegion(0.0, 0.0, 1f)
                    .setTransitionTypes(transition.coerceAtLeast(1))
                    .build()
            }
            return GeofencingEvent(errorCode, transition, geofences)
        }
    }
}
