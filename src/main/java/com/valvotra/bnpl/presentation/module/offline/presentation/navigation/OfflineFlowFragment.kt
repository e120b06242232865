/*
 * Acts as a routing step for the offline flow: on creation it picks the authorized or unauthorized
 * offline screen, depending on whether the injected auth holder reports an authorized user, and
 * navigates there.
 */
package com.valvotra.bnpl.presentation.module.offline.presentation.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.auth.AuthHolder2

import com.valvotra.bnpl.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import androidx.navigation.fragment.findNavController

@AndroidEntryPoint(Fragment::class)
class OfflineFlowFragment : Hilt_OfflineFlowFragment() {

    @Inject
    lateinit var authHolder: AuthHolder2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = findNavController()
        val destination = if (authHolder.isAuthorized()) {
            R.id.authorizedOfflineFragment
        } else {
            R.id.unauthorizedOfflineFragment
        }
        // No arguments or navigation options are passed, so the chosen screen starts with neither.
        navController.navigate(
            destination,
            null,
            null,
        )
    }
}
