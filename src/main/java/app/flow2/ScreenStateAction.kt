/*
 * Runs one of twelve unrelated single-argument callbacks, modes 0 through 10 plus a fallback for
 * any other value, chosen by the mode fixed at construction. The untyped fields first, second,
 * third, owner and output hold the values each mode captured, and every branch casts them to the
 * types it expects. A constructor whose mode or argument order does not match therefore fails with
 * ClassCastException when invoked. Modes 0 to 5 turn a measured size into a Dp offset written to
 * output, 6 forwards back stack entries, 7 handles a zoom tap, 8 fills an order details builder, 9
 * returns an updated ScreenState, 10 decides WebView URL handling, and the fallback builds and
 * posts a result screen state.
 */
package app.flow2

import actions.DeferredAction
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.productcard.navigation.ImageGalleryKt
import apps.InstalledApps
import com.valvotra.bnpl.data.local.entity.option.OptionGroupType
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import configpath.ConfigPath
import dependencies.ResultScreenDependencies
import dispatch.UiDispatcher
import app.environment.Environment
import java.util.UUID
import kotlin.jvm.internal.Ref
import margins.Margins
import navigation.NavigationExt
import orderdetails.FooterItem
import orderdetails.HeaderItem
import orderdetails.OrderDetailsBuilder
import orderdetails.OrderDetailsContentFactory
import orders.Order
import paths.ConfigPaths
import pdf.PdfScreen
import placement.AlignBottom
import placement.AlignEnd
import placement.AlignStart
import placement.AlignTop
import placement.CenterHorizontal
import placement.CenterVertical
import products.ProductInfo
import resultactions.ResultButtonClick
import resultscreen.ButtonSpacerItem
import resultscreen.DescriptionItem
import resultscreen.LogoItem
import resultscreen.PrimaryButtonItem
import app.resultscreen.ResultScreenContent
import resultscreen.ResultScreenState
import app.resultscreen.ResultScreenViewModel
import resultscreen.SecondaryButtonItem
import app.resultscreen.SubtitleItem
import app.resultscreen.TitleItem
import resultscreen.TopSpacerItem
import routing.Router
import screens.PathSegment
import screens.ScreenLoadState
import screens.ScreenStatusStore
import screenstate.BackClickAction
import screenstate.ScreenState
import segments.PathSegments
import session.SessionIdProvider
import textconfig.TextConfigResolver
import theme.Spacings
import timber.log.Timber
import titles.TitleSource
import uimapper.UiMapper
import urls.UrlUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableFloatState
import androidx.navigation.findNavController
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.runtime.MutableIntState

/**
 * The primary constructor stores its values by position, and the secondary constructors move their
 * parameters into these slots, so what each field holds depends only on mode.
 */
class ScreenStateAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val owner: Any?,
    @JvmField val output: Any?,
    @JvmField val mode: Int,
) : (Any?) -> Any? {

    /**
     * Builds a mode 7 instance with scale in first, maxScale in second, toggle in third and the
     * gallery offset state in output.
     */
    constructor(
        owner: androidx.compose.foundation.layout.BoxWithConstraintsScope,
        scale: MutableFloatState,
        maxScale: MutableFloatState,
        offset: MutableState<*>,
        toggle: MutableState<*>,
    ) : this(scale, maxScale, toggle, owner, offset, 7)

    /**
     * Builds an instance for modes 0 to 5 with density in first, placement in second and margins
     * in third. The caller's mode must match the placement type: CenterHorizontal for 0, AlignTop
     * for 1, AlignBottom for 2, CenterVertical for 3, AlignEnd for 4 and AlignStart for 5.
     */
    constructor(
        density: androidx.compose.ui.unit.Density,
        placement: Any?,
        output: MutableState<*>,
        owner: androidx.compose.foundation.layout.BoxWithConstraintsScope,
        margins: Margins,
        mode: Int,
    ) : this(density, placement, margins, owner, output, mode)

    /**
     * Returns Unit in every mode except 9, which returns the new ScreenState, and 10, which
     * returns whether the URL was handled here.
     */
    override fun invoke(argument: Any?): Any? {
        when (this.mode) {
            0 -> {
                // The width is the upper 32 bits of the packed value from m(), passed through the
                // Density's J before it is compared with available.b().
                val width = ((argument as androidx.compose.ui.layout.LayoutCoordinates).m() shr 32).toInt()
                val widthDp = (first as androidx.compose.ui.unit.Density).J(width)
                val placement = second as CenterHorizontal
                val margins = third as Margins
                val available = owner as androidx.compose.foundation.layout.BoxWithConstraintsScope
                // The free space adds both horizontal margins to available.b() and subtracts the
                // placement insets and the width, and half of it goes on each side. Example: b()
                // 300, margins 10 and 10, start 20, end 20, width 100 gives free = 300 + 20 - 40 -
                // 100 = 180, half 90, x = 20 + 90 - 10 = 100.
                val free = available.b() + (margins.left.toFloat() + margins.right) - placement.start - placement.end - widthDp
                val half = free / 2
                // When the element is wider than available.b(), half the overflow is added as
                // well. A width of 400 against 300 adds 50.
                val x = (if (widthDp.compareTo(available.b()) > 0) (widthDp - available.b()) / 2 + placement.start + half else placement.start + half) - margins.left
                (output as MutableState<Any?>).value = androidx.compose.ui.unit.Dp(x)
                return Unit
            }
            1 -> {
                // The height is the lower 32 bits of the packed value, masked with 0xffffffffL.
                val height = ((argument as androidx.compose.ui.layout.LayoutCoordinates).m() and 0xffffffffL).toInt()
                val heightDp = (first as androidx.compose.ui.unit.Density).J(height)
                val placement = second as AlignTop
                val available = owner as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val compare = heightDp.compareTo(available.a())
                // The result is the top offset, plus half the overflow when the element is taller
                // than available.a(), minus the top margin. With offset 16, top margin 8 and no
                // overflow, y is 8.
                val y = (if (compare > 0) placement.offset + (heightDp - available.a()) / 2 else placement.offset) - (third as Margins).top
                (output as MutableState<Any?>).value = androidx.compose.ui.unit.Dp(y)
                return Unit
            }
            2 -> {
                val height = ((argument as androidx.compose.ui.layout.LayoutCoordinates).m() and 0xffffffffL).toInt()
                val heightDp = (first as androidx.compose.ui.unit.Density).J(height)
                val placement = second as AlignBottom
                val available = owner as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val compare = heightDp.compareTo(available.a())
                // This mirrors mode 1 with the signs reversed, because the bottom offset pushes
                // upward. With offset 16, bottom margin 8 and height 500 against 400, y = -50 - 16
                // + 8 = -58.
                val y = (if (compare > 0) -(heightDp - available.a()) / 2 - placement.offset else -placement.offset) + (third as Margins).bottom
                (output as MutableState<Any?>).value = androidx.compose.ui.unit.Dp(y)
                return Unit
            }
            3 -> {
                val height = ((argument as androidx.compose.ui.layout.LayoutCoordinates).m() and 0xffffffffL).toInt()
                val heightDp = (first as androidx.compose.ui.unit.Density).J(height)
                val placement = second as CenterVertical
                val margins = third as Margins
                val available = owner as androidx.compose.foundation.layout.BoxWithConstraintsScope
                // This is the vertical form of mode 0, using the top and bottom margins and
                // placement.top and placement.bottom.
                val free = available.a() + (margins.top.toFloat() + margins.bottom) - placement.top - placement.bottom - heightDp
                val half = free / 2
                val y = (if (heightDp.compareTo(available.a()) > 0) (heightDp - available.a()) / 2 + placement.top + half else placement.top + half) - margins.top
                (output as MutableState<Any?>).value = androidx.compose.ui.unit.Dp(y)
                return Unit
            }
            4 -> {
                val width = ((argument as androidx.compose.ui.layout.LayoutCoordinates).m() shr 32).toInt()
                val widthDp = (first as androidx.compose.ui.unit.Density).J(width)
                val placement = second as AlignEnd
                val available = owner as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val compare = widthDp.compareTo(available.b())
                // This mirrors mode 5 for end alignment. The overflow and offset are negated, and
                // the right margin is added back.
                val x = (if (compare > 0) -(widthDp - available.b()) / 2 - placement.offset else -placement.offset) + (third as Margins).right
                (output as MutableState<Any?>).value = androidx.compose.ui.unit.Dp(x)
                return Unit
            }
            5 -> {
                val width = ((argument as androidx.compose.ui.layout.LayoutCoordinates).m() shr 32).toInt()
                val widthDp = (first as androidx.compose.ui.unit.Density).J(width)
                val placement = second as AlignStart
                val available = owner as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val compare = widthDp.compareTo(available.b())
                // The start offset gets half the overflow when the element is wider than
                // available.b(), and the left margin is subtracted.
                val x = (if (compare > 0) placement.offset + (widthDp - available.b()) / 2 else placement.offset) - (third as Margins).left
                (output as MutableState<Any?>).value = androidx.compose.ui.unit.Dp(x)
                return Unit
            }
            6 -> {
                val entry = argument as androidx.navigation.NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                val entries = second as ArrayList<*>
                val index = entries.indexOf(entry)
                val pending: List<*>
                // If the entry is missing, an empty list is forwarded and the IntRef index is left
                // unchanged.
                if (index != -1) {
                    val lastIndex = third as Ref.IntRef
                    val end = index + 1
                    // This takes the slice from the last forwarded position through the entry,
                    // then advances the index so later calls do not repeat entries. Example:
                    // entries [A, B, C, D], index 1, entry C gives [B, C], and the index becomes
                    // 3.
                    pending = entries.subList(lastIndex.element, end)
                    lastIndex.element = end
                } else {
                    pending = emptyList<Any?>()
                }
                (owner as M4.f_2).a(entry.destination, output as Bundle?, entry, pending)
                return Unit
            }
            7 -> {
                val position = argument as androidx.compose.ui.geometry.Offset
                val spacing = ImageGalleryKt.spacing
                val scale = first as MutableFloatState
                val currentScale = scale.h()
                val maxScale = second as MutableFloatState
                val maxScaleValue = maxScale.h()
                val offset = output as MutableState<Any?>
                // When the current scale is above maxScale, the tap sets the scale to maxScale and
                // the offset to zero. Otherwise it zooms to 2.0f.
                if (currentScale > maxScaleValue) {
                    scale.i(maxScale.h())
                    ImageGalleryKt.setOffset(offset, 0L)
                } else {
                    // Zoom in towards the tapped position
                    val ratio = 2.0f / scale.h()
                    ImageGalleryKt.setOffset(
                        offset,
                        androidx.compose.ui.geometry.Offset.i(androidx.compose.ui.geometry.Offset.j(ImageGalleryKt.getOffset(offset), ratio), androidx.compose.ui.geometry.Offset.j(position.a, 1 - ratio))
                    )
                    scale.i(2.0f)
                    // The offset is read again after the first setOffset and passed to clampOffset
                    // together with the constraint values and the new scale. This step must come
                    // after scale.i(2.0f).
                    val packed = (offset.value as androidx.compose.ui.geometry.Offset).a
                    val constraints = owner as androidx.compose.foundation.layout.BoxWithConstraintsScope
                    ImageGalleryKt.setOffset(
                        offset,
                        ImageGalleryKt.clampOffset(packed, androidx.compose.ui.unit.Constraints.h(constraints.b), androidx.compose.ui.unit.Constraints.g(constraints.b), scale.h())
                    )
                }
                val toggle = third as MutableState<Any?>
                // Flips the toggle on every tap in both branches, so its value must already be a
                // Boolean.
                toggle.value = !(toggle.value as Boolean)
                return Unit
            }
            8 -> {
                // Items go in a fixed order: an optional header, a space, text for the group type,
                // a space, the footer taken from output, and a final space.
                val builder = argument as OrderDetailsBuilder
                val header = first as TextConfig?
                if (header != null) {
                    builder.items.add(HeaderItem(header))
                }
                builder.addSpace(2131166134)
                val groupType = second as OptionGroupType?
                val order = owner as Order
                val factory = third as OrderDetailsContentFactory
                val options = order.options
                // The MOVE and RESTRUCTURING branches build a config path from the base segments,
                // then "subText", then "oneCard" when exactly one option of that group exists and
                // "default" otherwise. The path is resolved with the order as the argument. Zero
                // or two matching options both give "default".
                when (groupType) {
                    OptionGroupType.MOVE -> {
                        val mapper = factory.mapper
                        val texts = factory.moveTexts()
                        val segments = ArrayList<Any?>()
                        val basePath = texts.basePath
                        if (basePath != null) {
                            segments.addAll(basePath.segments)
                        }
                        segments.add(PathSegment("subText", 1, 1))
                        val moveOptions = options.filter { it.groupType == OptionGroupType.MOVE }
                        val variant = if (moveOptions.size == 1) "oneCard" else "default"
                        segments.add(PathSegment(variant, 1, 2))
                        val args = arrayOf<Any?>(order)
                        val copied = PathSegments.copyOf(segments)
                        val path = ConfigPaths.create("subText", 1, copied, copied)
                        builder.addFormattedText(mapper.mapText(texts.resolver.resolve(path, *args)))
                    }
                    OptionGroupType.RESTRUCTURING -> {
                        val mapper = factory.mapper
                        val texts = factory.restructuringTexts()
                        val segments = ArrayList<Any?>()
                        val basePath = texts.basePath
                        if (basePath != null) {
                            segments.addAll(basePath.segments)
                        }
                        segments.add(PathSegment("subText", 1, 1))
                        val restructuringCount = options.count { it.groupType == OptionGroupType.RESTRUCTURING }
                        val variant = if (restructuringCount == 1) "oneCard" else "default"
                        segments.add(PathSegment(variant, 1, 2))
                        val args = arrayOf<Any?>(order)
                        val copied = PathSegments.copyOf(segments)
                        val path = ConfigPaths.create("subText", 1, copied, copied)
                        builder.addFormattedText(mapper.mapText(texts.resolver.resolve(path, *args)))
                    }
                    else -> {
                        builder.addText(factory.host.V(2132017766).toString())
                    }
                }
                builder.addSpace(2131166128)
                // output must hold a FooterItem, which is added as the last item before the
                // closing space.
                builder.items.add(output as FooterItem)
                builder.addSpace(2131166137)
                return Unit
            }
            9 -> {
                // The title is resolved at the "title" path under the title source's base
                // segments. A missing config or missing text gives an empty string.
                val state = argument as ScreenState
                val titleSource = first as TitleSource
                val segments = ArrayList<Any?>()
                val basePath = titleSource.basePath as ConfigPath?
                if (basePath != null) {
                    segments.addAll(basePath.segments)
                }
                val path = ConfigPaths.create("title", 1, segments, segments)
                val config = (titleSource.resolver as TextConfigResolver).resolve(path)
                val title = config?.text?.toString() ?: ""
                val product = second as ProductInfo
                val subtitle = product.name
                val router = owner as Router
                val scope = output as CoroutineScope
                // The back action captures the router, the scope and the state passed in, not the
                // copy returned below.
                val onBackClick = BackClickAction(router, state, scope, 0)
                return state.copy(
                    titleSource = titleSource,
                    toolbar = state.toolbar.copy(title = title, subtitle = subtitle, onBackClick = onBackClick),
                    productDetails = product.details,
                    job = third as Job?,
                )
            }
            10 -> {
                // Returning true means this code dealt with the URL. Returning false lets the
                // WebView load it normally.
                val url = it(argument)
                val webView = first as WebView
                val handled: Boolean
                // A URL ending in ".pdf" opens the PDF screen through the WebView's nav
                // controller. The suffix match is case-sensitive.
                if (url.endsWith(".pdf", false)) {
                    val destination = PdfScreen.create(url)
                    NavigationExt.navigateTo(webView.findNavController(), destination)
                    handled = true
                } else if (url.startsWith("tg:resolve?domain", false)) {
                    val context = webView.context
                    if (InstalledApps.isTelegramInstalled(context)) {
                        (second as () -> Any?).invoke()
                        try {
                            val activityContext = webView.context
                            val intent = Intent("android.intent.action.VIEW")
                            intent.data = Uri.parse(url)
                            activityContext.startActivity(intent)
                        } catch (e: Exception) {
                            Timber.Forest.w(e, "Cannot handle deeplink by url=$url")
                        }
                    }
                    handled = true
                } else {
                    val environment = third as Environment
                    // URLs that start with the prefix read from a_2.q(environment) are loaded
                    // again with a redirect_id parameter set to the current session id.
                    if (!url.startsWith(io.sentry.config.a_2.q(environment).k, false)) {
                        val redirectState = output as MutableIntState
                        // redirectState works as a two-value flag. At 0, a URL on the host from
                        // a_2.z(environment) that has no isApp parameter is reloaded with
                        // isApp=true, and the flag becomes 1. The reloaded URL carries isApp, so
                        // it falls through and returns false.
                        if (redirectState.intValue == 0 && UrlUtils.matchesHost(url, io.sentry.config.a_2.z(environment).a) &&
                            !Uri.parse(url).queryParameterNames.contains("isApp")
                        ) {
                            webView.loadUrl(UrlUtils.withQueryParameter(url, "isApp", "true"))
                            redirectState.intValue = 1
                            handled = true
                        } else {
                            // While the flag is 1, navigating to another host resets it to 0, so a
                            // later return to the host is rewritten again.
                            if (redirectState.intValue == 1 && !UrlUtils.matchesHost(url, io.sentry.config.a_2.z(environment).a)) {
                                redirectState.intValue = 0
                            }
                            handled = false
                        }
                    } else {
                        webView.loadUrl(
                            UrlUtils.withQueryParameter(url, "redirect_id", (owner as SessionIdProvider).currentId().toString())
                        )
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                val content = argument as ResultScreenContent
                val dependencies = first as ResultScreenDependencies
                val statusStore = dependencies.statusStore as ScreenStatusStore
                val screenId = third as String
                // A missing status for screenId counts as success, because only ERROR sets
                // isError.
                val status = statusStore.find(screenId)
                val isError = status?.loadState == ScreenLoadState.ERROR
                val items = ArrayList<Any>()
                // Each item gets a fresh random UUID, so ids differ on every invocation.
                items.add(TopSpacerItem(UUID.randomUUID().toString(), 20))
                // The error or success state picks both the image key and the default drawable.
                // The logo is added only when content has an image for that key.
                val logo = if (isError) {
                    Pair("errorLogo", 2131231116)
                } else {
                    Pair("successLogo", 2131231205)
                }
                val logoConfig = content.image(logo.first)
                if (logoConfig != null) {
                    val imageId = UUID.randomUUID().toString()
                    items.add(LogoItem(UiMapper.mapImage(logoConfig, ImageConfig(id = imageId, drawableRes = logo.second))))
                }
                val title = content.title
                val mapper = dependencies.mapper as UiMapper
                if (title != null) {
                    items.add(TitleItem(mapper.mapText(title)))
                }
                val subtitle = content.subtitle
                if (subtitle != null) {
                    items.add(SubtitleItem(mapper.mapText(subtitle)))
                }
                // The description is shown only on success. A divider goes before it only when its
                // mapped text is not blank, but the description itself is added even when blank.
                if (!isError) {
                    val description = content.description
                    if (description != null) {
                        val text = mapper.mapText(description)
                        if (!text.text.isBlank()) {
                            items.add(app.result3.DividerItem(UUID.randomUUID().toString()))
                        }
                        items.add(DescriptionItem(text))
                    }
                }
                val itemList = items.toImmutableList()
                val buttons = ArrayList<Any>()
                val primary = content.primaryButton
                val viewModel = second as ResultScreenViewModel
                val uiConfig = owner as ResultScreenUIConfig
                // primaryVisible is null when there is no primary button and otherwise holds its
                // visibility. The button is added only when visible.
                val primaryVisible: Boolean?
                if (primary != null) {
                    val visible = primary.isVisible
                    if (visible) {
                        buttons.add(PrimaryButtonItem(mapper.mapButton(primary), ResultButtonClick(viewModel, primary, uiConfig, 0)))
                    }
                    primaryVisible = visible
                } else {
                    primaryVisible = null
                }
                // The secondary item is kept outside the list, so it can be handed to
                // DeferredAction below. It stays null when absent or hidden.
                var secondaryItem: SecondaryButtonItem? = null
                val secondary = content.secondaryButton
                val secondaryVisible: Boolean?
                if (secondary != null) {
                    val visible = secondary.isVisible
                    if (visible) {
                        secondaryItem = SecondaryButtonItem(mapper.mapButton(secondary), ResultButtonClick(viewModel, secondary, uiConfig, 1))
                        buttons.add(secondaryItem)
                    }
                    secondaryVisible = visible
                } else {
                    secondaryVisible = null
                }
                // A spacer is appended after the buttons when at least one of them is visible.
                if (secondaryVisible == true || primaryVisible == true) {
                    buttons.add(ButtonSpacerItem(UUID.randomUUID().toString(), Spacings.buttonGap))
                }
                val buttonList = buttons.toImmutableList()
                val state = ResultScreenState(itemList, buttonList, isError)
                val dispatcher = output as UiDispatcher
                // The state is not returned. It is posted to the dispatcher inside a
                // DeferredAction with code 21, along with the possibly null secondary item.
                dispatcher.post(DeferredAction(dispatcher, state, secondaryItem, 21))
                return Unit
            }
        }
    }

    /**
     * A non-String argument throws ClassCastException.
     */
    private fun it(argument: Any?): String = argument as String
}
