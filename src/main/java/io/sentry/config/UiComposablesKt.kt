/*
 * Collects standalone helpers and composables: builders that assemble widget trees (status cards,
 * labels, titles and items with remote icons), mappings between payment-method objects and string
 * keys, lenient string formatting, byte-buffer slicing and copying, a channel factory, and typed
 * property lookups that fall back to a default. The composables render state-driven UI. They
 * collect flows into Compose state and draw a screen of backgrounds, rich text and loading-aware
 * buttons. They also draw a selectable surface whose inner widget follows selection and press
 * state, a pooled looping video player and a cached image. VideoPlayerContent shows
 * SkeletonPlaceholder while loading and IconPlaceholder on error. The only mutable top-level state
 * is instance, which currentInstance reads.
 */
@file:JvmName("a_2")

package io.sentry.config

import actions.ActionLambda
import alphas.AppearanceAlpha
import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import animation.AnimationSpecs
import annotations.LazyAnnotations
import appearance.ItemAppearance
import callbacks.CapturingCallback
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.channels.BufferOverflow
import com.google.crypto.tink.shaded.protobuf.t0_2
import compat.ContentConverters
import compat.FutureAdapter
import compat.WidgetModifiers
import constraints.ConstraintRef
import constraints.ConstraintScope
import containers.WidgetContent
import content.ContentHolder
import content.ContentKeys
import content.ContentViews
import content.GestureHandler
import content.PreparedContent
import cues.CueBuilder
import dimens.Dimens
import drawables.DrawableImages
import feedback.StatusColors
import fonts.TextStyles
import app.model.shape.CornerRadii
import imagecallbacks.ErrorCallback
import imageloading.LoadingCallback
import images.ImageWidget
import imaging.ImageAppearance
import items.ItemContent
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import lambdas.ComposeLambdas
import layout.LayoutStyle
import lists.ListLayoutInfo
import lists.ListState
import loaders.ProgressWidget
import modifiers.WidgetInteractions
import motion.ContentStyle
import motion.DecaySpecs
import operation.TracedOperation
import operation.TracedOperationTask
import orientation.LayoutOrientation
import palette.ColorSource
import palette.DayNightColor
import palette.FixedColor
import palette.ThemeColor
import payment.AlfaPay
import payment.Card
import payment.NewCard
import payment.PaymentMethod
import payment.Sbp
import payment.SberPay
import payment.TPay
import player.PlayerState
import progress.SpinnerSpec
import properties.PropertiesProvider
import properties.PropertyKey
import app.remoteconfig.CoreProperties
import app.remoteconfig.PaymentProperties
import app.remoteconfig.WebInteractionProperties
import providerimpl.DefaultProviders
import providers.InstanceProvider
import remote.PaymentMethodDto
import resolve.ResolverContext
import richtext.RichTexts
import zaltafen.sdk.ui.utils.extensions.AsyncImageWithCache
import screen.ScreenState
import screen.ScreenStates
import sections.BackgroundImage
import sections.HorizontalButtonClick
import app.ui.promo.HorizontalButtons
import app.ui.promo.SectionContent
import sections.SubtitleBlock
import sections.TitleBlock
import sections.VerticalButtonClick
import app.ui.promo.VerticalButtons
import session.SessionHolder
import shapes.CompactLayout
import shapes.LargeLayout
import shapes.MediumLayout
import shapes.RoundedShape
import shapes.SmallLayout
import shapes.WidgetShape
import sizing.DimensionValue
import sizing.FillDimension
import sizing.FixedSizeValue
import sizing.HorizontalEnd
import sizing.HorizontalStart
import sizing.Placement
import sizing.SizeSpec
import sizing.SizeValue
import sizing.Sizing
import sizing.SquareSize
import sizing.VerticalBottom
import sizing.VerticalTop
import sizing.WrapDimension
import sizing.WrapSizeValue
import snapping.ListSnapLayout
import snapping.SnappingFling
import spacing.Padding
import status.StatusItem
import status.StatusState
import structure.AnnotationsOwner
import style.BoxStyle
import style.StatePalette
import support.ImageSources
import support.SessionComponent
import surfaces.SurfaceWidget
import text.TextRole
import text.TextWidget
import texts.TextPair
import theme.AppTheme
import theme.LocalAppTypography
import timber.log.Timber
import toggles.ToggleAction
import tokens.ColorTokens
import typography.TextStyleSpec
import ui.RemoteImages
import ui.SizeResolver
import ui.UiKit
import video.LocalVideoPlayerPool
import video.PlayerLifecycleEffect
import video.VideoParams
import video.VideoScaleMode
import widget.BoundedScope
import widget.ParentConstraints
import widget.UnboundedScope
import widget.Widget
import widgets.ContainerAlignment
import widgets.ContainerWidget
import widgets.HorizontalArrangement
import widgets.VerticalArrangement
import kotlinx.coroutines.channels.Channel

/**
 * Mutable top-level holder that currentInstance reads; while it is null, currentInstance returns
 * null too.
 */
var instance: SessionHolder? = null
const val EMPTY_INDEX = 0
/**
 * Seeds a LiveData with TracedOperation.INITIAL and hands it, with the executor, tracer, label and
 * block, to a TracedOperationTask. FutureAdapter turns that task into a future, and the result
 * pairs the LiveData with the future so callers can hold both.
 */
fun submitTraced(tracer: TracedOperation, label: String, executor: Executor, block: () -> Unit): TracedOperation {
    val future = MutableLiveData(TracedOperation.INITIAL)
    val operationFuture = FutureAdapter.getFuture(TracedOperationTask(executor, tracer, label, block, future))
    return TracedOperation(future, operationFuture)
}
/**
 * Replaces each "%s" in order with the next argument's lenient string form. Leftover arguments are
 * appended in brackets, and leftover placeholders stay literal. Example: ("a %s b %s", 1) gives "a
 * 1 b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
 */
