// Stand-in for Google Maps' Marker: these machines have no Play services; a marker recorded by the
// GoogleMap stand-in, which forgets it on remove().
package com.google.android.gms.maps.model

class Marker internal constructor(
    val position: LatLng,
    val title: String?,
    val icon: BitmapDescriptor?,
    val anchorU: Float,
    val anchorV: Float,
    private val onRemove: (Marker) -> Unit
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
