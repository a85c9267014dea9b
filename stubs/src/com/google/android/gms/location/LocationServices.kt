// Stand-in for Google Play services' LocationServices: these machines have no Play services; this
// only hands out the GeofencingClient stand-in.
package com.google.android.gms.location

import android.content.Context

object LocationServices {

    @JvmStatic
    fun getGeofencingClient(context: Context): GeofencingClient = GeofencingClient(context)
}