fun lenientFormat(template: String, vararg objectOfArgs: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val args = objectOfArgs as Array<Any?>
    var i = 0
    while (i < args.size) {
        args[i] = lenientToString(args[i])
        i++
    }
    // Only an initial capacity guess of 16 characters per argument; the builder still grows when
    // longer values are appended.
    val builder = StringBuilder(template.length + 16 * args.size)
    var placeholderStart = 0
    var templateStart = 0
    i = 0
    while (i < args.size) {
        // The search runs over the template only, so a "%s" that appears inside an argument's text
        // is never substituted.
        placeholderStart = template.indexOf("%s", placeholderStart)
        if (placeholderStart == -1) {
            break
        }
        // Copies the literal text between the previous placeholder and this one before inserting
        // the argument.
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i])
        // Skips the two characters of "%s" so the next search and the next literal copy start
        // right after it.
        templateStart = placeholderStart + 2
        placeholderStart = templateStart
        i++
    }
    // Copies the rest of the template verbatim, including any "%s" left over once the arguments
    // ran out.
    builder.append(template, templateStart, template.length)
    // Reached only when the template had fewer placeholders than arguments; i is the first unused
    // argument.
    if (i < args.size) {
        builder.append(" [")
        builder.append(args[i])
        i++
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i])
            i++
        }
        builder.append(']')
    }
    return builder.toString()
}
/**
 * Null becomes "null". If toString throws, the exception is logged at WARNING and the value is
 * replaced by a marker that names the class, the identity hash and the exception class, so one bad
 * argument cannot make the whole format call fail.
 */
private fun lenientToString(`object`: Any?): String {
    return if (`object` == null) {
        "null"
    } else {
        try {
            `object`.toString()
        } catch (e: Exception) {
            // Default toString() behavior - see Object.toString()
            val objectToString = `object`.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(`object`))
            Logger.getLogger("com.google.common.base.Strings")
                .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
            "<" + objectToString + " threw " + e.javaClass.name + ">"
        }
    }
}
/**
 * Computes one corner radius and shares it across the three BoxStyles. Note the argument order:
 * primary goes first, tertiary second and secondary third into StatePalette.
 */
fun createShapedPalette(shape: WidgetShape, layoutStyle: LayoutStyle, primary: ThemeColor, secondary: ThemeColor, tertiary: ThemeColor): StatePalette {
    val radius = computeCornerRadius(layoutStyle, shape)
    return StatePalette(
        BoxStyle(color = primary, cornerRadius = radius),
        BoxStyle(color = tertiary, cornerRadius = radius),
        BoxStyle(color = secondary, cornerRadius = radius)
    )
}
/**
 * A RoundedShape gets a fixed radius per layout style: 16 for large, 12 for medium and compact, 8
 * for small. Any other shape gets half of the style's baseRadius. All four corners always receive
 * the same value, and an unlisted layout style throws NoWhenBranchMatchedException.
 */
fun computeCornerRadius(layoutStyle: LayoutStyle, shape: WidgetShape): CornerRadii {
    return if (shape is RoundedShape) {
        val r = when (layoutStyle) {
            LargeLayout -> 16
            MediumLayout -> 12
            CompactLayout -> 12
            SmallLayout -> 8
            else -> throw NoWhenBranchMatchedException()
        }
        CornerRadii(r, r, r, r)
    } else {
        val r = layoutStyle.baseRadius / 2
        CornerRadii(r, r, r, r)
    }
}
/**
 * Builds a row with a text column on the left and a 32-unit icon with 4-unit padding on the right,
 * spaced 12 and centered. isError switches all three colors at once: the title is drawn in cardBg,
 * the subtitle in headlineColor, and the default icon is tinted with subtitleColor.
 */
fun buildStatusCard(item: StatusItem, context: Context, isError: Boolean): ContainerWidget {
    val cardBg = if (isError) ColorTokens.highlight() else ColorTokens.regular()
    val headlineColor = if (isError) ColorTokens.inverse() else ColorTokens.highlight()
    val subtitleColor = if (isError) ColorTokens.highlight() else ColorTokens.regular()
    // The title may wrap to two lines while the subtitle is limited to one. Both strings pass
    // through t0_2.J with the context before display.
    val cardItems = listOf(
        TextWidget(
            text = t0_2.J(item.title, context),
            style = TextStyles.title(),
            color = cardBg,
            maxLines = 2,
            size = Sizing.WRAP,
            padding = Padding(vertical = 2)
        ),
        TextWidget(
            text = t0_2.J(item.subtitle, context),
            style = TextStyles.subtitle(),
            color = headlineColor,
            maxLines = 1,
            size = Sizing.WRAP,
            padding = Padding(vertical = 2)
        )
    )
    val textCol = ContainerWidget(
        items = cardItems,
        arrangement = VerticalArrangement(2),
        size = Sizing.WRAP
    )
    // The when covers all three StatusState values: a spinner for LOADING, a drawable tinted with
    // the error status color for ERROR, and a drawable tinted with subtitleColor for DEFAULT.
    val iconWidget = when (item.state) {
        StatusState.LOADING -> {
            ProgressWidget(
                indicator = SpinnerSpec(color = ColorTokens.progress(), strokeWidth = 2f),
                size = SquareSize(DimensionValue(32)),
                padding = Padding(4, 4, 4, 4)
            )
        }
        StatusState.ERROR -> {
            ImageWidget(
                image = DrawableImages.fromResource(2131231343, ImageAppearance(tint = StatusColors.error())),
                size = SquareSize(DimensionValue(32)),
                padding = Padding(4, 4, 4, 4)
            )
        }
        StatusState.DEFAULT -> {
            ImageWidget(
                image = DrawableImages.fromResource(2131231316, ImageAppearance(tint = subtitleColor)),
                size = SquareSize(DimensionValue(32)),
                padding = Padding(4, 4, 4, 4)
            )
        }
    }
    val mainRow = ContainerWidget(
        items = listOf(textCol, iconWidget),
        arrangement = HorizontalArrangement(12),
        alignment = ContainerAlignment.CENTER
    )
    return mainRow
}
/**
 * Wraps a single label text in a vertical container, then in a centered outer container. The
 * label's text style comes from bgColor and its color from inputTextColor. showBorder draws
 * nothing itself; it only switches the inner container between start-aligned full width and
 * centered wrap-content.
 */
