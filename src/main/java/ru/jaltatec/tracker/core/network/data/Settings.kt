/*
 * Holds two optional integer settings, desired accuracy and distance filter, each null when not
 * given.
 */
package ru.jaltatec.tracker.core.network.data

data class Settings(
    val desiredAccuracy: Int? = null,
    val distanceFilter: Int? = null
)
