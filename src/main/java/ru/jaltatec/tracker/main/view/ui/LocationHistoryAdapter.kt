/*
 * Shows stored location points in a RecyclerView through ListAdapter, which diffs each submitted
 * list by id and then by content. Row numbers come from positions, not from the data, so the
 * adapter rebinds every row after each change.
 */
package ru.jaltatec.tracker.main.view.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.locallog.DateFormat
import ru.jaltatec.locallog.databinding.ItemLogBinding
import ru.jaltatec.tracker.core.db.entity.Location

/**
 * Rows of stored locations in the item_log layout: number, date and coordinates.
 */
class LocationHistoryAdapter : ListAdapter<Location, LocationHistoryAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val viewBinding: ItemLogBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.viewBinding.apply {
            // Numbering starts at 1, so the first row shows 1.
            number.text = (position + 1).toString()
            // timestamp is in seconds
            date.text = DateFormat.dateFromTimestamp(item.timestamp * 1000, DateFormat.HUMAN_FORMAT_6)
            // The coordinates are shown as raw doubles, e.g. "44.5, 34.1", without rounding.
            text.text = "${item.latitude}, ${item.longitude}"
        }
    }

    // Numbers follow positions, so rows moved by an insert are bound again
    override fun onCurrentListChanged(previousList: List<Location>, currentList: List<Location>) {
        // Inserting one point at the top of three makes the old rows 2, 3 and 4. Their contents
        // are unchanged, so DiffUtil alone would leave them showing 1, 2 and 3.
        notifyItemRangeChanged(0, currentList.size)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Location>() {
            // Two rows are the same point when their ids match; equals on the entity then decides
            // whether the row is rebound.
            override fun areItemsTheSame(oldItem: Location, newItem: Location) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Location, newItem: Location) = oldItem == newItem
        }
    }
}
