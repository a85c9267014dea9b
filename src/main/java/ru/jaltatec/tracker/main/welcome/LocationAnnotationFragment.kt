/*
 * Screen that asks for fine and coarse location permission and moves on once fine location has
 * been granted. The grant button starts a permission request through TrackerApp.app.mrButler, but
 * its result is not used. Navigation happens only in onResume, which checks fine location each
 * time the fragment resumes. It then goes to the first missing follow-up step: background
 * location, activity recognition, autostart, or else the location screen. The request subscription
 * is kept in compositeDisposable until onDestroy.
 */
package ru.jaltatec.tracker.main.welcome

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.judemanutd.autostarter.AutoStartPermissionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.doOnApplyWindowInsets
import ru.jaltatec.tracker.core.utils.Log
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentLocationAnnotationBinding
import ru.jaltatec.tracker.main.app.TrackerApp

class LocationAnnotationFragment : BaseFragment(R.layout.fragment_location_annotation) {

    /**
     * Set in onViewCreated; initViews reads it through let, so it does nothing while the binding
     * is null.
     */
    private var viewBinding: FragmentLocationAnnotationBinding? = null

    private lateinit var navController: NavController

    /**
     * Disposed in onDestroy rather than when the view is destroyed, so a request outlives view
     * recreation.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentLocationAnnotationBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        // launchNextStep relies on this lateinit; onResume follows onViewCreated, so it is
        // assigned before use.
        navController = findNavController()
        viewBinding?.let { binding ->
            binding.grantButton.setOnClickListener {
                requestPermission()
                Log.logViewAction(javaClass, it, context)
            }
            // Top padding becomes paddings.top plus the status-bar inset, with the other sides
            // left unchanged, and the same insets are returned.
            binding.tv1.doOnApplyWindowInsets { v, insets, paddings ->
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.setPadding(
                    v.paddingLeft,
                    paddings.top + statusBarInsets.top,
                    v.paddingRight,
                    v.paddingBottom
                )
                insets
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only fine location is checked, so a coarse-only grant keeps the user on this screen.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchNextStep()
        }
    }

    private fun requestPermission() {
        val permissionsToRequest = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Success and doFinally are empty and errors are only printed; moving on depends entirely
        // on the check in onResume.
        compositeDisposable.add(
            TrackerApp.app.mrButler
                .requestEach(* permissionsToRequest.toTypedArray())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }.subscribe(
                    { },
                    {
                        it.printStackTrace()
                    }
                ))
    }

    private fun launchNextStep() {
        navController.navigate(getNextStepDestination())
    }

    private fun getNextStepDestination(): Int {
        // Below Q (API 29) background location and activity recognition are not separate runtime
        // permissions, so they count as granted.
        val hasBackgroundLocationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        val hasActivityRecognitionPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED
        val autoStartPermissionAvailable =
            AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(
                requireContext(),
                true
            )
        // Branches are tried in order. For example, on API 30 with background location granted but
        // activity recognition denied, the result is the activity-recognition action; with both
        // granted, autostart availability decides.
        return when {
            !hasBackgroundLocationPermission -> R.id.action_locationAnnotationFragment_to_backgroundLocationAnnotationFragment
            !hasActivityRecognitionPermission -> R.id.action_locationAnnotationFragment_to_activityRecognitionAnnotationFragment
            autoStartPermissionAvailable -> R.id.action_locationAnnotationFragment_to_autorunAnnotationFragment
            else -> R.id.action_locationAnnotationFragment_to_locationFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal errors are printed instead of propagating out of onDestroy.
        try {
            compositeDisposable.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
