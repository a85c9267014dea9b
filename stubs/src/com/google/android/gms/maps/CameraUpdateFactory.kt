// Stand-in for Google Maps' CameraUpdateFactory: these machines have no Play services; builds the
// camera changes the app asks for.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

/**
 * Unlike Google Maps, these never throw before maps initialization.
 */
object CameraUpdateFactory {

    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate = CameraUpdate { it.copy(zoom = zoom) }

    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate { it.copy(target = latLng) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate =
        CameraUpdate { it.copy(target = latLng, zoom = zoom) }
}
