/*
 * Contract for views that can show an error given as a Throwable.
 */
package ru.jaltatec.tracker.core.view

interface BaseView {

    fun showError(throwable: Throwable)
}
