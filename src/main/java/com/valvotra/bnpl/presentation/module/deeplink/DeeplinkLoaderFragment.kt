package com.valvotra.bnpl.presentation.module.deeplink

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import app.startup.MainViewModel
import app.ui.util.NavDirectionsBatch
import app.ui.util.NavigateUp
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeeplinkParamsValidation
import deeplink.DeeplinkViewModel
import deeplink.OrderParams
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Named by SwitchLambda and DefaultFactoryInvoker: the screen MainActivity opens for the pending deep
 * link. It shows a loader while DeeplinkViewModel checks the link and opens the link's screen.
 */
@AndroidEntryPoint(Fragment::class)
class DeeplinkLoaderFragment : Hilt_DeeplinkLoaderFragment(R.layout.fragment_deeplink_loader) {

    private val viewModel: DeeplinkViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = mainViewModel.pendingDeeplinkHolder.pushPayload
        if (savedInstanceState != null || payload == null) return
        val activity = requireActivity() as MainActivity
        val commands = viewModel.interactor.queueConsumer
        // The view model closes the loader (process) before it opens the link's screen, so the checks and the
        // navigation they send run in the activity's scope; the commands end when the handling does. Each command
        // runs as it is sent (collected unconfined from the start), before the Navigator's own actions that follow.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
                viewModel.getFlow2().collect { command ->
                    when (command) {
                        NavigateUp -> activity.navController.navigateUp()
                        is NavDirectionsBatch -> activity.navigateTo(command.navDirections)
                        is NavDirections -> activity.navController.navigate(command)
                    }
                }
            }
            try {
                DeeplinkParamsValidation(viewModel, OrderParams(payload), payload)
            } finally {
                commands.close()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onLoadingChanged(true)
    }
}
