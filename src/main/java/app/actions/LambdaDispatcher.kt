/*
 * Implements many small callbacks behind one function object: an integer kind picks a branch in
 * invoke, and up to three captured values plus the call's argument feed that branch. Branches
 * register broadcast receivers and lifecycle observers, fill action registries, map image-loading
 * states, build or copy immutable UI states, dispatch option and analytics actions, and decide how
 * a WebView handles a URL. Each capture is stored as Any? and cast inside its branch, so the
 * constructor's argument order must match what the chosen kind expects. Branches that reduce a
 * state return the new copy, effect branches return a DisposeAction, and the rest return Unit or a
 * computed value.
 */
package app.actions

import addcard.AddCardDependencies
import analyticselements.AnalyticsElement
import analyticselements.ScreenElement
import analyticsscreens.OptionDateScreen
import analyticsscreens.OptionWebScreen
import analyticsscreens.SpecialOptionScreen
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import apps.AppChecks
import banner.BannerAnalyticsSent
import banner.BannerAnalyticsSentHandler
import banner.BannerButtonClicked
import banner.BannerButtonClickedHandler
import banner.BannerClicked
import banner.BannerClickedHandler
import banner.BannerClosed
import banner.BannerClosedHandler
import banner.BannerDismissed
import banner.BannerDismissedHandler
import banner.BannerLinkClicked
import banner.BannerLinkClickedHandler
import banner.BannerListener
import banner.BannerResumed
import banner.BannerResumedHandler
import banner.BannerRetried
import banner.BannerRetriedHandler
import banner.BannerSecondButtonClicked
import banner.BannerSecondButtonClickedHandler
import banner.BannerShown
import banner.BannerShownHandler
import banner.BannerStateReset
import banner.BannerStateResetHandler
import banner.BannerViewModel
import callbacks.CaptchaCallback
import captcha.CaptchaWebViewBinder
import captchahost.CaptchaHost
import checkout.event.PaymentCheckoutState
import app.payment4.CardContent
import app.payment4.PaymentCheckoutContentPayload
import app.payment4.PaymentCheckoutContents
import app.payment4.UpsaleContent
import app.payment.PaymentCheckoutInfo
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.Banner
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.webview.BaseWebViewFragment
import discount.ButtonClickHandler
import discount.DiscountBackPressed
import discount.DiscountBackPressedHandler
import discount.DiscountButtonClicked
import discount.DiscountButtonClickedHandler
import discount.DiscountClosed
import discount.DiscountClosedHandler
import discount.DiscountConfirmed
import discount.DiscountConfirmedHandler
import discount.DiscountLinkClicked
import discount.DiscountLinkClickedHandler
import discount.DiscountListener
import discount.DiscountShown
import discount.DiscountShownHandler
import discount.ItemKeyProvider
import discount.LinkClickHandler
import discount.UpdateItems
import app.orderdetails.AnotherTextLabel
import app.orderdetails.FirstButtonState
import app.orderdetails.LogoState
import app.orderdetails.SecondButtonState
import app.orderdetails.SubtitleText
import app.orderdetails.TitleText
import discountlist.DiscountItemContent
import dsstyle.DsTextStyle
import dstext.DsTextBuilder
import fragmentnav.FragmentNavigation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import main.MainViewModel
import mainnav.NavigationHost
import observers.LifecycleEventHandler
import orderactions.OrdersInteractor
import orderdetails.AnalyticsAction
import app.payment2.ChangeOptionDateAction
import app.payment2.OpenWebviewAction
import app.payment2.OptionType
import orderdetails.OrderDetailsParams
import app.payment2.OrderDetailsViewModelState
import orderoptions.OptionActions
import app.orders.OrdersViewModelState
import orders.RetryLoadAction
import app.loyalty.OrderDetails
import app.dispatch.BluetoothDiscoveryReceiver
import app.resultscreen.BaseScreenContent
import app.resultscreen.SecondButton
import screenevents.ScreenEventsListener
import app.navigation.actions.ScreenUiState
import app.card.flow.SpecialScreenConfigs
import store.ActionHandler
import app.state2.ActionRegistry
import store.ReadyContent
import store.Store
import timber.log.Timber
import uiconfig.UiConfigMapper
import urls.UrlUtils
import verification.CodeInputViewModel
import web.CaptchaState
import webdirections.WebViewDirections
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Each kind reads the three captures in its own fixed roles, and a mismatched combination fails
 * with a ClassCastException on the first cast. Any kind not listed, negative values included,
 * falls through to the final lifecycle-observer branch.
 */
