// Stand-in for Google Maps' LatLng: these machines have no Play services; a plain coordinate pair.
package com.google.android.gms.maps.model

/**
 * Values are kept as given. Google Maps' LatLng clamps latitude to ±90 and wraps longitude, so 190
 * becomes -170.
 */
data class LatLng(val latitude: Double, val longitude: Double)
