package app.intro

import com.valvotra.bnpl.presentation.module.intro.mvi.IntroAction

/** For app/push/SwitchAction.kt (kind 19): the next button pressed on the last step. */
data object OnLastPage : IntroAction

/** For app/push/SwitchAction.kt (kind 19): the next button pressed on a step before the last. */
data object OnOtherPage : IntroAction

/** For OnboardingViewModel.onCloseClick: the intro's close button. */
data object OnCloseClick : IntroAction
