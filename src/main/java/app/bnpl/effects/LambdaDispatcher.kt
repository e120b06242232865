/*
 * Routes a two-argument call to one of many unrelated actions chosen by caseIndex, using capture
 * as the one value each action needs. Most cases render composable content: they cast p1 to a
 * Composer and either call a screen function with a fixed change mask or run an inline composable
 * body through invokeComposable with p2 as the mask. The other cases are plain functions:
 * delimiter searches over a CharSequence, a per-element coroutine context check for a flow
 * collector, building an analytics content list, and handling a document click. Instances hold
 * only the two constructor fields and never change them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.bnpl.effects

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth2.AppViewModel
import app.auth2.EnvironmentScreens
import app.cards.CardPaymentOption
import app.cards.DocumentClickedEvent
import app.cards.PaymentOption
import app.cards.SbpPaymentOption
import app.cards.ui.CardPaymentView
import app.cards.ui.SbpPaymentView
import app.checkout.ui.CheckoutScreens
import app.content.ContentList
import app.designsystem.LocalValvotraTypography
import app.designsystem.ValvotraTheme
import app.dimension.AnalyticsAction
import app.dimension.ShopDimension
import app.documents.DocumentDownloadRequested
import app.documents.DocumentsHandler
import app.environment.CartMode
import app.existence.DebugScreenKt
import app.existence.TogglesViewModel
import app.features.Feature
import app.host.HostActivity
import app.host.LocalHostActivity
import app.orderdetails.HostState
import app.landing.LandingScreens
import app.landing.LandingViewModel
import app.listener.MergeBannerUiContent
import app.login.LoginBannerComposables
import app.loyalty.OrderDetails
import app.loyalty.OrderDocumentsContentFactory
import app.options.AnalyticsEventContent
import app.options.ScreenRegistry
import app.orders.OrderInfo
import app.orders.content.OrderDocumentsContent
import app.palette.ValvotraPalette
import app.palette.ThemedColor
import app.palette.ThemedColors
import app.payment.screen.PaymentScreenState
import app.payment2.OrderPaymentViewModel
import app.payment2.ui.OrderPaymentScreens
import app.profile.ui.ProfileScreenContent
import app.screenhost.ScreenHost
import app.state2.AndroidScreenKt
import app.state2.Tagged
import app.status.PaymentActionMapperKt
import app.ui.component.ContentSection
import app.ui.kit.BackgroundBox
import app.ui.kit.NetworkImage
import app.ui.progress.ProgressIndicators
import app.ui.promo.RoyalBannerUiContent
import app.ui.text.ValvotraLabel
import app.ui.text.ValvotraText
import app.update.UpdateScreenData
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.debugscreen.presentation.view.buildinfo.DebugBuildInfoFragment
import com.valvotra.bnpl.debugscreen.presentation.view.fastnavigation.FastNavigationFragment
import com.valvotra.bnpl.debugscreen.presentation.view.featuretoggles.FeatureTogglesFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import com.valvotra.bnpl.presentation.module.rateapp.RateAppFragment
import com.valvotra.bnpl.productcard.presentation.view.GalleryFragment
import io.sentry.config.a_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import androidx.compose.foundation.layout.size

/**
 * Implements Function2 so an instance can be passed wherever a two-argument lambda is expected.
 * The runtime type of capture must match the branch that caseIndex selects, or the cast throws
 * ClassCastException.
 */
