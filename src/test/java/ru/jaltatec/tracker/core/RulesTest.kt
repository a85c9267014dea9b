/*
 * Checks under Robolectric the storage, zone, icon, response and date rules the app relies on, as
 * direct assertions with no network or UI.
 */
package ru.jaltatec.tracker.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jaltatec.locallog.DateFormat
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.response.BaseResponse
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.core.utils.ZoneImageFactory

/** The rules the screens and the background work rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /**
     * The school zone has every field set, while the home zone has only id, type and name, so its
     * defaults are covered too.
     */
    private val zones = listOf(Zone(1, "School", "Школа", 150.0, 44.5, 34.1, 60_000), Zone(2, "Home", "Дом"))

    @Test
    fun storageKeepsCodeZonesAndOneInstanceId() {
        // Expects no zones before any are stored; the instance id is read twice and must match.
        assertNull(Storage.userZones)
        Storage.storeCode("TEST1")
        Storage.storeUserZones(ZoneWrapper(zones))
        assertEquals("TEST1", Storage.code)
        assertEquals(zones, Storage.userZones?.zones)
        assertEquals(Storage.getAppInstanceId(), Storage.getAppInstanceId())
    }

    @Test
    fun zoneRules() {
        assertEquals(ZoneWrapper(zones), ZoneWrapper(zones.toList()))
        assertNotEquals(ZoneWrapper(zones), ZoneWrapper(zones.take(1)))
        // Wrappers around null are unequal even to each other, unlike wrappers of equal lists.
        assertNotEquals(ZoneWrapper(null), ZoneWrapper(null))

        // Codes 1, 2 and 4 map to names; any other code, such as 3, gives an empty string.
        assertEquals(listOf("Enter", "Leave", "Dwells", ""), listOf(1, 2, 4, 3).map { Zone.mapTransition(it) })

        // The school check ignores case and is false when the type is missing.
        assertTrue(Zone(zoneType = "sCHOOL").isSchool())
        assertFalse(Zone(zoneType = "Home").isSchool())
        assertFalse(Zone().isSchool())

        // Icon lookup is case-sensitive, unlike isSchool: "gym" has an icon, while "GYM" and the
        // empty type fall back to the default background.
        assertEquals(R.drawable.combined_zone_4, ZoneImageFactory.getZoneImageRes("gym"))
        assertEquals(R.drawable.combined_zone_17, ZoneImageFactory.getZoneImageRes("School"))
        assertEquals(R.drawable.zone_background_1, ZoneImageFactory.getZoneImageRes("GYM"))
        assertEquals(R.drawable.zone_background_1, ZoneImageFactory.getZoneImageRes(""))
    }

    @Test
    fun responseTypeAndDateRules() {
        // A null type counts as an error and so does "Error"; lower-case "success" does not.
        assertTrue(BaseResponse(null).hasError())
        assertFalse(BaseResponse("success").hasError())
        assertTrue(BaseResponse("Error", "wrong code").hasError())
        // A null timestamp formats as an empty string.
        assertEquals("", DateFormat.dateFromTimestamp(null, DateFormat.FORMAT_API))
    }
}
