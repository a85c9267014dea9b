/*
 * Fills the settings screen from stored data only: the school card from the cached user zones,
 * dial actions on the emergency rows and a browser link for the privacy policy. Nothing is loaded
 * from the network, and the binding lives from onViewCreated to onDestroyView.
 */
package ru.jaltatec.tracker.main.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.utils.Log
import ru.jaltatec.tracker.core.utils.ZoneImageFactory
import ru.jaltatec.tracker.core.view.BaseFragment
import ru.jaltatec.tracker.databinding.FragmentSettingsBinding

/**
 * Settings screen: the school zone, emergency phones and the privacy policy.
 */
class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    private var viewBinding: FragmentSettingsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentSettingsBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        val binding = viewBinding ?: return

        // The back arrow is taken from the AppCompat resources and navigates up in the navigation
        // graph.
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The first zone whose isSchool() is true is shown; with no cached zones or no school, the
        // card is hidden.
        val school = Storage.userZones?.zones?.firstOrNull { it.isSchool() }
        if (school == null) {
            binding.schoolCard.visibility = View.GONE
        } else {
            binding.schoolName.text = school.name
            // A null zone type is looked up as an empty string, which RulesTest maps to the
            // default background.
            binding.zone.setImageResource(ZoneImageFactory.getZoneImageRes(school.zoneType ?: ""))
        }

        // The second child of each row is the TextView with its number.
        listOf(
            binding.singleEmergencyPhone,
            binding.fireService,
            binding.police,
            binding.ambulance,
            binding.gasService
        ).forEach { row ->
            row.setOnClickListener {
                Log.logViewAction(javaClass, it, context)
                // Whatever text the TextView shows is dialed, and a row whose second child is not
                // a TextView does nothing. ACTION_DIAL only opens the dialer with the number
                // filled in.
                val number = (row.getChildAt(1) as? TextView)?.text ?: return@setOnClickListener
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
        }

        binding.privacyPolicyButton.setOnClickListener {
            Log.logViewAction(javaClass, it, context)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))))
        }
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
