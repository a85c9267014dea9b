/*
 * Checks an activation code by its last character and, for the one supported value, activates it
 * remotely. Flow runs checkAndActivateCode, then activateCode, then handleActivateResponse or
 * handleActivateError. The code and returned zones are saved to Storage, and the current view is
 * told what to show.
 */
package ru.jaltatec.tracker.main.welcome

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.jaltatec.tracker.core.BasePresenter
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.response.RegisterCodeResponse
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.core.view.BaseView
import ru.jaltatec.tracker.main.welcome.repository.WelcomeLocalRepository
import ru.jaltatec.tracker.main.welcome.repository.WelcomeRemoteRepository

class WelcomePresenter(var view: WelcomeView?, private val remoteRepository: WelcomeRemoteRepository,
    private val localRepository: WelcomeLocalRepository) : BasePresenter(view) {

    /**
     * Replaces the view only when the attached view is a WelcomeView; other BaseViews are ignored.
     */
    override fun onViewAttached(view: BaseView) {
        if (view is WelcomeView)
            this.view = view
    }

    fun checkAndActivateCode(code: String?, context: Context) {
        // Only the last character decides the branch: null or "" gives the empty-code error, "AB7"
        // the error dialog, "AB2" the unsupported dialog with 2, "AB1" activation.
        val appCode = code?.lastOrNull()
        when {
            appCode == null -> {
                view?.showEmptyCodeError()
            }
            !arrayOf("1", "2").contains(appCode.toString()) -> {
                view?.showErrorCodeDialog()
            }
            appCode.toString() != "1" -> {
                view?.showUnsupportedCodeDialog(appCode.toString().toInt())
            }
            else -> {
                activateCode(context, code)
            }
        }
    }

    private fun activateCode(context: Context, code: String?) {
        // code is non-null here because this is reached only when lastOrNull returned a character.
        // The request runs on io, results arrive on the main thread, and progress shows on
        // subscribe and hides after success or error.
        compositeDisposable.add(remoteRepository.activateCode(code!!, Storage.getAppInstanceId(), ru.jaltatec.tracker.core.network.data.Context.getInstance(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.displayProgress(true)
            }.doFinally {
                view?.displayProgress(false)
            }.subscribe({
                handleActivateResponse(it, code)
            }, {
                handleActivateError(it)
            })
        )
    }

    private fun handleActivateResponse(response: RegisterCodeResponse, code: String?) {
        when {
            response.hasError() -> view?.showErrorCodeDialog()
            else -> {
                // The code is stored even when zones is null, but next step and activation logging
                // run only when zones are present.
                Storage.storeCode(code)
                response.zones?.let { zones ->
                    Storage.storeUserZones(ZoneWrapper(zones))
                    view?.launchNextStep()
                    view?.logActivation()
                }
            }
        }
    }

    private fun handleActivateError(e: Throwable) {
        e.printStackTrace()
        view?.showError(e)
    }
}
