package com.valvotra.bnpl.presentation.module.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.intro.IntroScreenLambda
import app.intro.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationRouter

/**
 * For app/intro (IntroScreenLambda, app/presentation2/SwitchLambda.kt): the onboarding intro's
 * host. It draws the tree's intro content (IntroScreenLambda) on its OnboardingViewModel and runs the view
 * model's navigation on its nav controller.
 */
@AndroidEntryPoint(Fragment::class)
class IntroFragment : Hilt_IntroFragment() {

    @JvmField
    val viewModelLazy: Lazy<OnboardingViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { IntroScreenLambda(this@IntroFragment, 0).invoke(currentComposer, 0) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NavigationRouter.handle(this, viewModelLazy.value)
    }
}
