// Stand-in for Google Maps' Polyline: these machines have no Play services; a line recorded by the
// GoogleMap stand-in, which forgets it on remove().
package com.google.android.gms.maps.model

class Polyline internal constructor(
    val points: List<LatLng>,
    val width: Float,
    val color: Int,
    private val onRemove: (Polyline) -> Unit
) {
    var isRemoved = false
        private set

    fun remove() {
        if (!isRemoved) {
            isRemoved = true
            onRemove(this)
        }
    }
}
