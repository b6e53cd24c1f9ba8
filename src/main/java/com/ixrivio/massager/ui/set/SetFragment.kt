/*
 * Turns three rows of the settings layout into launchers for the about, help and privacy pages.
 */
package com.ixrivio.massager.ui.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixrivio.massager.R
import com.ixrivio.massager.ui.PrivacyActivity

/**
 * The settings tab (fragment_set): about us, help and the privacy policy.
 */
class SetFragment : Fragment(R.layout.fragment_set) {

    /**
     * The rows exist only once the layout passed to the constructor is inflated, so the listeners
     * are attached here. Each tap starts its activity with no extras.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_about_us).setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        view.findViewById<View>(R.id.tv_helper).setOnClickListener {
            startActivity(Intent(requireContext(), HelperActivity::class.java))
        }
        view.findViewById<View>(R.id.tv_privacy).setOnClickListener {
            startActivity(Intent(requireContext(), PrivacyActivity::class.java))
        }
    }
}
