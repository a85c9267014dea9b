/*
 * First welcome screen. It pads its title below the status bar and, when the continue button is
 * tapped, logs the tap and moves to the code-entry step.
 */
package ru.jaltatec.tracker.main.welcome

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.doOnApplyWindowInsets
import ru.jaltatec.tracker.core.utils.Log
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentAppAnnotationBinding

class AppAnnotationFragment : BaseFragment(R.layout.fragment_app_annotation) {

    var viewBinding: FragmentAppAnnotationBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentAppAnnotationBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        viewBinding?.apply {
            continueButton.setOnClickListener {
                startEnterCode(it)
            }

            // The status-bar height is added to the title's top padding, so a 24 px bar over 16 px
            // padding gives 40 px.
            tv1.doOnApplyWindowInsets { v, insets, padding ->
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + padding.top
                v.updatePadding(
                    top = top
                )
                insets
            }
        }
    }

    /**
     * Logs the tap under this fragment's class, then follows the action to code entry; the action
     * must start from the current destination, or navigate throws.
     */
    private fun startEnterCode(view: View) {
        Log.logViewAction(javaClass, view, context)
        findNavController().navigate(R.id.action_appAnnotationFragment_to_enterCodeFragment)
    }
}
