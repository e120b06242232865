package faq

import app.queue.QueueState
import config.AppConfig
import dagger.internal.Provider

/**
 * For `presentation.viewmodel.ServiceViewModel` (its `component`), `FaqFlowFragment` and `FaqFragment`:
 * the FAQ flow's component, built by that view model from the app's [target] dependencies. [holder] is the flow's
 * one navigation queue, [callback] builds the screen's [FaqViewModel] (`viewmodel.StateFactory` ids 0 and 1 of
 * variant 8).
 */
class FaqComponent {
    @JvmField var target: AppConfig? = null
    @JvmField var holder: Provider<QueueState>? = null
    @JvmField var callback: Provider<FaqViewModel>? = null

    val navigationBinderProvider: Provider<QueueState>
        get() = holder!!

    val faqViewModelProvider: Provider<FaqViewModel>
        get() = callback!!
}
