// Stand-in for Google Maps' MapView: these machines have no Play services, so this is a plain
// FrameLayout that takes the lifecycle calls and hands one GoogleMap stand-in (which records what is
// drawn and where the camera goes) to getMapAsync callbacks on the main thread.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The map of this view, handed to getMapAsync callbacks. */
    val map = GoogleMap()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var destroyed = false

    fun getMapAsync(callback: OnMapReadyCallback) {
        mainHandler.post {
            if (!destroyed) callback.onMapReady(map)
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        destroyed = false
    }

    /**
     * These calls are empty here, while Google Maps' MapView must receive them for its map to run.
     */
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun onLowMemory() {}

    fun onSaveInstanceState(outState: Bundle) {}
}
