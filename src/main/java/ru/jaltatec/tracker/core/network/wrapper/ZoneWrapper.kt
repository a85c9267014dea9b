/*
 * Wraps a nullable zone list and compares wrappers by list equality; a null list hashes to 0.
 */
package ru.jaltatec.tracker.core.network.wrapper

import ru.jaltatec.tracker.core.network.data.Zone

data class ZoneWrapper(
    val zones: List<Zone>?
) {
    // Wrappers without zones never compare equal
    override fun equals(other: Any?): Boolean {
        // Also unequal when other is null or another type.
        return other is ZoneWrapper && zones != null && zones == other.zones
    }

    override fun hashCode(): Int {
        return zones?.hashCode() ?: 0
    }
}
