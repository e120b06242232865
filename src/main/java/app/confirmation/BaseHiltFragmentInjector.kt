package app.confirmation

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * For [BaseHiltFragment], which builds its fragment component by hand (its own Hilt base code): the entry
 * point of the fragment component it checks its component against; it takes nothing from it (its view model comes from
 * Hilt's view-model factory).
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface BaseHiltFragmentInjector
