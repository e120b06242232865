/*
 * Shows FaqScreen in Compose inside the app theme. Before the base onCreate runs, it builds
 * viewModelFactory from the component of the ServiceViewModel held by the parent flow fragment or
 * the activity, so FaqScreen can get FaqViewModel through that factory.
 */
package com.valvotra.bnpl.faq.presentation.view

import app.viewmodel.factory.ViewModelFactory as MapViewModelFactory
import navigation.ComposeFragment
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import d8.findNavigationFragment
import app.designsystem.ValvotraTheme
import presentation.viewmodel.ServiceViewModel
import faq.FaqViewModel

internal class FaqFragment : ComposeFragment() {

    @Composable
    override fun content() {
        ValvotraTheme.ThemeContent {
            FaqScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Component view model lives in the parent flow fragment, or in the activity when there is none
        val owner = findNavigationFragment() ?: requireActivity()
        val factory = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[ServiceViewModel::class]
        // The factory maps only FaqViewModel, and maps it to the component's faqViewModelProvider.
        viewModelFactory = MapViewModelFactory(
            mapOf(
                FaqViewModel::class.java to factory.component.faqViewModelProvider
            )
        )
        super.onCreate(savedInstanceState)
    }
}
