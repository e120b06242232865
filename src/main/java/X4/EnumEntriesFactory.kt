/*
 * Gathers unrelated static helpers in a companion object, next to an abstract base whose
 * executeWith prepares one SQLite statement, lets a subclass bind it, then steps it once. The
 * heaviest paths do three things. They turn server UI-property DTOs into screen, state and
 * component configs, resolving placeholders and button actions. They walk Compose layout nodes
 * into a Sentry session-replay view hierarchy, deciding per node whether it is masked. They give a
 * dialog window a blurred, tinted snapshot of the activity behind it, using RenderScript with a
 * stack-blur fallback below API 31. The only static field these methods touch is cachedDensityRef,
 * which buildViewNode fills on a root call and reads on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package X4

import W2.B0_2
import W2.C0_2
import W2.D0_2

import actions.ActionType

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color as AndroidColor
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import animatedpadding.AnimatedPadding
import animatedpadding.AnimatedPaddingValues
import animatedpadding.PaddingLayout

import appearance.Appearance
import appearance.DefaultBackground
import appearance.DefaultBorder

import behavior.ClickBehavior

import com.google.android.gms.tasks.Task
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionErrorCode
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.OptionSpecialStatus
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

import componentcontext.ComponentContext
import componentcontext.DefaultComponentContext

import container.ContainerModel

import dimens.Dimens

import effects.shimmerBrush
import effects.traverseViews

import errormapping.toUiError
import errors.AppError

import header.HeaderState

import info.InfoBlock

import io.sentry.SentryOptions

import itemtext.ItemText

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.CancellationException

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.suspendCancellableCoroutine

import links.OpenLink

import logging.logError
import logging.logEvent

import orderitem.OrderItem
import orderitem.OrderStatus
import orders.OrderDto

import paymentitem.PaymentMethodItem
import paymentstate.PaymentState

import placeholder.DeeplinkAction
import placeholder.PlaceholderParser
import placeholder.UrlAction

import app.cards.SbpPaymentOption

import screenconfig.ScreenConfig
import screenconfig.SpacerConfig

import selectable.BackgroundLayerStyle
import selectable.ContentStyle
import selectable.SelectableItemStyle

import shimmer.ShimmerColors

import spacing.Paddings

import styling.resolveVisualState
import styling.styledWith

import surface.SheetHandle
import surface.selectableSurface

import textappearance.TextAppearance
import textcomponent.TextComponent
import textelement.TextElement
import textelement.TextStyleToken

import theme.appTheme

import timber.log.Timber

import togglestyle.ToggleStyles

import uiconfig.ComponentKey
import app.ui.state2.ContainerConfig
import uiconfig.PlaceholderText
import app.ui.state2.StateConfig
import uiconfig.TextLink

import uiproperties.UiButtonDto
import uiproperties.UiComponentDto
import uiproperties.UiContainerDto
import uiproperties.UiImageDto
import uiproperties.UiPropertiesDto
import uiproperties.UiSpacerDto
import uiproperties.UiStateDto
import uiproperties.UiTextDto

import visibility.isHidden
import visibility.isSkeleton
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlin.reflect.KClass
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.font.FontWeight

/**
 * Subclasses provide the SQL through statementSql and the binding through execute; executeWith is
 * the only shown caller of both and fixes their order: prepare, bind, then a single step.
 */
abstract class EnumEntriesFactory {
    companion object {
        @JvmField
        var imageBitmap: androidx.compose.ui.graphics.ImageBitmap? = null

        @JvmField
        var canvas: androidx.compose.ui.graphics.Canvas? = null

        @JvmField
        var drawScope: androidx.compose.ui.graphics.drawscope.CanvasDrawScope? = null

        const val DEFAULT = 0

        /**
         * Written by buildViewNode only when it is called with isRootNode true. Later calls read
         * the root coordinates from here instead of walking up again, and fall back to
         * findRootCoordinates once the weak reference has been cleared or was never set.
         */
        @JvmField
        var cachedDensityRef: WeakReference<androidx.compose.ui.layout.LayoutCoordinates>? = null

        @JvmField
        var sharedInstance: Ob.a_2? = null

        /**
         * Throws IllegalArgumentException naming key on every call, so code placed after a call to
         * it is never reached despite the Unit return type.
         */
        @JvmStatic
        fun keyOrValueNotFoundError(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.",
            )
        }

        /**
         * The type check comes first, so an option of type change_date maps to date even when
         * special is set; otherwise a non-null special gives shiftSpecial and everything else
         * gives shift.
         */
        @JvmStatic
        fun shiftOptionType(option: OptionSpecialAlfa): String {
            if (option.type == "change_date") {
                return "date"
            }
            if (option.special != null) {
                return "shiftSpecial"
            }
            return "shift"
        }

