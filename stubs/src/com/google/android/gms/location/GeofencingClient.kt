// Stand-in for Google Play services' GeofencingClient: these machines have no Play services, so no
// one watches the geofences. It keeps what was registered (readable through `registered`) and
// answers with an already completed Task from the real play-services-tasks library.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GeofencingClient internal constructor(val context: Context) {

    fun addGeofences(request: GeofencingRequest, pendingIntent: PendingIntent): Task<Void> {
        synchronized(registered) {
            val ids = request.geofences.map { it.requestId }.toSet()
            registered.removeAll { it.requestId in ids }
            registered.addAll(request.geofences)
        }
        lastPendingIntent = pendingIntent
        // This is always an already successful Task, whereas the Play services call finishes later
        // and its Task can fail.
        return Tasks.forResult<Void>(null)
    }

    companion object {
        /** Every geofence registered so far; a new registration replaces one with the same requestId. */
        @JvmStatic
        val registered: MutableList<Geofence> = ArrayList()

        /** The PendingIntent of the latest registration (where transitions would be delivered). */
        @JvmStatic
        var lastPendingIntent: PendingIntent? = null
            private set
    }
}
