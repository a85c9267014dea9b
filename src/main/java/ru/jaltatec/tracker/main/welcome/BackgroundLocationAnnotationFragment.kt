/*
 * Shows an explanation screen before the background-location permission request and then moves the
 * user to the next onboarding step. The grant button asks TrackerApp.app.mrButler for
 * ACCESS_BACKGROUND_LOCATION and, once that request emits, navigates to a destination picked by
 * getNextStepDestination. Below Q, onResume navigates straight on without any request. The
 * navController is assigned in initViews, which runs from onViewCreated, so it is ready before
 * onResume can call launchNextStep. The request subscription is kept in compositeDisposable and
 * disposed in onDestroy.
 */
package ru.jaltatec.tracker.main.welcome

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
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
import ru.jaltatec.tracker.databinding.FragmentBackgroundLocationAnnotationBinding
import ru.jaltatec.tracker.main.app.TrackerApp

class BackgroundLocationAnnotationFragment :
    BaseFragment(R.layout.fragment_background_location_annotation) {

    private lateinit var navController: NavController
    /**
     * Nullable because it only exists once the view is created, so every use goes through ?. and
     * does nothing while it is null.
     */
    private var viewBinding: FragmentBackgroundLocationAnnotationBinding? = null

    /**
     * Belongs to the fragment instance rather than the view, so a pending permission request
     * outlives view recreation until onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentBackgroundLocationAnnotationBinding.bind(view)
        initViews()
    }

    override fun onResume() {
        super.onResume()

        // Below Q this screen only forwards. It navigates on every resume without showing the
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            launchNextStep()
    }

    private fun initViews() {
        // This lateinit must be set before launchNextStep runs, or accessing it throws;
        // onViewCreated always comes before onResume, so the Q check in onResume can rely on it.
        navController = findNavController()

        viewBinding?.apply {
            grantButton.setOnClickListener {
                requestPermission()
                Log.logViewAction(this@BackgroundLocationAnnotationFragment.javaClass, it, context)
            }

            // The new top padding is the captured padding.top plus the status bar inset, for
            // example 16 + 24 = 40 px, so the text sits below the status bar.
            tv1.doOnApplyWindowInsets { v: View, insets: WindowInsetsCompat, padding: Rect ->
                val top = padding.top + insets
                    .getInsets(WindowInsetsCompat.Type.statusBars()).top

                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)

                insets
            }
        }
    }

    private fun requestPermission() {

        // The success lambda ignores the emitted value, so any success emission leads to
        // navigation. An error only prints the stack trace and leaves the user on this screen.
        // Results are observed on the main thread because navigation has to run there.
        val directSubscription = TrackerApp.app.mrButler
            .requestSingle(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribe(
                { launchNextStep() },
                { it.printStackTrace() }
            )

        // Added so that onDestroy can cancel a request that is still pending.
        compositeDisposable.add(directSubscription)
    }

    private fun launchNextStep() {
        navController.navigate(getNextStepDestination())
    }

    private fun getNextStepDestination(): Int {
        // Below Q the inner condition is false and .not() turns it into true, so the permission
        // counts as held. On Q and above the value is true only when ACTIVITY_RECOGNITION is
        // granted.
        val hasActivityRecognitionPermission =
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACTIVITY_RECOGNITION
            ) != PackageManager.PERMISSION_GRANTED
                ).not()

        val autoStartAvailable =
            AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(
                requireContext(),
                true
            )

        // Priority order: a missing activity-recognition permission wins, then the auto-start
        // screen if the helper reports it available, otherwise the location screen.
        return if (!hasActivityRecognitionPermission) {
            R.id.action_backgroundLocationAnnotationFragment_to_activityRecognitionAnnotationFragment
        } else if (autoStartAvailable) {
            R.id.action_backgroundLocationAnnotationFragment_to_autorunAnnotationFragment
        } else {
            R.id.action_backgroundLocationAnnotationFragment_to_locationFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Any exception from dispose is printed and swallowed so that onDestroy still completes.
        try {
            compositeDisposable.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
