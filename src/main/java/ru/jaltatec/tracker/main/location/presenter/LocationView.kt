/*
 * Callbacks that LocationPresenter makes on the main thread, with zones, location and address.
 */
package ru.jaltatec.tracker.main.location.presenter

import android.location.Location
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.view.BaseView

interface LocationView : BaseView {

    fun showZones(zones: List<Zone>)

    fun showMyLocation(location: Location)

    fun showAddress(address: String)
}
