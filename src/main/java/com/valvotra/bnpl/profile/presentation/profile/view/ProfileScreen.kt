package com.valvotra.bnpl.profile.presentation.profile.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.analytics5.BackEvent
import app.analytics5.ChatClick
import app.analytics5.EditClick
import app.analytics5.EnterClick
import app.analytics5.FAQClick
import app.analytics5.NotificationClick
import app.analytics5.OrdersClick
import app.analytics5.PaymentsWayClick
import app.analytics5.ProfileAuthorized
import app.analytics5.ScreenShown
import app.analytics5.SettingsClick
import app.analytics5.WishListClick
import app.di.LocalViewModelFactory
import app.loyalty2.RefreshProfileOnStart
import app.profile.edit.ProfileEditViewModel
import com.valvotra.bnpl.R
import lifecycleutils.ObserveLifecycle

/**
 * For [ProfileFragment]: the profile screen over its view model ([ProfileEditViewModel], from the
 * profile flow's factory). A signed-in client sees the name, phone and e-mail the server holds, with the buttons
 * to edit them, to the notification centre, to the orders, to the payment methods, to the questions and answers, to the settings,
 * to the support chat and to the wish list (the signed-in menu of the first commit's `ComposeLambda`); a signed-out user the
 * sign-in button; while it loads the screen stays empty. Each start of the screen loads the profile again.
 */
@Composable
fun ProfileScreen() {
    val fragment = LocalView.current.findFragment<Fragment>()
    val factory = LocalViewModelFactory.current
    val viewModel = remember { ViewModelProvider(fragment, factory)[ProfileEditViewModel::class.java] }
    val state by viewModel.getState().collectAsState()
    ObserveLifecycle(remember(viewModel) { RefreshProfileOnStart(viewModel) })
    LaunchedEffect(state) { viewModel.handleAction(ScreenShown) }
    when (val profile = state) {
        is ProfileAuthorized -> Column(Modifier.verticalScroll(rememberScrollState())) {
            Text(listOf(profile.lastName, profile.firstName, profile.middleName).filter { it.isNotBlank() }.joinToString(" "))
            Text(profile.phone)
            Text(profile.email)
            Button(onClick = { viewModel.handleAction(EditClick) }) { Text(stringResource(R.string.profile_edit)) }
            Button(onClick = { viewModel.handleAction(NotificationClick(profile.hasUnreadNotifications)) }) {
                Text(stringResource(R.string.profile_notifications))
            }
            val orders = stringResource(R.string.profile_orders)
            Button(onClick = { viewModel.handleAction(OrdersClick(orders)) }) { Text(orders) }
            val payments = stringResource(R.string.profile_payments_way)
            Button(onClick = { viewModel.handleAction(PaymentsWayClick(payments)) }) { Text(payments) }
            val faq = stringResource(R.string.profile_faq)
            Button(onClick = { viewModel.handleAction(FAQClick(faq)) }) { Text(faq) }
            val settings = stringResource(R.string.profile_settings)
            Button(onClick = { viewModel.handleAction(SettingsClick(settings)) }) { Text(settings) }
            val chat = stringResource(R.string.profile_chat)
            Button(onClick = { viewModel.handleAction(ChatClick(chat)) }) { Text(chat) }
            val wishList = stringResource(R.string.profile_wish_list)
            Button(onClick = { viewModel.handleAction(WishListClick(wishList)) }) { Text(wishList) }
        }
        BackEvent -> {
            val enter = stringResource(R.string.profile_enter)
            Button(onClick = { viewModel.handleAction(EnterClick(enter)) }) { Text(enter) }
        }
        else -> Unit
    }
}