        /**
         * Throws IllegalArgumentException with the given message, which may itself be null, only
         * when value is null; any non-null value, including an empty string or zero, passes.
         */
        @JvmStatic
        fun checkArgumentNotNull(
            value: Any?,
            message: String?,
        ) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Blurs bitmap in place: the result is copied back into the same Bitmap, so there is no
         * return value. Any RenderScript failure propagates to the caller, which is how
         * applyBlurredBackground knows to switch to its own stack blur.
         */
        @JvmStatic
        fun blurWithRenderScript(
            context: Context,
            bitmap: Bitmap,
            radius: Int,
        ) {
            // Declared nullable outside the try so the finally block can destroy whichever of the
            // four objects were created before a failure and skip those that were not.
            var renderScript: RenderScript? = null
            var input: Allocation? = null
            var output: Allocation? = null
            var blur: ScriptIntrinsicBlur? = null
            try {
                renderScript = RenderScript.create(context)
                renderScript.setMessageHandler(RenderScript.RSMessageHandler())
                input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1)
                // The output allocation takes its type from the input, so it has the same
                // dimensions and element layout as the bitmap and can be copied straight back into
                // it.
                output = Allocation.createTyped(renderScript, input.type)
                // U8_4 means four unsigned 8-bit channels per pixel, the same per-pixel layout as
                // the ARGB_8888 bitmaps built by applyBlurredBackground.
                blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                blur.setInput(input)
                blur.setRadius(radius.toFloat())
                blur.forEach(output)
                // Writing back into the source bitmap is what makes the blur in place; it has to
                // happen before the finally block destroys the allocations.
                output.copyTo(bitmap)
            } finally {
                renderScript?.destroy()
                input?.destroy()
                output?.destroy()
                blur?.destroy()
            }
        }

        /**
         * Returns null for a null, empty or blank string without logging. It logs an
         * incorrect-value error tagged with the component only when parsing throws
         * IllegalArgumentException, and returns null then too.
         */
        @JvmStatic
        fun parseColorOrNull(
            colorString: String?,
            component: UiComponentDto,
        ): Int? {
            if (colorString != null) {
                try {
                    // takeUnless turns a blank string into null here, so whitespace-only input
                    // never reaches parseColor and is never logged.
                    val nonBlank = colorString.takeUnless { it.isBlank() }
                    if (nonBlank != null) {
                        // parseColor returns the packed ARGB int; for example #FF0000 yields
                        // 0xFFFF0000, opaque red.
                        return AndroidColor.parseColor(nonBlank)
                    }
                } catch (e: IllegalArgumentException) {
                    Timber.Forest.logError(
                        e,
                        "ui_properties_component_parameter_incorrect_value",
                        params =
                            mapOf(
                                "component" to component,
                                "errorInfo" to "Cannot parse colorString='$colorString' to android color",
                            ),
                    )
                }
            }
            return null
        }

        @JvmStatic
        fun attachDefaultHandler(target: cn.e_2) {
            target.i(en.c_2(app.padding.E()))
        }

        /**
         * Writes value into operations.h at the slot i minus d[e - 1].c plus parameter. For
         * example, with i = 10, d[e - 1].c = 3 and parameter 1 the value lands at index 8.
         * Requires e to be at least 1, since e - 1 indexes d.
         */
        @JvmStatic
        fun setObjectArgument(
            operations: app.ops.I_2,
            parameter: Int,
            value: Any?,
        ) {
            operations.h[operations.i - operations.d[operations.e - 1].c + parameter] = value
        }

        /**
         * Same slot arithmetic as setObjectArgument, but the base offset is read once and both
         * values are written relative to it; if both parameters are equal, the second value
         * overwrites the first.
         */
        @JvmStatic
        fun setObjectArguments(
            operations: app.ops.I_2,
            firstParameter: Int,
            firstValue: Any?,
            secondParameter: Int,
            secondValue: Any?,
        ) {
            val base = operations.i - operations.d[operations.e - 1].c
            val objects = operations.h
            objects[firstParameter + base] = firstValue
            objects[base + secondParameter] = secondValue
        }

        /**
         * Returns an immutable one-element set; a null element is allowed and yields a set
         * containing null.
         */
        @JvmStatic
        fun singletonSet(element: Any?): Set<*> = Collections.singleton(element)

        /**
         * Decides masking for one layout node in this order: an explicit privacy tag of unmask
         * returns false, mask returns true, and only untagged nodes fall through to the class-name
         * sets in options.sessionReplay.
         */
        @JvmStatic
        fun shouldMask(
            node: androidx.compose.ui.node.LayoutNode,
            isImage: Boolean,
            options: SentryOptions,
        ): Boolean {
            val configuration = node.collapsedSemantics
            var privacy: String? = null
            if (configuration != null) {
                // The privacy tag is read from the collapsed semantics configuration; a node
                // without semantics keeps privacy null and goes on to the class-name check.
                privacy = configuration.a.g(io.sentry.android.replay.SentryReplayModifiers.SentryPrivacy) as String?
            }
            if (privacy != "unmask") {
                if (privacy == "mask") {
                    return true
                }
                // Passing isImage true makes resolveWidgetClassName answer ImageView, so image
                // checks match the sets by that name rather than by the node's semantics.
                val widgetClassName = resolveWidgetClassName(node, isImage)
                // A name found in the d set means no masking even if it also appears in c. Only
                // names absent from d consult c, and a name in neither set returns false.
                if (!options.sessionReplay.d.contains(widgetClassName)) {
                    return options.sessionReplay.c.contains(widgetClassName)
                }
            }
            return false
        }

        /**
         * Wraps an InfoBlock as a container holding exactly one body-styled text element whose
         * click opens link. It uses the default background and border, 16 dp horizontal padding
         * and 12 dp vertical padding.
         */
        @JvmStatic
        fun InfoBlock.toScreenModel(): ContainerModel {
            val appearance = Appearance(DefaultBackground, DefaultBorder)
            val paddings = Paddings(16.dp, 12.dp, 16.dp, 12.dp)
            val textStyle = TextStyleToken.BODY
            // The click behaviour is passed as a one-element set, so the element carries this
            // single OpenLink and nothing else.
            val behaviors = singletonSet(ClickBehavior(OpenLink(link)))
            val elements = listOf(TextElement(text, true, textStyle, null, behaviors))
            return ContainerModel(elements, null, null, appearance, null, paddings)
        }

        /**
         * Builds a ScreenConfig keyed by each container's screen and type. A null containers list
         * gives an empty map, and two containers with the same screen and type leave only the
         * later one, since associate keeps the last value per key.
         */
        @JvmStatic
        fun UiPropertiesDto.toScreenConfig(placeholderParser: PlaceholderParser): ScreenConfig {
            val containersByKey =
                containers?.associate { container ->
                    val key = ComponentKey(container.screen, container.type)
                    val screen = container.screen
                    // Each state is converted with this container's screen, which toStateConfig
                    // only uses in its warning about conflicting button actions; states with
                    // duplicate names also collapse to the last one.
                    val states =
                        container.states?.associate { state ->
                            state.name to state.toStateConfig(placeholderParser, screen)
                        } ?: emptyMap()
                    key to ContainerConfig(screen, container.type, container.style, states)
                }
            return ScreenConfig(containersByKey ?: emptyMap())
        }

        /**
         * Maps every component of the state to a config keyed by name and type, choosing the
         * config class from the DTO's runtime type. Unknown component types still get an entry,
         * with a null value, after a warning is logged.
         */
        @JvmStatic
        fun UiStateDto.toStateConfig(
            placeholderParser: PlaceholderParser,
            screen: String?,
        ): StateConfig {
            val componentConfigs: Map<ComponentKey, Any?> =
                components?.associate { component ->
                    val key = ComponentKey(component.componentName, component.componentType)
                    val config: Any? =
                        when (component) {
                            is UiTextDto -> {
                                val text = component.text
                                // A non-null parse result means the text holds placeholders; its
                                // first part becomes placeholderText and plainText is left null,
                                // so at most one of the two is ever set.
                                val parsed = if (text != null) placeholderParser.parse(text) else null
                                if (parsed != null) {
                                    val error = parsed.second
                                    // A placeholder error is only logged as an event; it does not
                                    // discard the parse result, so the placeholder text from that
                                    // result is still used.
                                    if (error != null) {
                                        Timber.Forest.logEvent(
                                            "ui_properties_placeholder_cannot_be_replaced",
                                            params = mapOf("component" to component, "details" to error),
                                        )
                                    }
                                }
                                // Null text with no parse result leaves both plainText and
                                // placeholderText null.
                                val plainText = if (parsed == null) text else null
                                val placeholderText = parsed?.first
                                // Colour strings that are absent, blank or unparseable all end up
                                // as a null colour here.
                                val color = component.color?.let { parseColorOrNull(it, component) }
                                val links = component.links?.map { TextLink(it.text, it.url) }
                                TextConfig(
                                    component.id,
                                    component.type,
                                    plainText,
                                    placeholderText,
                                    component.style,
                                    color,
                                    links,
                                    component.isHtml,
                                )
                            }

                            is UiImageDto -> {
                                val url = component.url
                                val parsed = if (url != null) placeholderParser.parse(url) else null
                                if (parsed != null) {
                                    val error = parsed.second
                                    if (error != null) {
                                        Timber.Forest.logEvent(
                                            "ui_properties_placeholder_cannot_be_replaced",
                                            params = mapOf("component" to component, "details" to error),
                                        )
                                    }
                                }
                                // Unlike text, a URL is kept as plain only when it has no
                                // placeholders and is not blank, so an empty or whitespace URL
                                // yields neither a plain nor a placeholder URL.
                                val plainUrl = if (parsed == null && url != null && !url.isBlank()) url else null
                                val placeholderUrl = parsed?.first
                                ImageConfig(component.id, component.type, plainUrl, placeholderUrl)
                            }

                            is UiButtonDto -> {
                                val text = component.text
                                val parsed = if (text != null) placeholderParser.parse(text) else null
                                if (parsed != null) {
                                    val error = parsed.second
                                    if (error != null) {
                                        Timber.Forest.logEvent(
                                            "ui_properties_placeholder_cannot_be_replaced",
                                            params = mapOf("component" to component, "details" to error),
                                        )
                                    }
                                }
                                val plainText = if (parsed == null) text else null
                                val placeholderText = parsed?.first
                                // Each of the three colours is parsed separately, so one bad value
                                // is logged and set to null without affecting the others.
                                val backgroundColor = parseColorOrNull(component.backgroundColor, component)
                                val borderColor = parseColorOrNull(component.borderColor, component)
                                val textColor = parseColorOrNull(component.textColor, component)
                                // A missing enabled flag means the button is enabled.
                                val isEnabled = component.enabled ?: true
                                val action = component.action
                                val actionConfig: ActionConfig? =
                                    if (action != null) {
                                        var event = action.event
                                        val deeplink = action.deeplink
                                        val url = action.url
                                        // Only warns when at least two of url, event and deeplink
                                        // are non-blank. The conversion still proceeds, with url
                                        // taking precedence over deeplink and deeplink over event,
                                        // as the branches below show.
                                        if (!url.isNullOrBlank() && !event.isNullOrBlank() ||
                                            !url.isNullOrBlank() && !deeplink.isNullOrBlank() ||
                                            !event.isNullOrBlank() && !deeplink.isNullOrBlank()
                                        ) {
                                            Timber.Forest.w("More than one action exist: $action on screen: $screen")
                                        }
                                        val urlAction: UrlAction? =
                                            if (!url.isNullOrBlank()) {
                                                val parsedUrl = placeholderParser.parse(url)
                                                if (parsedUrl != null) {
                                                    val error = parsedUrl.second
                                                    if (error != null) {
                                                        Timber.Forest.logEvent(
                                                            "ui_properties_placeholder_cannot_be_replaced",
                                                            params = mapOf("component" to action, "details" to error),
                                                        )
                                                    }
                                                }
                                                // As with text, the plain url and the placeholder
                                                // url are mutually exclusive: the plain value is
                                                // kept only when parsing found no placeholders.
                                                UrlAction(if (parsedUrl == null) url else null, parsedUrl?.first)
                                            } else {
                                                null
                                            }
                                        // A non-blank url suppresses the deeplink entirely, even
                                        // when deeplink is also set.
                                        val deeplinkAction: DeeplinkAction? =
                                            if (!url.isNullOrBlank()) {
                                                null
                                            } else if (!deeplink.isNullOrBlank()) {
                                                val parsedDeeplink = placeholderParser.parse(deeplink)
                                                if (parsedDeeplink != null) {
                                                    val error = parsedDeeplink.second
                                                    if (error != null) {
                                                        Timber.Forest.logEvent(
                                                            "ui_properties_placeholder_cannot_be_replaced",
                                                            params = mapOf("component" to action, "details" to error),
                                                        )
                                                    }
                                                }
                                                val plainDeeplink =
                                                    if (parsedDeeplink == null) "com.example.app://$deeplink" else null
                                                val placeholderDeeplink =
                                                    parsedDeeplink?.first?.let {
                                                        PlaceholderText("com.example.app://" + it.text, it.placeholders)
                                                    }
                                                DeeplinkAction(plainDeeplink, placeholderDeeplink)
                                            } else {
                                                null
                                            }
                                        // The event is considered only when both url and deeplink
                                        // are blank and event is non-null. A blank event is turned
                                        // into null and gives no action type. A non-blank name
                                        // that matches no ActionType typeName falls back to
                                        // TRY_AGAIN rather than to null.
                                        val actionType: ActionType? =
                                            if (url.isNullOrBlank() && deeplink.isNullOrBlank() && event != null) {
                                                if (event.isBlank()) {
                                                    event = null
                                                }
                                                if (event != null) {
                                                    ActionType.entries.firstOrNull { it.typeName == event }
                                                        ?: ActionType.TRY_AGAIN
                                                } else {
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        // code and payload are copied from the action unchanged,
                                        // whichever of url, deeplink or event was chosen.
                                        ActionConfig(urlAction, actionType, deeplinkAction, action.code, action.payload)
                                    } else {
                                        null
                                    }
                                ButtonConfig(
                                    component.id,
                                    component.type,
                                    plainText,
                                    placeholderText,
                                    component.style,
                                    backgroundColor,
                                    null,
                                    textColor,
                                    null,
                                    borderColor,
                                    actionConfig,
                                    isEnabled,
                                )
                            }

                            is UiContainerDto -> {
                                // Nested container states are converted with a null screen, so
                                // warnings from buttons inside them name no screen.
                                val states =
                                    component.states?.associate { state ->
                                        state.name to state.toStateConfig(placeholderParser, null)
                                    } ?: emptyMap()
                                ContainerConfig(component.id, component.type, component.style, states)
                            }

                            is UiSpacerDto -> SpacerConfig(component.id, component.type, component.value)

                            else -> {
                                Timber.Forest.w("Unknown component cannot be converted. Component=$component")
                                null
                            }
                        }
                    // Two components with the same name and type collapse to the later config,
                    // since associate keeps the last value per key.
                    key to config
                } ?: emptyMap()
            return StateConfig(name, componentConfigs)
        }

        /**
         * Maps an order to a list item. Status, current payment index and total count are derived
         * below; the remaining fields are copied straight from the DTO and its shop.
         */
        @JvmStatic
        fun OrderDto.toReviewedItem(): OrderItem {
            // An inactive order is COMPLETED even when isOverdue is true, because activity is
            // checked first; only active orders can be OVERDUE.
            val status =
                if (!isActive) {
                    OrderStatus.COMPLETED
                } else if (isOverdue) {
                    OrderStatus.OVERDUE
                } else {
                    OrderStatus.ACTIVE
                }
            // Zero or negative payment counts give a null total, which also leaves
            // currentPaymentIndex null.
            val paymentsTotal: Int? = paymentsCount.takeIf { it > 0 }
            // Clamped at zero, so a paid count above the total, for example 5 paid of 3, cannot
            // produce a negative remainder.
            var remaining = paymentsCount - paidPaymentsCount
            if (remaining < 0) {
                remaining = 0
            }
            var currentPaymentIndex: Int? = null
            if (paymentsTotal != null) {
                // The index is remaining minus one, kept between 0 and total minus 1. For example,
                // 4 payments with 1 paid gives 3 and then index 2, while 4 paid of 4 gives -1,
                // which is raised to 0.
                remaining--
                currentPaymentIndex = remaining.coerceIn(0, paymentsTotal - 1)
            }
            return OrderItem(
                id,
                shop.name,
                shop.logoUrl,
                totalAmount,
                paidAmount,
                remainingAmount,
                status,
                currentPaymentIndex,
                paymentsTotal,
                canPayEarly,
                canChangeDate,
                canSplit,
                hasReturns,
            )
        }

        /**
         * Recursively rebuilds the replay hierarchy below parent from rootNode's children, depth
         * first. Each child accepted by buildViewNode is added and then descended into, so
         * recursion depth follows the depth of the layout tree.
         */
        @JvmStatic
        fun resolveCrossedSelection(
            rootNode: androidx.compose.ui.node.LayoutNode,
            parent: io.sentry.android.replay.viewhierarchy.ViewHierarchyNode,
            isRootNode: Boolean,
            options: SentryOptions,
        ) {
            // A node with no children returns here and leaves parent's child list as it was.
            val children = rootNode.r()
            if (children.isEmpty()) return

            val count = children.size
            val newChildren = ArrayList<io.sentry.android.replay.viewhierarchy.ViewHierarchyNode>(count)
            for (i in 0 until count) {
                val child = children[i]
                // isRootNode reaches only this first level of children; every deeper call passes
                // false, so only direct children of a root call refresh cachedDensityRef.
                val childNode = buildViewNode(child, parent, isRootNode, options)
                // When buildViewNode returns null, the child and its whole subtree are left out of
                // the hierarchy.
                if (childNode != null) {
                    newChildren.add(childNode)
                    resolveCrossedSelection(child, childNode, false, options)
                }
            }

            // The list is assigned after the loop, replacing whatever parent.f held before with
            // the accepted children in layout order.
            parent.f = newChildren
        }

        /**
         * Gives a dialog window a blurred background. From API 31 it sets a window flag and hands
         * the rest to a listener attached to the decor view. Below that it snapshots the
         * activity's root view, blurs and tints the snapshot, and installs it as the window
         * background.
         */
        @JvmStatic
        fun applyBlurredBackground(
            activity: FragmentActivity,
            fragment: DialogFragment,
            radius: Int,
            overlayColor: Int,
        ) {
            if (Build.VERSION.SDK_INT >= 31) {
                // FLAG_BLUR_BEHIND
                fragment.dialog?.window?.addFlags(4)
                // Once the attach-state listener is registered, this path does nothing more; when
                // the dialog has no decor view, the method simply ends after setting the flag.
                val blurListener = ca.b_2(activity, fragment)
                val decorView = fragment.dialog?.window?.decorView
                if (decorView != null) {
                    decorView.addOnAttachStateChangeListener(S1.e1_2(activity, blurListener, 2))
                    return
                }
            } else {
                val window = fragment.dialog?.window
                if (window != null) {
                    val baseContext = activity.baseContext
                    View(baseContext).tag = "B"
                    // The snapshot is taken at the root view's current measured size, so a root
                    // that has not been measured yet gives 0 and no blurred bitmap.
                    val rootView = activity.window.decorView.rootView
                    val width = rootView.measuredWidth
                    val height = rootView.measuredHeight
                    // Destroying the cache right after enabling it makes the drawingCache read
                    // below build a fresh bitmap of the current content instead of reusing an
                    // older one.
                    rootView.isDrawingCacheEnabled = true
                    rootView.destroyDrawingCache()
                    rootView.drawingCacheQuality = 524288
                    val drawingCache = rootView.drawingCache
                    val context = rootView.context
                    val blurred: Bitmap? =
                        if (width == 0 || height == 0) {
                            null
                        } else {
                            // The cache is drawn into a new ARGB_8888 bitmap, so the blur works on
                            // a mutable copy in a fixed format and drawingCache stays untouched
                            // until it is recycled.
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bitmap)
                            val scale = 1.0f / 1
                            canvas.scale(scale, scale)
                            val paint = Paint()
                            paint.flags = 3
                            paint.colorFilter = PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP)
                            canvas.drawBitmap(drawingCache, 0.0f, 0.0f, paint)
                            // RenderScript is tried first. Only an RSRuntimeException switches to
                            // the stack blur below; any other exception propagates out of this
                            // method.
                            try {
                                blurWithRenderScript(context, bitmap, radius)
                                bitmap
                            } catch (e: RSRuntimeException) {
                                // A radius below 1 gives no fallback result, so the blurred value
                                // is null in that case.
                                if (radius >= 1) {
                                    // Stack blur fallback when RenderScript is unavailable
                                    val blurWidth = bitmap.width
                                    val blurHeight = bitmap.height
                                    val pixelCount = blurWidth * blurHeight
                                    val pixels = IntArray(pixelCount)
                                    bitmap.getPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight)
                                    val widthMax = blurWidth - 1
                                    val heightMax = blurHeight - 1
                                    // The sliding window is 2 * radius + 1 pixels wide, stored as
                                    // div; with radius 2 it spans 5 pixels.
                                    val diameter = radius + radius
                                    val div = diameter + 1
                                    val reds = IntArray(pixelCount)
                                    val greens = IntArray(pixelCount)
                                    val blues = IntArray(pixelCount)
                                    val vmin = IntArray(max(blurWidth, blurHeight))
                                    // divSum becomes (radius + 1) squared, which equals the sum of
                                    // the triangular weights: for radius 2 the weights 1, 2, 3, 2,
                                    // 1 add up to 9, and (6 shr 1) squared is also 9.
                                    var divSum = (diameter + 2) shr 1
                                    divSum *= divSum
                                    val divTableSize = divSum * 256
                                    // Lookup table for dividing a weighted channel sum by divSum.
                                    // Its size, divSum * 256, covers the largest possible sum, 255
                                    // * divSum, so no index falls outside it.
                                    val divTable = IntArray(divTableSize)
                                    for (i in 0 until divTableSize) {
                                        divTable[i] = i / divSum
                                    }
                                    // Circular buffer of the RGB values currently inside the
                                    // sliding window, one slot per window position; the same
                                    // buffer is reused by both passes.
                                    val stack = Array(div) { IntArray(3) }
                                    val r1 = radius + 1
                                    var yi = 0
                                    var yw = 0
                                    // Horizontal pass: each row is blurred into the separate reds,
                                    // greens and blues arrays, leaving pixels unchanged so every
                                    // row reads original colours.
                                    for (y in 0 until blurHeight) {
                                        var rSum = 0
                                        var gSum = 0
                                        var bSum = 0
                                        var rOutSum = 0
                                        var gOutSum = 0
                                        var bOutSum = 0
                                        var rInSum = 0
                                        var gInSum = 0
                                        var bInSum = 0
                                        // Fills the window centred on column 0; positions left of
                                        // the image repeat the first pixel, because min and max
                                        // clamp the column into 0 to widthMax.
                                        for (i in -radius..radius) {
                                            val pixel = pixels[min(widthMax, max(i, 0)) + yi]
                                            val entry = stack[i + radius]
                                            entry[0] = (pixel and 0xff0000) shr 16
                                            entry[1] = (pixel and 0xff00) shr 8
                                            entry[2] = pixel and 0xff
                                            // Weight falls off linearly from radius + 1 at the
                                            // centre to 1 at either end, which gives the
                                            // triangular weighting that divSum divides out.
                                            val weight = r1 - abs(i)
                                            rSum += entry[0] * weight
                                            gSum += entry[1] * weight
                                            bSum += entry[2] * weight
                                            // Pixels right of centre go into the in sums, and the
                                            // centre and left pixels go into the out sums; the
                                            // slide step below uses these halves to update the
                                            // weighted sum in constant time.
                                            if (i > 0) {
                                                rInSum += entry[0]
                                                gInSum += entry[1]
                                                bInSum += entry[2]
                                            } else {
                                                rOutSum += entry[0]
                                                gOutSum += entry[1]
                                                bOutSum += entry[2]
                                            }
                                        }
                                        var stackPointer = radius
                                        for (x in 0 until blurWidth) {
                                            // The output for column x is written before the window
                                            // moves, so it reflects the window centred on x.
                                            reds[yi] = divTable[rSum]
                                            greens[yi] = divTable[gSum]
                                            blues[yi] = divTable[bSum]
                                            // Subtracting the out sum lowers every left-half
                                            // weight by one, and the oldest slot, found at
                                            // stackPointer minus radius, then leaves the out sum
                                            // entirely.
                                            rSum -= rOutSum
                                            gSum -= gOutSum
                                            bSum -= bOutSum
                                            var entry = stack[(stackPointer - radius + div) % div]
                                            rOutSum -= entry[0]
                                            gOutSum -= entry[1]
                                            bOutSum -= entry[2]
                                            if (y == 0) {
                                                // The incoming column for each x, clamped to the
                                                // last column, is the same for every row, so it is
                                                // computed on row 0 only and cached in vmin.
                                                vmin[x] = min(x + radius + 1, widthMax)
                                            }
                                            val pixel = pixels[yw + vmin[x]]
                                            entry[0] = (pixel and 0xff0000) shr 16
                                            entry[1] = (pixel and 0xff00) shr 8
                                            entry[2] = pixel and 0xff
                                            // The new pixel joins the in half, and adding the
                                            // whole in sum raises every right-half weight by one.
                                            rInSum += entry[0]
                                            gInSum += entry[1]
                                            bInSum += entry[2]
                                            rSum += rInSum
                                            gSum += gInSum
                                            bSum += bInSum
                                            // After the pointer advances, the new centre pixel
                                            // moves from the in half to the out half, ready for
                                            // the next column.
                                            stackPointer = (stackPointer + 1) % div
                                            entry = stack[stackPointer % div]
                                            rOutSum += entry[0]
                                            gOutSum += entry[1]
                                            bOutSum += entry[2]
                                            rInSum -= entry[0]
                                            gInSum -= entry[1]
                                            bInSum -= entry[2]
                                            yi++
                                        }
                                        yw += blurWidth
                                    }
                                    // Vertical pass: reads the row-blurred channels and writes the
                                    // results back into pixels one column at a time, using the
                                    // same sliding-window steps as above.
                                    for (x in 0 until blurWidth) {
                                        var rSum = 0
                                        var gSum = 0
                                        var bSum = 0
                                        var rOutSum = 0
                                        var gOutSum = 0
                                        var bOutSum = 0
                                        var rInSum = 0
                                        var gInSum = 0
                                        var bInSum = 0
                                        // yp starts radius rows above the image, and max(0, yp)
                                        // clamps those positions to row 0, so the top edge repeats
                                        // the first row just as the left edge repeated the first
                                        // column.
                                        var yp = -radius * blurWidth
                                        for (i in -radius..radius) {
                                            val index = max(0, yp) + x
                                            val entry = stack[i + radius]
                                            entry[0] = reds[index]
                                            entry[1] = greens[index]
                                            entry[2] = blues[index]
                                            val weight = r1 - abs(i)
                                            rSum += reds[index] * weight
                                            gSum += greens[index] * weight
                                            bSum += blues[index] * weight
                                            if (i > 0) {
                                                rInSum += entry[0]
                                                gInSum += entry[1]
                                                bInSum += entry[2]
                                            } else {
                                                rOutSum += entry[0]
                                                gOutSum += entry[1]
                                                bOutSum += entry[2]
                                            }
                                            // yp stops advancing once i reaches heightMax. For a
                                            // 2-row image it stops at row 1, so window positions
                                            // below the image repeat the last row instead of
                                            // reading past it.
                                            if (i < heightMax) {
                                                yp += blurWidth
                                            }
                                        }
                                        var stackPointer = radius
                                        var index = x
                                        for (y in 0 until blurHeight) {
                                            // Only the RGB bytes are replaced; the mask keeps each
                                            // pixel's original alpha byte, so transparency
                                            // survives the blur.
                                            pixels[index] = pixels[index] and 0xffffff.inv() or
                                                (divTable[rSum] shl 16) or (divTable[gSum] shl 8) or divTable[bSum]
                                            rSum -= rOutSum
                                            gSum -= gOutSum
                                            bSum -= bOutSum
                                            var entry = stack[(stackPointer - radius + div) % div]
                                            rOutSum -= entry[0]
                                            gOutSum -= entry[1]
                                            bOutSum -= entry[2]
                                            if (x == 0) {
                                                // Here vmin holds a pixel offset, the clamped next
                                                // row times the width, overwriting the column values
                                                // left by the horizontal pass; it is filled during
                                                // column 0 and reused for every later column.
                                                vmin[y] = min(y + r1, heightMax) * blurWidth
                                            }
                                            val source = vmin[y] + x
                                            entry[0] = reds[source]
                                            entry[1] = greens[source]
                                            entry[2] = blues[source]
                                            rInSum += entry[0]
                                            gInSum += entry[1]
                                            bInSum += entry[2]
                                            rSum += rInSum
                                            gSum += gInSum
                                            bSum += bInSum
                                            stackPointer = (stackPointer + 1) % div
                                            entry = stack[stackPointer]
                                            rOutSum += entry[0]
                                            gOutSum += entry[1]
                                            bOutSum += entry[2]
                                            rInSum -= entry[0]
                                            gInSum -= entry[1]
                                            bInSum -= entry[2]
                                            index += blurWidth
                                        }
                                    }
                                    // The blurred pixels are written back, so the fallback, like
                                    // the RenderScript path, yields the same bitmap object it
                                    // blurred.
                                    bitmap.setPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight)
                                    bitmap
                                } else {
                                    null
                                }
                            }
                        }
                    // The drawing cache is recycled once its copy has been blurred.
                    drawingCache.recycle()
                    // The tint is drawn onto a fresh bitmap of the blurred size, after which the
                    // untinted blur is recycled.
                    val tinted = Bitmap.createBitmap(blurred!!.width, blurred.height, Bitmap.Config.ARGB_8888)
                    val paint = Paint()
                    // SRC_ATOP paints overlayColor only where the blurred image has coverage,
                    // blending it over the blur while keeping the blur's alpha.
                    paint.colorFilter = PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)
                    Canvas(tinted).drawBitmap(blurred, 0.0f, 0.0f, paint)
                    blurred.recycle()
                    // The tinted bitmap becomes the window background through the drawable and is
                    // not recycled here.
                    window.setBackgroundDrawable(BitmapDrawable(activity.resources, tinted))
                    val decorView = window.decorView
                    val keyboardController = R1.o_2(decorView)
                    val sdkInt = Build.VERSION.SDK_INT
                    // The controller class and its last argument are chosen by API level: 35 and
                    // up, 30 to 34, 26 to 29, and below 26. applyFallbackBackground makes the same
                    // choice, and both then call k0 and Q on the result.
                    val insetsController: Xq.d_2 =
                        if (sdkInt >= 35) {
                            D0_2(window, keyboardController, 1)
                        } else if (sdkInt >= 30) {
                            B0_2(window, keyboardController, 1)
                        } else if (sdkInt >= 26) {
                            C0_2(window, keyboardController, 0)
                        } else {
                            B0_2(window, keyboardController, 0)
                        }
                    insetsController.k0()
                    insetsController.Q()
                }
                // Runs after the background has been set, and also when the dialog had no window,
                // as long as the fragment has a view.
                val rootView = fragment.view?.rootView
                if (rootView != null) {
                    traverseViews(rootView, ah.l_2(8))
                }
            }
        }

        /**
         * Applies the same API-dependent insets-controller setup as the blur path, then sets a
         * fixed drawable resource as the window background. Returns at once when the dialog or its
         * window is absent.
         */
        @JvmStatic
        fun applyFallbackBackground(fragment: DialogFragment) {
            val window = fragment.dialog?.window ?: return
            val decorView = window.decorView
            val keyboardController = R1.o_2(decorView)
            val sdkInt = Build.VERSION.SDK_INT
            val insetsController: Xq.d_2 =
                if (sdkInt >= 35) {
                    D0_2(window, keyboardController, 1)
                } else if (sdkInt >= 30) {
                    B0_2(window, keyboardController, 1)
                } else if (sdkInt >= 26) {
                    C0_2(window, keyboardController, 0)
                } else {
                    B0_2(window, keyboardController, 0)
                }
            insetsController.k0()
            insetsController.Q()
            window.setBackgroundDrawable(
                ResourcesCompat.getDrawable(fragment.resources, 2131230889, fragment.requireContext().theme),
            )
        }

        /**
         * Draws the background of a selectable item: picks the selected or unselected style,
         * resolves it for the enabled and pressed flags, and fills the whole box clipped to the
         * style's shape.
         */
        @JvmStatic
        @Composable
        fun BackgroundLayer(
            style: BackgroundLayerStyle,
            enabled: Boolean,
            selected: Boolean,
            pressed: Boolean,
        ) {
            val styles = style.styles
            val background = (if (selected) styles.selected else styles.unselected).resolve(enabled, pressed)
            Box(Modifier.fillMaxSize().clip(style.shape).styledWith(background))
        }

        /**
         * Draws the content layer, animating each padding edge separately, so a change of
         * selection, enablement or press moves the content smoothly instead of jumping.
         */
        @JvmStatic
        @Composable
        fun ContentLayer(
            styles: ToggleStyles<ContentStyle>,
            enabled: Boolean,
            selected: Boolean,
            pressed: Boolean,
        ) {
            val style = (if (selected) styles.selected else styles.unselected).resolve(enabled, pressed)
            val paddings = style.paddings
            // The spring counts as finished once it is within 0.1 dp of its target, which bounds
            // how long each padding animation keeps running.
            val animationSpec = spring(visibilityThreshold = Dp(0.1f))
            // One finish callback is remembered once and wrapped for each edge; each wrapper is
            // keyed by the callback and its label, so it stays the same object across
            // recompositions.
            val onFinished = remember { le.i_2(20) }
            val start =
                animateDpAsState(
                    paddings.start,
                    animationSpec,
                    "startPaddingAnimation",
                    remember(onFinished, "startPaddingAnimation") { Ge.f_2(18, onFinished) as (Dp) -> Unit },
                )
            val end =
                animateDpAsState(
                    paddings.end,
                    animationSpec,
                    "endPaddingAnimation",
                    remember(onFinished, "endPaddingAnimation") { Ge.f_2(19, onFinished) as (Dp) -> Unit },
                )
            val top =
                animateDpAsState(
                    paddings.top,
                    animationSpec,
                    "topPaddingAnimation",
                    remember(onFinished, "topPaddingAnimation") { Ge.f_2(20, onFinished) as (Dp) -> Unit },
                )
            val bottom =
                animateDpAsState(
                    paddings.bottom,
                    animationSpec,
                    "bottomPaddingAnimation",
                    remember(onFinished, "bottomPaddingAnimation") { Ge.f_2(21, onFinished) as (Dp) -> Unit },
                )
            // The four animated edges feed a PaddingLayout that serves as the measure block of a
            // layout modifier, so the padding is applied while this box is laid out.
            val animatedPadding = AnimatedPadding(AnimatedPaddingValues(start, top, end, bottom))
            val paddingLayout = PaddingLayout(padding = animatedPadding)
            val modifier =
                Modifier.fillMaxSize().layout(
                    Ib.c_2(paddingLayout, 15) as MeasureScope.(Measurable, Constraints) -> MeasureResult,
                )
            Box(modifier.styledWith(style.background))
        }

        /**
         * Registers a lifecycle-bound effect. The effect lambda is rebuilt when any of the three
         * arguments changes, but DisposableEffect is keyed only on lifecycleOwner, so only a new
         * owner disposes the running effect and starts the current one.
         */
        @JvmStatic
        @Composable
        fun LifecycleEffect(
            lifecycleOwner: androidx.lifecycle.LifecycleOwner,
            onEvent: Function1<Any?, Unit>,
            onDispose: () -> Unit,
        ) {
            val effect =
                remember(onEvent, lifecycleOwner, onDispose) {
                    E0.g_2(lifecycleOwner, onEvent, onDispose, 19) as DisposableEffectScope.() -> DisposableEffectResult
                }
            DisposableEffect(lifecycleOwner, effect)
        }

        /**
         * Header for a column-based sheet: a centred handle bar with a shimmer brush and, only
         * when the state has a title, a padded row holding the title text below it.
         */
        @JvmStatic
        @Composable
        fun androidx.compose.foundation.layout.ColumnScope.HeaderSection(state: HeaderState) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The handle is a 36 by 4 dp bar with corners rounded at 20 percent, centred
                // horizontally 4 dp below the top.
                val handleModifier =
                    Modifier
                        .padding(top = 4.dp)
                        .size(36.dp, 4.dp)
                        .clip(RoundedCornerShape(20))
                        .align(Alignment.CenterHorizontally)
                Box(
                    handleModifier.background(
                        shimmerBrush(ShimmerColors(Color(4290296256L), Color(4282992975L)), false),
                        RectangleShape,
                    ),
                )
                val title = state.title
                if (title != null) {
                    Row(Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)) {
                        val textStyle =
                            TextStyle(
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 0.01.em,
                                lineHeight = 28.sp,
                                lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                            )
                        val textComponent = TextComponent(title, null, TextAppearance(textStyle), null, Int.MAX_VALUE)
                        textComponent.Content(Modifier, DefaultComponentContext, remember { id.b_2(6) })
                        // The weighted spacer takes the row width left over after the title,
                        // keeping the title at the start edge.
                        Spacer(Modifier.weight(1.0f))
                    }
                }
            }
        }

        /**
         * Renders sbpPayment as a payment-method row: the option's name with an optional
         * masked-digits subtitle, a hint string, a fixed icon and a trailing icon that reflects
         * selection.
         */
        @JvmStatic
        @Composable
        fun SbpPaymentItem(sbpPayment: SbpPaymentOption) {
            val modifier =
                Modifier.padding(
                    horizontal = appTheme().spacing.itemHorizontal,
                    vertical = appTheme().spacing.itemVertical,
                )
            val info = sbpPayment.info
            val lastDigits = info.lastDigits
            // With last digits, for example 1234, the subtitle is four middle dots, a space and
            // 1234; without them the title has no subtitle.
            val subtitle = if (lastDigits != null) "\u00b7\u00b7\u00b7\u00b7 $lastDigits" else null
            val title = ItemText(info.name, subtitle)
            val hint = ItemText(subtitle = stringResource(2132017755))
            val iconRes = 2131231141
            // The trailing icon is the only part that changes with isSelected.
            val trailingIconRes = if (sbpPayment.isSelected) 2131231085 else 2131231086
            // The click handler is remembered per sbpPayment, so it is rebuilt only when an option
            // that is not equal to the previous one is passed.
            val onClick = remember(sbpPayment) { M4.h_2(sbpPayment, 23) }
            PaymentMethodItem(
                modifier,
                title,
                hint,
                iconRes,
                trailingIconRes,
                onClick,
                Color.Unspecified,
                Color.Transparent,
                Color.Transparent,
                RoundedCornerShape(appTheme().radius.medium),
                Modifier.size(42.dp, 28.dp),
            )
        }

        /**
         * Builds a selectable item from two layers. The surface modifier handles toggling and
         * press tracking, and the background and content layers read the same checked and pressed
         * values, so both stay in step.
         */
        @JvmStatic
        @Composable
        fun SelectableItem(
            style: SelectableItemStyle,
            modifier: Modifier,
            context: ComponentContext,
            onCheckedChange: Function2<*, *, *>,
        ) {
            // Remembered with checkedState as the key, so the same state object is reused until
            // the style supplies a different one.
            val checked = remember(style.checkedState) { style.checkedState }
            val interactionSource = remember { MutableInteractionSource() }
            // pressed follows the interaction source that selectableSurface receives, so press
            // feedback in both layers comes from touches on this surface.
            val pressed = interactionSource.collectIsPressedAsState()
            val isChecked = checked.value
            // The toggle callback is rebuilt when either onCheckedChange or the checked state
            // object changes.
            val onToggle = remember(onCheckedChange, checked) { Do.b_2(onCheckedChange, checked, 3) }
            val surfaceModifier =
                modifier
                    .selectableSurface(style, context, null, style.enabled, isChecked, interactionSource, onToggle)
                    .testTag("")
            Box(surfaceModifier) {
                // A visual state from the context takes precedence; the style's own state applies
                // only when the context resolves none.
                val visualState = resolveVisualState(context) ?: style.visualState
                // Hidden and skeleton states draw neither layer, leaving only the surface box.
                if (!visualState.isHidden() && !visualState.isSkeleton()) {
                    BackgroundLayer(style.background, style.enabled, checked.value, pressed.value)
                    ContentLayer(style.content, style.enabled, checked.value, pressed.value)
                }
            }
        }

        /**
         * Returns a Task's result, suspending until completion when needed. A task that is already
         * complete is handled without suspending: a stored exception is thrown first, then
         * cancellation becomes a CancellationException, and otherwise the result is returned.
         */
        @JvmStatic
        suspend fun awaitTask(task: Task<*>): Any? {
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Otherwise the coroutine suspends until the completion listener built here from the
            // continuation resumes it.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(an.a_2.a, Yq.v_2(continuation as CancellableContinuationImpl, 3))
            }
        }

        /**
         * Makes the dialog's status and navigation bars transparent and blurs its window
         * background. Does nothing when the dialog is null; any Throwable during the work is
         * logged and answered with applyFallbackBackground.
         */
        @JvmStatic
        fun DialogFragment.blurWindowBackground(
            radius: Int,
            overlayColor: Int,
        ) {
            if (dialog != null) {
                try {
                    // The bar colours are set before blurring, so they stay transparent even if
                    // blurring then fails and the fallback runs.
                    val color = requireContext().getColor(android.R.color.transparent)
                    dialog?.window?.statusBarColor = color
                    dialog?.window?.navigationBarColor = color
                    val activity = requireActivity()
                    applyBlurredBackground(activity, this, radius, overlayColor)
                } catch (e: Throwable) {
                    Timber.Forest.e(e, "Cannot blur window")
                    applyFallbackBackground(this)
                }
            }
        }

        @JvmStatic
        fun build(builder: kotlin.collections.builders.SetBuilder<Any?>): kotlin.collections.builders.SetBuilder<Any?> {
            val backing = builder.a
            backing.b()
            // builder is returned only when backing.i is positive, after backing.b() has run.
            // Otherwise the shared kotlin.collections.builders.SetBuilder.b is returned in its place.
            if (backing.i > 0) {
                return builder
            }
            return kotlin.collections.builders.SetBuilder.b
        }

        /**
         * Finds a result column by name, trying three forms in order: the exact name, the name
         * wrapped in backticks, and, on API 25 or lower, a table-qualified name. Returns -1 when
         * none matches.
         */
        @JvmStatic
        fun SQLiteStatement.getColumnIndex(name: String): Int {
            val index = columnIndexOf(name)
            if (index >= 0) {
                return index
            }
            val quotedIndex = columnIndexOf("`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            // The qualified-name search runs only on API 25 and lower, and only for a non-empty
            // name.
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val columnCount = getColumnCount()
                val dotSuffix = ".$name"
                val backtickSuffix = ".$name`"
                for (i in 0 until columnCount) {
                    val columnName = getColumnName(i)
                    // The length check needs room for at least one prefix character and a dot. For
                    // name id, a column t.id matches by the dot suffix, and `t.id` matches by
                    // starting with a backtick and ending with .id and a backtick.
                    if (columnName.length >= name.length + 2 &&
                        (
                            columnName.endsWith(dotSuffix, false) ||
                                columnName[0] == '`' && columnName.endsWith(backtickSuffix, false)
                        )
                    ) {
                        return i
                    }
                }
            }
            return -1
        }

        /**
         * Linear, case-sensitive scan that returns the first column whose name equals name
         * exactly, or -1.
         */
        @JvmStatic
        fun SQLiteStatement.columnIndexOf(name: String): Int {
            val columnCount = getColumnCount()
            for (i in 0 until columnCount) {
                if (name == getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        /**
         * Returns a copy with errorDialog set from the mapped error; passing null clears the
         * dialog.
         */
        @JvmStatic
        fun PaymentState.withError(error: AppError?): PaymentState = copy(errorDialog = error?.toUiError())

        /**
         * Decodes two hex digits per byte, in upper or lower case. For example 0aFF gives the
         * bytes 10 and -1, since 255 wraps to -1 in a signed byte. An empty string gives an empty
         * array.
         */
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // Odd length is rejected before any decoding, so no partially filled array is ever
            // returned.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (i in 0 until size) {
                val index = i * 2
                // Character.digit returns -1 for any character that is not a base-16 digit, and
                // the check below turns that into an error.
                val high = Character.digit(hex[index], 16)
                val low = Character.digit(hex[index + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                bytes[i] = (high * 16 + low).toByte()
            }
            return bytes
        }

        /**
         * Sheet container that clips only the top corners to cornerRadius and fills the width. It
         * lays content out in a column on backgroundColor and can overlay a handle at the top
         * centre.
         */
        @JvmStatic
        @Composable
        fun BottomSheetSurface(
            modifier: Modifier = Modifier,
            backgroundColor: Color = Color.White,
            cornerRadius: Dp = Dimens.sheetCornerRadius,
            showHandle: Boolean = false,
            handleColor: Color = Color(0x29000000),
            content: @Composable ColumnScope.() -> Unit,
        ) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                    .fillMaxWidth(),
            ) {
                // modifier applies to the inner column rather than to the clipped box, so padding
                // or sizing from the caller sits inside the rounded clip.
                Column(modifier.background(backgroundColor, RectangleShape)) {
                    content()
                }
                // The handle is declared after the column, so it is drawn on top of the content
                // instead of pushing it down.
                if (showHandle) {
                    SheetHandle(
                        Modifier.align(Alignment.TopCenter).padding(top = Dimens.handleTopPadding),
                        handleColor,
                    )
                }
            }
        }

        /**
         * Encodes each byte as two lowercase hex digits. Masking with 0xff first turns a negative
         * byte such as -1 into 255, which gives ff. An empty array gives an empty string.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (byte in bytes) {
                val value = byte.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): hl.b_2 = hl.b_2(entries)

        /**
         * True when both are the same reference, which covers two nulls, or when first is non-null
         * and equals second; a null first with a non-null second is false without calling equals.
         */
        @JvmStatic
        fun areEqual(
            first: Any?,
            second: Any?,
        ): Boolean = first === second || first != null && first == second

        /**
         * Builds one replay node for a layout node, or returns null to drop it. After computing
         * the node's clamped bounds and visibility, it returns an image node when a painter
         * modifier is found, a generic node when the node has neither text nor editable semantics,
         * and a text node otherwise.
         */
        @JvmStatic
        fun buildViewNode(
            node: androidx.compose.ui.node.LayoutNode,
            parent: io.sentry.android.replay.viewhierarchy.ViewHierarchyNode,
            isRootNode: Boolean,
            options: SentryOptions,
        ): io.sentry.android.replay.viewhierarchy.ViewHierarchyNode? {
            // Both W() and V() must be true; otherwise this node, and through
            // resolveCrossedSelection its subtree, is skipped.
            if (!node.W() || !node.V()) {
                return null
            }
            val nodes = node.F
            // Only a root call refreshes the cached root coordinates; the reference is weak, so
            // the cache does not keep the layout tree alive.
            if (isRootNode) {
                cachedDensityRef = WeakReference((nodes.c as androidx.compose.ui.node.InnerNodeCoordinator).findRootCoordinates())
            }

            val semanticsConfig = node.collapsedSemantics
            val coordinates = nodes.c as androidx.compose.ui.node.InnerNodeCoordinator
            val rootCoordinates = cachedDensityRef?.get() ?: coordinates.findRootCoordinates()
            // m() packs the root size into one Long, with width in the high 32 bits and height in
            // the low 32 bits; both are read here as integers and widened to float.
            val containerWidth = (rootCoordinates.m() shr 32).toInt().toFloat()
            val containerHeight = (rootCoordinates.m() and 0xffffffffL).toInt().toFloat()
            val boundsInRoot = rootCoordinates.x(coordinates, true)

            // Each edge is clamped into the root's size. For example, with a root 1080 wide, a
            // left of -20 becomes 0 and a right of 1200 becomes 1080.
            var nodeLeft = boundsInRoot.a
            if (nodeLeft < 0.0f) nodeLeft = 0.0f
            if (nodeLeft > containerWidth) nodeLeft = containerWidth
            var nodeTop = boundsInRoot.b
            if (nodeTop < 0.0f) nodeTop = 0.0f
            if (nodeTop > containerHeight) nodeTop = containerHeight
            var nodeRight = boundsInRoot.c
            if (nodeRight < 0.0f) nodeRight = 0.0f
            if (nodeRight > containerWidth) nodeRight = containerWidth
            var nodeBottom = boundsInRoot.d
            if (nodeBottom < 0.0f) nodeBottom = 0.0f
            if (nodeBottom > containerHeight) nodeBottom = containerHeight

            // Bounds that collapse to zero width or height after clamping give an empty Rect,
            // which also makes the node count as not visible below.
            val rect: Rect =
                if (nodeLeft == nodeRight || nodeTop == nodeBottom) {
                    Rect()
                } else {
                    // The four clamped corners are mapped through rootCoordinates.d, and the Rect
                    // spans their minimum and maximum, so it covers every mapped corner even if
                    // the mapping tilts the edges; the values are truncated to ints.
                    val topLeft = rootCoordinates.d(nq.t_2.b(nodeLeft, nodeTop))
                    val topRight = rootCoordinates.d(nq.t_2.b(nodeRight, nodeTop))
                    val bottomRight = rootCoordinates.d(nq.t_2.b(nodeRight, nodeBottom))
                    val bottomLeft = rootCoordinates.d(nq.t_2.b(nodeLeft, nodeBottom))

                    val topLeftX = androidx.compose.ui.geometry.Offset.f(topLeft)
                    val topRightX = androidx.compose.ui.geometry.Offset.f(topRight)
                    val bottomLeftX = androidx.compose.ui.geometry.Offset.f(bottomLeft)
                    val bottomRightX = androidx.compose.ui.geometry.Offset.f(bottomRight)
                    val left = min(topLeftX, min(topRightX, min(bottomLeftX, bottomRightX)))
                    val right = max(topLeftX, max(topRightX, max(bottomLeftX, bottomRightX)))

                    val topLeftY = androidx.compose.ui.geometry.Offset.g(topLeft)
                    val topRightY = androidx.compose.ui.geometry.Offset.g(topRight)
                    val bottomLeftY = androidx.compose.ui.geometry.Offset.g(bottomLeft)
                    val bottomRightY = androidx.compose.ui.geometry.Offset.g(bottomRight)
                    val top = min(topLeftY, min(topRightY, min(bottomLeftY, bottomRightY)))
                    val bottom = max(topLeftY, max(topRightY, max(bottomLeftY, bottomRightY)))

                    Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                }

            val isTransparent = (nodes.d as androidx.compose.ui.node.NodeCoordinator).V0()
            // Visible means V0() on nodes.d is false, the semantics do not mark the node
            // InvisibleToUser, and the Rect has positive width and height; a node that is not
            // visible is never masked.
            val isVisible =
                !isTransparent &&
                    !(semanticsConfig != null && semanticsConfig.a.c(SemanticsProperties.InvisibleToUser)) &&
                    rect.height() > 0 &&
                    rect.width() > 0

            // Either the SetText action or EditableText counts as editable; editable nodes take
            // the text branch even without a Text property.
            val isEditable =
                semanticsConfig != null && semanticsConfig.a.c(SemanticsActions.SetText) ||
                    semanticsConfig != null && semanticsConfig.a.c(SemanticsProperties.EditableText)
            val hasText = semanticsConfig != null && semanticsConfig.a.c(SemanticsProperties.Text)

            if (!hasText && !isEditable) {
                val modifiers = node.E()
                var painter: androidx.compose.ui.graphics.painter.Painter? = null
                // The first modifier whose class name contains Painter is examined, and the loop
                // stops after it whether or not its painter could be read.
                for (i in 0 until modifiers.size) {
                    val modifier = modifiers[i].a
                    if (!modifier.javaClass.name.contains("Painter", false)) {
                        continue
                    }
                    // Only the first painter modifier is inspected
                    try {
                        // The painter is read reflectively from a field named painter; if the
                        // field is missing or holds no Painter, painter stays null and the node
                        // becomes a generic one.
                        val declaredField = modifier.javaClass.getDeclaredField("painter")
                        declaredField.isAccessible = true
                        val value = declaredField.get(modifier)
                        if (value is androidx.compose.ui.graphics.painter.Painter) {
                            painter = value
                        }
                    } catch (e: Throwable) {
                    }
                    break
                }
                if (painter != null) {
                    val shouldMaskImage = isVisible && shouldMask(node, true, options)
                    val x = node.J()
                    val y = node.t()
                    val painterName = painter.javaClass.name
                    // Even a maskable image is left unmasked when its painter class name contains
                    // Vector, Color or Brush.
                    val maskImage =
                        shouldMaskImage &&
                            !painterName.contains("Vector", false) &&
                            !painterName.contains("Color", false) &&
                            !painterName.contains("Brush", false)
                    return io.sentry.android.replay.viewhierarchy.ViewHierarchyNode.ImageViewHierarchyNode(x, y, parent.c, parent, maskImage, rect)
                }
                // Nodes with no text, no editable semantics and no readable painter become generic
                // nodes, checked against the masking sets under the View class name.
                val maskGeneric = isVisible && shouldMask(node, false, options)
                return io.sentry.android.replay.viewhierarchy.ViewHierarchyNode.GenericViewHierarchyNode(node.J(), node.t(), parent.c, parent, maskGeneric, rect)
            }

            val maskText = isVisible && shouldMask(node, false, options)
            val textLayoutResults = ArrayList<TextLayoutResult>()
            if (semanticsConfig != null) {
                // Text layouts come from invoking the GetTextLayoutResult accessibility action,
                // which fills the list; without semantics or that action, the list stays empty.
                val action = semanticsConfig.a.g(SemanticsActions.GetTextLayoutResult) as androidx.compose.ui.semantics.AccessibilityAction<*>?
                if (action != null) {
                    val getTextLayout = action.b as ((MutableList<TextLayoutResult>) -> Boolean)?
                    getTextLayout?.invoke(textLayoutResults)
                }
            }

            val modifiers = node.E()
            var textColor: Color? = null
            var hasFillModifier = false
            // Scans every modifier. The last one whose class name contains Text sets textColor
            // from its reflected color producer, resetting it to null first. Any name containing
            // Fill but not Text sets hasFillModifier.
            for (i in 0 until modifiers.size) {
                val modifier = modifiers[i].a
                val modifierName = modifier.javaClass.name
                if (modifierName.contains("Text", false)) {
                    textColor = null
                    try {
                        val declaredField = modifier.javaClass.getDeclaredField("color")
                        declaredField.isAccessible = true
                        val colorProducer = declaredField.get(modifier) as? ColorProducer
                        textColor = colorProducer?.invoke()
                    } catch (e: Throwable) {
                    }
                } else if (modifierName.contains("Fill", false)) {
                    hasFillModifier = true
                }
            }

            // Only the first layout result is used. A specified style colour overrides the
            // reflected colour, an unspecified one keeps it, and with no layout result at all
            // textColor is cleared.
            val layoutResult = textLayoutResults.firstOrNull()
            val layoutColor: Color? = layoutResult?.layoutInput?.style?.color
            if (layoutColor != null) {
                if (layoutColor != Color.Unspecified) {
                    textColor = layoutColor
                }
            } else {
                textColor = null
            }
            // An Unspecified font size in the layout style drops the layout argument, as do an
            // editable node and a missing layout result.
            val fontSize: TextUnit? = layoutResult?.layoutInput?.style?.fontSize
            val hasUnspecifiedFontSize = if (fontSize != null) fontSize == TextUnit.Unspecified else false

            // When a text colour is present, it is made fully opaque by setting its alpha byte, so
            // a half-transparent colour is reported with alpha 0xFF.
            return io.sentry.android.replay.viewhierarchy.ViewHierarchyNode.TextViewHierarchyNode(
                if (layoutResult != null && !isEditable && !hasUnspecifiedFontSize) {
                    U2.f_2(layoutResult, hasFillModifier, 4)
                } else {
                    null
                },
                textColor?.let { it.toArgb() or 0xff000000.toInt() },
                0,
                0,
                node.J(),
                node.t(),
                parent.c,
                parent,
                maskText,
                rect,
            )
        }

        /**
         * Unwraps nullable descriptors recursively until a contextual descriptor gives its KClass;
         * any other kind of descriptor yields null.
         */
        @JvmStatic
        fun collectUrlNodes(config: SerialDescriptor): KClass<*>? =
            when (config) {
                is ContextDescriptor -> config.kClass
                is SerialDescriptorForNullable -> collectUrlNodes(config.original)
                else -> null
            }

        /**
         * Same lookup as getColumnIndex, but a miss throws IllegalArgumentException listing every
         * column name the statement returns.
         */
        @JvmStatic
        fun findColumnIndexOrThrow(
            stmt: SQLiteStatement,
            name: String,
        ): Int {
            val index = stmt.getColumnIndex(name)
            if (index >= 0) return index

            val columnCount = stmt.getColumnCount()
            val columns = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                columns.add(stmt.getColumnName(i))
            }
            throw IllegalArgumentException(
                "Column '$name' does not exist. Available columns: [${columns.joinToString()}]",
            )
        }

        /**
         * Calls the platform method through reflection. Returns the empty set when the class or
         * method is missing, the call returns null, any element is not an IntArray, or anything
         * else throws.
         */
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            try {
                val result =
                    Class.forName("android.text.EmojiConsistency")
                        .getMethod("getEmojiConsistencySet")
                        .invoke(null)
                        ?: return Collections.EMPTY_SET
                // The cast to Set does not check element types, hence the check that each element
                // is an IntArray before the set is returned.
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        /**
         * Reads an integer system property named by a fixed prefix plus name; for example, name
         * bufferSize reads io.ktor.utils.io.bufferSize. A missing, non-numeric or unreadable
         * property returns defaultValue.
         */
        @JvmStatic
        fun intProperty(
            defaultValue: Int,
            name: String,
        ): Int {
            var value: String? = null
            try {
                // A SecurityException from a restricted property read is swallowed, leaving value
                // null so that the default is used.
                value = System.getProperty("io.ktor.utils.io.$name")
            } catch (e: SecurityException) {
            }
            if (value != null) {
                val parsed = value.toIntOrNull()
                if (parsed != null) {
                    return parsed
                }
            }
            return defaultValue
        }

        /**
         * Maps a node to the class name matched against the replay masking sets: ImageView when
         * isImage is true, TextView when the collapsed semantics carry Text, SetText or
         * EditableText, and View otherwise.
         */
        @JvmStatic
        fun resolveWidgetClassName(
            node: androidx.compose.ui.node.LayoutNode,
            isImage: Boolean,
        ): String {
            if (isImage) return "android.widget.ImageView"
            val configuration = node.collapsedSemantics
            if (configuration != null && configuration.a.c(SemanticsProperties.Text)) return "android.widget.TextView"
            val configuration1 = node.collapsedSemantics
            if (configuration1 != null && configuration1.a.c(SemanticsActions.SetText)) return "android.widget.TextView"
            val configuration2 = node.collapsedSemantics
            if (configuration2 != null && configuration2.a.c(SemanticsProperties.EditableText)) return "android.widget.TextView"
            return "android.view.View"
        }

        /**
         * Keeps one m5.b_2 built from a database in refHolder.a and returns it again while its a
         * equals database; any other database replaces the cached instance with a new one.
         */
        @JvmStatic
        fun getOrCreateDatabase(
            refHolder: i6.g_2,
            database: SQLiteDatabase,
        ): m5.b_2 {
            val cached = refHolder.a
            if (cached != null && cached.a == database) {
                return cached
            }
            val created = m5.b_2(database)
            refHolder.a = created
            return created
        }
    }

    /**
     * Prepares statementSql on the connection, lets the subclass bind params, then steps once; use
     * closes the statement afterwards, even when binding or stepping throws.
     */
    fun executeWith(
        connection: SQLiteConnection,
        params: Any?,
    ) {
        connection.prepare(statementSql()).use { stmt ->
            execute(stmt, params)
            stmt.step()
        }
    }

    /**
     * Binds params to stmt; executeWith calls it after prepare and before the single step.
     */
    abstract fun execute(
        stmt: SQLiteStatement,
        params: Any?,
    )

    /**
     * SQL text that executeWith prepares anew on each call.
     */
    abstract fun statementSql(): String
}