fun buildLabeledItem(label: String, rowStyle: LayoutStyle, inputTextColor: ColorSource, labelColor: ColorSource, showBorder: Boolean, bgColor: TextStyleSpec): ContainerWidget {
    val labelText = TextWidget(
        text = label,
        role = TextRole.LABEL,
        style = bgColor,
        color = inputTextColor,
        maxLines = 2,
        size = Sizing.FILL_WIDTH,
        padding = Padding(0, 0, 0, 0)
    )
    // With showBorder true, the label fills the available width and aligns to the start. Otherwise
    // it shrinks to its text and sits in the center.
    val inputRow = ContainerWidget(
        items = buildList { add(labelText) },
        arrangement = VerticalArrangement(4),
        alignment = if (showBorder) ContainerAlignment.START else ContainerAlignment.CENTER,
        size = if (showBorder) {
            SizeSpec(width = FillDimension, height = WrapDimension)
        } else {
            SizeSpec(width = WrapDimension, height = WrapDimension)
        }
    )
    val card = ContainerWidget(
        items = listOf(inputRow),
        alignment = ContainerAlignment.CENTER
    )
    return card
}
/**
 * Renders a title at 18sp with a 24sp line height, wrapped in a container that applies the
 * caller's top and bottom padding.
 */
fun buildTitleItem(topPadding: Int, bottomPadding: Int, title: String): ContainerWidget {
    val textStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.01.em,
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Top, LineHeightStyle.Trim.LastLineBottom)
    )
    val title = TextWidget(
        text = title,
        role = TextRole.TITLE,
        style = TextStyleSpec(textStyle),
        color = ColorTokens.regular(),
        size = Sizing.WRAP
    )
    val alignmentModifier = ContainerWidget(
        items = listOf(title),
        size = Sizing.WRAP,
        padding = Padding(top = topPadding, bottom = bottomPadding)
    )
    return alignmentModifier
}
/**
 * Maps each payment-method object to a lowercase key; any other subtype throws. Card maps to
 * "card", while parsePaymentMethod reads Card from "added_cards", so converting a Card to a key
 * and back yields null.
 */
fun paymentMethodToKey(method: PaymentMethod): String = when (method) {
    Card -> "card"
    AlfaPay -> "alfapay"
    NewCard -> "new_card"
    Sbp -> "sbp"
    SberPay -> "sberpay"
    TPay -> "tpay"
    else -> throw NoWhenBranchMatchedException()
}
/**
 * Lowercases the type with Locale.ROOT so the match does not depend on the device language. For
 * example, "ADDED_CARDS" yields Card. Any unlisted type returns null instead of throwing.
 */
fun parsePaymentMethod(paymentMethod: PaymentMethodDto): PaymentMethod? {
    return when (paymentMethod.type.lowercase(Locale.ROOT)) {
        "alfapay" -> AlfaPay
        "sbp" -> Sbp
        "tpay" -> TPay
        "added_cards" -> Card
        "new_card" -> NewCard
        "sberpay" -> SberPay
        else -> null
    }
}
/**
 * Alternates characters, starting with str1, so "ace" and "bd" give "abcde". str1 must be as long
 * as str2 or exactly one character longer; any other length difference throws
 * IllegalArgumentException.
 */
fun interleave(str1: String, str2: String): String {
    val len1 = str1.length
    val len2 = str2.length
    // Проверка длин строк
    val diff = len1 - len2
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val sb = StringBuilder(len1 + len2)
    for (i in str1.indices) {
        sb.append(str1[i])
        // Needed when str1 is one character longer: its last character has no partner in str2 and
        // is appended alone.
        if (str2.length > i) {
            sb.append(str2[i])
        }
    }
    return sb.toString()
}
/**
 * A fixed value becomes an exact width. A wrap value becomes widthIn with both bounds unspecified,
 * which leaves the width to the content. Any other SizeValue subtype throws
 * NoWhenBranchMatchedException.
 */
fun SizeValue.toWidthModifier(): Modifier {
    val modifier = Modifier
    return when (val width = this) {
        is FixedSizeValue -> Modifier.width(width.value.coerceIn(Float.NaN, Float.NaN).dp)
        is WrapSizeValue -> modifier.widthIn(Dp.Unspecified, Dp.Unspecified)
        else -> throw NoWhenBranchMatchedException()
    }
}
/**
 * Same mapping as toWidthModifier, applied to height.
 */
fun SizeValue.toHeightModifier(): Modifier {
    return when (val height = this) {
        is FixedSizeValue -> Modifier.height(height.value.coerceIn(Float.NaN, Float.NaN).dp)
        is WrapSizeValue -> Modifier.heightIn(Dp.Unspecified, Dp.Unspecified)
        else -> throw NoWhenBranchMatchedException()
    }
}
/**
 * Produces a fling behavior that snaps a list to anchor positions, using a decay animation for the
 * free fling and a spring of stiffness 400 for the settle.
 */
@Composable
fun rememberAnchoredScrollState(snapPointAnchorInItem: ListState): SnappingFling {
    // Keyed on the list state, so the snap layout is rebuilt only when a different ListState is
    // passed.
    val snapLayoutInfoProvider = remember(snapPointAnchorInItem) {
        ListSnapLayout(snapPointAnchorInItem)
    }
    val density = LocalDensity.current
    val decayAnimationSpec = DecaySpecs.rememberDecay()

    // density is a key even though it is not passed to SnappingFling. A density change therefore
    // still creates a new fling behavior.
    return remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
        SnappingFling(
            snapLayoutInfoProvider,
            decayAnimationSpec,
            AnimationSpecs.springSpec(stiffness = 400.0f)
        )
    }
}
/**
 * Resets the cue's text size and size type to the sentinels -Float.MAX_VALUE and Int.MIN_VALUE.
 * For spanned text, it removes absolute and relative size spans and keeps all other spans. Plain,
 * unspanned text is left as it is.
 */
