/*
 * Lists log items in the item_log layout, which the location history uses too. LogItemViewHolder
 * does the binding and passes taps to the listener given to the adapter. ListAdapter diffs
 * submitted lists by id, then by equality.
 */
package ru.jaltatec.tracker.main.view.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.jaltatec.locallog.LogItem
import ru.jaltatec.locallog.databinding.ItemLogBinding

/**
 * Rows of the event log; taps go to listener.
 */
class LogItemAdapter(private val listener: LogItemClickListener) :
    ListAdapter<LogItem, LogItemViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogItemViewHolder {
        val viewBinding = ItemLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same listener, so all taps end in one place.
        return LogItemViewHolder(viewBinding, listener)
    }

    override fun onBindViewHolder(holder: LogItemViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LogItem>() {
            override fun areItemsTheSame(oldItem: LogItem, newItem: LogItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LogItem, newItem: LogItem) = oldItem == newItem
        }
    }
}
