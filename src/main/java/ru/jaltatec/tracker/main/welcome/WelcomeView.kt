/*
 * Callbacks the welcome presenter uses for progress, code errors, moving on and activation
 * logging.
 */
package ru.jaltatec.tracker.main.welcome

import ru.jaltatec.tracker.core.view.BaseView

interface WelcomeView : BaseView {

    fun displayProgress(visibility: Boolean)

    fun showErrorCodeDialog()

    fun showUnsupportedCodeDialog(appCode: Int)

    fun showEmptyCodeError()

    fun launchNextStep()

    fun logActivation()
}
