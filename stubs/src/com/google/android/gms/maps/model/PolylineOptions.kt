// Stand-in for Google Maps' PolylineOptions: these machines have no Play services; collects the
// points, width and colour of a line for the GoogleMap stand-in.
package com.google.android.gms.maps.model

import android.graphics.Color

class PolylineOptions {
    val points = ArrayList<LatLng>()
    var width = 10f
        private set
    var color = Color.BLACK
        private set

    fun width(width: Float): PolylineOptions = apply { this.width = width }

    fun color(color: Int): PolylineOptions = apply { this.color = color }

    fun add(point: LatLng): PolylineOptions = apply { points.add(point) }
}
