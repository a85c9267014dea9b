/*
 * Feeds LocationView with zones, the device location and its address. Each load runs on the io
 * scheduler, hands its result to the main thread and is kept in compositeDisposable, so
 * onViewDetached can cancel it. The view may be null at any moment, so every callback goes through
 * view?. and results that arrive after a detach are dropped. loadMyLocation chains into
 * loadAddress, so an address is only asked for after a location has been shown.
 */
package ru.jaltatec.tracker.main.location.presenter

import android.content.Context
import android.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import ru.jaltatec.tracker.core.BasePresenter
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.view.BaseView
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository
import ru.jaltatec.tracker.main.location.storeChangedZones

/**
 * Presenter of the location screen: the user's zones and the current location with its address.
 */
class LocationPresenter(
    private val remoteRepository: LocationRemoteRepository,
    private val localRepository: LocationLocalRepository,
    private val locationProvider: ReactiveLocationProvider
) : BasePresenter(null) {

    private var view: LocationView? = null

    /**
     * A view of any other type is ignored, and a view attached earlier stays attached.
     */
    override fun onViewAttached(view: BaseView) {
        if (view is LocationView)
            this.view = view
    }

    /**
     * The presenter is scoped to the location component and outlives the view, so the work is
     * cleared, not disposed: a new view can attach and load again.
     */
    override fun onViewDetached() {
        compositeDisposable.clear()
        view = null
    }

    /**
     * Shows the stored zones at once, then asks the backend. Changed zones are stored and
     * registered as geofences again.
     */
    fun loadZones(context: Context) {
        Storage.userZones?.zones?.let { view?.showZones(it) }
        // Without a stored code the backend is not asked, and the cached zones shown above are all
        // the view gets.
        val code = Storage.code ?: return
        compositeDisposable.add(remoteRepository.getZones(
            code,
            Storage.getAppInstanceId(),
            ru.jaltatec.tracker.core.network.data.Context.getInstance(context)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val zones = response.zones
                // storeChangedZones runs only for an error-free response that has a zone list. The
                // view is redrawn only when it returns true, so an unchanged list causes no
                // redraw.
                if (!response.hasError() && zones != null && storeChangedZones(context.applicationContext, zones)) {
                    view?.showZones(zones)
                }
            }, {
                // Only transport or parsing failures reach the view; a response whose hasError()
                // is true is dropped without a message.
                view?.showError(it)
            })
        )
    }

    /**
     * Shows the last known location, then its address. Nothing is shown when there is no fix.
     */
    fun loadMyLocation() {
        // firstElement turns the provider's stream into a Maybe. With no last known fix the stream
        // completes empty, and neither callback runs.
        compositeDisposable.add(locationProvider.getLastKnownLocation()
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                view?.showMyLocation(location)
                loadAddress(location)
            }, {
                view?.showError(it)
            })
        )
    }

    private fun loadAddress(location: Location) {
        // Only the first address line of the first result is shown; an empty result leaves the
        // address text as it was.
        compositeDisposable.add(locationProvider
            .getReverseGeocodeObservable(location.latitude, location.longitude, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addresses ->
                addresses.firstOrNull()?.getAddressLine(0)?.let { view?.showAddress(it) }
            }, {
                // No address is not worth a message: the map still shows the location.
                it.printStackTrace()
            })
        )
    }
}
