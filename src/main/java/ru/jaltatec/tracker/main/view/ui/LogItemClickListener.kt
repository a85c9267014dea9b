package ru.jaltatec.tracker.main.view.ui

import android.view.View

import ru.jaltatec.locallog.LogItem

/** Для взаимодействия с конкретной записью лога */
interface LogItemClickListener {
    /**
     * Receives the tapped row's view together with its LogItem.
     */
    fun onLogItemClick(view: View, item: LogItem)
}
