// Stand-in for Google Play services' Geofence: these machines have no Play services, so this is a
// plain value object built by the app's GeoFenceInitService and read back by GeoFenceHandleService.
package com.google.android.gms.location

class Geofence private constructor(
    val requestId: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val expirationDuration: Long,
    val transitionTypes: Int,
    val loiteringDelay: Int
) {

    override fun toString(): String =
        "Geofence($requestId, $latitude, $longitude, r=$radius, transitions=$transitionTypes)"

    class Builder {
        private var requestId: String? = null
        private var latitude = 0.0
        private var longitude = 0.0
        private var radius = 0f
        private var expirationDuration = NEVER_EXPIRE
        private var transitionTypes = 0
        private var loiteringDelay = 0

        fun setRequestId(requestId: String): Builder = apply { this.requestId = requestId }

        fun setCircularRegion(latitude: Double, longitude: Double, radius: Float): Builder = apply {
            this.latitude = latitude
            this.longitude = longitude
            this.radius = radius
        }

        fun setExpirationDuration(durationMillis: Long): Builder =
            apply { expirationDuration = durationMillis }

        fun setTransitionTypes(transitionTypes: Int): Builder =
            apply { this.transitionTypes = transitionTypes }

        fun setLoiteringDelay(loiteringDelayMs: Int): Builder =
            apply { loiteringDelay = loiteringDelayMs }

        /**
         * Only a missing request ID fails here, and the expiration defaults to NEVER_EXPIRE. The
         * Play services builder throws when any required field, such as the transition types or
         * the region, was never set.
         */
        fun build(): Geofence {
            val id = requireNotNull(requestId) { "Request ID not set." }
            return Geofence(
                id, latitude, longitude, radius, expirationDuration, transitionTypes, loiteringDelay
            )
        }
    }

    companion object {
        const val GEOFENCE_TRANSITION_ENTER = 1
        const val GEOFENCE_TRANSITION_EXIT = 2
        const val GEOFENCE_TRANSITION_DWELL = 4
        const val NEVER_EXPIRE = -1L
    }
}
