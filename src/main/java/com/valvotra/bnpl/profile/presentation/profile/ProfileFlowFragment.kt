/*
 * Hosts the profile navigation graph, which opens at the profile fragment. Its onCreate stores the
 * profile dependencies in ProfileComponentHolder. It then takes a navigation binder from the
 * shared SessionViewModel's repository, and only after both steps calls the base onCreate.
 */
package com.valvotra.bnpl.profile.presentation.profile

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.session4.SessionViewModel
import com.valvotra.bnpl.profile.R
import com.valvotra.bnpl.profile.di.ProfileComponentDependencies
import lookup.findComponentDependencies
import app.seller.ProfileComponentHolder
import extensions.findParentFlowFragment
import navigation.NavigationFragment

class ProfileFlowFragment: NavigationFragment() {
    override fun startDestinationId() = R.id.profileFragment

    override fun graphId() = R.navigation.profile_nav_graph

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException when the lookup returns dependencies of another type.
        ProfileComponentHolder.dependencies =
            findComponentDependencies(requireActivity()) as ProfileComponentDependencies
        // The view model lives in the enclosing flow fragment, or in the activity when there is none.
        val owner = findParentFlowFragment() ?: requireActivity()
        navigationBinder =
            ViewModelProvider(owner)[SessionViewModel::class].repository.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }
}
