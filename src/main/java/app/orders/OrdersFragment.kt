package app.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valvotra.bnpl.R
import kotlinx.coroutines.launch
import app.designsystem.LocalValvotraDimens
import app.designsystem.ValvotraDimens
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationRouter

/**
 * For the graph's `ordersFragment` (the profile's orders button, the banners' `action_flexFragment_to_ordersFragment`,
 * the way back from an order), named by no file of the tree: hosts the orders list ([OrdersScreen] with its
 * [MainScreenViewModel], argument `source`), runs the navigation its model sends, tells the model when the list
 * is shown, hidden and resumed, and opens the screens due on the session's first opening (the rate-app sheet, the
 * main screen's banner).
 */
@AndroidEntryPoint(Fragment::class)
class OrdersFragment : Hilt_OrdersFragment() {

    val viewModel: MainScreenViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { CompositionLocalProvider(LocalValvotraDimens provides ValvotraDimens()) { OrdersScreen(viewModel) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NavigationRouter.handle(this, viewModel)
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // The screens due on this session's first opening (MainScreenLoader) are queued as the model's pending
        // events; each sent event opens its screen.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            MainScreenLoader(viewModel, NotificationManagerCompat.from(requireContext()).areNotificationsEnabled(), owner.lifecycle).load()
        }
        owner.lifecycleScope.launch {
            for (event in viewModel.pendingEvents.channel) {
                if (event == InterfaceInfo) findNavController().navigate(R.id.rateAppFragment)
                if (event is FileEntry) viewModel.showBanner(event.banner)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onVisibleChanged(true)
    }

    override fun onPause() {
        viewModel.onVisibleChanged(false)
        super.onPause()
    }
}
