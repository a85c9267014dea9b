/*
 * Maps a zone name to a drawable resource and loads it. Icon names resolve to combined zone
 * images, color names resolve to zone backgrounds, and any unmatched name falls back to one
 * default background.
 */
package ru.jaltatec.tracker.core.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import java.util.Locale

import ru.jaltatec.tracker.R

object ZoneImageFactory {

    /**
     * Only the first character is changed, so "gym" and "Gym" both give combined_zone_4. "GYM" or
     * "gYM" match nothing and fall through to zone_background_1, as does an empty string.
     */
    fun getZoneImageRes(zone: String): Int {
        // Zone keys are matched with the first letter capitalized
        return when (zone.replaceFirstChar {
            // Titlecasing uses the device's default locale, so the converted first letter can
            // depend on the language setting.
            if (it.isLowerCase())
                it.titlecase(Locale.getDefault())
            else it.toString()
        }) {
            "Gym" -> R.drawable.combined_zone_4
            "Photo" -> R.drawable.combined_zone_3
            "Bike" -> R.drawable.combined_zone_5
            "Park" -> R.drawable.combined_zone_6
            "Car" -> R.drawable.combined_zone_7
            "Theater" -> R.drawable.combined_zone_8
            "Swimming" -> R.drawable.combined_zone_9
            "Club" -> R.drawable.combined_zone_10
            "Music" -> R.drawable.combined_zone_11
            "Flag" -> R.drawable.combined_zone_12
            "Cross" -> R.drawable.combined_zone_13
            "Home" -> R.drawable.combined_zone_14
            "Guitar" -> R.drawable.combined_zone_15
            "Crowd" -> R.drawable.combined_zone_16
            "Drawing" -> R.drawable.combined_zone_18
            "School" -> R.drawable.combined_zone_17
            "Red" -> R.drawable.zone_background_5
            "Yellow" -> R.drawable.zone_background_10
            "Green" -> R.drawable.zone_background_14
            "Gray" -> R.drawable.zone_background_15
            "Brown" -> R.drawable.zone_background_16
            "Purple" -> R.drawable.zone_background_17
            "Emerald" -> R.drawable.zone_background_3
            else -> R.drawable.zone_background_1
        }
    }

    /**
     * Resolves the id through getZoneImageRes, so an unknown zone still yields the default
     * background. The nullable return type follows ContextCompat.getDrawable.
     */
    fun getZoneImage(zone: String, context: Context): Drawable? {
        return ContextCompat.getDrawable(context, getZoneImageRes(zone))
    }
}
