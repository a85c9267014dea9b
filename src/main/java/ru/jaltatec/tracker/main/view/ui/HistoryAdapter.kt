/*
 * Supplies the three history pages to a ViewPager2 and creates a new fragment per position: 0 is
 * the list, 1 is the map, and anything else is the actions log.
 */
package ru.jaltatec.tracker.main.view.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HistoryAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LocationHistoryListFragment()
            1 -> LocationHistoryMapFragment()
            else -> LocationActionsLogFragment()
        }
    }
}
