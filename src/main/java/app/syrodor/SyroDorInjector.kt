package app.syrodor

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import offline.dialog.DialogScopeSource

/**
 * For `SyroDorSuccessfullyDialogFragment`, which builds its fragment component by hand (its own Hilt base
 * code): the entry point of the fragment component through which it takes its dependencies.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface SyroDorInjector {
    fun dialogDependencies(): DialogScopeSource
}
