// Stand-in for Google Maps' GoogleMap: these machines have no Play services and no map tiles, so it
// draws nothing. It records the markers and polylines the app adds (live ones in `markers` and
// `polylines`) and where the camera goes (`cameraPosition`), so a run can read them back.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor() {

    private val liveMarkers = ArrayList<Marker>()
    private val livePolylines = ArrayList<Polyline>()

    val markers: List<Marker> get() = liveMarkers.toList()
    val polylines: List<Polyline> get() = livePolylines.toList()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), MIN_ZOOM)
        private set

    /**
     * There is no main-thread check here, whereas Google Maps throws when called from another
     * thread.
     */
    fun addMarker(options: MarkerOptions): Marker {
        val position = requireNotNull(options.position) { "Marker position is not set" }
        val marker = Marker(
            position, options.title, options.icon, options.anchorU, options.anchorV
        ) { liveMarkers.remove(it) }
        liveMarkers.add(marker)
        return marker
    }

    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = Polyline(options.points.toList(), options.width, options.color) {
            livePolylines.remove(it)
        }
        livePolylines.add(polyline)
        return polyline
    }

    fun clear() {
        liveMarkers.toList().forEach { it.remove() }
        livePolylines.toList().forEach { it.remove() }
    }

    /**
     * The camera jumps at once. Google Maps animates instead, so its cameraPosition reaches the
     * target only when the animation ends.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun moveCamera(update: CameraUpdate) {
        val moved = update.transform(cameraPosition)
        cameraPosition = moved.copy(zoom = moved.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM))
    }

    companion object {
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f
    }
}
