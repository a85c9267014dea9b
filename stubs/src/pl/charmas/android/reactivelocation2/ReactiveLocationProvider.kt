// Stand-in for the ReactiveLocationProvider of Android-ReactiveLocation (pl.charmas, built on Google
// Play services): these machines have no Play services, so the same calls are answered as RxJava 2
// streams over the platform's android.location.LocationManager and Geocoder.
package pl.charmas.android.reactivelocation2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import io.reactivex.Observable

class ReactiveLocationProvider(private val context: Context) {

    /**
     * The newest last-known fix of all LocationManager providers; completes empty when there is none.
     * Without location permission the stream fails with the SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(): Observable<Location> = Observable.defer<Location> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Picks the newest fix by time across all platform providers, whereas the library asks
        // Play services' fused provider instead.
        val newest = manager.allProviders
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (newest == null) Observable.empty() else Observable.just(newest)
    }

    /** Addresses of the point from the platform Geocoder (an empty list when it knows none). */
    fun getReverseGeocodeObservable(
        latitude: Double,
        longitude: Double,
        maxResults: Int
    ): Observable<List<Address>> = Observable.fromCallable {
        @Suppress("DEPRECATION")
        Geocoder(context).getFromLocation(latitude, longitude, maxResults) ?: emptyList<Address>()
    }
}
