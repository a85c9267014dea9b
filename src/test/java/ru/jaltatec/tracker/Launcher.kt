/*
 * Runs the app's start screen in the JVM on a 360x640 dp mdpi screen with native graphics, so
 * drawing produces real pixels. The single method builds the activity, pumps the main looper for a
 * while, walks the visible view tree for texts, and then draws the decor view into a bitmap.
 */
package ru.jaltatec.tracker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.jaltatec.tracker.main.view.MainActivity

/**
 * The start (not a test: surefire runs it only as -Dtest=Launcher): launches MainActivity in Robolectric,
 * optionally with a deep link (-Dlink=...), lets it settle, prints the texts on the screen and saves a
 * PNG of the window to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class Launcher {

    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN)
        // A blank property counts as none, and the plain launcher intent is used.
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Forty rounds of looper idling with 100 ms pauses, about 4 s in all, let background work
        // post its results before the screen is read.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("== Screen texts")
        printTexts(root)
        // The bitmap takes the decor view's size after layout; at mdpi one dp is one pixel, so
        // 360x640 is expected.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/screen.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden or gone subtree is skipped as a whole, and blank texts are not printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