class LambdaDispatcher(
    @JvmField val capture: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Accepts an extra middle integer and discards it, so only capture and caseIndex are stored.
     */
    constructor(capture: Any?, ignoredIndex: Int, caseIndex: Int) : this(capture, caseIndex)

    /**
     * p1 and p2 mean different things per case: a Composer and change mask for composable cases, a
     * CharSequence and start index for 8 and 9, an accumulator and context element for 16, a
     * registry and order details for 21.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any index without its own branch, including 5 and 22, falls to the else branch, which
        // renders LoadingTestFixture for a Tagged capture.
        return when (caseIndex) {
            // These screen cases read only p1. They ignore p2 and take their mask from
            // updateChangedFlags(1) instead.
            0 -> (capture as DebugBuildInfoFragment).content(p1 as Composer, updateChangedFlags(1))
            1 -> DebugBuildInfoUi.DebugBuildInfoScreen(capture as BrandBannerType, p1 as Composer, updateChangedFlags(1))
            2 -> PaymentOption.ScreenContent(capture as PaymentScreenState, p1 as Composer, updateChangedFlags(1))
            3 -> (capture as FastNavigationFragment).content(p1 as Composer, updateChangedFlags(1))
            // Unlike the other screen cases, this one passes 7 rather than 1 to
            // updateChangedFlags.
            4 -> LandingScreens.LandingScreenContent(capture as LandingViewModel, p1 as Composer, updateChangedFlags(7))
            6 -> (capture as FeatureTogglesFragment).content(p1 as Composer, updateChangedFlags(1))
            7 -> DebugScreenKt.DebugScreen(capture as TogglesViewModel, p1 as Composer, updateChangedFlags(1))
            8 -> {
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Returns the match position with a length of 1, because each delimiter is a
                // single char. For "a,b" with [','] from 0, this gives (1, 1). If no char matches
                // from startIndex on, the result is null.
                val index = sequence.indexOfAny(capture as CharArray, startIndex, false)
                if (index < 0) null else Pair(index, 1)
            }
            9 -> {
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val delimiters = capture as List<String>
                // Finds the first delimiter occurring at or after startIndex.
                val found: Pair<Int, String>? = run found@{
                    // A single delimiter uses a plain case-sensitive indexOf. For "a::b" with
                    // ["::"] from 0, it finds index 1.
                    if (delimiters.size == 1) {
                        val delimiter = delimiters.single()
                        val index = sequence.indexOf(delimiter, startIndex, false)
                        return@found if (index >= 0) Pair(index, delimiter) else null
                    }
                    // A negative start index is clamped to 0, and the range includes
                    // sequence.length, so every position up to the end is tried. An IntRange has
                    // step 1, so the scan only moves forward.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    val step = indices.step
                    val last = indices.last
                    var index = indices.first
                    if (sequence is String) {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                // At each position, the first delimiter in list order that matches
                                // wins. With ["a", "ab"] on "ab", the result is "a" at 0, not the
                                // longer delimiter.
                                val matched = delimiters.firstOrNull {
                                    it.regionMatches(0, sequence, index, it.length, false)
                                }
                                if (matched != null) return@found Pair(index, matched)
                                if (index == last) break
                                index += step
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            val matched = delimiters.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, false)
                            }
                            if (matched != null) return@found Pair(index, matched)
                            if (index == last) break
                            index += step
                        }
                    }
                    null
                }
                // Converts the match into its position and the delimiter's length, such as (1, 2)
                // for "::" at index 1. If nothing matched, the result is null.
                found?.let { Pair(it.first, it.second.length) }
            }
            // In the inline composable cases, p2 is used directly as the change mask, unlike the
            // screen cases above.
            10 -> invokeComposable(p1 as Composer, p2 as Int) {
                val host = capture as ScreenHost
                val entries = host.entries
                val keys = host.keys
                val owner = host.owner
                val hostState = HostState(entries, keys, host, owner)
                // rememberSaveable runs restoreState only on first composition or after
                // recreation, so later recompositions reuse the same savedState.
                val savedState = rememberSaveable { host.restoreState(hostState) }
                // Starts as false. The same state object is passed to Overlay and host.attach, and
                // all the colors below read it.
                val overlayVisible = remember { mutableStateOf(false) }
                host.Overlay(LocalHostActivity.current as? HostActivity, overlayVisible.value)
                val isOverlayVisible = overlayVisible.value
                // While the overlay is shown the background switches to the fixed light/dark pair.
                val background = if (isOverlayVisible) {
                    // The overlay background is resolved from a fixed pair with true as the flag.
                    // The non-overlay background passes the current overlay value instead.
                    ThemedColors.resolve(ThemedColor(Color(0xFFFFFFFF), Color(0xFF1C1C1E)), true)
                } else {
                    ThemedColors.resolve(ValvotraPalette.surface().colors, isOverlayVisible)
                }
                // Animates between the two backgrounds over 220 ms with linear easing, so
                // switching the overlay fades the color instead of jumping.
                val animatedBackground = animateColorAsState(background, tween(220, easing = LinearEasing))
                val primaryColor = ThemedColors.resolve(ValvotraPalette.primaryText().colors, overlayVisible.value)
                val secondaryColor = ThemedColors.resolve(ValvotraPalette.secondaryText().colors, overlayVisible.value)
                val iconColor = ThemedColors.resolve(ValvotraPalette.icon().colors, overlayVisible.value)
                // Re-runs attach whenever owner, keys or entries change, disposing the previous
                // result first. The value that attach returns serves as the dispose result.
                DisposableEffect(owner, keys, entries) {
                    host.attach(this, hostState, savedState, overlayVisible)
                }
                // Restarts host.observe whenever launchKey changes, and cancels the previous run.
                LaunchedEffect(host.launchKey) {
                    host.observe(savedState)
                }
                // Holds true until the visibility flow emits its first value.
                val shown = host.visibility.collectAsState(true)
                BackgroundBox(animatedBackground.value) {
                    host.Content(savedState, primaryColor, secondaryColor, iconColor, shown)
                }
            }
            11 -> invokeComposable(p1 as Composer, p2 as Int) {
                // Places a 166 by 42 dp image with large bottom spacing above the centered title.
                val modifier = Modifier.padding(bottom = ValvotraTheme.currentDimens().spacing().large)
                val imageModifier = Modifier.size(166.dp, 42.dp)
                val updateData = capture as UpdateScreenData
                NetworkImage(modifier = modifier, imageModifier = imageModifier, url = updateData.image.url)
                val style = LocalValvotraTypography.current.bodyMedium
                ValvotraText(text = updateData.title, style = style, textAlign = TextAlign.Center)
            }
            12 -> OrderPaymentScreens.handleCheckoutForMol(capture as OrderPaymentViewModel, p1 as Composer, updateChangedFlags(1))
            13 -> ProfileScreenContent(capture as RoyalBannerUiContent, p1 as Composer, updateChangedFlags(1))
            14 -> a_2.i(capture as MergeBannerUiContent, p1 as Composer, updateChangedFlags(1))
            15 -> LoginBannerComposables.LoginBannerContent(capture as ContentSection, p1 as Composer, updateChangedFlags(1))
            // Acts as a fold step over the emitting context: p1 is the running count and p2 is the
            // element being folded. Each element that is identical to the collector's element for
            // the same key adds one.
            16 -> {
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (capture as SafeCollector<*>).collectContext[key]
                // For the Job key, identity alone is not enough: the emitting job must resolve to
                // the collector's own job.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    // Walks up through scope coroutines to the job that actually emits.
                    var current: Job? = element as Job
                    var emissionParent: Job? = null
                    while (current != null) {
                        // The walk stops at the collector's job or at the first job that is not a
                        // ScopeCoroutine. Scope coroutines are skipped by following their parent
                        // handle, and a missing handle ends the walk at null.
                        if (current === collectJob || current !is ScopeCoroutine<*>) {
                            emissionParent = current
                            break
                        }
                        val scope = current as ScopeCoroutine<*>
                        val parentHandle = scope.parentHandle
                        current = if (parentHandle != null) parentHandle.parent else null
                    }
                    // Any other result means the emission came from a different coroutine, and an
                    // IllegalStateException with this message is thrown.
                    if (emissionParent !== collectJob) {
                        val message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParent}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString()
                        throw IllegalStateException(message)
                    }
                    // If the collector context has no Job, a walk that ends at null passes the
                    // check but adds nothing to the count.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A differing element sets the count to Int.MIN_VALUE, so later increments
                    // keep it far below any real count. After three more matches it is still
                    // Int.MIN_VALUE + 3.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            17 -> (capture as GalleryFragment).content(p1 as Composer, updateChangedFlags(1))
            18 -> CardPaymentView(capture as CardPaymentOption, p1 as Composer, updateChangedFlags(1))
            19 -> SbpPaymentView(capture as SbpPaymentOption, p1 as Composer, updateChangedFlags(1))
            20 -> CheckoutScreens.PlaceholderScreen(capture as Modifier.Companion, p1 as Composer, updateChangedFlags(1))
            21 -> {
                // Puts a single AnalyticsEventContent, built from the registry, event and details,
                // into a one-item ContentList.
                val registry = p1 as ScreenRegistry
                val details = p2 as OrderDetails
                val event = capture as AnalyticsEvent
                ContentList.of(AnalyticsEventContent(registry, event, details))
            }
            23 -> invokeComposable(p1 as Composer, p2 as Int) {
                // Reading the state's value here makes the bar recompose whenever the boolean
                // changes. The second argument is always null.
                ProgressIndicators.ProgressBar((capture as MutableState<Boolean>).value, null)
            }
            24 -> invokeComposable(p1 as Composer, p2 as Int) {
                // Shows the name property of the cart mode as a caption label in the theme's
                // secondary text color.
                val name = (capture as CartMode).name
                val style = LocalValvotraTypography.current.captionMedium
                ValvotraLabel(text = name, color = ValvotraTheme.LocalColors.current.textSecondary, style = style)
            }
            25 -> EnvironmentScreens.viewModelScreen(capture as AppViewModel, p1 as Composer, updateChangedFlags(1))
            26 -> {
                val event = p1 as DocumentClickedEvent
                // Payloads other than DocumentDownloadRequested are ignored, and the call returns
                // Unit.
                val download = event.payload() as? DocumentDownloadRequested
                if (download != null) {
                    val handler = capture as DocumentsHandler
                    val document = download.document
                    val url = document.first
                    val analytics = handler.analytics
                    // The document pair's first value is tracked under DIM_5, while its second
                    // value is the one passed to openUrl below.
                    val dimensions = mapOf(Pair(ShopDimension.DIM_5, url))
                    val action = AnalyticsAction("Authorization", "Authorization", "Documents", "Download", dimensions)
                    // Tracking runs before openUrl, so the event has already been sent even if
                    // opening throws.
                    analytics.tracker.track(action)
                    // The URL opens through the handler's router, so the click has no further
                    // effect inside this composable.
                    handler.router.openUrl(document.second)
                }
                Unit
            }
            27 -> t0_2.d(capture as Modifier, p1 as Composer, updateChangedFlags(1))
            28 -> (capture as RateAppFragment).Content(p1 as Composer, updateChangedFlags(1))
            else -> AndroidScreenKt.LoadingTestFixture(capture as Tagged, p1 as Composer, updateChangedFlags(1))
        }
    }
}

// Runs a composable lambda against an explicit composer and change mask.
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
