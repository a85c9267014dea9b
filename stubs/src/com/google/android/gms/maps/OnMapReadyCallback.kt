// Stand-in for Google Maps' OnMapReadyCallback: these machines have no Play services; MapView's
// getMapAsync hands its GoogleMap stand-in to this.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
