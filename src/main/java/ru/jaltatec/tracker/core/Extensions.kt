/*
 * Small View helpers: inset handling that keeps the original padding, id to resource name, a
 * visibility toggle, and dp to px conversion.
 */
package ru.jaltatec.tracker.core

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach

/**
 * Calls block with the insets and the padding the view had before any insets were applied.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    // Captured once, so each insets pass starts from the original padding rather than adding to
    // padding already raised by an earlier pass.
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> block(v, insets, initialPadding) }
    // Insets reach only attached views, so the request waits until the view attaches, or runs at
    // once if it already is.
    doOnAttach { ViewCompat.requestApplyInsets(it) }
}

/**
 * The view id's resource entry name, or "" when the view has none.
 */
fun getName(view: View): String {
    if (view.id == View.NO_ID) return ""
    return try {
        view.resources.getResourceEntryName(view.id)
    } catch (e: Resources.NotFoundException) {
        ""
    }
}

fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

// dp to px
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
