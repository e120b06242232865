package com.valvotra.bnpl.presentation.module.rateapp

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import analytics.AnalyticsManager
import app.auth.AuthHolder
import app.deps.RateAppDependencies
import app.notifications3.MainActivityNotificationFilter
import app.orderdetails.OrderInfoCoroutine
import app.rating.RateAppViewModel
import app.rating.RatingBackgroundOperationsExecutor
import app.rating.ReviewDialogFragment
import app.rating.ReviewState
import app.rating.ReviewViewModelHost
import app.screens.ScreensLoader
import app.text2.ContextTextProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * For the graph's `reviewFragment` (the stars sheet's send with fewer than five stars, argument `rate`),
 * named by the tree (ComposeScreenLambda, SwitchLambda, OpenReviewScreenJob) and in no file: the review sheet,
 * [ReviewViewModelHost] over its [RateAppViewModel]; it closes once the review is sent.
 */
@AndroidEntryPoint(ReviewDialogFragment::class)
class ReviewFragment : Hilt_ReviewFragment() {

    @Inject lateinit var notificationFilter: MainActivityNotificationFilter

    @Inject lateinit var storage: ScreensLoader

    @Inject lateinit var executor: RatingBackgroundOperationsExecutor

    @Inject lateinit var authHolder: AuthHolder

    @Inject lateinit var textProvider: ContextTextProvider

    @Inject lateinit var analyticsManager: AnalyticsManager

    val viewModel: RateAppViewModel by viewModels {
        viewModelFactory {
            initializer {
                val dependencies = RateAppDependencies(OrderInfoCoroutine(), notificationFilter, createSavedStateHandle(), storage, executor, authHolder)
                RateAppViewModel(dependencies, textProvider, analyticsManager, requireContext().applicationContext)
            }
        }
    }

    @Composable
    override fun Content() {
        ReviewViewModelHost(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.store.first { (it as ReviewState).isScreenClosed }
            dismiss()
        }
    }
}
