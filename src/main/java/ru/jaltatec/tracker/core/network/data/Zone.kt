/*
 * Describes a geofence zone whose fields are all nullable and default to null, and is
 * Serializable. It also turns Google Play services geofence transition codes into TransitionEvent
 * names.
 */
package ru.jaltatec.tracker.core.network.data

import com.google.android.gms.location.Geofence
import java.io.Serializable

data class Zone(
    val id: Long? = null,
    val zoneType: String? = null,
    val name: String? = null,
    val radius: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val loiteringDelayMillis: Long? = null
) : Serializable {

    fun isSchool(): Boolean {
        // Compares ignoring case, so "school" or "SCHOOL" match; a null zoneType gives false
        // because "School" is never null.
        return zoneType.equals(Type.School.name, ignoreCase = true)
    }

    companion object {
        const val DEFAULT_RADIUS = 150.0

        /**
         * Enter maps to "Enter", exit to "Leave" and dwell to "Dwells"; any other code gives an
         * empty string.
         */
        fun mapTransition(geofenceTransition: Int): String {
            return when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> TransitionEvent.Enter.name

                Geofence.GEOFENCE_TRANSITION_EXIT -> TransitionEvent.Leave.name

                Geofence.GEOFENCE_TRANSITION_DWELL -> TransitionEvent.Dwells.name

                else -> ""
            }
        }
    }

    enum class TransitionEvent {
        Enter, Leave, Dwells
    }

    /**
     * isSchool compares zoneType against these constant names.
     */
    enum class Type {
        Gym, Car, Swimming, Cross, Crowd, Photo, Red, Purple, Yellow, Bike, Theater, Music,
        Home, School, Green, Brown, Park, Club, Flag, Guitar, Drawing, Gray, Emerald
    }
}
