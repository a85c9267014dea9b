/*
 * Polling helper for Robolectric tests whose results come from other threads. Each pass runs the
 * work posted to the main looper, then checks the condition, and fails once 10 s have passed.
 */
package ru.jaltatec.tracker

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (Rx io threads and Room work in the background), at most 10 s. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(20)
    }
}
