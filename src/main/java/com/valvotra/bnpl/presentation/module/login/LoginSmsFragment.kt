package com.valvotra.bnpl.presentation.module.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.di.SmsInputDependencies
import app.login.LoginEventHandler
import app.login.LoginScreenViewModel
import app.login.sms.LoginSmsInputScreen
import app.login.sms.SmsInputViewModel
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import navigation.NavigationRouter

/**
 * For app/login/sms (LoginSmsScreens) and navigation_login's loginSmsFragment: the code step. It draws the
 * tree's screen (LoginSmsInputScreen) over the sign-in's LoginScreenViewModel, which the graph's back stack entry
 * keeps, and its own SmsInputViewModel, and runs the sign-in's navigation (after a good code: the close, or the registration).
 */
@AndroidEntryPoint(Fragment::class)
class LoginSmsFragment : Hilt_LoginSmsFragment() {

    @Inject
    lateinit var viewModelProvider: Provider<LoginScreenViewModel>

    @Inject
    lateinit var dependencies: SmsInputDependencies

    private val viewModel: LoginScreenViewModel by lazy {
        val entry = app.login.LoginBackStackEntry(this, 1)()
        ViewModelProvider(entry, viewModelFactory { initializer { viewModelProvider.get() } })[LoginScreenViewModel::class.java]
    }

    private val smsInputViewModel: SmsInputViewModel by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { SmsInputViewModel(dependencies) } })[SmsInputViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val cantLoginVisible = remember { mutableStateOf(false) }
                LaunchedEffect(viewModel) { viewModel.cantLoginDialogVisible.collect { cantLoginVisible.value = it } }
                val handler = remember(viewModel) { LoginEventHandler(viewModel) }
                LoginSmsInputScreen(viewModel, smsInputViewModel, cantLoginVisible, viewModel::onCantLoginDismissDialog) { event, key ->
                    handler.handleEvent(event as KeyTemplateSource, key as IntKeyWrapper?)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NavigationRouter.handle(this, viewModel.navigation)
    }
}
