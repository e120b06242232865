package com.valvotra.bnpl.presentation.module.intro.mvi

/**
 * For app/intro/IntroScreenLambda.java (OnboardingViewModel.onAction): what the user does on the
 * intro screen; the actions are app/intro/IntroActions.kt.
 */
interface IntroAction
