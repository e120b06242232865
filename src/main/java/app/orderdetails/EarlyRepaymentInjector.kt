package app.orderdetails

import analytics.AnalyticsManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * For `EarlyRepaymentForbiddanceDialogFragment`, which builds its fragment component by hand (its own Hilt
 * base code): the entry point of the fragment component through which it takes the analytics manager.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface EarlyRepaymentInjector {
    fun analyticsManager(): AnalyticsManager
}
