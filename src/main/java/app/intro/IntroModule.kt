package app.intro

import analytics.AnalyticsSink
import auth.AuthStateProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import onboarding.OnboardingMapper

/** The intro's analytics mapper for OnboardingViewModel (its navigator is RegistrationModule's OrderInfoCoroutine). */
@Module
@InstallIn(ViewModelComponent::class)
object IntroModule {

    @Provides
    fun onboardingMapper(tracker: AnalyticsSink, authStateProvider: AuthStateProvider): OnboardingMapper =
        OnboardingMapper(tracker, authStateProvider)
}
