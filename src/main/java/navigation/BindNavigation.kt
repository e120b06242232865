package navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * For `SelectCardFragment` (`bindNavigation(viewModel)`): the navigation a view model asks for
 * ([NavigationCommand]), which its fragment carries out.
 */
interface NavigationSource {
    val navigation: Flow<NavigationCommand>
}

fun Fragment.bindNavigation(source: NavigationSource) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            source.navigation.collect { command ->
                when (command) {
                    is NavigationCommand.OpenUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(command.url)))
                    NavigationCommand.Close -> findNavController().popBackStack()
                }
            }
        }
    }
}
