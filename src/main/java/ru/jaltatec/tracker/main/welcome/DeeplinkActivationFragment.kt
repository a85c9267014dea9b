/*
 * Activates a code that arrives as a navigation argument, with no user input. The presenter is
 * injected in onCreate from the shared welcome component. In onViewCreated the fragment attaches
 * itself to the presenter and immediately submits args.activationCode. The presenter then reports
 * back through the WelcomeView callbacks: progress, errors, activation logging, and
 * launchNextStep, which moves on to the location annotation screen.
 */
package ru.jaltatec.tracker.main.welcome

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.setVisibility
import ru.jaltatec.tracker.core.utils.Log
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentDeeplinkActivationBinding

class DeeplinkActivationFragment : BaseFragment(R.layout.fragment_deeplink_activation), WelcomeView {

    @Inject
    lateinit var presenter: WelcomePresenter

    private var viewBinding: FragmentDeeplinkActivationBinding? = null
    private val args by navArgs<DeeplinkActivationFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, before onViewCreated touches the lateinit presenter. If
        // initWelcomeComponent returns null, injection is skipped and that later access throws.
        AppComponentManager
            .initWelcomeComponent()
            ?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentDeeplinkActivationBinding.bind(view)

        // Attaching comes before the check so that the presenter's callbacks can reach this view.
        presenter.onViewAttached(this)
        // This runs on every view creation, so a recreated view submits the same code again.
        presenter.checkAndActivateCode(args.activationCode, requireContext())
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show()
    }

    override fun showEmptyCodeError() {
        showError(Throwable(getString(R.string.empty_code_err)))
    }

    override fun displayProgress(visibility: Boolean) {
        // Does nothing while the binding is null.
        viewBinding?.progress?.setVisibility(visibility)
    }

    override fun showUnsupportedCodeDialog(appCode: Int) {
        Toast.makeText(context, "error", Toast.LENGTH_LONG).show()
    }

    override fun showErrorCodeDialog() {
        Toast.makeText(context, "error", Toast.LENGTH_LONG).show()
    }

    override fun launchNextStep() {
        findNavController()
            .navigate(R.id.action_deeplinkActivationFragment_to_locationAnnotationFragment)
    }

    override fun logActivation() {
        // The progress view is the view recorded in the log, tagged "activationQR" to tell it
        // apart from manual entry.
        viewBinding?.progress?.let {
            Log.logViewActionManual(javaClass, it, "activationQR", it.context)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The welcome component is shared with the other welcome screens, so it is released only
        // when the whole activity finishes, not on fragment or configuration changes.
        if (activity?.isFinishing == true) {
            AppComponentManager.killWelcomeComponent()
        }
    }
}
