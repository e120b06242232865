package app.resultscreen

import analytics.AnalyticsEventBuilder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

/**
 * For `ResultFragmentBase` (the result screen's own Hilt base code), which casts its fragment component to
 * [FragmentComponent] and injects the analytics event builder from it: an entry point of Hilt's fragment component.
 */
@EntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent::class)
interface ResultScreenUIFragmentInjector : FragmentComponent {
    fun analyticsEventBuilder(): AnalyticsEventBuilder
}
