/*
 * Lets the user type an activation code by hand and hands it to the same WelcomePresenter contract
 * that DeeplinkActivationFragment uses. The activate button hides the keyboard, trims the input
 * and submits it. The presenter answers through the WelcomeView callbacks with progress, an
 * empty-code error, a wrong-code dialog, an unsupported-code dialog or navigation onward. The
 * unsupported-code dialog can open an external link and finish the activity. tv2 gets two link
 * patterns added from string resources, and tv1 is padded below the status bar.
 */
package ru.jaltatec.tracker.main.welcome

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import java.util.regex.Pattern
import javax.inject.Inject
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.doOnApplyWindowInsets
import ru.jaltatec.tracker.core.utils.Log
import ru.jaltatec.tracker.core.setVisibility
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentEnterCodeBinding

class EnterCodeFragment : BaseFragment(R.layout.fragment_enter_code), WelcomeView {

    @Inject
    lateinit var presenter: WelcomePresenter

    private var viewBinding: FragmentEnterCodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppComponentManager
            .initWelcomeComponent()
            ?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentEnterCodeBinding.bind(view)
        presenter.onViewAttached(this)

        initViews()
    }

    private fun initViews() {
        viewBinding?.apply {
            activateButton.setOnClickListener {
                hideKb()
                // Trimming turns "  AB12 " into "AB12" before submission. With no context nothing
                // is submitted, but the click is still logged.
                context?.let { presenter.checkAndActivateCode(code.text.toString().trim(), it) }
                Log.logViewAction(this@EnterCodeFragment.javaClass, it, context)
            }

            whereCodeButton.setOnClickListener {
                Log.logViewAction(this@EnterCodeFragment.javaClass, it, context)
                showWhereCodeDialog()
            }

            // The transform filter ignores the matched text and returns the privacy-policy
            // resource, so every match of this pattern links to that value.
            val politicsPattern = Pattern.compile(getString(R.string.politics_pattern))
            Linkify.addLinks(tv2, politicsPattern, null, null) { _, _ ->
                getString(R.string.privacy_policy_link)
            }

            // A second addLinks call on the same tv2 adds the terms-of-use links on top of the
            // first pattern's links.
            val termsOfUsePattern = Pattern.compile(getString(R.string.terms_of_use_pattern))
            Linkify.addLinks(tv2, termsOfUsePattern, null, null) { _, _ ->
                getString(R.string.terms_of_use)
            }

            // The top padding becomes the captured padding.top plus the status bar height, the
            // same calculation as on the background location screen.
            tv1.doOnApplyWindowInsets { v: View, insets: WindowInsetsCompat, padding: Rect ->
                val top = padding.top + insets
                    .getInsets(WindowInsetsCompat.Type.statusBars()).top

                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)

                insets
            }
        }
    }

    private fun hideKb() {
        // If there is no context or no input method service, the chain short-circuits and the
        // keyboard stays as it is.
        context?.let { context ->
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
        }?.hideSoftInputFromWindow(viewBinding?.code?.windowToken, 0)
    }

    override fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(context, throwable.message, Toast.LENGTH_LONG).show()
    }

    override fun showEmptyCodeError() {
        showError(Throwable(getString(R.string.empty_code_err)))
    }

    override fun displayProgress(visibility: Boolean) {
        viewBinding?.progress?.setVisibility(visibility)
    }

    private fun showWhereCodeDialog() {
        context?.let {
            val dialogBuilder = AlertDialog.Builder(it)

            dialogBuilder.setMessage(R.string.where_take_code_answer)
            // The empty listener only closes the dialog.
            dialogBuilder.setPositiveButton(R.string._continue) { _, _ -> }

            val dialog: AlertDialog = dialogBuilder.create()
            dialog.show()
        }
    }

    /**
     * appCode is used only to choose the link in redirectToMarket when the positive button is
     * pressed.
     */
    override fun showUnsupportedCodeDialog(appCode: Int) {
        context?.let {
            val dialogBuilder = AlertDialog.Builder(it)

            dialogBuilder.setMessage(getString(R.string.unsupported_app_code))

            dialogBuilder.setNegativeButton(android.R.string.cancel) { _, _ -> }

            dialogBuilder.setPositiveButton(R.string.go_to_marker) { _, _ ->
                redirectToMarket(appCode)
            }

            val dialog: AlertDialog = dialogBuilder.create()
            dialog.show()
        }

    }

    private fun redirectToMarket(appCode: Int) {
        // An appCode of exactly 1 selects the first link; every other value, including 0 or
        // negatives, selects the second.
        val flavorLink = if (appCode == 1) {
            "https://redirect.appmetrica.yandex.com/serve/746842688531212614"
        } else {
            "https://redirect.appmetrica.yandex.com/serve/1107130655164157265"
        }

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(flavorLink)))
        // Finishing the activity makes isFinishing true in onDestroy, which then releases the
        // welcome component.
        activity?.finish()
    }

    override fun showErrorCodeDialog() {
        context?.let {
            val dialogBuilder = AlertDialog.Builder(it)

            dialogBuilder.setTitle(R.string.wrong_code)
            dialogBuilder.setMessage(R.string.unknown_code)

            dialogBuilder.setPositiveButton(R.string._continue) { _, _ -> }

            val dialog: AlertDialog = dialogBuilder.create()
            dialog.show()
        }
    }

    override fun logActivation() {
        // The activate button is the logged view, tagged "activationCode" to tell it apart from
        // the deeplink path.
        viewBinding?.activateButton?.let {
            Log.logViewActionManual(javaClass, it, "activationCode", it.context)
        }
    }

    override fun launchNextStep() {
        findNavController()
            .navigate(R.id.action_enterCodeFragment_to_locationAnnotationFragment)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Released only when the activity finishes, because other welcome screens share the same
        // component.
        if (activity?.isFinishing == true) {
            AppComponentManager.killWelcomeComponent()
        }
    }
}
