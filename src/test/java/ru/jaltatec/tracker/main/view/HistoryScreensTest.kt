/*
 * Opens MainActivity, navigates to the service-mode history screen and checks its three tabs: a
 * list of stored locations, a map of them and the local event log. Locations are saved through the
 * list page's repository on an io thread. Each page is reached by selecting its tab and waiting
 * for the pager's fragment, tagged "f" plus the index, to resume. Rows are read from the view
 * holders the RecyclerView has laid out, and map state from the MapView's map. One test also
 * checks that a map page restored from the back stack draws only on its new view.
 */
package ru.jaltatec.tracker.main.view

import android.Manifest
import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.locallog.LocalLog
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.main.view.ui.LocationHistoryListFragment
import ru.jaltatec.tracker.main.view.ui.LocationHistoryMapFragment
import ru.jaltatec.tracker.waitFor

@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openHistory(): Fragment {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Navigating is only possible once the graph has set a start destination.
        waitFor { host.navController.currentDestination != null }
        host.navController.navigate(R.id.serviceModeFragment)
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? ServiceModeFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun page(history: Fragment, index: Int): Fragment {
        history.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
        // equals the position, so the selected page is found by that tag once it has resumed.
        waitFor { history.childFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
        return history.childFragmentManager.findFragmentByTag("f$index")!!
    }

    private fun rowTexts(page: Fragment): List<TextView> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.historyRecyclerview)
        // Positions without a laid-out view holder give null and are dropped, so the result can be
        // shorter than itemCount.
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById(R.id.text)
        }
    }

    private fun save(history: Fragment, locations: List<Location>) {
        // Page 0 is opened only to reach its repository. The saves run on the io scheduler, and
        // blockingAwait returns only after all of them have finished, so they happen off the main
        // thread but are complete before the test goes on.
        val repository = (page(history, 0) as LocationHistoryListFragment).locationLocalRepository
        Completable.fromAction { locations.forEach { repository.saveLocation(it).blockingGet() } }
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    @Test
    fun historyHasListMapAndEventTabs() {
        val tabs = openHistory().requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(
            listOf(R.string.as_list, R.string.as_map, R.string.events).map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }

    @Test
    fun listShowsStoredLocationsNewestFirst() {
        val history = openHistory()
        // Saved with times 100, 300, 200; the list must show them sorted by time with the newest
        // first, each row reading latitude, comma, longitude.
        save(history, listOf(Location(null, 44.1, 34.1, 100), Location(null, 44.3, 34.3, 300), Location(null, 44.2, 34.2, 200)))
        val list = page(history, 0)
        waitFor { list.requireView().findViewById<RecyclerView>(R.id.historyRecyclerview).adapter!!.itemCount == 3 }
        assertEquals(listOf("44.3, 34.3", "44.2, 34.2", "44.1, 34.1"), rowTexts(list).map { it.text.toString() })
    }

    @Test
    fun mapShowsAtMost1000MarkersWithPolylineAndCameraOnNewest() {
        val history = openHistory()
        // 1001 locations with times 0 to 1000 and latitudes rising by 0.0001 each; the map keeps
        // at most 1000, so the oldest one is left out.
        save(history, (0..1000).map { Location(null, 44.0 + it / 10000.0, 34.0, it.toLong()) })
        val map = page(history, 1).requireView().findViewById<MapView>(R.id.mapView).map
        waitFor { map.markers.size == 1000 }
        // The newest location has time 1000 and latitude 44.0 + 1000/10000 = 44.1; it must be the
        // first marker, the first polyline point and the camera target at zoom 12.
        val newest = LatLng(44.0 + 1000 / 10000.0, 34.0)
        assertEquals(newest, map.markers.first().position)
        assertEquals(1000, map.polylines.single().points.size)
        assertEquals(newest, map.polylines.single().points.first())
        assertEquals(newest, map.cameraPosition.target)
        assertEquals(12f, map.cameraPosition.zoom)
    }

    @Test
    fun mapComingBackFromTheBackStackDrawsOnlyOnItsNewView() {
        val history = openHistory()
        val page = page(history, 1) as LocationHistoryMapFragment
        val oldMap = page.requireView().findViewById<MapView>(R.id.mapView).map
        val nav = NavHostFragment.findNavController(history)
        // Navigating to settings keeps the history fragment on the back stack but destroys its
        // views, which is why page.view becomes null while page itself stays usable.
        nav.navigate(R.id.settingsFragment)
        waitFor { page.view == null }

        // The location is saved while the page has no view; a subscription still tied to the old
        // MapView would draw a marker on oldMap.
        Completable.fromAction { page.locationLocalRepository.saveLocation(Location(null, 44.1, 34.1, 100)).blockingGet() }
            .subscribeOn(Schedulers.io()).blockingAwait()
        Thread.sleep(500) // time for a subscription left from the old view to emit
        // Idling the main looper runs anything posted during the sleep, so a late emission would
        // appear before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, oldMap.markers.size)

        // Popping back recreates the page's view, and the saved location must appear as exactly
        // one marker on the new map.
        nav.popBackStack()
        waitFor { page.view?.findViewById<MapView>(R.id.mapView)?.map?.markers?.size == 1 }
    }

    @Test
    fun eventLogShowsPlaceholderThenEntriesNewestFirstColouredByKeyword() {
        // The log database is shared across tests, so it is emptied first to make the placeholder
        // row appear.
        Completable.fromAction { LocalLog.database.clearAllTables() }.subscribeOn(Schedulers.io()).blockingAwait()
        val log = page(openHistory(), 2)
        // With an empty log, the list shows a single placeholder row.
        waitFor { rowTexts(log).map { it.text.toString() } == listOf("Пока нет точек") }

        // Two entries at times 1000 and 2000, one through logI and one through logS; rows are
        // newest first, so the logS entry comes out on top.
        LocalLog.logI(1_000, "Движение вне зон").subscribeOn(Schedulers.io()).blockingGet()
        LocalLog.logS(2_000, "Координаты отправлены: успех").subscribeOn(Schedulers.io()).blockingGet()
        waitFor { rowTexts(log).size == 2 }
        val rows = rowTexts(log)
        assertEquals(listOf("Координаты отправлены: успех", "Движение вне зон"), rows.map { it.text.toString() })
        // Each row carries exactly one foreground colour span: bright_green for the logS entry and
        // orange for the logI entry.
        assertEquals(
            listOf(R.color.bright_green, R.color.orange).map { ContextCompat.getColor(app, it) },
            rows.map { (it.text as Spanned).getSpans(0, it.length(), ForegroundColorSpan::class.java).single().foregroundColor }
        )
    }
}
