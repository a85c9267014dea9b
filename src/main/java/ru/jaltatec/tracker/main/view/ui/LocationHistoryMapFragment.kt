/*
 * Draws the stored location history on a map held in a MapView, forwarding each fragment lifecycle
 * call to it and nesting its saved state under bundleKey. The map arrives asynchronously, and
 * onMapReady only then subscribes to the repository, so drawing never starts before googleMap is
 * set. Each emitted list is cut to its first 1000 entries on the io scheduler and drawn on the
 * main thread. There, the previous polyline and markers are removed, one marker per location and
 * one polyline through them are added, and the camera moves to the first location.
 */
package ru.jaltatec.tracker.main.view.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.jaltatec.locallog.DateFormat
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.toPx
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.databinding.FragmentLocationMapBinding
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository

class LocationHistoryMapFragment : Fragment(R.layout.fragment_location_map), OnMapReadyCallback {

    /**
     * Key under which the MapView's own state is nested inside the fragment's saved state.
     * onSaveInstanceState writes it and onViewCreated reads it back.
     */
    private val bundleKey = "mapViewBundleKey"

    @Inject
    lateinit var locationLocalRepository: LocationLocalRepository
    private var viewBinding: FragmentLocationMapBinding? = null
    private var googleMap: GoogleMap? = null
    private val compositeDisposable = CompositeDisposable()
    private val historyMarkers = ArrayList<Marker>()
    var childMarker: Marker? = null
    private var locationHistoryPolyline: Polyline? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentManager.initLocationComponent(requireContext().applicationContext)?.inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An existing nested bundle is reused; otherwise a new one is put into outState first. The
        // MapView then writes into that same object, so its state ends up in outState.
        var bundle = outState.getBundle(bundleKey)
        if (bundle == null) {
            bundle = Bundle()
            outState.putBundle(bundleKey, bundle)
        }
        viewBinding?.mapView?.onSaveInstanceState(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentLocationMapBinding.bind(view)
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(bundleKey)
        }

        viewBinding?.mapView?.onCreate(mapViewBundle)
        // googleMap stays null until onMapReady, which then starts observing the history.
        viewBinding?.mapView?.getMapAsync(this)
    }

    /**
     * MapView needs each lifecycle call of its host forwarded to it. The ?. chain skips the call
     * when no view is bound.
     */
    override fun onResume() {
        super.onResume()
        viewBinding?.mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewBinding?.mapView?.onStart()
    }

    private fun observeHistory() {
        compositeDisposable.add(locationLocalRepository.getAllLocations()
            .map {
                // Caps the drawing at the first 1000 locations of each list. For example, 2500
                // stored locations give 1000 markers and a 1000-point polyline.
                it.take(1000)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newData ->
                showLocationHistoryOnMap(newData, true)
            }, { e ->
                e.printStackTrace()
            }))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        observeHistory()
    }

    /**
     * Removes everything from the map, the history drawing included, and forgets childMarker. Does
     * nothing before onMapReady.
     */
    fun clearMap() {
        googleMap?.clear()
        childMarker = null
    }

    /**
     * Zooms out by half a level from the current camera zoom, so 12 becomes 11.5. increaseMap
     * mirrors this with +0.5, and neither does anything before the map is ready.
     */
    private fun decreaseMap() {
        googleMap?.let {
            val zoomValue = it.cameraPosition.zoom
            it.animateCamera(CameraUpdateFactory.zoomTo(zoomValue - .5f))
        }
    }

    private fun increaseMap() {
        googleMap?.let {
            val zoomValue = it.cameraPosition.zoom
            it.animateCamera(CameraUpdateFactory.zoomTo(zoomValue + .5f))
        }
    }

    /**
     * перемещает камеру к переданной [Location]
     *  */
    fun moveToMyPosition(lastLocation: Location) {
        //move map camera
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(lastLocation.latitude, lastLocation.longitude)
            )
        )
    }

    private fun showLocationHistoryOnMap(
        locations: List<Location>,
        moveToLastLocation: Boolean
    ) {
        // The previous polyline and markers are removed first, so each emission replaces the
        // drawing instead of stacking on top of it.
        locationHistoryPolyline?.remove()
        for (marker in historyMarkers) {
            marker.remove()
        }
        drawLinesAndPoints(locations)
        // With an empty list the old drawing is still removed but the camera stays where it is.
        // Otherwise the camera centres on the first element at zoom 12.
        if (moveToLastLocation && locations.isNotEmpty()) {
            locations.first().apply {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude, longitude), 12f
                    )
                )
            }
        }
    }

    private fun drawLinesAndPoints(locations: List<Location>) {
        val polylineOptions = PolylineOptions().width(6f)
        // Without a context the polyline gets no explicit colour. The width of 6 applies either
        // way.
        context?.let { ctx ->
            polylineOptions.color(
                ContextCompat.getColor(
                    ctx,
                    R.color.bright_blue
                )
            )
        }
        locations.forEach {
            // The icon is loaded again and scaled to a 24.toPx() square for every location,
            // without filtering.
            val markerIconSize = 24.toPx()
            val bitmap = Bitmap.createScaledBitmap(
                ((context?.let { ContextCompat.getDrawable(it, R.drawable.combined_zone_2) }) as BitmapDrawable).bitmap,
                markerIconSize,
                markerIconSize,
                false
            )
            // The 0.5/0.5 anchor centres the marker on the point. Its title is the location's
            // timestamp multiplied by 1000 and formatted with HUMAN_FORMAT_8.
            val marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(it.latitude, it.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .title(
                        DateFormat.dateFromTimestamp(
                            it.timestamp * 1000,
                            DateFormat.HUMAN_FORMAT_8
                        )
                    ).anchor(0.5f, 0.5f)
            )

            // addMarker is skipped when googleMap is null, so only markers that exist are tracked
            // for later removal.
            marker?.apply {
                historyMarkers.add(this)
            }
            polylineOptions.add(LatLng(it.latitude, it.longitude))
        }
        // One polyline covers the whole list, in list order, and is stored so the next update can
        // remove it.
        locationHistoryPolyline = googleMap?.addPolyline(polylineOptions)
    }

    override fun onStop() {
        super.onStop()
        viewBinding?.mapView?.onStop()
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.mapView?.onPause()
    }

    override fun onDestroyView() {
        // The map is cleared before the MapView is destroyed, and the history of this view stops.
        // Nulling viewBinding turns later forwarded callbacks into no-ops.
        compositeDisposable.clear()
        googleMap?.clear()
        googleMap = null
        viewBinding?.mapView?.onDestroy()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        viewBinding?.mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

}
