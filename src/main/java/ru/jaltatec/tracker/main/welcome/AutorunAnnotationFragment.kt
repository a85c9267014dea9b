/*
 * Onboarding step for the device's autostart setting. Its button asks AutoStartPermissionHelper to
 * open that setting and then navigates straight to the location step without waiting for any
 * result. It also records in Storage that the autostart prompt has been shown.
 */
package ru.jaltatec.tracker.main.welcome

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.judemanutd.autostarter.AutoStartPermissionHelper
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.doOnApplyWindowInsets
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentAppAutorunBinding

class AutorunAnnotationFragment : BaseFragment(R.layout.fragment_app_autorun) {

    var viewBinding: FragmentAppAutorunBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentAppAutorunBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        viewBinding?.apply {
            grantButton.setOnClickListener {
                // Navigation happens right after the settings request, so this step is left
                // whether or not a settings screen opened.
                openAutoStartSettings()
                launchNextStep()
            }

            tv1.doOnApplyWindowInsets { v, insets, padding ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + padding.top
                v.updatePadding(
                    top = top
                )
                insets
            }
        }
    }

    private fun launchNextStep() {
        findNavController().navigate(R.id.action_autorunAnnotationFragment_to_locationFragment)
    }

    /**
     * With no attached context nothing happens and the flag stays unset. If opening fails, the
     * error is printed and the flag is still set, so the prompt counts as shown.
     */
    private fun openAutoStartSettings() {
        context?.let {
            try {
                AutoStartPermissionHelper.getInstance().getAutoStartPermission(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Storage.isAutoStartPermissionDialogAlreadyShown = true
        }
    }
}
