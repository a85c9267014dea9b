/*
 * Shows background-mode history as three tabs over a ViewPager2 whose pages come from
 * HistoryAdapter. TabLayoutMediator names each tab by its position. The binding is created in
 * onViewCreated and then used by initViews, which also pads the tab bar below the status bar.
 */
package ru.jaltatec.tracker.main.view

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.doOnApplyWindowInsets
import ru.jaltatec.tracker.databinding.FragmentServiceModeBinding
import ru.jaltatec.tracker.main.view.ui.HistoryAdapter

/*
Экран работы в фоновом режиме. Три таба: первый - список изменений,
второй - карта, третий - события.
 */
class ServiceModeFragment : Fragment(R.layout.fragment_service_mode) {

    private var viewBinding: FragmentServiceModeBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentServiceModeBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        viewBinding?.tabLayout?.doOnApplyWindowInsets { v, insets, paddings ->
            val topInset = paddings.top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.updatePadding(top = topInset)
            insets
        }

        viewBinding?.historyViewPager?.let {
            it.adapter = HistoryAdapter(this)
            // Swiping is off, so pages change only through the tabs.
            it.isUserInputEnabled = false
        }

        if (viewBinding == null) return
        TabLayoutMediator(viewBinding!!.tabLayout, viewBinding!!.historyViewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.as_list)
                1 -> getString(R.string.as_map)
                else -> getString(R.string.events)
            }
        }.attach()
    }
}
