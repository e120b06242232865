/*
 * Base fragment whose whole view is a Compose host. onCreateView returns a bare ComposeView, and
 * onViewCreated sets its content to the subclass's content(). That content is wrapped so that
 * LocalViewModelFactory supplies viewModelFactory to every composable inside.
 */
package navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import app.di.LocalViewModelFactory
import app.viewmodel.factory.ViewModelFactory as MapViewModelFactory

import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class ComposeFragment : Fragment() {

    /**
     * Must be assigned before the content first composes; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    @Composable
    abstract fun content()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(
            requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This cast holds only while onCreateView keeps returning a ComposeView.
        val composeView: ComposeView = view as ComposeView

        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner.
        // Disposal therefore follows the fragment's view lifecycle rather than window attachment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            // The view model factory is made available to the whole composed content
            CompositionLocalProvider(LocalViewModelFactory provides viewModelFactory) {
                content()
            }
        }
    }
}
