package com.valvotra.bnpl.presentation.module.rateapp

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import analytics.AnalyticsManager
import app.rating.RateAppState
import app.rating.RatingDependencies
import app.rating.RatingViewModel
import app.rating.ReviewDialogFragment
import app.rating.ReviewScreenHost
import app.text2.ContextTextProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.NavigationRouter

/**
 * For the graph's `rateAppFragment` (the orders list's `app_rating_screen` event), named by the tree
 * (SwitchLambda, LambdaDispatcher, DefaultFactoryInvoker, ResultNavigationContinuation) and in no file: the stars
 * sheet, [ReviewScreenHost] over its [RatingViewModel], told when it is shown and hidden; it runs the navigation
 * its model sends and closes once the rating is sent.
 */
@AndroidEntryPoint(ReviewDialogFragment::class)
class RateAppFragment : Hilt_RateAppFragment() {

    @Inject lateinit var dependencies: RatingDependencies

    @Inject lateinit var textProvider: ContextTextProvider

    @Inject lateinit var analyticsManager: AnalyticsManager

    val viewModel: RatingViewModel by viewModels {
        viewModelFactory { initializer { RatingViewModel(dependencies, textProvider, analyticsManager, requireContext().applicationContext) } }
    }

    @Composable
    override fun Content() {
        ReviewScreenHost(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NavigationRouter.handle(this, viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.store.first { (it as RateAppState).isScreenClosed }
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setRatingVisible(true)
    }

    override fun onPause() {
        viewModel.setRatingVisible(false)
        super.onPause()
    }
}