fun CueBuilder.stripSizeSpans() {
    this.textSize = -Float.MAX_VALUE
    this.textSizeType = Int.MIN_VALUE
    val spanned = this.text
    if (spanned is Spanned) {
        // A Spanned value that is not Spannable cannot be edited, so it is copied into a
        // SpannableString. Storing that copy back as this.text makes the span removals below apply
        // to the cue's own text.
        val spannable = if (spanned is Spannable) spanned else SpannableString.valueOf(spanned)
        this.text = spannable
        spannable.getSpans(0, spannable.length, Any::class.java).forEach { span ->
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}
/**
 * Builds LazyAnnotations from this resolver context and the owner, with the third argument fixed
 * to false.
 */
fun ResolverContext.wrapAnnotations(annotationsOwner: AnnotationsOwner): LazyAnnotations {
    return LazyAnnotations(this, annotationsOwner, false)
}
/**
 * Treats -Float.MAX_VALUE as unset and passes it through unchanged. factor 0 scales by
 * anchorHeight, 1 by anchorWidth, and 2 returns currentSize as is; any other factor returns unset.
 * Example: factor 1, anchorWidth 1080 and currentSize 0.05 give 54.
 */
fun scaleByMode(factor: Int, anchorWidth: Int, anchorHeight: Int, currentSize: Float): Float {
    if (currentSize == -Float.MAX_VALUE) return -Float.MAX_VALUE
    val anchor = when (factor) {
        0 -> anchorHeight.toFloat()
        1 -> anchorWidth.toFloat()
        2 -> return currentSize
        else -> return -Float.MAX_VALUE
    }
    return currentSize * anchor
}
/**
 * Returns a view of length bytes starting at start. It shares the same content, but its position,
 * limit and capacity are its own.
 */
fun sliceBuffer(buffer: ByteBuffer, start: Int, length: Int): ByteBuffer {
    // Working on a duplicate leaves the caller's position and limit untouched.
    val thisDup = buffer.duplicate()
    // Position is set before limit, so start must not exceed the buffer's current limit, and start
    // + length must not exceed its capacity; otherwise the buffer calls throw.
    thisDup.position(start)
    thisDup.limit(start + length)
    return thisDup.slice()
}
/**
 * Passing false for initialization means static initializers do not run just because the class was
 * looked up. Only ClassNotFoundException becomes null; other loading errors still propagate.
 */
fun loadClassOrNull(fqName: String, loader: ClassLoader?): Class<*>? = try {
    Class.forName(fqName, false, loader)
} catch (e: ClassNotFoundException) {
    null
}
/**
 * Places the widget content inside a Box that is constrained within the given ConstraintScope
 * through outerAlignment. The widget's Placement picks the Box's content alignment.
 */
@Composable
fun ConstrainedContent(
    properties: ConstraintScope,
    palette: Widget,
    layoutSpec: Placement,
    outerAlignment: ConstraintRef,
    modifier: Padding,
    focusBoundary: (Any?, Any?) -> Unit
) {
    // Vertical placement picks top or bottom, horizontal placement picks start or end
    val vertical = layoutSpec.vertical
    val horizontal = layoutSpec.horizontal
    // Both axes set gives the matching corner. Only one axis set fills the other with Top or
    // Start, and neither set falls back to TopStart. Example: VerticalBottom with no horizontal
    // value gives BottomStart.
    val aligment = when {
        vertical is VerticalTop && horizontal is HorizontalStart -> Alignment.TopStart
        vertical is VerticalBottom && horizontal is HorizontalStart -> Alignment.BottomStart
        vertical is VerticalBottom && horizontal is HorizontalEnd -> Alignment.BottomEnd
        vertical is VerticalTop && horizontal is HorizontalEnd -> Alignment.TopEnd
        vertical is VerticalTop -> Alignment.TopStart
        vertical is VerticalBottom -> Alignment.BottomStart
        horizontal is HorizontalStart -> Alignment.TopStart
        horizontal is HorizontalEnd -> Alignment.TopEnd
        else -> Alignment.TopStart
    }
    // Remembered without keys, so the same constraint block instance is reused on every
    // recomposition.
    val constrainBlock = remember { ComposeLambdas(28) }
    Box(
        modifier = with(properties) { Modifier.constrainAs(outerAlignment, constrainBlock) },
        contentAlignment = aligment
    ) {
        WidgetContent(palette, layoutSpec, modifier, focusBoundary)
    }
}
/**
 * Special capacities: -2 uses the default buffer size when suspending. -1 keeps only the latest
 * element. 0 is a rendezvous channel when suspending. Int.MAX_VALUE is unbounded. Any non-suspend
 * overflow strategy produces a ConflatedBufferedChannel of the requested size, or of size 1 for -2 and 0.
 */
fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): BufferedChannel<E> = when (capacity) {
    -2 -> {
        // Capacity -2 means the default channel size when suspending. Non-suspend overflow instead
        // gets a single-slot buffer that applies the chosen drop policy.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
        } else {
            ConflatedBufferedChannel(1, onBufferOverflow)
        }
    }
    -1 -> {
        // Conflated capacity accepts only the default SUSPEND; anything else fails require with
        // IllegalArgumentException.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        // One slot with DROP_OLDEST lets a send replace the pending element instead of suspending,
        // so receivers see the latest value.
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
    }
    // With SUSPEND, capacity 0 is a rendezvous: a sender waits until a receiver takes the element.
    0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(0) else ConflatedBufferedChannel(1, onBufferOverflow)
    Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
    else -> {
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            BufferedChannel(capacity)
        } else {
            // Example: capacity 5 with DROP_OLDEST keeps five elements, and a sixth send evicts
            // the oldest instead of suspending.
            ConflatedBufferedChannel(capacity, onBufferOverflow)
        }
    }
}
@Composable
fun StatefulContainer(
    modifier: ContentHolder,
    onSkeletonContentReady: () -> Unit,
    onParentAlphaUpdate: Modifier?,
    styling: ContentStyle
) {
    // Reads the holder's current state value. The check below decides whether anything is drawn at
    // all.
    val stateFlowValue = modifier.state.value
    // Nothing is drawn until the holder reports app.auth.confirmation.ReadyState. Loading and other states leave this
    // slot empty.
    if (stateFlowValue !is app.auth.confirmation.ReadyState) {
        return
    }
    // Keyed on the ReadyState value, so ContentConverters.convert runs again only when a different
    // state value arrives, not on every recomposition.
    val stateFlow = remember(stateFlowValue) {
        PreparedContent(ContentConverters.convert(stateFlowValue.content))
    }
    ContentViews.PreparedContentView(stateFlow, onSkeletonContentReady, styling)
}
/**
 * Draws labelAlignment first and the stateful content after it in the same Box, so the content is
 * drawn above the label slot.
 */
