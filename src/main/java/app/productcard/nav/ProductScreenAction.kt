package app.productcard.nav

import events2.LandingState
import androidx.navigation.NavController
import navigation.RootDetector

/**
 * The capacity value picks which transformation runs; isEnabled is the nullable index written into
 * the chosen state.
 */
internal class ProductScreenAction(private val isEnabled: Int?, private val capacity: Int) :
    Function1<Any?, Any?> {
    override fun invoke(previousState: Any?): Any? {
        when (capacity) {
            0 -> {
                val navController = previousState as NavController
                // The back stack is walked from newest to oldest entry.
                val layers = navController.backStack.entries.reversed().iterator()
                // Skip the current entry so the search starts at the previous one
                if (layers.hasNext()) {
                    layers.next()
                }
                // Root destinations are skipped, so the index goes to the nearest non-root layer;
                // if none exists nothing is written.
                val previousLayer = layers.asSequence().firstOrNull { it.destination !is RootDetector }
                // The index is stored under this key before popping, so the revealed screen can
                // read it.
                previousLayer?.lifecycleOwner()?.set(isEnabled, "INDEX_FROM_FULL_SCREEN")
                navController.popBackStack()
                return Unit
            }

            // The former default, the store page's banner index, is updateBannerIndex in
            // app/offer/DetailedStoreReducers.kt (moved); kind 1 is now the default.
            else -> {
                val content = previousState as LandingState
                return content.copy(selectedAnswer = isEnabled)
            }
        }
    }
}
