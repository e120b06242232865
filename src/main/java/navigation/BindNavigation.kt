package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Gap filled for `SelectCardFragment` (`bindNavigation(viewModel)`): the navigation a view model asks for, which
 * its fragment carries out on the graph's controller.
 */
sealed interface NavigationCommand {
    /** Opens the graph's action or destination [id] with [args]. */
    class To(val id: Int, val args: Bundle?) : NavigationCommand

    /** Leaves the screen. */
    object Back : NavigationCommand
}

interface NavigationSource {
    val navigation: Flow<NavigationCommand>
}

fun Fragment.bindNavigation(source: NavigationSource) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            source.navigation.collect { command ->
                when (command) {
                    is NavigationCommand.To -> findNavController().navigate(command.id, command.args)
                    NavigationCommand.Back -> findNavController().popBackStack()
                }
            }
        }
    }
}
