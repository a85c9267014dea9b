/*
 * Binds one log entry into a list row by showing its id, its timestamp as a readable date, and its
 * text tinted with a colour picked from keywords in that text. Taps on the row go to the given
 * listener together with the entry bound at that moment. The holder keeps only the binding and the
 * listener between binds.
 */
package ru.jaltatec.tracker.main.view.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.jaltatec.locallog.DateFormat
import ru.jaltatec.locallog.LogItem
import ru.jaltatec.locallog.databinding.ItemLogBinding
import ru.jaltatec.tracker.R

class LogItemViewHolder(
    private val viewBinding: ItemLogBinding,
    private val listener: LogItemClickListener,
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Runs again each time the row is reused, so it resets the click handler, both texts and the
     * colour, and nothing from an earlier item carries over.
     */
    fun bindTo(item: LogItem) {
        viewBinding.apply {
            root.setOnClickListener {
                listener.onLogItemClick(it, item)
            }
            number.text = item.id.toString()
            date.text = DateFormat.dateFromTimestamp(item.timestamp, DateFormat.HUMAN_FORMAT_6)
            // Colour the entry by keywords found in its text
            val itemColor = ContextCompat.getColor(
                root.context,
                if (item.text.contains("Движение вне", true)) {
                    R.color.orange
                } else {
                    // The checks run in order, ignore case, and the first match wins: a text that
                    // contains both the first and the second keyword is orange, not green, and a
                    // text with none of them falls through to black.
                    if (item.text.contains("успех", true)) {
                        R.color.bright_green
                    } else {
                        if (item.text.contains("активность", true)) {
                            R.color.bright_blue
                        } else {
                            if (item.text.contains("зон", true)) {
                                R.color.purple
                            } else {
                                if (item.text.contains("регистр", true)) {
                                    R.color.pink_red
                                } else {
                                    R.color.black
                                }
                            }
                        }
                    }
                }
            )
            // One span covers the whole text, and the inclusive start only matters for text
            // inserted later at its edge, which this builder never gets.
            text.text = SpannableStringBuilder().apply {
                append(item.text, ForegroundColorSpan(itemColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

    }
}
