// Stand-in for Google Maps' CameraPosition: these machines have no Play services; where the
// GoogleMap stand-in's camera points.
package com.google.android.gms.maps.model

/**
 * Holds only target and zoom; Google Maps' CameraPosition also has tilt and bearing.
 */
data class CameraPosition(val target: LatLng, val zoom: Float)
