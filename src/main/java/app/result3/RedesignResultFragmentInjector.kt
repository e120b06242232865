package app.result3

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

/**
 * For `RedesignResultFragment`, which builds its fragment component by hand (its own Hilt base code) and
 * checks the component's type against [ResultTag]: an entry point of the fragment component, so Hilt's generated
 * component implements it. The fragment injects no field.
 */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface RedesignResultFragmentInjector : ResultTag
