/*
 * Packs many unrelated one-argument callbacks into one function class: each instance holds a
 * receiver and an integer kind, and invoke casts both the receiver and its argument to the types
 * that kind expects. Some kinds are state reducers that return a copied state, some register MVI
 * handlers on a builder, some navigate or forward text and intents to a view model, and others
 * report errors through analytics, logging and an error state update. A receiver or argument of
 * the wrong type for its kind fails with ClassCastException.
 */
package app.qr.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics.screens.QrPayEvent
import app.auth.StateReducer
import app.brand.BrandArgs
import app.brands.model.BrandModel
import app.brands.state.BrandsError
import app.brands.state.BrandsLoaded
import app.brands.state.BrandsLoading
import app.brands.state.BrandsState
import app.brands.state.FilterChanged
import app.brands.ui.BrandsViewModel
import app.buttons.ButtonClicked
import app.buttons.ButtonViewModel
import app.checkout.CheckoutBackAction
import app.checkout.CheckoutBackHandler
import app.checkout.CheckoutCancelAction
import app.checkout.CheckoutCancelHandler
import app.checkout.CheckoutCloseAction
import app.checkout.CheckoutCloseHandler
import app.checkout.CheckoutConfirmAction
import app.checkout.CheckoutConfirmHandler
import app.checkout.CheckoutLoadAction
import app.checkout.CheckoutLoadHandler
import app.checkout.CheckoutPayAction
import app.checkout.CheckoutPayHandler
import app.checkout.CheckoutRefreshAction
import app.checkout.CheckoutRefreshHandler
import app.checkout.CheckoutRetryAction
import app.checkout.CheckoutRetryHandler
import app.checkout.CheckoutSelectAction
import app.checkout.CheckoutSelectHandler
import app.checkout.CheckoutUpdateAction
import app.checkout.CheckoutUpdateHandler
import app.common.InputBinding
import app.common.InputFieldBinding
import app.common.InputSection
import app.common.errorParameters
import app.common.toEventParameters
import app.debug.mvi.ChangeMode
import app.debug.mvi.DebugIntent
import app.debug.mvi.DebugScreenState
import app.debug.ui.DebugTitle
import app.debug.ui.DebugViewModel
import app.design.dsTextColor
import app.design.style.DsTextStyle
import app.design.text.DsTextBuilder
import app.design.tokens.dsTokens
import app.di.ServiceLocator
import app.error.AppException
import app.error.DetailedException
import app.error.mapping.toAppException
import app.input.TextInputHandler
import app.input.ui.InputController
import app.main.MainDismissAction
import app.main.MainDismissHandler
import app.main.MainLoginAction
import app.main.MainLoginHandler
import app.main.MainLogoutAction
import app.main.MainLogoutHandler
import app.main.MainOpenLinkAction
import app.main.MainOpenLinkHandler
import app.main.MainResumeAction
import app.main.MainResumeHandler
import app.main.MainShowMessageAction
import app.main.MainShowMessageHandler
import app.main.MainStartAction
import app.main.MainStartHandler
import app.mainscreen.MainScreenViewModel
import app.mvi.HandlerRegistryBuilder
import app.mvi.SuspendHandler
import app.navigation.action.NavCommand
import app.navigation.content.EntryContent
import app.paging.ItemSource
import app.profile.ProfileCloseAction
import app.profile.ProfileCloseHandler
import app.profile.ProfileLoadAction
import app.profile.ProfileLoadHandler
import app.profile.ProfileUpdateAction
import app.profile.ProfileUpdateHandler
import app.qr.model.QrCode
import app.qr.state.QrErrorContent
import app.qr.state.QrInstructionState
import app.qr.state.QrRetryAction
import app.seller.SellerArgs
import app.settings.event.SettingsLoaded
import app.settings.state.SettingsContent
import app.settings.state.SettingsState
import app.store.StoreArgs
import app.uistate.withErrorContent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.main.MainActivity
import java.io.IOException
import timber.log.Timber
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.text.font.FontWeight

/**
 * Both fields are fixed at construction, so one instance always runs the same branch of invoke
 * against the same receiver.
 */
