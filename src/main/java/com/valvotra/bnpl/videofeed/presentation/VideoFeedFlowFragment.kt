/*
 * Hosts the video feed navigation graph as a nested flow starting at videoFeedFragment. onCreate
 * stores the video feed dependencies on EnumEntriesFactory, then gets VideoFeedViewModel from the
 * enclosing flow fragment or the activity. Because the view model is scoped to that owner, the
 * component outlives configuration changes, and the navigation binder is set before
 * super.onCreate.
 */
package com.valvotra.bnpl.videofeed.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import navigation.NavigationFragment
import com.valvotra.bnpl.videofeed.R
import com.valvotra.bnpl.videofeed.di.VideoFeedComponentDependencies
import core.CardSheet
import app.videofeed.di.VideoFeedComponentViewModel as VideoFeedViewModel
import flow.AppContainer
import app.videofeed.di.VideoFeedDependencyHolder as EnumEntriesFactory

class VideoFeedFlowFragment : NavigationFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        EnumEntriesFactory.dependencies = CardSheet.findComponentDependencies(requireActivity()) as VideoFeedComponentDependencies
        // The component lives in the enclosing flow fragment, or in the activity when there is none
        val owner = AppContainer.findParentFlowFragment(this) ?: requireActivity()
        val holder = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[VideoFeedViewModel::class]
        // Taken from the component's provider on every onCreate, including after recreation, and
        // set before the base class's onCreate runs.
        navigationBinder = holder.component.navigationBinderProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun graphId(): Int =
        2131820558 // navigation graph resource
    override fun startDestinationId(): Int =
        R.id.videoFeedFragment
}
