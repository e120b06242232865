/*
 * Shows a video feed screen. onCreate gets a shared component holder and builds the view model
 * factory and the analytics tracker from it. content() renders the view model's state, and
 * onResume asks the view model to load the feed. The view model is created lazily, so the factory
 * must be assigned in onCreate before content() or onResume first touches it.
 */
package com.valvotra.bnpl.videofeed.presentation.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsManager as AnalyticsTracker
import app.designsystem.ValvotraTheme
import navigation.ComposeFragment
import app.navigation.lookup.parentNavigationFragment
import screen.ComposableScreen
import app.videofeed.VideoFeedViewModel
import app.videofeed.di.VideoFeedComponentViewModel
import app.videofeed.intent.FeedLoad
import app.viewmodel.factory.ViewModelFactory as MapViewModelFactory
import com.google.common.collect.ImmutableMap
import dagger.internal.Preconditions
import ui.video.VideoPlayerContent

class VideoFeedFragment : ComposeFragment(), ComposableScreen {
    /**
     * Lazy: the factory lambda runs on first access and reads the viewModelFactory assigned in
     * onCreate.
     */
    private val viewModel by viewModels<VideoFeedViewModel> { viewModelFactory }
    lateinit var tracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Холдер компонента живёт во flow-фрагменте, а без него — в активити.
        val owner = parentNavigationFragment() ?: requireActivity()
        // Returns the holder already in the owner's store or creates it, so screens with the same
        // owner share one component.
        val componentHolder = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras,
        )[VideoFeedComponentViewModel::class]
        val component = componentHolder.component

        viewModelFactory = MapViewModelFactory(
            ImmutableMap.of(VideoFeedViewModel::class.java, component.videoFeedViewModelProvider),
        )

        val analyticsTracker = component.dependencies.analyticsTracker()
        Preconditions.checkNotNullFromComponent(analyticsTracker)
        tracker = analyticsTracker

        // Called last, so the factory and tracker are set before the base onCreate runs.
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun content() {
        val uiState by viewModel.getState().collectAsState()

        ValvotraTheme.ThemeContent {
            VideoPlayerContent(
                uiState = uiState,
                handler = viewModel,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Dispatched on every resume, so coming back to the screen loads the feed again.
        viewModel.dispatch(FeedLoad)
    }
}
