/*
 * Onboarding step that asks for the activity-recognition runtime permission and then moves on. The
 * grant button requests it through TrackerApp.app.mrButler, and when the returned Single succeeds
 * on the main thread the fragment navigates forward. Below API 29 onResume navigates at once
 * instead. The next screen is the autorun step when AutoStartPermissionHelper reports an autostart
 * setting for this device, and the location step otherwise. The request subscription lives in a
 * CompositeDisposable that is disposed in onDestroy.
 */
package ru.jaltatec.tracker.main.welcome

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.judemanutd.autostarter.AutoStartPermissionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.doOnApplyWindowInsets
import ru.jaltatec.tracker.core.utils.Log
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentActivityRecognitionAnnotationBinding
import ru.jaltatec.tracker.main.app.TrackerApp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

class ActivityRecognitionAnnotationFragment : BaseFragment(R.layout.fragment_activity_recognition_annotation) {

    /**
     * Set in initViews from onViewCreated, so launchNextStep must not run before the view exists;
     * onResume always comes after onViewCreated, which keeps the pre-API-29 path valid.
     */
    private lateinit var navController: NavController

    private var viewBinding: FragmentActivityRecognitionAnnotationBinding? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentActivityRecognitionAnnotationBinding.bind(view)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Below API 29 this screen is skipped on every resume, without asking for the permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            launchNextStep()
        }
    }

    private fun initViews() {
        navController = findNavController()
        viewBinding?.apply {
            grantButton.setOnClickListener {
                requestPermission()
                Log.logViewAction(this@ActivityRecognitionAnnotationFragment.javaClass, it, context)
            }

            // Adds the status-bar height to the top padding so the title is not drawn under the
            // status bar, for example 16 + 24 = 40 px, and passes the insets on unchanged.
            tv1.doOnApplyWindowInsets { v, insets, padding ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + padding.top
                v.updatePadding(
                    top = top
                )
                insets
            }
        }
    }

    private fun requestPermission() {
        // Any success value from the Single advances the flow, while an error is only printed and
        // the user stays on this screen to press again.
        compositeDisposable.add(
            TrackerApp.app.mrButler.requestSingle(Manifest.permission.ACTIVITY_RECOGNITION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        launchNextStep()
                    }, {
                        it.printStackTrace()
                    }
                )
        )
    }

    private fun launchNextStep() {
        val destination = getNextStepDestination()
        navController.navigate(destination)
    }

    /**
     * Chooses the navigation action from this screen, so the graph must define both actions from
     * this destination or navigate throws.
     */
    private fun getNextStepDestination(): Int {
        val isAutorunPermissionAvailable =
            AutoStartPermissionHelper.getInstance()
                .isAutoStartPermissionAvailable(requireContext(), true)
        return if (isAutorunPermissionAvailable) {
            R.id.action_activityRecognitionAnnotationFragment_to_autorunAnnotationFragment
        } else {
            R.id.action_activityRecognitionAnnotationFragment_to_locationFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal is wrapped so that an error while cancelling the request cannot break fragment
        // teardown.
        try {
            compositeDisposable.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
