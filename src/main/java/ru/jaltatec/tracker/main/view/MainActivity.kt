/*
 * Hosts the main navigation graph and picks its start screen once the pending dynamic link lookup
 * finishes. Saved user zones lead to the location screen, otherwise an activation code from the
 * link opens the deep-link activation screen, otherwise the annotation screen opens. onCreate must
 * install the splash screen before super.onCreate, inject dependencies, and set the content view
 * before handleDynamicLink, because changeStartDestination looks up the NavHostFragment inside
 * that layout. On Android 13 and later it also asks for the notification permission when it is not
 * yet held.
 */
package ru.jaltatec.tracker.main.view

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.view.PermissionActivity
import ru.jaltatec.tracker.databinding.ActivityMainBinding
import ru.jaltatec.tracker.main.repository.MainRemoteRepository
import ru.jaltatec.tracker.main.welcome.DeeplinkActivationFragmentArgs

class MainActivity : PermissionActivity() {

    @Inject
    lateinit var mainRemoteRepository: MainRemoteRepository

    private lateinit var viewBinding: ActivityMainBinding

    /**
     * Registered in a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val requestNotificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            // TODO делать нечего при получении ответа?
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the splash screen is attached in time.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // Fills mainRemoteRepository, so it must run before anything reads that field.
        AppComponentManager.appComponent.inject(this)

        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        handleDynamicLink()
        checkNotificationPermission()
    }

    private fun handleDynamicLink() {
        // Shared by both listeners, so a failed or empty lookup still builds the graph with
        // deepLink left null.
        var deepLink: Uri? = null
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }

                changeStartDestination(deepLink)
            }
            .addOnFailureListener(this) { e ->
                e.printStackTrace()
                changeStartDestination(deepLink)
            }
    }

    private fun changeStartDestination(deeplink: Uri?) {
        // The cast is unconditional, so the layout must contain a NavHostFragment with this id.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = fragment.navController
        val graph = navController.navInflater.inflate(R.navigation.main_navigation_graph)

        // For example, a link ending in ?code=1234 yields "1234", while a missing link or
        // parameter yields null.
        val activationCode = deeplink?.getQueryParameter("code")

        var bundle = Bundle()
        // Saved zones win over a code: with both present, the code is dropped and the bundle stays
        // empty.
        val startDestination = when {
            // Зоны пользователя уже сохранены
            Storage.userZones?.zones != null -> R.id.locationFragment
            // Нет данных, только код с диплинка
            !activationCode.isNullOrEmpty() -> {
                bundle = DeeplinkActivationFragmentArgs.Builder(activationCode).build().toBundle()
                R.id.deeplinkActivationFragment
            }
            // Нет ни одних данных
            else -> R.id.appAnnotationFragment
        }

        graph.setStartDestination(startDestination)
        // The start destination is changed before the graph is set so that the bundle becomes the
        // chosen screen's arguments. This only happens from the listeners in handleDynamicLink.
        navController.setGraph(graph, bundle)
    }

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestNotificationPermissionLauncher.launch(POST_NOTIFICATIONS)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
