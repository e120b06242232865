package com.valvotra.bnpl.presentation.module.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.login.BankIdCollector
import app.login.DocumentsViewModel
import app.login.LoginEventHandler
import app.login.LoginFactoryProvider
import kotlinx.coroutines.launch
import app.login.LoginPhoneContent
import app.login.LoginScreenViewModel
import com.valvotra.bnpl.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import navigation.NavigationRouter

/**
 * For app/login (LoginPhoneContent, LazyValueProvider's kind 0) and the navigation_login graph's start:
 * the phone sign-in. It draws the tree's screen (LoginPhoneContent: AuthScreen) over LoginScreenViewModel, which the
 * graph's back stack entry keeps for the sign-in's screens, hands the screen's events to LoginEventHandler, runs
 * the view model's navigation and opens the bank's sign-in for a bank button (BankIdCollector).
 */
@AndroidEntryPoint(Fragment::class)
class LoginPhoneInputFragment : Hilt_LoginPhoneInputFragment() {

    @Inject
    lateinit var viewModelProvider: Provider<LoginScreenViewModel>

    val viewModel: LoginScreenViewModel by lazy {
        val entry = app.login.LoginBackStackEntry(this, 0)()
        ViewModelProvider(entry, viewModelFactory { initializer { viewModelProvider.get() } })[LoginScreenViewModel::class.java]
    }

    /** The documents sheet's view model: AuthScreen's DocumentsBottomSheet takes this fragment's. */
    private val documents: DocumentsViewModel by viewModels()

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val sessionLazy: Lazy<LoginEventHandler> = lazy(LoginFactoryProvider(this, 1) as () -> LoginEventHandler)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { LoginPhoneContent(this@LoginPhoneInputFragment, 0).invoke(currentComposer, 0) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NavigationRouter.handle(this, viewModel.navigation)
        // A document tapped in the documents sheet opens its page.
        NavigationRouter.handle(this, documents.reduce())
        // The bank id loaded for a bank button opens that bank's sign-in (ActionCollector's kind 25).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.bankId.collect(BankIdCollector(this@LoginPhoneInputFragment)) }
        }
    }
}