class LambdaDispatcher(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores isChecked as the second capture and selectedOptions as the third, the reverse of the
     * parameter order, because kind 20 reads them in those positions.
     */
    constructor(
        viewModel: CodeInputViewModel,
        selectedOptions: MutableState<List<Any?>>,
        isChecked: MutableState<Boolean?>,
    ) : this(viewModel, isChecked, selectedOptions, 20)

    /**
     * The host parameter is accepted but not stored; the tab map, top-level id set and controller
     * become the first, second and third captures that kind 3 reads.
     */
    constructor(
        tabDestinations: LinkedHashMap<Int, Int>,
        topLevelDestinations: Set<Int>,
        host: NavigationHost,
        controller: androidx.navigation.NavController,
    ) : this(tabDestinations, topLevelDestinations, controller, 3)

    /**
     * The payload's meaning depends on kind: a lifecycle owner, destination, registry, state, URL,
     * context or builder. Some branches ignore it entirely.
     */
    override fun invoke(payload: Any?): Any? {
        return when (kind) {
            0 -> {
            // The first capture is the broadcast action string; the receiver is registered as
            // exported, so broadcasts from outside the app can also reach it.
            val filter = IntentFilter(firstCapture as String)
            val receiver = BluetoothDiscoveryReceiver(thirdCapture as MutableState<(Intent) -> Unit>, 1)
            val context = secondCapture as Context
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
            // The returned DisposeAction keeps the same context and receiver that were registered,
            // so the caller holds both after this effect runs.
            DisposeAction(0, context, receiver)
            }
            1 -> {
            val last = secondCapture as androidx.navigation.NavBackStackEntry
            val dialogs = firstCapture as androidx.compose.runtime.snapshots.SnapshotStateList<androidx.navigation.NavBackStackEntry>
            // The entry is added to the snapshot list before the call below, which receives the
            // list already containing it.
            dialogs.add(last)
            E0.f_2(thirdCapture as J4.p_2, last, dialogs)
            }
            2 -> {
                val owner = payload as LifecycleOwner?
                val navigator = firstCapture as androidx.navigation.fragment.FragmentNavigator
                val fragment = secondCapture as Fragment
                // A fragment whose tag still appears among the navigator's pending operations is
                // skipped, as is a call with a null owner.
                val isPending = navigator.pendingOps.any { it.first == fragment.tag }
                if (owner != null && !isPending) {
                    // The observer is added only once the view lifecycle has reached at least
                    // CREATED; at an earlier state nothing is registered and the call still
                    // returns Unit.
                    val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        viewLifecycle.addObserver(navigator.i(thirdCapture as androidx.navigation.NavBackStackEntry))
                    }
                }
                Unit
            }
            3 -> {
                // Resolves the top-level destination id that the given destination belongs to.
                val controller = thirdCapture as androidx.navigation.NavController
                val destination = payload as androidx.navigation.NavDestination
                val topLevelIds = secondCapture as Set<Int>
                // The first step walks the destination's hierarchy and returns the id of the
                // nearest destination found in the top-level set.
                val matched = destination.hierarchy.firstOrNull { topLevelIds.contains(it.b_3.c) }
                if (matched == null) {
                    // Second step, used only when the hierarchy holds no top-level id: a reverse
                    // lookup in the tab map. For example, with the map {10 to 42} and a
                    // destination whose id is 42, the branch returns 10 straight from invoke.
                    val entry = (firstCapture as LinkedHashMap<Int, Int>).entries.firstOrNull { it.value == destination.b_3.c }
                    if (entry != null) {
                        return entry.key
                    }
                    // Last step: the first top-level id for which the lookup on the controller
                    // completes without throwing is returned; if every id throws, the result is
                    // null.
                    topLevelIds.firstNotNullOfOrNull { id ->
                        runCatching {
                            controller.b_3.f(id)
                            id
                        }.getOrNull()
                    }
                } else {
                    matched.b_3.c
                }
            }
            4 -> {
                val registry = payload as ActionRegistry
                val dependencies = firstCapture as AddCardDependencies
                // Each discount action class maps to its own handler; only the confirm handler
                // also needs the discount and listener captures.
                registry.register(DiscountShown::class, ActionHandler(DiscountShownHandler(dependencies, null)))
                val discount = secondCapture as OptionDiscount
                val listener = thirdCapture as DiscountListener
                registry.register(DiscountConfirmed::class, ActionHandler(DiscountConfirmedHandler(dependencies, discount, listener, null)))
                registry.register(DiscountClosed::class, ActionHandler(DiscountClosedHandler(2, null)))
                registry.register(DiscountBackPressed::class, ActionHandler(DiscountBackPressedHandler(2, null)))
                registry.register(DiscountLinkClicked::class, ActionHandler(DiscountLinkClickedHandler(dependencies, null)))
                registry.register(DiscountButtonClicked::class, ActionHandler(DiscountButtonClickedHandler(dependencies, null)))
                Unit
            }
            5 -> {
                val config = payload as SpecialScreenConfigs
                val items = ArrayList<Any>()
                val dependencies = secondCapture as AddCardDependencies
                // Items are appended in display order: logo, title and subtitle always, then the
                // link and buttons only when their conditions hold. The image config passed here
                // is the default used by the mapper.
                items.add(LogoState(UiConfigMapper.mapImage(config.image, ImageConfig(null, 0, null, null, 2131231039))))
                val context = dependencies.context
                val mapper = dependencies.uiMapper
                items.add(TitleText(mapper.mapText(config.title, null, context.getColor(2131100525), null)))
                items.add(SubtitleText(mapper.mapText(config.subtitle, null, context.getColor(2131100525), null)))
                val listener = thirdCapture as DiscountListener
                // The link item is always built but is added only when the link text is neither
                // null nor empty.
                val linkItem = AnotherTextLabel(mapper.mapText(config.link, null, context.getColor(2131100525), LinkClickHandler(listener)))
                if (!config.link?.text.isNullOrEmpty()) {
                    items.add(linkItem)
                }
                val store = firstCapture as Store
                config.firstButton?.let { button ->
                    val item = FirstButtonState(mapper.mapButton(button, 0L), ButtonClickHandler(dependencies, store, button, 0))
                    if (button.isVisible) {
                        items.add(item)
                    }
                }
                config.secondButton?.let { button ->
                    val item = SecondButtonState(mapper.mapButton(button, 0L), ButtonClickHandler(dependencies, store, button, 1))
                    if (button.isVisible) {
                        items.add(item)
                    }
                }
                // For example, a config with empty link text, a visible first button and an
                // invisible second button yields four items: logo, title, subtitle and the first
                // button. The list is published only after every item has been built.
                store.update(UpdateItems(store, items.toImmutableList(), 0))
                Unit
            }
            6 -> {
                // Each non-empty painter state is forwarded to the matching optional callback; a
                // null callback simply drops that state, and Empty is ignored.
                when (val state = payload as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading ->
                        (firstCapture as ((AsyncImagePainter.State.Loading) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Success ->
                        (secondCapture as ((AsyncImagePainter.State.Success) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Error ->
                        (thirdCapture as ((AsyncImagePainter.State.Error) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Empty -> {}
                }
                Unit
            }
            7 -> {
                // The incoming state is mapped to the painter actually drawn. When the matching
                // painter capture is null the state is returned unchanged, and Success or Empty
                // always pass through untouched.
                when (val state = payload as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> {
                        val placeholder = firstCapture as Painter?
                        if (placeholder != null) state.copy(painter = placeholder) else state
                    }
                    is AsyncImagePainter.State.Error -> {
                        // A NullRequestDataException means the request had no data at all, so the
                        // fallback painter is used. Any other failure uses the error painter.
                        if (state.result.throwable is NullRequestDataException) {
                            val fallback = secondCapture as Painter?
                            if (fallback != null) state.copy(painter = fallback) else state
                        } else {
                            val error = thirdCapture as Painter?
                            if (error != null) state.copy(painter = error) else state
                        }
                    }
                    else -> state
                }
            }
            8 -> {
                val registry = payload as ActionRegistry
                val viewModel = firstCapture as BannerViewModel
                // Eleven banner action classes are registered, each bound to the shared view
                // model; the click, button, second-button and link handlers also receive the
                // banner capture.
                registry.register(BannerShown::class, ActionHandler(BannerShownHandler(viewModel, null)))
                val listener = secondCapture as BannerListener
                val banner = thirdCapture as Banner
                registry.register(BannerClicked::class, ActionHandler(BannerClickedHandler(viewModel, listener, banner, null)))
                registry.register(BannerClosed::class, ActionHandler(BannerClosedHandler(viewModel, null)))
                registry.register(BannerButtonClicked::class, ActionHandler(BannerButtonClickedHandler(banner, viewModel, null)))
                registry.register(BannerSecondButtonClicked::class, ActionHandler(BannerSecondButtonClickedHandler(banner, viewModel, null)))
                registry.register(BannerStateReset::class, ActionHandler(BannerStateResetHandler(2, null)))
                registry.register(BannerLinkClicked::class, ActionHandler(BannerLinkClickedHandler(banner, viewModel, null)))
                registry.register(BannerRetried::class, ActionHandler(BannerRetriedHandler(viewModel, null)))
                registry.register(BannerResumed::class, ActionHandler(BannerResumedHandler(viewModel, null)))
                registry.register(BannerDismissed::class, ActionHandler(BannerDismissedHandler(viewModel, null)))
                registry.register(BannerAnalyticsSent::class, ActionHandler(BannerAnalyticsSentHandler(viewModel, null)))
                Unit
            }
            9 -> {
            // The WebView fills its parent and loads the captcha page, and the first capture is
            // exposed to page scripts under the name NativeClient.
            val view = WebView(payload as Context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                loadUrl("https://smartcaptcha.yandexcloud.net/webview?sitekey=YOUR_SMARTCAPTCHA_SITE_KEY&invisible=true")
                addJavascriptInterface(firstCapture, "NativeClient")
            }
            val captchaState = secondCapture as MutableStateFlow<CaptchaState>
            // The state is set to Loading before the binder is attached, so the binder starts from
            // Loading whatever the previous value was.
            captchaState.value = CaptchaState.Loading
            CaptchaWebViewBinder.bind(thirdCapture as CaptchaHost, captchaState, null, null, view, CaptchaCallback(25), null, CaptchaCallback(26))
            view
            }
            10 -> {
                val state = payload as OrderDetailsViewModelState
                val contentMapper = ((firstCapture as Store).params as OrderDetailsParams).contentMapper
                val details = secondCapture as OrderDetails
                // The content comes from the mapper held in the store's params. The selected card
                // and SBP values are reset to the details' own values, discarding any earlier
                // selection.
                val content = contentMapper(details) as app.options.ContentState
                state.copy(
                    content = content,
                    cards = thirdCapture as List<Any?>,
                    card = details.card,
                    sbp = details.sbp,
                    selectedCard = details.card,
                    selectedSbp = details.sbp,
                    paymentMethod = details.paymentMethod,
                )
            }
            11 -> {
                val time = payload as ZonedDateTime
                val actions = firstCapture as OptionActions
                // The analytics action is dispatched before the date change, so the event is
                // recorded before the new date is applied.
                actions.dispatch(AnalyticsAction(secondCapture as AnalyticsEvent, OptionDateScreen.dateSelected))
                actions.dispatch(ChangeOptionDateAction(thirdCapture as OptionDate, time))
                Unit
            }
            12 -> {
                val url = payload as String
                // A date option opens the web view as OptionDate; every other option is treated as
                // OptionShift.
                val type = if ((secondCapture as OptionSpecialAlfa) is OptionDate) OptionType.OptionDate else OptionType.OptionShift
                val element = ScreenElement(thirdCapture as OptionWebScreen, OptionWebScreen.linkClicked)
                (firstCapture as OptionActions).dispatch(OpenWebviewAction(url, type, element))
                Unit
            }
            13 -> {
                val split = thirdCapture as OptionSplit
                val element = if (split.specialAlfa != null) {
                    // For example, option number 2 with a special offer gives the element
                    // "universal_option_2_special_choice_button", and without one
                    // "universal_option_2_choice_button".
                    AnalyticsElement("universal_option_${split.optionNumber}_special_choice_button")
                } else {
                    AnalyticsElement("universal_option_${split.optionNumber}_choice_button")
                }
                (firstCapture as OptionActions).dispatch(AnalyticsAction(secondCapture as AnalyticsEvent, element))
                Unit
            }
            14 -> {
                val restructuring = thirdCapture as OptionRestructuring
                // The element name is the option's analytics key followed by "_choice_button"; for
                // a key "abc" this gives "abc_choice_button".
                val element = AnalyticsElement("${restructuring.analyticsKey}_choice_button")
                (firstCapture as OptionActions).dispatch(AnalyticsAction(secondCapture as AnalyticsEvent, element))
                Unit
            }
            15 -> {
                val alfa = thirdCapture as OptionSpecialAlfa
                // The date check comes first, so a date option reports dateChoiceButton even when
                // it also carries a special offer.
                val element = if (alfa is OptionDate) {
                    SpecialOptionScreen.dateChoiceButton
                } else if (alfa.specialAlfa != null) {
                    SpecialOptionScreen.specialChoiceButton
                } else {
                    SpecialOptionScreen.choiceButton
                }
                (firstCapture as OptionActions).dispatch(AnalyticsAction(secondCapture as AnalyticsEvent, element))
                Unit
            }
            16 -> {
                val state = payload as OrdersViewModelState
                // The retry action captures the state as it was when this reducer ran, together
                // with the interactor and the coroutine scope.
                val retry = RetryLoadAction(secondCapture as OrdersInteractor, state, thirdCapture as CoroutineScope, 1)
                // A null message resource is stored as is; only the placeholder's message and
                // retry action change.
                state.copy(placeholder = state.placeholder.copy(messageRes = firstCapture as Int?, onRetry = retry))
            }
            17 -> {
                val state = payload as PaymentCheckoutState
                val items = secondCapture as ArrayList<Any>
                val contentPayload = thirdCapture as PaymentCheckoutContentPayload
                // The same item list feeds both the upsale section and the rebuilt contents.
                // Upsale and card are copied only when they already exist, so null sections stay
                // null.
                val contents = (firstCapture as PaymentCheckoutContents).withItems(items, contentPayload)
                state.copy(
                    upsale = state.upsale?.copy(items = items),
                    card = state.card?.copy(payload = contentPayload),
                    contents = contents,
                )
            }
            // Builds the loaded state: the info, upsale and card captures replace the old ones,
            // any previous error is cleared and loading ends.
            18 -> (payload as PaymentCheckoutState).copy(
                info = firstCapture as PaymentCheckoutInfo,
                upsale = secondCapture as UpsaleContent?,
                card = thirdCapture as CardContent?,
                error = null,
                isLoading = false,
            )
            19 -> {
                val builder = payload as DsTextBuilder
                val input = thirdCapture as CharSequence
                var phone = secondCapture as CharSequence
                // Makes the shown phone number start with the +7 country code.
                if (input.length == 0 && phone.length == 0) {
                    // Both empty gives just "+7". When the input is not empty but the phone is,
                    // the phone stays empty.
                    phone = "+7" + phone
                } else if (phone.length != 0 && phone != "+") {
                    // A leading "+" and then one leading "7" are stripped before "+7" is added
                    // again. For example, "+79001234567" and "9001234567" both become
                    // "+79001234567", while a lone "+" is kept as it is.
                    phone = "+7" + phone.removePrefix("+").removePrefix("7")
                }
                val style = androidx.compose.ui.text.TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None))
                // The formatted number is appended with a fixed 16 sp regular style, vertically
                // centred within its 24 sp line height.
                builder.append(phone.toString(), DsTextStyle(style), X7.a_2.m0())
                Unit
            }
            20 -> {
                val code = payload as String
                // Both MutableState values are read when the code is submitted, not when this
                // object was built, so the latest selection and checkbox state are sent.
                val selectedOptions = (thirdCapture as MutableState<List<Any?>>).value
                val isChecked = (secondCapture as MutableState<Boolean?>).value
                (firstCapture as CodeInputViewModel).submitCode(code, selectedOptions, isChecked)
                Unit
            }
            21 -> {
                // The payload is ignored; the new state is built from the store's current state,
                // with the content wrapped as ready.
                val state = (firstCapture as Store).state as ScreenUiState
                state.copy(
                    content = ReadyContent(secondCapture as BaseScreenContent),
                    secondButton = thirdCapture as SecondButton?,
                )
            }
            22 -> {
                // Returns true when the url is handled here instead of being loaded by the WebView.
                val url = payload as String
                val fragment = firstCapture as BaseWebViewFragment
                val startUrl = io.sentry.config.a_2.q(fragment.appConfig).d
                var handled = false
                // Nothing is intercepted unless the fragment is at least RESUMED; otherwise the
                // result stays false and the WebView loads the URL itself.
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // PDF URLs and, on the configured start page, any URL other than that page,
                    // open in a new web view screen instead of the current one.
                    if (url.endsWith(".pdf")) {
                        FragmentNavigation.navigate(fragment, WebViewDirections.open(url))
                        handled = true
                    } else if (fragment.args.url == startUrl && startUrl != url) {
                        FragmentNavigation.navigate(fragment, WebViewDirections.open(url))
                        handled = true
                    } else {
                        val telegramInstalled = AppChecks.isTelegramInstalled((secondCapture as View).context)
                        val webView = thirdCapture as WebView
                        // When the messenger app checked by AppChecks is not installed, that deep
                        // link is answered inside the WebView. If the shared reference already
                        // holds a WebView with a loaded URL, the reference is cleared instead of
                        // loading the public page.
                        if (!telegramInstalled && url == "tg:resolve?domain=examplechannel") {
                            val openedWebView = BaseWebViewFragment.webViewReference.get()
                            if (openedWebView?.url != null) {
                                BaseWebViewFragment.webViewReference.clear()
                            } else {
                                webView.loadUrl("https://t.me/s/examplechannel")
                            }
                            handled = true
                        } else if (!url.startsWith("https://")) {
                            // Any non-https URL closes this screen and is handed to the system as
                            // an ACTION_VIEW intent. A failure to launch is only logged, and the
                            // URL still counts as handled.
                            FragmentNavigation.closeScreen(fragment)
                            try {
                                val context = fragment.requireContext()
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(url)
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                Timber.e(e, "Cannot handle deeplink by url=$url")
                            }
                            handled = true
                        } else {
                            val args = fragment.args
                            val redirected = fragment.appParamRedirected
                            // Outside app mode, after a redirect has already happened, off the
                            // configured host, or when isApp is already present, the URL loads
                            // normally. In that case the redirect flag is reset only when leaving
                            // the configured host.
                            if (!args.appModeEnabled ||
                                redirected.get() ||
                                !UrlUtils.hasHost(url, io.sentry.config.a_2.z(fragment.appConfig).a) ||
                                Uri.parse(url).queryParameterNames.contains("isApp")
                            ) {
                                if (redirected.get() && !UrlUtils.hasHost(url, io.sentry.config.a_2.z(fragment.appConfig).a)) {
                                    redirected.set(false)
                                }
                            } else {
                                // For example, in app mode a first on-host URL without isApp sets
                                // the flag and reloads with isApp=true. The reload then carries
                                // isApp, so it is not redirected again.
                                redirected.set(true)
                                webView.loadUrl(UrlUtils.withQueryParameter(url, "isApp", "true"))
                                handled = true
                            }
                        }
                    }
                }
                handled
            }
            23 -> {
                val scope = payload as androidx.compose.foundation.lazy.LazyListIntervalContent
                val items = firstCapture as ImmutableList<Any>
                val content = DiscountItemContent(items, secondCapture as MainViewModel, thirdCapture as () -> Unit, 2)
                // The item count is the list size, keys come from ItemKeyProvider, and every row
                // is rendered by the same composable content built from the captures.
                scope.items(items.size, ItemKeyProvider(items, 4), composableLambdaInstance(2042209471, true, content))
                Unit
            }
            else -> {
                // The observer is attached to the owner's lifecycle, and the returned
                // DisposeAction keeps that owner and observer; the payload is not used.
                val observer = LifecycleEventHandler(4, secondCapture as ScreenEventsListener, thirdCapture as androidx.compose.foundation.pager.PagerState)
                val owner = firstCapture as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposeAction(17, owner, observer)
            }
        }
    }
}
