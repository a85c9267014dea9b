/*
 * Base for presenters whose Rx subscriptions live while a view is attached. The constructor's view
 * is not stored, and onViewAttached does nothing by default.
 */
package ru.jaltatec.tracker.core

import io.reactivex.disposables.CompositeDisposable
import ru.jaltatec.tracker.core.view.BaseView

abstract class BasePresenter(view: BaseView?) {

    protected val compositeDisposable = CompositeDisposable()

    open fun onViewAttached(view: BaseView) {
    }

    /**
     * Clears, not disposes, so the presenter can take work again for the next view.
     */
    open fun onViewDetached() {
        compositeDisposable.clear()
    }
}
