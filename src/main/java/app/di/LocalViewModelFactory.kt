package app.di

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelProvider

/**
 * The view model factory of the screen whose Compose content is being built; ComposeFragment
 * provides it, and composables pass it to viewModel(factory = ...).
 */
val LocalViewModelFactory = staticCompositionLocalOf<ViewModelProvider.Factory> {
    error("No view model factory provided")
}
