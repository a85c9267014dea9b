/*
 * Rebinds the application's permission helper to the most recently created activity.
 */
package ru.jaltatec.tracker.core.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jetradar.permissions.mrButler
import ru.jaltatec.tracker.main.app.TrackerApp

/**
 * Makes itself the activity that TrackerApp.mrButler asks permissions through.
 */
open class PermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is replaced on every onCreate, so the helper follows whichever subclass was created
        // last, including after the activity is recreated.
        TrackerApp.app.mrButler = mrButler(this)
    }
}