@Composable
fun StatefulContainerWithTitle(
    modifier: ContentHolder,
    onSkeletonContentReady: () -> Unit,
    styling: ContentStyle,
    onParentAlphaUpdate: Modifier,
    shouldShowTitle: Boolean,
    outerAlignment: () -> Unit,
    labelAlignment: @Composable () -> Unit
) {
    // The gesture handler is attached only when shouldShowTitle is true. Its callback captures
    // outerAlignment and the holder, and is rebuilt only when either one changes.
    val boxModifier = if (shouldShowTitle) {
        val onClearFocus = remember(modifier, outerAlignment) {
            CapturingCallback(14, outerAlignment, modifier)
        }
        Modifier.pointerInput(ContentKeys.GESTURE, GestureHandler(0, onClearFocus))
    } else {
        Modifier
    }
    // propagateMinConstraints passes the Box's minimum size to both children, so each one is at
    // least as large as the Box's minimum.
    Box(modifier = boxModifier, propagateMinConstraints = true) {
        labelAlignment()
        StatefulContainer(
            modifier = modifier,
            onSkeletonContentReady = onSkeletonContentReady,
            onParentAlphaUpdate = null,
            styling = styling
        )
    }
}
@Composable
fun IconPlaceholder() {
    // Builds an image that fills its slot, tinted with the inverse token over a surface-colored
    // background. VideoPlayerContent draws it when playback fails.
    val error = ImageWidget(
        image = DrawableImages.fromResource(2131231339, ImageAppearance(tint = ColorTokens.inverse())),
        size = Sizing.FILL,
        style = BoxStyle(color = ColorTokens.surface())
    )
    val onViewportEnter = Modifier
    // Renders with no parent bounds and a remembered ActionLambda, so the same action instance
    // survives recomposition.
    error.Content(onViewportEnter, UnboundedScope, remember { ActionLambda(16) })
}
@Composable
fun SkeletonPlaceholder() {
    // A spinner with a fixed color, centered in a surface-colored container that fills its slot.
    // VideoPlayerContent draws it while the player is loading.
    val error = ContainerWidget(
        items = listOf(
            ProgressWidget(
                indicator = SpinnerSpec(
                    color = ThemeColor(FixedColor(Color(0xFFBABBC2))),
                    strokeWidth = 4.0f
                )
            )
        ),
        alignment = ContainerAlignment.CENTER,
        size = Sizing.FILL,
        style = BoxStyle(color = ColorTokens.surface())
    )
    val onViewportEnter = Modifier
    error.Content(onViewportEnter, UnboundedScope, remember { ActionLambda(14) })
}
@Composable
fun CollectAsStateContent(
    flow: Flow<ScreenState>,
    defaultValue: ScreenState = ScreenStates.initial,
    content: @Composable (ScreenState) -> Unit
) {
    // Starts from defaultValue until the flow emits, then recomposes content with each new value.
    content(flow.collectAsState(defaultValue).value)
}
@Composable
fun <T> CollectAsStateWithValue(
    flow: Flow<T>,
    defaultValue: T,
    content: @Composable (T) -> Unit
) {
    // Generic form of CollectAsStateContent: content sees defaultValue first, then every value the
    // flow emits.
    content(flow.collectAsState(defaultValue).value)
}
@Composable
fun SectionList(
    content: SectionContent,
) {
    // Background images come first in the Box so they are drawn underneath. The block column,
    // aligned to the bottom, is drawn above them.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Background images
        for (background in content.backgrounds) {
            // Only BackgroundImage backgrounds are drawn. The when has no else branch, so other
            // background types are skipped silently.
            when (background) {
                is BackgroundImage -> {
                    // FillHeight scales the image to the screen height, and TopCenter alignment
                    // keeps its top edge visible when the width overflows.
                    RemoteImages.RemoteImage(
                        modifier = Modifier.align(Alignment.TopCenter).fillMaxSize(),
                        url = background.image.url,
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
        }
        // Render each component
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            for (block in content.blocks) {
                // Blocks are drawn in list order; any block type not listed here draws nothing. A
                // title or subtitle whose textSpec is null is also skipped.
                when (block) {
                    is TitleBlock -> {
                        val textSpec = block.header.textSpec
                        if (textSpec != null) {
                            // Titles get extra-large top spacing and medium bottom spacing.
                            // Subtitles have no top spacing and large bottom spacing, so a
                            // subtitle sits close under its title.
                            RichTexts.RichText(
                                textSpec.text,
                                textSpec.links,
                                Modifier.padding(
                                    start = AppTheme.tokens().spacing.large,
                                    top = AppTheme.tokens().spacing.extraLarge,
                                    end = AppTheme.tokens().spacing.large,
                                    bottom = AppTheme.tokens().spacing.medium
                                ),
                                LocalAppTypography.current.body.copy(textAlign = TextAlign.Center)
                            )
                        }
                    }
                    is SubtitleBlock -> {
                        val textSpec = block.header.textSpec
                        if (textSpec != null) {
                            RichTexts.RichText(
                                textSpec.text,
                                textSpec.links,
                                Modifier.padding(
                                    start = AppTheme.tokens().spacing.large,
                                    end = AppTheme.tokens().spacing.large,
                                    bottom = AppTheme.tokens().spacing.large
                                ),
                                LocalAppTypography.current.body.copy(textAlign = TextAlign.Center)
                            )
                        }
                    }
                    is VerticalButtons -> {
                        Column {
                            val primarySpec = block.primary?.spec
                            if (primarySpec != null) {
                                val buttonModifier = Modifier.padding(
                                    start = AppTheme.tokens().spacing.huge,
                                    end = AppTheme.tokens().spacing.huge,
                                    bottom = AppTheme.tokens().spacing.extraLarge
                                )
                                // A button with no loading flow is never shown as loading.
                                // Otherwise the flow is collected starting from false, and its
                                // latest value drives the button's spinner.
                                val loadingFlow = block.primary?.loadingFlow?.invoke()
                                val loadingState = loadingFlow?.collectAsState(false)
                                val isLoading = loadingState != null && loadingState.value
                                // Remembered per block; index 0 marks the primary button and 1 the
                                // secondary, matching the pair passed to VerticalButtonClick
                                // below.
                                val onClick = remember(block) { VerticalButtonClick(block, 0) }
                                UiKit.ActionButton(spec = primarySpec, modifier = buttonModifier, isLoading = isLoading, onClick = onClick)
                            }
                            val secondarySpec = block.secondary?.spec
                            if (secondarySpec != null) {
                                val buttonModifier = Modifier.padding(
                                    start = AppTheme.tokens().spacing.huge,
                                    end = AppTheme.tokens().spacing.huge,
                                    bottom = AppTheme.tokens().spacing.extraLarge
                                )
                                val loadingFlow = block.secondary?.loadingFlow?.invoke()
                                val loadingState = loadingFlow?.collectAsState(false)
                                val isLoading = loadingState != null && loadingState.value
                                val onClick = remember(block) { VerticalButtonClick(block, 1) }
                                UiKit.ActionButton(spec = secondarySpec, modifier = buttonModifier, isLoading = isLoading, onClick = onClick)
                            }
                        }
                    }
                    is HorizontalButtons -> {
                        // Each button takes weight 1, so two buttons split the row width equally
                        // and a single button takes the whole remaining width. The small inner
                        // padding forms the gap between them.
                        Row {
                            val startSpec = block.start?.spec
                            if (startSpec != null) {
                                val buttonModifier = Modifier
                                    .padding(
                                        start = AppTheme.tokens().spacing.huge,
                                        end = AppTheme.tokens().spacing.small,
                                        bottom = AppTheme.tokens().spacing.huge
                                    )
                                    .weight(1f)
                                val loadingFlow = block.start?.loadingFlow?.invoke()
                                val loadingState = loadingFlow?.collectAsState(false)
                                val isLoading = loadingState != null && loadingState.value
                                // Remembered per block; index 0 is the start button and 1 the end
                                // button.
                                val onClick = remember(block) { HorizontalButtonClick(block, 0) }
                                UiKit.ActionButton(spec = startSpec, modifier = buttonModifier, isLoading = isLoading, onClick = onClick)
                            }
                            val endSpec = block.end?.spec
                            if (endSpec != null) {
                                val buttonModifier = Modifier
                                    .padding(
                                        start = AppTheme.tokens().spacing.small,
                                        end = AppTheme.tokens().spacing.huge,
                                        bottom = AppTheme.tokens().spacing.huge
                                    )
                                    .weight(1f)
                                val loadingFlow = block.end?.loadingFlow?.invoke()
                                val loadingState = loadingFlow?.collectAsState(false)
                                val isLoading = loadingState != null && loadingState.value
                                val onClick = remember(block) { HorizontalButtonClick(block, 1) }
                                UiKit.ActionButton(spec = endSpec, modifier = buttonModifier, isLoading = isLoading, onClick = onClick)
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Draws a selectable surface, then picks the inner widget from the selected or normal style
 * factory, based on selection and on the pressed state collected from the shared interaction
 * source. The inner widget is sized against the parent constraints.
 */
@Composable
fun SurfaceWidget.ImageContent(
    onClearFocus: Modifier,
    onSkeletonContentReady: ParentConstraints,
    onViewportEnter: (Any?, Any?) -> Unit
) {
    // Keyed on selectedState, so the surface reads the same MutableState the widget exposes.
    // ToggleAction receives that state together with onViewportEnter.
    val selected: MutableState<Boolean> = remember(selectedState) { selectedState }
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = WidgetInteractions.collectPressed(interactionSource)
    val isSelected = selected.value
    val onToggle = remember(onViewportEnter, selected) { ToggleAction(onViewportEnter, selected, 1) }
    Box(
        modifier = WidgetModifiers.selectableSurface(
            onClearFocus,
            this,
            onSkeletonContentReady,
            action,
            payload,
            isSelected,
            interactionSource,
            onToggle
        ).testTag(""),
        contentAlignment = Alignment.Center
    ) {
        val styleFactory = if (selected.value) styles.selected else styles.normal
        // A new inner widget is created from payload and the pressed flag on each recomposition of
        // the Box. The cast throws ClassCastException if the factory returns something that is not
        // a Widget.
        val widget = styleFactory.create(payload, pressed.value) as Widget
        val widgetSize = widget.sizing()
        // Size resolution runs again only when the inner widget's sizing, the surface size or the
        // parent constraints change.
        val resolvedSize = remember(widgetSize, size, onSkeletonContentReady) {
            SizeResolver.resolve(widget, size, onSkeletonContentReady)
        }
        widget.Content(
            WidgetInteractions.sizeModifier(resolvedSize, UnboundedScope),
            BoundedScope(resolvedSize),
            onViewportEnter
        )
    }
}
/**
 * Takes a player from the composition-local pool, loads the uri into it and shows it in a
 * PlayerView. A loading skeleton, a background overlay or an error icon is stacked above it,
 * depending on the player state.
 */
@Composable
fun VideoPlayerContent(
    modifier: Modifier,
    onSkeletonContentReady: ParentConstraints,
    playerParams: VideoParams,
    onViewportEnter: (Any?, Any?) -> Unit
) {
    val pool = LocalVideoPlayerPool.current
    val uri = playerParams.uri
    // Reuses an idle pooled player, builds a new one while fewer than five exist, otherwise shares the last one
    val player = remember(uri) {
        val cache = pool.cache
        val acquired: ExoPlayer = if (cache.idlePlayers.isNotEmpty()) {
            cache.idlePlayers.removeFirst()
        } else {
            val players = cache.players
            // At five players the last one is shared. Two videos on screen may then drive the same
            // player, and whichever remember block runs later loads its own uri into it.
            if (players.size < 5) {
                // Buffers at least 1 and at most 3 seconds, starts after 250 ms of data, resumes
                // after 500 ms following a rebuffer, and targets 10485760 bytes.
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(1000, 3000, 250, 500)
                    .setTargetBufferBytes(10485760)
                    .build()
                val newPlayer = ExoPlayer.Builder(cache.context)
                    .setLoadControl(loadControl)
                    .build()
                // Every newly built player loops and starts muted.
                newPlayer.repeatMode = Player.REPEAT_MODE_ALL
                newPlayer.volume = 0.0f
                players.add(newPlayer)
                newPlayer
            } else {
                players.last()
            }
        }
        val registry = pool.registry
        // A reused player may still hold an earlier source, so it is cleared before the new media
        // source is set and prepared.
        acquired.clearMediaItems()
        val mediaSource = registry.mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
        acquired.setMediaSource(mediaSource)
        acquired.prepare()
        // If a saved entry exists for this uri, its position and playWhenReady are restored, so
        // the video continues where it stopped instead of starting over.
        val saved = registry.savedStates[uri]
        if (saved != null) {
            acquired.seekTo(saved.position)
            acquired.playWhenReady = saved.playWhenReady
        }
        acquired
    }
    val context = LocalContext.current
    val surfaceModifier = WidgetModifiers.videoSurface(modifier, playerParams, onSkeletonContentReady, onViewportEnter)
    // Maps each scale mode to an integer resize mode for PlayerView. The when covers all three
    // modes, so no else branch is needed.
    val resizeModeValue = when (playerParams.scaleMode) {
        VideoScaleMode.FIT -> 0
        VideoScaleMode.FILL -> 3
        VideoScaleMode.ZOOM -> 4
    }
    val background = playerParams.background
    val colorValue = background.color.value
    // A day-night color follows the night bit of the current configuration. A fixed color is used
    // directly, and any other color source gives Color.Unspecified.
    val backgroundColor: Color = when (colorValue) {
        is FixedColor -> colorValue.color
        is DayNightColor -> {
            val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) colorValue.dark else colorValue.light
        }
        else -> Color.Unspecified
    }
    // Keyed on uri, so switching to another video starts again from Loading.
    val state = remember(uri) { mutableStateOf(PlayerState.Loading) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // PlayerLifecycleEffect receives the player, lifecycle owner, state and pool. DisposableEffect
    // runs it again when the player or lifecycle owner changes.
    val effect = remember(state, player, pool, lifecycleOwner) {
        PlayerLifecycleEffect(player, lifecycleOwner, state, pool, 0)
    }
    DisposableEffect(player, lifecycleOwner, effect)
    // Created once per player. resizeMode is read only at that moment, so a later scale-mode
    // change with the same player does not reach the view.
    val view = remember(player) {
        val playerView = PlayerView(context)
        playerView.useController = false
        playerView.controllerShowTimeoutMs = 0
        playerView.controllerAutoShow = false
        playerView.resizeMode = resizeModeValue
        // Color 0 is fully transparent, so no opaque shutter covers the surface while frames are
        // missing.
        playerView.setShutterBackgroundColor(0)
        playerView.player = player
        playerView
    }
    Box(modifier = surfaceModifier) {
        // The view stays in the composition from the start but is invisible until Content. The
        // placeholder or overlay drawn after it in the Box sits on top.
        AndroidView(
            factory = { view },
            modifier = Modifier
                .align(Alignment.Center)
                .alpha(if (state.value == PlayerState.Content) 1.0f else 0.0f)
        )
        when (state.value) {
            PlayerState.Loading -> SkeletonPlaceholder()
            // In Content state the overlay is drawn above the video, using the background color
            // with background.alpha applied.
            PlayerState.Content -> Box(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor.copy(alpha = background.alpha), RectangleShape)
            )
            PlayerState.Error -> IconPlaceholder()
        }
    }
}
/**
 * Returns min for values below it, max for values above it, and the value itself otherwise:
 * clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0. Unlike coerceIn, it does not throw when min
 * exceeds max; the min check simply wins.
 */
fun clamp(coerceIn: Int, min: Int, max: Int): Int {
    return when {
        coerceIn < min -> min
        coerceIn > max -> max
        else -> coerceIn
    }
}
/** Copies `other.remaining()` bytes starting at [thisOffset] of this buffer into [other]. */
fun ByteBuffer.copyTo(other: ByteBuffer, thisOffset: Int) {
    val remaining = other.remaining()
    // Both buffers expose writable backing arrays, so the bytes go straight between the arrays.
    // Only other's position advances, by remaining.
    if (hasArray() && !isReadOnly && other.hasArray() && !other.isReadOnly) {
        val pos = other.position()
        System.arraycopy(
          array(),
          arrayOffset() + thisOffset,
          other.array(),
          other.arrayOffset() + pos,
          remaining
        )
        other.position(pos + remaining)
    } else {
        // The duplicate keeps this buffer's position and limit unchanged. The limit is set before
        // the position, so the position never exceeds the limit while thisOffset + remaining stays
        // within capacity.
        @Suppress("NAME_SHADOWING") val thiz = duplicate()
        thiz.limit(thisOffset + remaining)
        thiz.position(thisOffset)
        // put copies exactly remaining bytes and advances other's position past them.
        other.put(thiz)
    }
}
/**
 * Returns null whenever instance is null; otherwise it returns that holder's component.
 */
fun currentInstance(): SessionComponent? {
    return instance?.component
}
@Composable
fun CachedAsyncImage(
    url: String,
    containerWidth: Modifier,
    keyboardState: Dp = Dimens.imageSize,
    maxHeight: Color,
    margin: Dp = Dimens.imageCornerRadius,
    contentOffset: ContentScale = ContentScale.Crop,
    paddingStart: Float = 1.0f,
    modifier: ColorFilter?,
    onSkeletonContentReady: () -> Unit,
    onParentAlphaUpdate: () -> Unit,
) {
    // Clipping comes before the background so the fill takes the rounded shape. Padding comes
    // last, so the image sits inset within the rounded box. keyboardState sets the square size,
    // margin the corner radius and maxHeight the background color.
    Box(
        modifier = containerWidth
            .size(keyboardState)
            .clip(RoundedCornerShape(margin))
            .background(maxHeight, RectangleShape)
            .padding(Dimens.imagePadding)
    ) {
        // Starts as false for each new composition of this image. The success callback below
        // captures it together with onSkeletonContentReady.
        val isLoaded = remember { mutableStateOf(false) }
        // The image fills the padded Box. contentOffset supplies the scale, paddingStart the alpha
        // and modifier the color filter. Errors are reported through a callback that holds
        // onParentAlphaUpdate.
        AsyncImageWithCache(
            model = url,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            onLoading = remember { LoadingCallback(1, 1) },
            onSuccess = remember(isLoaded, onSkeletonContentReady) { CapturingCallback(4, onSkeletonContentReady, isLoaded) },
            onError = remember(onParentAlphaUpdate) { ErrorCallback(0, onParentAlphaUpdate) },
            contentScale = contentOffset,
            alpha = paddingStart,
            colorFilter = modifier
        )
    }
}
fun defaultStyle(): BoxStyle {
    return BoxStyle()
}
/**
 * Reads the CORE entry. If it is missing or of another type, a warning is logged and the default
 * of the first PropertyKey whose type is CoreProperties is used. The fallback matches by type, not
 * by key, and first throws NoSuchElementException if no entry has that type.
 */
fun PropertiesProvider.getCoreProperties(): CoreProperties {
    val key = PropertyKey.CORE
    var properties = getProperty(key)
    if (properties !is CoreProperties) {
        Timber.w("Incorrect type=${CoreProperties::class} or metadata=$key. Default value will be used")
        properties = PropertyKey.entries.first { it.type == CoreProperties::class }.defaultValue as CoreProperties
    }
    return properties as CoreProperties
}
/**
 * Reads two string resources and passes them to TextPair in the order description, then title.
 */
fun getLocalizedPair(context: Context): TextPair {
    val description: String = context.getString(2132018138)
    val title: String = context.getString(2132018140)
    return TextPair(description, title)
}
/**
 * Builds a full-width row: a text column with title and subtitle of unlimited lines, beside a
 * 98-unit square remote icon on a surface background. HIGHLIGHTED changes the text color and,
 * through AppearanceAlpha, the icon's alpha.
 */
fun buildItemWithIcon(
    text: ItemContent,
    paymentOption: ItemAppearance
): ContainerWidget {
    val isHighlighted = (paymentOption == ItemAppearance.HIGHLIGHTED)
    val textColor = if (isHighlighted) ColorTokens.highlight() else ColorTokens.regular()
    val texts = listOf(
        TextWidget(
            text = text.title,
            style = TextStyles.body(),
            color = textColor,
            maxLines = Int.MAX_VALUE
        ),
        TextWidget(
            text = text.subtitle,
            style = TextStyles.caption(),
            color = textColor,
            maxLines = Int.MAX_VALUE
        )
    )
    // The text column has no end padding; the row's 8-unit spacing separates it from the icon.
    val textColumn = ContainerWidget(
        items = texts,
        arrangement = VerticalArrangement(2),
        size = Sizing.WRAP,
        padding = Padding(start = 16, top = 16, bottom = 16)
    )
    val imageAlpha = AppearanceAlpha.of(paymentOption)
    val image = ImageSources.remote(url = text.imageUrl, appearance = ImageAppearance(alpha = imageAlpha))
    val icon = ImageWidget(image = image, size = SquareSize(DimensionValue(98)))
    // The minimum height of 98 matches the icon, so a short text column never makes the row
    // shorter than the image.
    return ContainerWidget(
        items = listOf(textColumn, icon),
        arrangement = HorizontalArrangement(8),
        alignment = ContainerAlignment.CENTER,
        size = SizeSpec(width = FillDimension, height = WrapDimension, minHeight = DimensionValue(98)),
        style = BoxStyle(color = ColorTokens.surface())
    )
}
fun zeroPadding(): Padding {
    return Padding(0, 0, 0, 0)
}
/**
 * Same lookup as getCoreProperties, applied to the PAYMENT key and PaymentProperties. The fallback
 * is again the default of the first key of that type.
 */
fun getPaymentProperties(properties: PropertiesProvider): PaymentProperties {
    val key = PropertyKey.PAYMENT
    var value = properties.getProperty(key)
    if (value !is PaymentProperties) {
        Timber.w("Incorrect type=${PaymentProperties::class} or metadata=$key. Default value will be used")
        value = PropertyKey.entries.first { it.type == PaymentProperties::class }.defaultValue as PaymentProperties
    }
    return value as PaymentProperties
}
fun getDefaultInstance(): InstanceProvider {
    return DefaultProviders.DEFAULT
}
/**
 * Same as getLocalizedPair but with a different pair of string resources, again in
 * description-then-title order.
 */
fun getAltLocalizedPair(context: Context): TextPair {
    val description: String = context.getString(2132018139)
    val title: String = context.getString(2132018141)
    return TextPair(description, title)
}
/**
 * Returns the viewport length along the scroll axis: height for vertical lists, width for any
 * other orientation.
 */
fun getAxisLength(size: ListLayoutInfo): Int =
    if (size.orientation == LayoutOrientation.Vertical) {
        size.viewportSize.height
    } else {
        size.viewportSize.width
    }
/**
 * Same lookup as getCoreProperties, for the WEB_INTERACTION key. A wrong or missing value falls
 * back to the default of the first key typed WebInteractionProperties.
 */
fun PropertiesProvider.getWebInteractionProperties(): WebInteractionProperties {
    val key = PropertyKey.WEB_INTERACTION
    var properties = getProperty(key)
    if (properties !is WebInteractionProperties) {
        Timber.w("Incorrect type=${WebInteractionProperties::class} or metadata=$key. Default value will be used")
        properties = PropertyKey.entries.first { it.type == WebInteractionProperties::class }.defaultValue as WebInteractionProperties
    }
    return properties as WebInteractionProperties
}