public final class LocationReceiver(
    private val receiver: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit for side-effect kinds, a new state for the reducer kinds (1, 2, 4, 17, 23, 25),
     * and a value for kinds 10, 14 and 15; a caller must know which kind it built to use the
     * result.
     */
    public override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val p0 = p1 as Throwable
                val viewModel = receiver as QrInstructionViewModel
                viewModel.analytics.track(QrPayEvent(AnalyticsEventParameters("qr_pay_screen_error")))
                // The running job is cancelled and its reference cleared before any state change,
                // so the view model holds no job once the error state is applied.
                viewModel.job?.cancel(null)
                viewModel.job = null
                // Only a DetailedException whose code is mob_card_not_found takes the
                // StateReducer(2) path and returns early; any other throwable, including a
                // DetailedException with another code, falls through to ErrorStateUpdate.
                if (p0 is DetailedException) {
                    if (p0.code == "mob_card_not_found") {
                        viewModel.updateState(StateReducer(2))
                        return Unit
                    }
                }
                viewModel.updateState(
                    ErrorStateUpdate(p0, 0)
                )
                return Unit
            }
            1 -> {
                // Reducer: the receiver is the failure, passed through toAppException and paired
                // with QrRetryAction inside the error content put on the state.
                val state = p1 as QrInstructionState
                val appException = toAppException(receiver as AppException)
                val retryAction = QrRetryAction
                return withErrorContent(state, QrErrorContent(appException, retryAction))
            }
            2 -> {
                // Reducer for a fetched code: sets qrCode and clears loading, refreshing and error
                // in one copy, so a success after a failed refresh leaves no stale error.
                val state = p1 as QrInstructionState
                val qrCode = receiver as QrCode
                return state.copy(qrCode = qrCode, loading = false, error = null, refreshing = false)
            }
            3 -> {
                // Generic screen failure: unlike kind 0 there is no analytics event and no job
                // cancellation, only the error update.
                val error = p1 as Throwable
                (receiver as ScreenViewModel).updateState(ErrorStateUpdate(error, 1))
                return Unit
            }
            4 -> {
                // Settings reducer: content is always replaced by SettingsContent and enabled
                // comes from the SettingsLoaded event, whatever the previous content was.
                val state = p1 as SettingsState
                val enabled = (receiver as SettingsLoaded).enabled
                return state.copy(content = SettingsContent, enabled = enabled)
            }
            // Kind 5 is app/qr/web/OpenStoreLink.kt, kind 11 app/qr/web/RunNavCommand.kt (split out).
            6 -> {
                // Navigates by deep link rather than by destination id; brandId is concatenated
                // into the path without encoding, so its string form must be a valid path segment.
                val navController = p1 as androidx.navigation.NavController
                val uri = Uri.parse("sample-inner-app://app.example/brand/" + (receiver as BrandArgs).brandId)
                navController.navigate(androidx.navigation.NavDeepLinkRequest(uri, null, null))
                return Unit
            }
            7 -> {
                // Kinds 7 to 9 differ only in the receiver type; each forwards the new text to its
                // handler, which must be a TextInputHandler or the cast throws.
                val text = p1 as String
                ((receiver as InputBinding).handler as TextInputHandler).onTextChanged(text)
                return Unit
            }
            8 -> {
                val text = p1 as String
                ((receiver as InputFieldBinding).handler as TextInputHandler).onTextChanged(text)
                return Unit
            }
            9 -> {
                val text = p1 as String
                ((receiver as InputController).handler as TextInputHandler).onTextChanged(text)
                return Unit
            }
            10 -> {
                // Builds a NavController for the context, restores its saved state from the
                // bundle, which may be null, and returns the controller itself.
                val bundle = p1 as Bundle?
                val navController = z3.c_2.t(receiver as Context)
                navController.restoreState(bundle)
                return navController
            }
            12 -> {
                // Forwards the selected item index unchanged to the main view model.
                val value = p1 as Int
                val companion = MainActivity.Companion
                (receiver as MainActivity).mainViewModel.onItemSelected(value)
                return Unit
            }
            13 -> {
                // Registers the seven main-screen action handlers; all except the dismiss handler
                // receive the same captured dependency.
                val builder = p1 as HandlerRegistryBuilder
                val dependency = receiver as com.google.crypto.tink.internal.t_2
                builder.register(MainStartAction::class, SuspendHandler(MainStartHandler(dependency, null)))
                builder.register(MainResumeAction::class, SuspendHandler(MainResumeHandler(dependency, null)))
                builder.register(MainOpenLinkAction::class, SuspendHandler(MainOpenLinkHandler(dependency, null)))
                builder.register(MainShowMessageAction::class, SuspendHandler(MainShowMessageHandler(dependency, null)))
                builder.register(MainDismissAction::class, SuspendHandler(MainDismissHandler(2, null)))
                builder.register(MainLoginAction::class, SuspendHandler(MainLoginHandler(dependency, null)))
                builder.register(MainLogoutAction::class, SuspendHandler(MainLogoutHandler(dependency, null)))
                return Unit
            }
            14 -> {
                // The lookup is delegated entirely to ItemSource.itemAt and its result is returned
                // as is.
                val value = p1 as Int
                return (receiver as ItemSource).itemAt(value)
            }
            15 -> {
                // Wraps the back-stack entry together with the captured FragmentNavigator into
                // EntryContent.
                val entry = p1 as androidx.navigation.NavBackStackEntry
                return EntryContent(1, receiver as androidx.navigation.fragment.FragmentNavigator, entry)
            }
            16 -> {
                val intent = p1 as DebugIntent
                (receiver as DebugViewModel).onIntent(intent)
                return Unit
            }
            17 -> {
                // Debug reducer: only mode changes, taken from the ChangeMode event; every other
                // field is kept by the copy.
                val state = p1 as DebugScreenState
                val mode = (receiver as ChangeMode).mode
                return state.copy(mode = mode)
            }
            18 -> {
                // Appends the debug title in a fixed body style: 16sp text on a 24sp line leaves
                // 8sp of leading, which Center alignment with Trim.None splits as 4sp above and
                // 4sp below, first and last lines included; 0.01em spacing is 0.16sp at this size.
                val builder = p1 as DsTextBuilder
                val text = (receiver as DebugTitle).text
                val fontSize = 16.sp
                val fontWeight = FontWeight.Normal
                val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
                val letterSpacing = 0.01.em
                val lineHeight = 24.sp
                val textStyle = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
                val style = DsTextStyle(textStyle)
                val tokens = dsTokens
                builder.append(text, style, dsTextColor())
                return Unit
            }
            19 -> {
                val error = p1 as Throwable
                // Logs the throwable at debug level, sends a Main/Error analytics event built from
                // the mapped AppException's parameters, and only then updates the screen state.
                Timber.Forest.d(error)
                val viewModel = receiver as MainScreenViewModel
                val screenAnalytics = viewModel.screenAnalytics
                val appException = toAppException(error)
                val event = screenAnalytics.buildEvent("Main", "Error", toEventParameters(errorParameters(appException)))
                screenAnalytics.eventSender.send(event)
                viewModel.updateState(ErrorStateUpdate(error, 4))
                return Unit
            }
            20 -> {
                val builder = p1 as HandlerRegistryBuilder
                // Registers the three profile handlers; load and update share the captured
                // dependency, close does not take it.
                val dependency = receiver as app.device.probe.S_2
                builder.register(ProfileLoadAction::class, SuspendHandler(ProfileLoadHandler(dependency, null)))
                builder.register(ProfileCloseAction::class, SuspendHandler(ProfileCloseHandler(2, null)))
                builder.register(ProfileUpdateAction::class, SuspendHandler(ProfileUpdateHandler(dependency, null)))
                return Unit
            }
            21 -> {
                // Dispatches a click carrying the tapped button's config through the view model's
                // actions.
                val config = p1 as ButtonConfig
                (receiver as ButtonViewModel).actions.dispatch(ButtonClicked(config))
                return Unit
            }
            22 -> {
                // The exception's details are not read; the cache's k is set to true for any
                // IOException passed in.
                val exception = p1 as IOException
                (receiver as coil.disk.DiskLruCache).k = true
                return Unit
            }
            23 -> {
                // Filter reducer: the filter is stored only inside BrandsLoaded content, so while
                // content is loading or in error the state comes back unchanged and that filter
                // change is dropped.
                val state = p1 as BrandsState
                val filter = (receiver as FilterChanged).filter
                val content = state.content
                val loaded: BrandsLoaded? = if (content is BrandsLoaded) content else null
                return if (loaded != null) state.copy(content = loaded.copy(filter = filter)) else state
            }
            24 -> {
                val error = p1 as Throwable
                Timber.Forest.d(error)
                (receiver as BrandsViewModel).updateState(ErrorStateUpdate(error, 5))
                return Unit
            }
            25 -> {
                val state = p1 as BrandsState
                // Brands reducer: existing BrandsLoaded content keeps its other fields and only
                // swaps the list, so a filter chosen earlier survives new brands arriving; from
                // loading or error a fresh BrandsLoaded starts with its other three fields null.
                val brandModel = receiver as BrandModel
                val content = state.content
                val brands = brandModel.brands
                // This when has no else branch and is used as a value, so it must cover every
                // content type; a new BrandsState content type stops compilation here until it is
                // handled.
                val loaded = when (content) {
                    is BrandsLoaded -> content.copy(brands = brands)
                    is BrandsLoading, is BrandsError -> BrandsLoaded(brands, null, null, null)
                }
                return state.copy(content = loaded)
            }
            26 -> {
                // Same deep-link navigation as kind 6 but for a seller, with sellerId appended
                // without encoding.
                val navController = p1 as androidx.navigation.NavController
                val uri = Uri.parse("sample-inner-app://app.example/seller/" + (receiver as SellerArgs).sellerId)
                navController.navigate(androidx.navigation.NavDeepLinkRequest(uri, null, null))
                return Unit
            }
            27 -> {
                val builder = p1 as HandlerRegistryBuilder
                // Registers ten checkout handlers; close, back and retry take no dependency, while
                // the other seven all get the captured ServiceLocator.
                builder.register(CheckoutCloseAction::class, SuspendHandler(CheckoutCloseHandler(2, null)))
                val serviceLocator = receiver as ServiceLocator
                builder.register(CheckoutLoadAction::class, SuspendHandler(CheckoutLoadHandler(serviceLocator, null)))
                builder.register(CheckoutBackAction::class, SuspendHandler(CheckoutBackHandler(2, null)))
                builder.register(CheckoutRetryAction::class, SuspendHandler(CheckoutRetryHandler(2, null)))
                builder.register(CheckoutConfirmAction::class, SuspendHandler(CheckoutConfirmHandler(serviceLocator, null)))
                builder.register(CheckoutSelectAction::class, SuspendHandler(CheckoutSelectHandler(serviceLocator, null)))
                builder.register(CheckoutUpdateAction::class, SuspendHandler(CheckoutUpdateHandler(serviceLocator, null)))
                builder.register(CheckoutPayAction::class, SuspendHandler(CheckoutPayHandler(serviceLocator, null)))
                builder.register(CheckoutCancelAction::class, SuspendHandler(CheckoutCancelHandler(serviceLocator, null)))
                builder.register(CheckoutRefreshAction::class, SuspendHandler(CheckoutRefreshHandler(serviceLocator, null)))
                return Unit
            }
            28 -> {
                val navController = p1 as androidx.navigation.NavController
                // Opens the receiver URI as a PDF in an external viewer, started from the
                // NavController's context rather than through navigation.
                val intent = Intent("android.intent.action.VIEW")
                val uri = receiver as Uri
                intent.setDataAndType(uri, "application/pdf")
                // Grants read access to the document URI
                intent.setFlags(1)
                // Only ActivityNotFoundException, raised when no installed app can handle the
                // intent, is caught and logged with the URI; any other exception propagates.
                try {
                    navController.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.Forest.e(e, "Cannot open app to view pdf. $uri")
                }
                return Unit
            }
            else -> {
                // Text forwarding for an InputSection receiver, in the same way as kinds 7 to 9.
                val text = p1 as String
                ((receiver as InputSection).handler as TextInputHandler).onTextChanged(text)
                return Unit
            }
        }
    }
}
