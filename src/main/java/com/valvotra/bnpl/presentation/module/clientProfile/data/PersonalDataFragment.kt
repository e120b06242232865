/*
 * Shows the personal-data Compose screen inside a fragment and turns screen actions into events
 * for its view model. Both view models come from viewModels(), so they are scoped to this fragment
 * and survive view recreation. onCreateView builds the Compose UI first, and onViewCreated then
 * wires up and observes both view models. handleScreenAction maps the current screenName to an
 * event and reports whether it recognised that name.
 */
package com.valvotra.bnpl.presentation.module.clientProfile.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.google.crypto.tink.shaded.protobuf.t0_2

import dagger.hilt.android.AndroidEntryPoint

import extensions.observeViewModel

import navigation.ScreenActionHandler

import personaldata.BottomSheetShow
import personaldata.Initialized
import personaldata.PersonalDataScreen
import personaldata.PersonalDataViewModel

import profile.ProfileViewModel

@AndroidEntryPoint
class PersonalDataFragment : Fragment(), ScreenActionHandler {

    /**
     * The same instance renders the screen and receives the events sent from handleScreenAction.
     */
    private val personalDataViewModel: PersonalDataViewModel by viewModels()

    private val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Key that handleScreenAction switches on; it starts at the initial screen, so an action sends
     * Initialized.
     */
    private var screenName = "personal_data"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        view.setContent {
            PersonalDataScreen(personalDataViewModel)
        }
        return view
    }

    /**
     * Both view models are wired up and observed only after onCreateView has returned the
     * ComposeView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        t0_2.i(this, personalDataViewModel)
        t0_2.i(this, profileViewModel)
        observeViewModel(personalDataViewModel)
        observeViewModel(profileViewModel)
    }

    /**
     * Returns true only when screenName matches one of the listed names and an event was sent; any
     * other name sends nothing and returns false.
     */
    override fun handleScreenAction(): Boolean {
        return when (screenName) {
            "personal_data" -> {
                personalDataViewModel.events.sendEvent(Initialized)
                true
            }

            "personal_data_full_name_change", "personal_data_date_of_birth_change", "personal_data_email_change" -> {
                // All three change screens open the bottom sheet, each call creating a new
                // BottomSheetShow.
                personalDataViewModel.events.sendEvent(BottomSheetShow())
                true
            }

            else -> {
                false
            }
        }
    }
}
