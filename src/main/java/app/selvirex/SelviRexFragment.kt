/*
 * A Hilt-injected dialog fragment that shows the SelviRexScreen composable inside a ComposeView
 * and takes its theme from a fixed style resource id.
 */
package app.selvirex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.startup.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class SelviRexFragment : Hilt_SelviRexFragment() {

    /**
     * activityViewModels scopes this to the host activity, so the same MainViewModel instance is
     * shared with the activity and its other fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * The dialog is created with the style resource whose id is returned here.
     */
    override fun getTheme(): Int {
        return 2132082712
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SelviRexScreen(this@SelviRexFragment)
            }
        }
    }

    companion object
}
