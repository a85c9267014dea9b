/*
 * Collects SimpleDateFormat patterns and a helper that formats a millisecond timestamp with one of
 * them in the default locale.
 */
package ru.jaltatec.locallog

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormat {
    const val FORMAT_DATE = "d MMMM"
    const val SHORT_DATE = "d MMM"
    const val FORMAT_WEEKDAY_FULL = "EEEE"
    const val FORMAT_WEEKDAY_SHORT = "EEE"
    const val FORMAT_MENU_SUBSCRIBTION_DATE = "d MMMM yyyy"
    const val FORMAT_API = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_HHMM = "HH:mm"
    /**
     * The Cyrillic 'в' is not a pattern letter, so it is printed as is between date and time.
     */
    const val HUMAN_FORMAT_1 = "dd MMM в HH:mm"
    const val HUMAN_FORMAT_2 = "EEEE, dd MMM"
    const val HUMAN_FORMAT_4 = "dd MMM, EEEE"
    const val HUMAN_FORMAT_5 = "dd MMMM, EEEE"
    const val HUMAN_FORMAT_6 = "dd.MM HH:mm:ss"
    const val HUMAN_FORMAT_7 = "dd MMM (EEEE)"
    const val HUMAN_FORMAT_8 = "dd MMMM в HH:mm"
    const val HUMAN_FORMAT_9 = "dd MMM, EEE"

    fun dateFromTimestamp(timestamp: Long?, pattern: String): String {
        return try {
            // A null timestamp or an invalid pattern makes this throw, so the catch prints the
            // exception and returns an empty string.
            SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
