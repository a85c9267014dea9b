/*
 * Shows the user's zones and the device's last fix as markers on a MapView, with the fix's address
 * below it. MapView is not lifecycle-aware, so the fragment forwards every lifecycle call to it
 * and keeps its state in a nested Bundle. Zones and location are cached in fields because
 * presenter results can arrive before getMapAsync delivers the map; onMapReady then draws whatever
 * was cached. The presenter is attached in onViewCreated and detached in onDestroyView, which also
 * drops the map and the binding.
 */
package ru.jaltatec.tracker.main.view

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import javax.inject.Inject

import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.toPx
import ru.jaltatec.tracker.core.utils.Log
import ru.jaltatec.tracker.core.utils.ZoneImageFactory
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentLocationBinding
import ru.jaltatec.tracker.main.location.TrackingService
import ru.jaltatec.tracker.main.location.presenter.LocationPresenter
import ru.jaltatec.tracker.main.location.presenter.LocationView
import ru.jaltatec.tracker.main.location.startGeoFenceInitService

/**
 * Main screen: the user's zones and the current location on the map, the address of the location.
 */
class LocationFragment : BaseFragment(R.layout.fragment_location), LocationView, OnMapReadyCallback {

    /** The MapView state is nested under this key in the fragment's saved Bundle. */
    private val bundleKey = "mapViewBundleKey"

    @Inject
    lateinit var presenter: LocationPresenter

    /**
     * Set only between onViewCreated and onDestroyView; every use goes through ?. because clicks
     * and callbacks can come outside that window.
     */
    private var viewBinding: FragmentLocationBinding? = null
    /**
     * Null until onMapReady and again after onDestroyView; drawing and camera moves are skipped
     * while it is null.
     */
    private var googleMap: GoogleMap? = null

    // Kept until the map is ready, then drawn in onMapReady.
    private var zones: List<Zone> = emptyList()
    /**
     * The last fix shown, kept for redraws, for the my-position button and for the first camera
     * move in onMapReady.
     */
    private var myLocation: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built on the application context, so it does not reference this
        // fragment's activity through that context.
        AppComponentManager.initLocationComponent(requireContext().applicationContext)?.inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's state goes into a child Bundle, created once or reused if one is already
        // there, so MapView's keys stay apart from the fragment's own.
        var bundle = outState.getBundle(bundleKey)
        if (bundle == null) {
            bundle = Bundle()
            outState.putBundle(bundleKey, bundle)
        }
        viewBinding?.map?.onSaveInstanceState(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentLocationBinding.bind(view)
        // Restores from the same child Bundle that onSaveInstanceState writes; it is null on a
        // first start.
        viewBinding?.map?.onCreate(savedInstanceState?.getBundle(bundleKey))
        viewBinding?.map?.getMapAsync(this)
        initViews()

        // Geofences are registered each time the view is created. The loads start only after the
        // view is attached, so their callbacks have a target.
        startGeoFenceInitService(requireContext())
        presenter.onViewAttached(this)
        presenter.loadZones(requireContext())
        presenter.loadMyLocation()
    }

    private fun initViews() {
        val binding = viewBinding ?: return
        binding.historyFab.setOnClickListener {
            Log.logViewAction(javaClass, it, context)
            findNavController().navigate(LocationFragmentDirections.actionLocationFragmentToServiceModeFragment())
        }
        binding.settingsFab.setOnClickListener {
            Log.logViewAction(javaClass, it, context)
            findNavController().navigate(LocationFragmentDirections.actionLocationFragment2ToSettingsFragment())
        }
        binding.incFab.setOnClickListener {
            Log.logViewAction(javaClass, it, context)
            zoomBy(.5f)
        }
        binding.decFab.setOnClickListener {
            Log.logViewAction(javaClass, it, context)
            zoomBy(-.5f)
        }
        binding.myPositionFab.setOnClickListener {
            Log.logViewAction(javaClass, it, context)
            // Does nothing until both a fix is known and the map is ready.
            myLocation?.let { googleMap?.animateCamera(CameraUpdateFactory.newLatLng(it)) }
        }
        binding.tuneLocationButton.setOnClickListener {
            Log.logViewAction(javaClass, it, context)
            // Свежие координаты
            val ctx = requireContext()
            // ContextCompat uses startForegroundService on Android O and later, and a plain
            // startService before that.
            ContextCompat.startForegroundService(ctx, Intent(ctx, TrackingService::class.java))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        drawMarkers()
        // Centres on a fix that arrived before the map did; later fixes move the camera in
        // showMyLocation.
        myLocation?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, DEFAULT_ZOOM)) }
    }

    private fun zoomBy(delta: Float) {
        googleMap?.let {
            // The zoom is relative to the current camera, e.g. 15 + 0.5 = 15.5 for the plus button
            // and 14.5 for minus.
            it.animateCamera(CameraUpdateFactory.zoomTo(it.cameraPosition.zoom + delta))
        }
    }

    /**
     * Redraws every marker: one per zone with coordinates, and my location.
     */
    private fun drawMarkers() {
        val map = googleMap ?: return
        val ctx = context ?: return
        // Clearing first means repeated calls replace the markers instead of stacking them.
        map.clear()
        val iconSize = 32.toPx()
        zones.forEach { zone ->
            val latitude = zone.latitude ?: return@forEach
            val longitude = zone.longitude ?: return@forEach
            val options = MarkerOptions().position(LatLng(latitude, longitude))
            zone.name?.let { options.title(it) }
            // A null zone type is looked up as an empty string. If no drawable comes back, the
            // default pin is used.
            ZoneImageFactory.getZoneImage(zone.zoneType ?: "", ctx)?.let {
                options.icon(BitmapDescriptorFactory.fromBitmap(it.toBitmap(iconSize, iconSize)))
            }
            map.addMarker(options)
        }
        myLocation?.let { map.addMarker(MarkerOptions().position(it)) }
    }

    override fun showZones(zones: List<Zone>) {
        this.zones = zones
        drawMarkers()
    }

    override fun showMyLocation(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        myLocation = latLng
        drawMarkers()
        // Every new fix recentres the camera at zoom 15, which drops any zoom the user chose.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
    }

    override fun showAddress(address: String) {
        viewBinding?.address?.text = address
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show()
    }

    override fun onStart() {
        super.onStart()
        viewBinding?.map?.onStart()
    }

    override fun onResume() {
        super.onResume()
        viewBinding?.map?.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding?.map?.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewBinding?.map?.onStop()
    }

    override fun onDestroyView() {
        // The presenter is detached first, so no callback reaches the view while the map and
        // binding are torn down.
        presenter.onViewDetached()
        googleMap?.clear()
        googleMap = null
        // MapView is destroyed here rather than in onDestroy because it belongs to the view that
        // goes away now.
        viewBinding?.map?.onDestroy()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        viewBinding?.map?.onLowMemory()
        super.onLowMemory()
    }

    companion object {
        private const val DEFAULT_ZOOM = 15f
    }
}
