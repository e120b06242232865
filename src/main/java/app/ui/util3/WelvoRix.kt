/*
 * Gathers unrelated top-level helpers: version-aware Bundle reads, bit-level helpers for doubles
 * and ARGB longs, Kotlin reflection helpers, builders for chip and image component trees, a
 * path-data parser, coroutine and body-conversion helpers, and several Jetpack Compose functions.
 * The reflection helpers resolve overrides, read class headers and create annotation proxies. Most
 * functions are independent, and cachedOptions is the only mutable top-level field. Each
 * composable opens a restart group and folds every argument's change state into a dirty bitmask.
 * It skips its body when nothing relevant changed, reads remembered slots in a fixed order, and
 * registers a restart block that calls it again with the same arguments.
 */
package app.ui.util3

import D4.E
import androidx.compose.foundation.gestures.Orientation
import Il.U
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.foundation.pager.PagerWrapperFlingBehavior
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import androidx.compose.ui.platform.ViewConfiguration
import Sl.v_2
import actionarea.ActionAreaRestartBlock
import actionarea.ActionAreaState
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import backgrounds.BackgroundStyle
import buttonstyle.ButtonStyle
import checkbox.CheckboxComponent
import chips.ChipContent
import components.Component
import components.ComponentStyle
import dialogs.DialogConfig
import dsaction.DsActionState
import dsdialog.DsActionDialogContent
import dsrestart.DialogRestartBlock
import androidx.compose.runtime.State
import image.ImageOptions
import images.ImageSources
import imageview.ImageComponent
import imageview.ImageShape
import java.io.Serializable
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.charset.Charset
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlin.reflect.KClass
import modifiers.ActionModifiers
import options.Options
import overlayimage.ImageItem
import overlayimage.ItemScale
import overlayimage.TintOverlay
import padding.Paddings
import restart.ChainRestartBlock
import richtext.RichTextAppender
import richtext.RichTextBuilder
import zaltafen.sdk.ui.utils.UiColorHandlerKt
import zaltafen.sdk.ui.utils.extensions.AsyncImageExtensionsKt
import app.model.shape.CornerRadii
import sizing.ExactDp
import sizing.FixedSize
import sizing.HeightRange
import sizing.MatchParent
import sizing.SizeConstants
import sizing.SizeRange
import sizing.SizeSpec
import sizing.SquareSize
import sizing.WidthHeightSize
import sizing.WidthRange
import stack.HorizontalSpacing
import stack.Spacing
import stack.StackAlignment
import stack.StackGravity
import stack.StoreCardStyle
import stack.VerticalSpacing
import text.TextComponent
import textstyles.TextStyles
import theme.ThemeMode
import theme.ThemeSettings
import toggle.ToggleAction
import tokens.ColorTokens
import uikit.UiKit
import wl.H_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.fillMaxWidth
import kotlinx.coroutines.flow.firstOrNull
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.scrollingContainer
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.ui.res.painterResource

@JvmField
var cachedOptions: Options? = null

const val defaultZero = 0

/**
 * Reads a Serializable from bundle under key and returns it only when it is an instance of clazz;
 * on the pre-34 path a missing key or a value of another type yields null.
 */
fun getSerializableCompat(bundle: Bundle, key: String, clazz: Class<*>): Serializable? {
    // API level 34 and above hands the typed lookup to K2.e_2.e; older levels fall back to the
    // untyped getSerializable.
    return if (Build.VERSION.SDK_INT >= 34) {
        K2.e_2.e(bundle, key, clazz)
    } else {
        val obj = bundle.getSerializable(key)
        // isInstance(null) is false, so an absent key also ends in null here.
        if (clazz.isInstance(obj)) obj else null
    }
}

/**
 * Returns the 53-bit significand of d as a Long, with the hidden leading bit made explicit for
 * normal values. Example: 1.0 has raw bits 0x3FF0000000000000, exponent 0 and fraction 0, so the
 * result is 0x0010_0000_0000_0000, which is 2^52.
 */
fun toMantissaBits(d: Double): Long {
    // isNormalValue(d) is evaluated and passed along with the message before any bits are read; it
    // is false only for NaN and the infinities, whose exponent is 1024.
    g0.a_2.l("not a normal value", isNormalValue(d))
    val exponent: Int = Math.getExponent(d)
    val doubleToRawLongBits = java.lang.Double.doubleToRawLongBits(d)
    // The low 52 bits of an IEEE 754 double hold the fraction; this mask removes the sign and
    // exponent bits above them.
    val fractionMask = 0x000F_FFFF_FFFF_FFFFL
    val significand = fractionMask and doubleToRawLongBits
    // Math.getExponent returns -1023 for zero and subnormals, which have no implicit leading 1.
    // Shifting their fraction left by one keeps the value equal to significand times 2^(exponent -
    // 52), the same formula normal values follow.
    return if (exponent == -1023) {
        significand shl 1
    } else {
        // Normal values get the implicit leading bit, bit 52, put back.
        0x0010_0000_0000_0000 or significand
    }
}

/**
 * Determines if dark theme should be enabled based on current settings.
 * Handles SYSTEM mode by checking system dark theme state.
 */
fun isDarkThemeEnabled(composer: Composer): Boolean {
    // The cast requires the runtime composer to be a ComposerImpl. The replace group keeps the
    // SYSTEM branch's composer call inside its own group, so switching modes does not shift the
    // caller's slots.
    val composerImpl = composer as ComposerImpl
    composerImpl.startReplaceGroup(1636124688)
    // The when covers all three ThemeMode values with no else, so a new mode will not compile
    // until it is mapped here.
    val isDark = when (ThemeSettings.mode.value as ThemeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> J1.d_2.y(composerImpl)
    }
    composerImpl.endReplaceGroup()
    return isDark
}

/**
 * True for every finite double, including zero and subnormals; NaN and the infinities report
 * exponent 1024 and return false.
 */
fun isNormalValue(d: Double): Boolean {
    return Math.getExponent(d) <= 1023
}

/**
 * Returns true when the chosen offset is zero or negative. A NaN offset also returns true, because
 * the comparison is false. Example: with p() true and minValue 0.3, the offset is -0.3 and the
 * result is true.
 */
fun androidx.compose.foundation.pager.PagerState.isPastStart(minValue: Float): Boolean {
    // k() is invoked and its result discarded before the offset is chosen.
    k()
    // When p() is true, the supplied minValue is negated instead of reading the live offset;
    // otherwise getCurrentOffset picks the component for the current axis.
    val offset = if (p()) -minValue else getCurrentOffset()
    return !(offset > 0f)
}

// Wraps the supplier into a memoizing one unless it already memoizes.
fun <T> ensureSerializable(supplier: J7.l_2<T>): J7.l_2<T> {
    // Suppliers that are already J7.n or J7.m_2 come back unchanged, so calling this twice never
    // wraps twice.
    if (supplier !is J7.n<*>) {
        if (supplier is J7.m_2<*>) {
            return supplier
        }
        // Serializable suppliers go into J7.m_2 and all others into J7.n, so the wrapper chosen
        // depends only on whether the input is Serializable.
        if (supplier is Serializable) {
            return J7.m_2(supplier)
        }
        return J7.n(supplier)
    }
    return supplier
}

/**
 * Collects resolved members for name into a fresh insertion-ordered set. The set is handed to
 * Tl.a_2 together with errorReporter and hasOverrideCheck, and whatever it holds when
 * overridingUtil.h returns is the result. Equal entries collapse, because a LinkedHashSet keeps
 * one copy of each.
 */
fun <D> resolveOverridesInto(
    name: hm.f_2,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: Collection<D>,
    classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor,
    errorReporter: um.n,
    overridingUtil: km.n,
    hasOverrideCheck: Boolean
): LinkedHashSet<D> {
    val result = LinkedHashSet<D>()
    overridingUtil.h(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        Tl.a_2(errorReporter, result, hasOverrideCheck)
    )
    return result
}

/**
 * Same as resolveOverridesInto with hasOverrideCheck false; the supertype members must arrive as
 * an AbstractCollection.
 */
fun <D> resolveOverridesNonStatic(
    name: hm.f_2,
    membersFromSupertypes: java.util.AbstractCollection<D>,
    membersFromCurrent: Collection<D>,
    classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor,
    errorReporter: um.n,
    overridingUtil: km.n
): LinkedHashSet<D> {
    return resolveOverridesInto(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        errorReporter,
        overridingUtil,
        hasOverrideCheck = false
    )
}

/**
 * Same as resolveOverridesInto with hasOverrideCheck true; Wl.i_2 and Kl.e_2 are forwarded where a
 * ClassDescriptor and a um.n are expected.
 */
fun <D> resolveOverridesStatic(
    name: hm.f_2,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: java.util.AbstractCollection<D>,
    classDescriptor: Wl.i_2,
    errorReporter: Kl.e_2,
    overridingUtil: km.n
): LinkedHashSet<D> {
    return resolveOverridesInto(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        errorReporter,
        overridingUtil,
        hasOverrideCheck = true
    )
}

/**
 * Appends one Pair of kClass and an Fj.a_2 entry derived from it to builder.b. Nothing is
 * deduplicated, so registering the same class twice adds two pairs. The cast throws
 * ClassCastException when builder.b is not an ArrayList.
 */
fun kClassRef(builder: X5.g_2, kClass: KClass<*>) {
    val entry = Fj.a_2(X0.c_2.q0(kClass))
    (builder.b as ArrayList<Any?>).add(Pair(kClass, entry))
}

/**
 * Builds a fixed 280 by 80 dp card row. In list order it holds a 56 dp image, a details block with
 * the title above the subtitle and optional badge, and a checkbox that toggles content. style
 * picks the image size through UiKit.sizeFor and the text colors below.
 */
fun buildChipContent(content: ChipContent, style: ButtonStyle): StoreCardStyle {
    val items = buildList<Any?> {
        val imageUrl = content.imageUrl
        val imageSize = UiKit.sizeFor(style)
        val imageSource = ImageSources.create(imageUrl, null, null, ImageOptions(imageSize, null, 2), 15)
        val imageFrame = SquareSize(FixedSize(56))
        // The image background rounds all four corners by 8, half of the 16 used by the card
        // background at the end.
        val imageBackground = BackgroundStyle(ColorTokens.imageBackground(), null, CornerRadii(8, 8, 8, 8), null, null, 58)
        add(ImageComponent(imageSource, null, null, null, imageFrame, imageBackground, null, null, null, 1950))

        // textColor colors the title and subtitle, while badgeColor goes only to the badge's rich
        // text. DISABLED uses the surface token for both, so its text and badge share one color.
        val (textColor, badgeColor) =
            when (style) {

                ButtonStyle.DEFAULT ->
                    Pair(ColorTokens.primary(), ColorTokens.secondary())

                ButtonStyle.HIGHLIGHTED ->
                    Pair(ColorTokens.accent(), ColorTokens.surface())

                ButtonStyle.DISABLED ->
                    Pair(ColorTokens.surface(), ColorTokens.surface())
            }
        val titleStyle = TextStyles.title()
        val wrapContent = SizeConstants.wrapContent
        // The title is limited to one line and wraps its content, while the subtitle below allows
        // Int.MAX_VALUE lines.
        val title = TextComponent(content.title, null, titleStyle, textColor, 1, wrapContent, null, null, null, 1986)

        val texts = buildList<Any?> {
            add(TextComponent(content.subtitle, null, TextStyles.body(), textColor, Int.MAX_VALUE, null, null, null, null, 2018))

            // With no badge, the inner text row holds only the subtitle.
            val badge = content.badge
            if (badge != null) {
                val badgeText = RichTextBuilder()
                RichTextAppender.append(RichTextAppender(badgeText), badge, null, badgeColor, 42)
                // This TextComponent gets null as its color, because badgeColor was passed to the
                // appender instead.
                add(TextComponent(badgeText, null, TextStyles.body(), null, 1, wrapContent, null, null, null, 1994))
            }
        }
        // The title sits above a nested StoreCardStyle that separates the subtitle and badge by
        // HorizontalSpacing(6).
        val details = listOf<Component>(
            title,
            StoreCardStyle(texts, HorizontalSpacing(6), null, null, null, null, null, null, null, 508)
        )
        val fill = MatchParent.instance
        // The details block is sized with MatchParent for both of its first two size arguments and
        // FixedSize(152) as the fourth. It is spaced by VerticalSpacing(2) and placed with
        // StackGravity.CENTER.
        add(
            StoreCardStyle(
                details,
                VerticalSpacing(2),
                StackGravity.CENTER,
                SizeSpec(fill, fill, null, FixedSize(152), null, null, 52),
                null,
                Paddings(12, 0, 0, 0, 14),
                null,
                null,
                null,
                464
            )
        )

        // The checkbox area is bounded by ExactDp(44) in both width and height.
        val checkboxSize = SizeRange(WidthRange(0.0f, ExactDp(44.0f)), HeightRange(0.0f, 0.0f, ExactDp(44.0f), 24))
        val checked = content.isChecked
        // ToggleAction carries the opposite of the current checked value, so a click requests the
        // next state rather than resending the current one.
        val toggle = ToggleAction(!checked, content)
        add(CheckboxComponent(checked, false, checkboxSize, setOf(app.dispatch2.ClickHandler(toggle)), null, 36))
    }
    // The outer row uses zero spacing between image, details and checkbox, so any gaps come from
    // paddings.
    return StoreCardStyle(
        items,
        HorizontalSpacing(0),
        null,
        WidthHeightSize(FixedSize(280), FixedSize(80)),
        BackgroundStyle(ColorTokens.cardBackground(), null, CornerRadii(16, 16, 16, 16), null, null, 58),
        Paddings(12, 12, 0, 12, 4),
        null,
        null,
        null,
        452
    )
}

// Chains the references horizontally or vertically, depending on the kind of spacing.
fun applyChainLayout(
    scope: ir.j_2,
    refs: ArrayList<ir.d_2>,
    spacing: Spacing?,
    alignment: StackAlignment?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    // changed packs one three-bit slot per argument, starting at bit 1. For scope, refs, spacing
    // and alignment, a fresh comparison is ORed into their slots: 4, 32, 256 and 2048 mean
    // different, half those values mean same.
    composerImpl.startRestartGroup(1675455058)
    // The body is skipped only when the masked value equals 1170, meaning every slot has its
    // lowest bit set and bit 0 is clear, and the composer allows skipping.
    if (((changed or (if (composerImpl.changedInstance(scope)) 4 else 2) or (if (composerImpl.changedInstance(refs)) 32 else 16)
            or (if (composerImpl.changed(spacing)) 256 else 128) or (if (composerImpl.changed(alignment)) 2048 else 1024))
            and 0x493) == 1170 && composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else if (!refs.isEmpty()) {
        val isHorizontal = spacing is HorizontalSpacing
        // chainStyle supplies the style name written first into the style array and, through its a
        // value, the bias.
        val chainStyle = ir.e_2.c
        if (isHorizontal) {
            // Each ref except the last gets the spacing value as its gap, so gaps appear only
            // between neighbours. Example: three refs with HorizontalSpacing(8) get 8, 8 and 0.
            val chained = refs.mapIndexed { index, ref ->
                val margin = if (index != refs.lastIndex) {
                    when (spacing) {
                        is HorizontalSpacing -> spacing.spacing
                        is VerticalSpacing -> spacing.spacing
                        else -> 0
                    }
                } else {
                    0
                }
                // The horizontal branch passes the gap as the first float and 0 as the second; the
                // vertical branch swaps them.
                ir.j_2.c(scope, ref, margin.toFloat(), 0.0f, 507)
                ref
            }
            val elements = chained.toTypedArray<ir.q>()
            // scope.d is read and then incremented, so every chain built on the same scope gets a
            // distinct id.
            val chainId = scope.d++
            val chainRef = ir.o_2(chainId)
            val contains: nr.b_2 = nr.a_2(CharArray(0))
            for (element in elements) {
                // A ref that stores an ir.a_2 under that class's qualified name is written as a
                // nested array: its id, NaN, then four of its values. A ref without one is written
                // as its bare id.
                val margins = element.b[ir.a_2::class.qualifiedName] as? ir.a_2
                val entry: nr.c_2
                if (margins != null) {
                    val withMargins = nr.a_2(CharArray(0))
                    entry = withMargins
                    val content = element.a().toString()
                    val key: nr.c_2 = nr.i_2(content.toCharArray())
                    key.b = 0L
                    key.h(content.length - 1L)
                    withMargins.j(key)
                    withMargins.j(nr.e_2(Float.NaN))
                    // Horizontal chains read fields a, c, e and g; the vertical branch reads b, d,
                    // f and h instead.
                    withMargins.j(nr.e_2(margins.a))
                    withMargins.j(nr.e_2(margins.c))
                    withMargins.j(nr.e_2(margins.e))
                    withMargins.j(nr.e_2(margins.g))
                } else {
                    val content = element.a().toString()
                    entry = nr.i_2(content.toCharArray())
                    entry.b = 0L
                    entry.h(content.length - 1L)
                }
                contains.j(entry)
            }
            val style: nr.b_2 = nr.a_2(CharArray(0))
            val styleName = chainStyle.b
            val styleKey: nr.c_2 = nr.i_2(styleName.toCharArray())
            styleKey.b = 0L
            styleKey.h(styleName.length - 1L)
            style.j(styleKey)
            // A null bias from chainStyle.a falls back to 0.5.
            val bias = chainStyle.a as Float?
            style.j(nr.e_2(bias ?: 0.5f))
            val chainObject = scope.a(chainRef)
            // type marks the chain as hChain, unlike the vChain of the vertical branch, and
            // contains keeps the refs in list order.
            chainObject.y("type", "hChain")
            chainObject.x("contains", contains)
            chainObject.x("style", style)
            // scope.b receives 16, then each element's hashCode in chain order, then chainStyle's
            // hashCode. The vertical branch starts with 17, so direction, order and style all
            // change the sequence passed in.
            scope.b(16)
            for (element in elements) {
                scope.b(element.hashCode())
            }
            scope.b(chainStyle.hashCode())
        } else if (spacing is VerticalSpacing) {
            // Same steps as the horizontal branch, except the gap goes into the second float and
            // the type is vChain.
            val chained = refs.mapIndexed { index, ref ->
                val margin = if (index != refs.lastIndex) {
                    when (spacing) {
                        is HorizontalSpacing -> spacing.spacing
                        is VerticalSpacing -> spacing.spacing
                        else -> 0
                    }
                } else {
                    0
                }
                ir.j_2.c(scope, ref, 0.0f, margin.toFloat(), 503)
                ref
            }
            val elements = chained.toTypedArray<ir.q>()
            val chainId = scope.d++
            val chainRef = ir.o_2(chainId)
            val contains: nr.b_2 = nr.a_2(CharArray(0))
            for (element in elements) {
                val margins = element.b[ir.a_2::class.qualifiedName] as? ir.a_2
                val entry: nr.c_2
                if (margins != null) {
                    val withMargins = nr.a_2(CharArray(0))
                    entry = withMargins
                    val content = element.a().toString()
                    val key: nr.c_2 = nr.i_2(content.toCharArray())
                    key.b = 0L
                    key.h(content.length - 1L)
                    withMargins.j(key)
                    withMargins.j(nr.e_2(Float.NaN))
                    withMargins.j(nr.e_2(margins.b))
                    withMargins.j(nr.e_2(margins.d))
                    withMargins.j(nr.e_2(margins.f))
                    withMargins.j(nr.e_2(margins.h))
                } else {
                    val content = element.a().toString()
                    entry = nr.i_2(content.toCharArray())
                    entry.b = 0L
                    entry.h(content.length - 1L)
                }
                contains.j(entry)
            }
            val style: nr.b_2 = nr.a_2(CharArray(0))
            val styleName = chainStyle.b
            val styleKey: nr.c_2 = nr.i_2(styleName.toCharArray())
            styleKey.b = 0L
            styleKey.h(styleName.length - 1L)
            style.j(styleKey)
            val bias = chainStyle.a as Float?
            style.j(nr.e_2(bias ?: 0.5f))
            val chainObject = scope.a(chainRef)
            chainObject.y("type", "vChain")
            chainObject.x("contains", contains)
            chainObject.x("style", style)
            scope.b(17)
            for (element in elements) {
                scope.b(element.hashCode())
            }
            scope.b(chainStyle.hashCode())
        }
    }
    // endRestartGroup returns null when no restart is needed. Otherwise the restart block calls
    // the function again with the same arguments and the original changed value.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ChainRestartBlock(scope, refs, spacing, alignment, changed, 2))
    }
}

/**
 * Packs the low 32 bits of the Long into an ARGB Int, one byte per channel; bits above 32 are
 * dropped. Example: 0x1FF008040 gives alpha 0xFF, red 0x00, green 0x80 and blue 0x40, so the Int
 * 0xFF008040, which is negative.
 */
fun Long.clampToArgb(): Int {
    val a = ((this shr 24) and 0xFF).toInt().coerceIn(0, 0xFF)
    val r = ((this shr 16) and 0xFF).toInt().coerceIn(0, 0xFF)
    val g = ((this shr 8) and 0xFF).toInt().coerceIn(0, 0xFF)
    val b = (this and 0xFF).toInt().coerceIn(0, 0xFF)

    return (a shl 24) or (r shl 16) or (g shl 8) or b
}

/**
 * Lays out pages on a LazyLayout. It derives a page provider from pageContent and remembers a
 * measure policy, semantics, fling and bring-into-view objects, each keyed on the arguments it
 * uses. It then stacks semantics, scrolling, beyond-bounds, pointer and nested-scroll modifiers
 * onto modifier.
 */
fun LazyPagerContent(
    modifier: Modifier,
    state: androidx.compose.foundation.pager.PagerState,
    contentPadding: PaddingValues,
    orientation: Orientation,
    flingBehavior: androidx.compose.foundation.gestures.TargetedFlingBehavior,
    scrollEnabled: Boolean,
    overscrollEffect: androidx.compose.foundation.OverscrollEffect,
    beyondViewportPageCount: Int,
    pageSpacing: Float,
    pageSize: androidx.compose.foundation.pager.PageSize,
    pageNestedScrollConnection: androidx.compose.foundation.pager.DefaultPagerNestedScrollConnection,
    horizontalAlignment: Alignment.Horizontal,
    verticalAlignment: Alignment.Vertical,
    snapPosition: androidx.compose.foundation.gestures.snapping.SnapPosition,
    pageContent: ComposableLambda,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1125194810)
    // For each argument whose slot in changed is still zero, the composer is asked. 4 in the first
    // slot means different and 2 means same, and each later argument shifts these by three bits.
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
    }
    // This slot is filled by comparing the constant false, not an argument.
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(false)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(orientation)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changed(flingBehavior)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.changed(scrollEnabled)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.changed(overscrollEffect)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.changed(beyondViewportPageCount)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.changed(pageSpacing)) 536870912 else 268435456)
    }
    // dirty1 holds the slots for pageSize and the arguments after it; its 0x180 slot is filled by
    // comparing null.
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.changed(pageSize)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changedInstance(pageNestedScrollConnection)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changedInstance(null)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(horizontalAlignment)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(verticalAlignment)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(snapPosition)) 131072 else 65536)
    }
    if ((changed1 and 0x180000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changedInstance(pageContent)) 1048576 else 524288)
    }
    // The body runs unless every slot in both masks reports unchanged and bit 0 of dirty is clear.
    if (composerImpl.shouldExecute((dirty and 0x12492493) != 306783378 || (0x92493 and dirty1) != 599186, dirty and 1)) {
        // A negative beyondViewportPageCount throws IllegalArgumentException before anything is
        // remembered.
        if (beyondViewportPageCount < 0) {
            throwIllegalArgumentException("beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount")
        }
        // stateChanged is true when state's slot holds 32, the known-different value, either from
        // the caller or from the comparison above.
        val stateBits = dirty and 0x70
        val stateChanged = stateBits == 32
        val empty = Composer.Empty
        // Remembered slots are positional: the rememberedValue calls below must run in the same
        // order on every composition, or values land in the wrong slot.
        var pageCountValue = composerImpl.rememberedValue()
        if (stateChanged || pageCountValue === empty) {
            // The Q0.g_2(state, 1) result is rebuilt only on first composition or when state
            // changes.
            pageCountValue = Q0.g_2(state, 1)
            composerImpl.updateRememberedValue(pageCountValue)
        }
        val pageCount = pageCountValue as () -> Any?
        val shifted = dirty shr 3
        val stateBitsLow = shifted and 0xe
        val contentBits = dirty1 shr 15
        // providerBits reassembles the state, pageContent and null-key slots into the positions
        // expected by the key check below.
        val providerBits = stateBitsLow or (contentBits and 0x70) or (dirty1 and 0x380)
        // rememberUpdatedState returns the same State object each time and only updates its value,
        // so a new pageContent lambda reaches the provider without rebuilding it.
        val latestContent = rememberUpdatedState(pageContent, composerImpl, 0)
        val latestKey = rememberUpdatedState(null, composerImpl, 0)
        // Per slot, ((bits and 0xe) xor 6) > 4 holds only for a slot of 0, and then
        // composer.changed decides. (bits and 6) == 4 is true when the slot already says
        // different. Example: 0 gives 6 > 4, so changed(state) is asked; 4 gives true outright; 2
        // gives false.
        val providerChanged =
            ((((providerBits and 0xe) xor 6) > 4 && composerImpl.changed(state)) || (providerBits and 6) == 4) or
                composerImpl.changed(latestContent) or composerImpl.changed(latestKey) or composerImpl.changed(pageCount)
        var itemProviderValue = composerImpl.rememberedValue()
        if (providerChanged || itemProviderValue === empty) {
            // Both derived states use referential equality, so readers are notified only when a
            // new instance is produced.
            val policy = referentialEqualityPolicy<Any?>()
            val intervalContent = derivedStateOf(policy, F5.d_2(latestContent, latestKey, pageCount, 4))
            val itemProviderState = derivedStateOf(policy, F0.e_2(17, intervalContent, state))
            // O0.l_2 is given State::class, the derived provider state, and the getValue name and
            // signature; its result is used below as a KProperty0 and handed to LazyLayout.
            itemProviderValue = O0.l_2(0, 1, State::class.java, itemProviderState, "value", "getValue()Ljava/lang/Object;")
            composerImpl.updateRememberedValue(itemProviderValue)
        }
        val itemProvider = itemProviderValue as kotlin.reflect.KProperty0<*>
        var coroutineScopeValue = composerImpl.rememberedValue()
        // The coroutine scope is created once, on first composition, and reused afterwards.
        if (coroutineScopeValue === empty) {
            coroutineScopeValue = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(coroutineScopeValue)
        }
        val coroutineScope = coroutineScopeValue as CoroutineScope
        // A second Q0.g_2 value, this time built with 0, is kept separately for the measure
        // policy.
        var measurePageCountValue = composerImpl.rememberedValue()
        if (stateChanged || measurePageCountValue === empty) {
            measurePageCountValue = Q0.g_2(state, 0)
            composerImpl.updateRememberedValue(measurePageCountValue)
        }
        val measurePageCount = measurePageCountValue as () -> Any?
        val shifted9 = dirty shr 9
        val shifted15 = dirty1 shl 15
        // measureBits moves the slots of measure-related arguments from dirty and dirty1 into one
        // mask, so each can be tested with the same slot pattern.
        val measureBits = (dirty and 0xfff0) or (shifted9 and 0x70000) or (shifted9 and 0x380000) or
            ((dirty1 shl 21) and 0x1c00000) or (0xe000000 and shifted15) or (shifted15 and 0x70000000)
        val measureStateChanged =
            (((measureBits and 0x70) xor 0x30) > 32 && composerImpl.changed(state)) || (measureBits and 0x30) == 32
        val measureChanged =
            ((((measureBits and 0x380) xor 0x180) > 256 && composerImpl.changed(contentPadding)) || (measureBits and 0x180) == 256) or
                measureStateChanged or
                ((((measureBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.changed(false)) || (measureBits and 0xc00) == 2048) or
                ((((0xe000 and measureBits) xor 0x6000) > 16384 && composerImpl.changed(orientation)) || (measureBits and 0x6000) == 16384) or
                ((((0xe000000 and measureBits) xor 0x6000000) > 67108864 && composerImpl.changed(horizontalAlignment)) ||
                    (measureBits and 0x6000000) == 67108864) or
                ((((0x70000000 and measureBits) xor 0x30000000) > 536870912 && composerImpl.changed(verticalAlignment)) ||
                    (measureBits and 0x30000000) == 536870912) or
                ((((0x380000 and measureBits) xor 0x180000) > 1048576 && composerImpl.changed(pageSpacing)) ||
                    (measureBits and 0x180000) == 1048576) or
                ((((0x1c00000 and measureBits) xor 0xc00000) > 8388608 && composerImpl.changed(pageSize)) ||
                    (measureBits and 0xc00000) == 8388608)
        val snapChanged = !(((((contentBits and 0xe) xor 6) <= 4) || !composerImpl.changed(snapPosition)) && (contentBits and 6) != 4)
        val withPageCount = snapChanged or measureChanged or composerImpl.changed(measurePageCount)
        val beyondChanged = !(((((measureBits and 0x70000) xor 0x30000) <= 131072) || !composerImpl.changed(beyondViewportPageCount)) &&
            (measureBits and 0x30000) != 131072)
        // The measure policy is rebuilt when padding, state, orientation, either alignment,
        // spacing, page size, snap position, beyond-viewport count, the page-count value or the
        // coroutine scope changes.
        val measurePolicyChanged = withPageCount or beyondChanged or composerImpl.changed(coroutineScope)
        var measurePolicyValue = composerImpl.rememberedValue()
        if (measurePolicyChanged || measurePolicyValue === empty) {
            val created = Q0.y_2(
                state, orientation, contentPadding, pageSpacing, pageSize, itemProvider, measurePageCount,
                verticalAlignment, horizontalAlignment, beyondViewportPageCount, snapPosition, coroutineScope
            )
            composerImpl.updateRememberedValue(created)
            measurePolicyValue = created
        }
        val measurePolicy = measurePolicyValue as (Any?, Any?) -> Any?
        val vertical = Orientation.Vertical
        val isVertical = orientation == vertical
        // The semantics object is keyed only on state and whether the orientation is vertical.
        val semanticsChanged =
            (((stateBitsLow xor 6) > 4 && composerImpl.changed(state)) || (shifted and 6) == 4) or composerImpl.changed(isVertical)
        var semanticsValue = composerImpl.rememberedValue()
        if (semanticsChanged || semanticsValue === empty) {
            semanticsValue = O0.d_2(state, isVertical, 1)
            composerImpl.updateRememberedValue(semanticsValue)
        }
        val semantics = semanticsValue as O0.d_2
        // The fling wrapper is rebuilt when state or flingBehavior is known different; (dirty and
        // 0x70000) == 131072 tests flingBehavior's slot.
        val flingChanged = stateChanged or ((dirty and 0x70000) == 131072)
        var flingValue = composerImpl.rememberedValue()
        if (flingChanged || flingValue === empty) {
            flingValue = PagerWrapperFlingBehavior(flingBehavior, state)
            composerImpl.updateRememberedValue(flingValue)
        }
        val pagerFling = flingValue as PagerWrapperFlingBehavior
        // bringIntoView comes from LocalBringIntoViewSpec, so providing a different spec higher in
        // the tree rebuilds the pager wrapper.
        val bringIntoView = composerImpl.consume(LocalBringIntoViewSpec) as androidx.compose.foundation.gestures.BringIntoViewSpec
        val bringChanged = stateChanged or composerImpl.changed(bringIntoView)
        var bringValue = composerImpl.rememberedValue()
        if (bringChanged || bringValue === empty) {
            bringValue = androidx.compose.foundation.pager.PagerBringIntoViewSpec(state, bringIntoView)
            composerImpl.updateRememberedValue(bringValue)
        }
        val bringSpec = bringValue as androidx.compose.foundation.pager.PagerBringIntoViewSpec
        val emptyModifier = Modifier
        val beyondBoundsModifier: Modifier
        // The two branches use different replace-group keys. Turning scrolling off drops the
        // remembered PagerBeyondBoundsState, and turning it back on creates a new one.
        if (scrollEnabled) {
            composerImpl.startReplaceGroup(1935359245)
            val beyondBits = stateBitsLow or ((dirty shr 21) and 0x70)
            val beyondKeyChanged =
                ((((beyondBits and 0xe) xor 6) > 4 && composerImpl.changed(state)) || (beyondBits and 6) == 4) or
                    ((((beyondBits and 0x70) xor 0x30) > 32 && composerImpl.changed(beyondViewportPageCount)) || (beyondBits and 0x30) == 32)
            var beyondValue = composerImpl.rememberedValue()
            if (beyondKeyChanged || beyondValue === empty) {
                beyondValue = androidx.compose.foundation.pager.PagerBeyondBoundsState(state, beyondViewportPageCount)
                composerImpl.updateRememberedValue(beyondValue)
            }
            // Beyond-bounds handling is attached only when scrolling is enabled; the other branch
            // uses an empty Modifier.
            beyondBoundsModifier = lazyLayoutBeyondBoundsModifier(beyondValue as androidx.compose.foundation.pager.PagerBeyondBoundsState, state.w, orientation)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(1935788068)
            composerImpl.endReplaceGroup()
            beyondBoundsModifier = emptyModifier
        }
        // state.z and state.x are appended after the caller's modifier, and lazyLayoutSemantics
        // wraps the whole chain.
        val layoutModifier = lazyLayoutSemantics(
            modifier.then(state.z).then(state.x), itemProvider, semantics, orientation, scrollEnabled
        )
        // The semantics block from Q0.s_2 is added only when scrolling is enabled. pointerInput is
        // keyed on state, so its handler restarts when a different state is passed. nestedScroll
        // attaches pageNestedScrollConnection with no dispatcher.
        LazyLayout(
            itemProvider,
            scrollingContainer(
                    (if (scrollEnabled) {
                        layoutModifier.then(emptyModifier.semantics(false, Q0.s_2(orientation == vertical, state, coroutineScope)))
                    } else {
                        layoutModifier.then(emptyModifier)
                    }).e(beyondBoundsModifier),
                    state, orientation, scrollEnabled, pagerFling, state.r, false, overscrollEffect, bringSpec
                ).e(emptyModifier.pointerInput(state, De.m_2(state, 4))).nestedScroll(pageNestedScrollConnection, null),
            state.v,
            measurePolicy,
            composerImpl,
            0
        )
    } else {
        // skipToGroupEnd keeps the previous layout untouched when nothing changed.
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // The restart block receives the original changed and changed1, not the computed dirty
        // masks.
        restartScope.updateScope(Q0.f_2(
            modifier, state, contentPadding, orientation, flingBehavior, scrollEnabled, overscrollEffect,
            beyondViewportPageCount, pageSpacing, pageSize, pageNestedScrollConnection, horizontalAlignment,
            verticalAlignment, snapPosition, pageContent, changed, changed1
        ))
    }
}

/**
 * Shows content for state inside UiKit.ModalSheet. onDismissRequest goes straight to the sheet,
 * and onDsAction, the resources and state go to the sheet's content.
 */
fun ShowDsActionDialog(
    state: DsActionState,
    onDsAction: (Any?, Any?) -> Unit,
    onDismissRequest: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(154274667)
    // changedInstance compares by identity, so passing an equal but new DsActionState counts as a
    // change.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDsAction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismissRequest)) 256 else 128)
    }
    // 146 is the masked value when all three slots report unchanged and bit 0 is clear; any other
    // value runs the body.
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // Resources come from the current LocalContext, so providing a different context above
        // changes which resources the content receives.
        val resources = (composerImpl.consume(LocalContext) as Context).resources
        // rememberComposableLambda with this key keeps one lambda instance across recompositions
        // and updates the DsActionDialogContent it wraps. The flags keep onDismissRequest's 0x380
        // slot in place, since it is also ModalSheet's third argument, and add 0xc00 for the
        // content slot.
        UiKit.ModalSheet(
            DialogConfig(),
            null,
            onDismissRequest,
            rememberComposableLambda(-981447235, true, DsActionDialogContent(onDsAction, resources, state, 0), composerImpl, 54),
            composerImpl,
            (dirty and 0x380) or 0xc00
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(DialogRestartBlock(state, onDsAction, onDismissRequest, changed))
    }
}

/**
 * Emits a Spacer whose modifier comes from ActionModifiers.actionModifier, wrapped by c_2.p with
 * 2; the spacer draws no content of its own.
 */
fun ActionArea(
    state: ActionAreaState,
    modifier: Modifier,
    style: ComponentStyle,
    onAction: (Any?, Any?) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1570434401)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(style)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 2048 else 1024)
    }
    // The body is skipped when all four slots report unchanged and bit 0 is clear, giving the
    // masked value 1170.
    if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // The flags are reshuffled because actionModifier takes modifier first and state second.
        // Modifier's slot moves down three bits into slot 0, state's moves up three bits into slot
        // 1, and the style and onAction slots stay put.
        Spacer(
            composerImpl,
            androidx.compose.foundation.layout.c_2.p(
                ActionModifiers.actionModifier(
                    modifier, state, style, onAction, composerImpl,
                    ((dirty shr 3) and 0xe) or ((dirty shl 3) and 0x70) or (dirty and 0x380) or (dirty and 0x1c00)
                ),
                2
            )
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ActionAreaRestartBlock(state, modifier, style, onAction, changed, 1))
    }
}

/**
 * Suspends through Main-pass pointer events until one qualifies, then returns its first change. It
 * ends only by returning or when the awaiting coroutine is cancelled.
 */
suspend fun AwaitPointerEventScope.awaitFirstLoadedItem(): Any? {
    while (true) {
        val event = awaitPointerEvent(androidx.compose.ui.input.pointer.PointerEventPass.Main) as androidx.compose.ui.input.pointer.PointerEvent
        // Only events whose c field shares a bit with 0x42 are examined; any other event is
        // ignored and the loop waits again.
        if ((event.c and 0x42) != 0) {
            val changes = event.a
            val size = (changes as Collection<*>).size
            var skipped = false
            for (index in 0 until size) {
                val change = (changes as List<*>)[index] as androidx.compose.ui.input.pointer.PointerInputChange
                // A single change with b() true, h true or d false disqualifies the whole event,
                // so every change must pass all three checks.
                if (change.b() || change.h || !change.d) {
                    skipped = true
                    break
                }
            }
            if (!skipped) {
                return (changes as List<*>)[0]
            }
        }
    }
}

fun createDelayedHolder(deferred: Deferred<*>): t2.k {
    return o2.o_2.j(E(deferred, 22))
}

/**
 * Suspends until this producer's channel is closed, then calls [block].
 * [block] is also called when the wait fails or is cancelled.
 */
suspend fun ProducerScope.awaitCloseSafely(block: () -> Unit) {
    // The caller must run in the producer's own coroutine. The Job in coroutineContext has to be
    // this scope, or IllegalStateException is thrown before suspending.
    if (coroutineContext[Job.Key] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCoroutineUninterceptedOrReturn<Unit> { uninterceptedContinuation ->
            val continuation = CancellableContinuationImpl(uninterceptedContinuation.intercepted(), 1)
            // The continuation is intercepted so it resumes on the producer's dispatcher, and
            // initCancellability ties it to the producer's Job, so cancellation also ends the
            // wait.
            continuation.initCancellability()
            (this as kotlinx.coroutines.channels.SendChannel<*>).invokeOnClose(Af.q(continuation, 10))
            // invokeOnClose allows one handler per channel, and a second registration throws
            // IllegalStateException. getResult either returns at once or returns the suspension
            // marker, which suspends the caller.
            continuation.getResult()
        }
    } finally {
        block()
    }
}

/**
 * Builds a 180 dp square image with the FILL shape over the image background token.
 * ColorTokens.textBody() and a size from style are passed into the source.
 */
fun vImageFill(url: String, style: ButtonStyle): ImageComponent {
    val options = ImageOptions(UiKit.sizeFor(style), null, 2)
    val source = ImageSources.create(url, null, ColorTokens.textBody(), options, 11)
    val wrapContent = SizeConstants.wrapContent
    val shape = ImageShape.FILL
    val size = SquareSize(FixedSize(180))
    val background = BackgroundStyle(ColorTokens.imageBackground(), null, null, null, null, 62)
    // 0.75f goes in the third argument, where vImageFit passes null.
    return ImageComponent(source, shape, 0.75f, size, wrapContent, background, null, null, null, 1928)
}

/**
 * Builds a 140 by 32 dp FIT image on the card background. Its 32 dp corners exceed half the
 * height, and its paddings are 20, 8, 20, 8.
 */
fun vImageFit(url: String, style: ButtonStyle): ImageComponent {
    val source = ImageSources.create(url, null, null, ImageOptions(UiKit.sizeFor(style), null, 2), 15)
    val shape = ImageShape.FIT
    val corners = CornerRadii(32, 32, 32, 32)
    val background = BackgroundStyle(ColorTokens.cardBackground(), null, corners, null, null, 58)
    val size = WidthHeightSize(FixedSize(140), FixedSize(32))
    val paddings = Paddings(20, 8, 20, 8)
    return ImageComponent(source, shape, null, null, size, background, null, paddings, null, 1692)
}

/**
 * Returns an ImageItem that fills the parent width, is iconSize high and carries a
 * ColorTokens.overlay tint whose alpha rises with style: DEFAULT 0, HIGHLIGHTED 0.4, DISABLED 0.7.
 * url is passed as both the first and the last argument.
 */
fun vTintedIcon(url: String, style: ButtonStyle, iconSize: Int): ImageItem {
    val tintAlpha =
        when (style) {
            ButtonStyle.DEFAULT -> 0f
            ButtonStyle.HIGHLIGHTED -> 0.4f
            ButtonStyle.DISABLED -> 0.7f
        }

    val overlay = TintOverlay(tintAlpha, ColorTokens.overlay())
    val size = SizeSpec(MatchParent.instance, FixedSize(iconSize), null, null, null, null, 60)
    return ImageItem(url, overlay, ItemScale.FILL, size, url)
}

/**
 * Maps each Variance constant to its TypeVariance counterpart one to one; with no else branch, a
 * new Variance constant fails to compile until it is mapped.
 */
fun toVarianceKind(variance: Variance): kotlin.reflect.jvm.internal.impl.types.model.TypeVariance {
    return when (variance) {
        Variance.INVARIANT -> kotlin.reflect.jvm.internal.impl.types.model.TypeVariance.INV
        Variance.IN_VARIANCE -> kotlin.reflect.jvm.internal.impl.types.model.TypeVariance.IN
        Variance.OUT_VARIANCE -> kotlin.reflect.jvm.internal.impl.types.model.TypeVariance.OUT
    }
}

/**
 * Returns a new array of newLength holding the leading elements of source, padded with 0.0f when
 * newLength is larger. Example: [1, 2, 3] with 5 gives [1, 2, 3, 0, 0], with 2 gives [1, 2], and
 * with 0 gives an empty array.
 */
fun copyOfFloats(source: FloatArray, newLength: Int): FloatArray {
    // A negative length throws IllegalArgumentException before any allocation.
    if (newLength < 0) {
        throw IllegalArgumentException()
    }
    val length = source.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    // Copying the smaller of the two lengths keeps arraycopy within both arrays.
    val count = min(newLength, length)
    val result = FloatArray(newLength)
    System.arraycopy(source, 0, result, 0, count)
    return result
}

/**
 * Reads the annotations declared on klass into a bm.f_2 visitor. It builds Kl.c_2 from klass and
 * the resulting M4.i_2 header, or returns null when the annotations yield no header.
 */
fun readKotlinClass(klass: Class<*>): Kl.c_2? {
    // All eight visitor fields are reset explicitly before any annotation is visited.
    val visitor = bm.f_2()
    visitor.a = null
    visitor.b = null
    visitor.c = 0
    visitor.d = null
    visitor.e = null
    visitor.f = null
    visitor.g = null
    visitor.h = null
    val iterator = klass.declaredAnnotations.iterator()
    while (iterator.hasNext()) {
        val annotation = iterator.next()!!
        val annotationClass = annotation.annotationClass.java
        val classId = Ll.c_2.a(annotationClass)
        val fqName = classId.a()
        // Annotations whose name equals v_2.a or v_2.o get visitors in modes 0 and 1. Other
        // annotations are looked up in bm.f_2.j, but only while bm.f_2.i is false and no kind has
        // been found yet.
        val annotationVisitor: bm.d_2?
        if (fqName.equals(v_2.a)) {
            annotationVisitor = bm.d_2(visitor, 0)
        } else if (fqName.equals(v_2.o)) {
            annotationVisitor = bm.d_2(visitor, 1)
        } else if (!bm.f_2.i && visitor.g == null) {
            val kind = bm.f_2.j[classId] as kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind?
            if (kind != null) {
                // The first annotation found in the table sets visitor.g; later ones no longer
                // reach the lookup.
                visitor.g = kind
                annotationVisitor = bm.d_2(visitor, 2)
            } else {
                annotationVisitor = null
            }
        } else {
            annotationVisitor = null
        }
        if (annotationVisitor != null) {
            // Annotations with no visitor are skipped without being read.
            g0.a_2.J(annotationVisitor, annotation, annotationClass)
        }
    }
    val currentVersion = em.f_2.g
    // A header needs both a kind in visitor.g and a value in visitor.a; otherwise the function
    // returns null.
    val header: M4.i_2?
    if (visitor.g != null && visitor.a != null) {
        // The version comes from visitor.a, with bit 8 of visitor.c as its second argument.
        val version = em.f_2(visitor.a, (visitor.c and 8) != 0)
        var missingData = false
        // When version.b(currentVersion) is false, visitor.d is moved into visitor.f and cleared,
        // so the header carries that data in a different field.
        if (!version.b(currentVersion)) {
            visitor.f = visitor.d
            visitor.d = null
        } else {
            val kind = visitor.g
            // For CLASS, FILE_FACADE and MULTIFILE_CLASS_PART, a version that passes the check but
            // has no visitor.d gives no header; other kinds may carry null data.
            if ((kind == kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.CLASS || kind == kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.FILE_FACADE || kind == kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) &&
                visitor.d == null
            ) {
                missingData = true
            }
        }
        if (missingData) {
            header = null
        } else {
            val strings = visitor.h
            if (strings != null) {
                // visitor.h, when present, goes to gm.a_2.a before the header is built.
                gm.a_2.a(strings)
            }
            header = M4.i_2(visitor.g, version, visitor.d, visitor.f, visitor.e, visitor.b, visitor.c)
        }
    } else {
        header = null
    }
    if (header == null) {
        return null
    }
    return Kl.c_2(klass, header)
}

/**
 * Returns a java.lang.reflect.Proxy that implements annotationClass and is defined in that class's
 * own loader. Calls on it are handled by Al.f_2, which gets values, methods and the two lazy
 * values.
 */
fun <T : Any> createAnnotationInstance(annotationClass: Class<T>, values: Map<String, Any>, methods: List<Method>): T {
    // Each lazy value is computed at most once, on first access, and is shared by every call on
    // this proxy.
    val lazyValue = lazy(Al.d_2(values, 0))
    val lazyClassValue = lazy(Al.e_2(0, annotationClass, values))
    val result = Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        Al.f_2(annotationClass, values, lazyClassValue, lazyValue, methods)
    )
    // The cast is unchecked; it holds because the proxy implements annotationClass.
    return result as T
}

/**
 * Splits path data into nodes of one command letter plus its numbers. Example: "M10-5.5.5z" yields
 * M with 10, -5.5 and 0.5, then z with no numbers.
 */
fun parsePathNodes(pathData: String): Array<N2.d_2> {
    val nodes = ArrayList<N2.d_2>()
    var start = 0
    // Scanning starts one past start, so the first character of every segment is taken as its
    // command.
    var end = 1
    while (end < pathData.length) {
        // Advance to the next command letter; 'e'/'E' belong to exponents.
        while (end < pathData.length) {
            val c = pathData[end]
            // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z', and
            // likewise for lowercase. e and E are excluded because they appear inside exponents
            // such as 1e-3.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        // Characters at or below space are trimmed, so whitespace around segments disappears and a
        // whitespace-only segment is skipped.
        val command = pathData.substring(start, end).trim { it <= ' ' }
        if (command.isNotEmpty()) {
            val floats: FloatArray
            if (command[0] != 'z' && command[0] != 'Z') {
                try {
                    // command.length bounds the count of numbers, since each number uses at least
                    // one character.
                    val results = FloatArray(command.length)
                    val length = command.length
                    var count = 0
                    var position = 1
                    while (position < length) {
                        var afterExponent = false
                        var seenDot = false
                        var endOfNumber = false
                        var nextStartsHere = false
                        var index = position
                        while (index < command.length) {
                            val ch = command[index]
                            // A space or comma ends the current number. A minus ends it only when
                            // it is not the first character and does not follow an exponent
                            // letter, and it then starts the next number; a second dot behaves the
                            // same way.
                            if (ch != ' ') {
                                if (ch != 'E' && ch != 'e') {
                                    when (ch) {
                                        ',' -> {
                                            afterExponent = false
                                            endOfNumber = true
                                        }
                                        '-' -> {
                                            if (index != position && !afterExponent) {
                                                afterExponent = false
                                                endOfNumber = true
                                                nextStartsHere = true
                                            } else {
                                                afterExponent = false
                                            }
                                        }
                                        '.' -> {
                                            if (!seenDot) {
                                                afterExponent = false
                                                seenDot = true
                                            } else {
                                                afterExponent = false
                                                endOfNumber = true
                                                nextStartsHere = true
                                            }
                                        }
                                        else -> afterExponent = false
                                    }
                                } else {
                                    // Marking the exponent lets "1e-3" keep its minus sign instead
                                    // of being split there.
                                    afterExponent = true
                                }
                            } else {
                                afterExponent = false
                                endOfNumber = true
                            }
                            if (endOfNumber) {
                                break
                            }
                            index++
                        }
                        // Empty spans, such as two separators in a row, add no number.
                        if (position < index) {
                            results[count] = java.lang.Float.parseFloat(command.substring(position, index))
                            count++
                        }
                        // When the terminator begins the next number (a minus or a dot), parsing
                        // resumes on it; otherwise the separator is skipped.
                        position = if (nextStartsHere) index else index + 1
                    }
                    // The buffer is trimmed to the numbers actually found.
                    floats = copyOfFloats(results, count)
                } catch (e: NumberFormatException) {
                    // NumberFormatException is rethrown as a RuntimeException naming the failing
                    // segment, with the original as its cause.
                    throw RuntimeException("error in parsing \"$command\"", e)
                }
            } else {
                // Segments starting with z or Z take no numbers, so their text is not parsed.
                floats = FloatArray(0)
            }
            nodes.add(N2.d_2(command[0], floats))
        }
        start = end
        end++
    }
    // The loop exits before handling a final segment of one character, such as a trailing z; it is
    // added here with no numbers.
    if (end - start == 1 && start < pathData.length) {
        nodes.add(N2.d_2(pathData[start], FloatArray(0)))
    }
    return nodes.toTypedArray()
}

/**
 * Builds a new array of the same size, passing each element through the N2.d_2 constructor that
 * takes an existing node; the source array itself is left as it was.
 */
fun deepCopyNodes(source: Array<N2.d_2>): Array<N2.d_2> {
    return Array(source.size) { index -> N2.d_2(source[index]) }
}

/**
 * Tries the converters built from registrations on body and returns the first result that Lk.e_2
 * accepts. When none matches, the fallback depends on the channel and on typeInfo.
 */
suspend fun deserializeWithConverters(
    registrations: ArrayList<*>,
    body: io.ktor.utils.io.ByteReadChannel,
    typeInfo: Sk.a_2,
    charset: Charset
): Any? {
    val converters = F5.n(registrations)
    val result = Lk.c_2(converters, charset, typeInfo, body, 0).firstOrNull(Lk.e_2(body, null))
    if (result == null) {
        val channel = body as io.ktor.utils.io.ByteBufferChannel
        // If channel.n() is false, the body channel itself is returned as the result.
        if (!channel.n()) {
            return channel
        }
        val type = typeInfo.c
        // With n() true, a typeInfo whose c is null or whose c.e() is false throws Ck.a_2 naming
        // typeInfo; otherwise Kk.b_2.a is returned.
        if (type == null || !type.e()) {
            throw Ck.a_2("No suitable converter found for $typeInfo", null)
        }
        return Kk.b_2.a
    }
    return result
}

/**
 * Creates Mq.a_2 from definition and runs configuration.a on it before returning the same
 * instance, so callers receive an object that has already been configured.
 */
fun createAndConfigure(definition: Kq.b_2, configuration: Oq.a_2): Mq.a_2 {
    val result = Mq.a_2(definition)
    configuration.a(result)
    return result
}

/**
 * Rounded image box: shows a tinted placeholder icon or [placeholderText] until the image reports success.
 */
fun AsyncImageComposable(
    imageUrl: String,
    modifier: Modifier?,
    size: Float,
    cornerRadius: Float,
    contentScale: P1.T_2?,
    alpha: Float,
    accentColor: Long,
    placeholderText: String?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(852720823)
    // Bits in defaults mark arguments the caller left out: 2 for modifier, 4 for size, 0x100 for
    // accentColor and 0x200 for placeholderText. A defaulted argument's slot is filled without
    // comparing it.
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(imageUrl)) 4 else 2) or changed else changed
    val modifierDefault = 2 and defaults
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    val sizeDefault = 4 and defaults
    if (sizeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(size)) 256 else 128)
    }
    // 0xdb6c00 fills five slots with fixed bits instead of comparing their arguments.
    var dirtyAll = dirty or 0xdb6c00
    if ((0xe000000 and changed) == 0) {
        // A defaulted accentColor gets the unchanged value at this step, since its real value is
        // produced later.
        dirtyAll = dirtyAll or (if ((defaults and 0x100) == 0 && composerImpl.changed(accentColor)) 67108864 else 33554432)
    }
    val textDefault = defaults and 0x200
    var currentText = placeholderText
    if (textDefault != 0) {
        dirtyAll = dirtyAll or 0x30000000
    } else if ((0x70000000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composerImpl.changed(placeholderText)) 536870912 else 268435456)
    }
    var currentSize = size
    var currentCorner = cornerRadius
    var currentAlpha = alpha
    var currentColor = accentColor
    val currentScale: P1.T_2?
    if ((dirtyAll and 0x5b6db6db) == 306783378 && composerImpl.skipping) {
        // Reached only when the masked slots show every compared argument unchanged and the
        // composer allows skipping; the passed contentScale then goes to the restart block as is.
        composerImpl.skipToGroupEnd()
        currentScale = contentScale
    } else {
        composerImpl.startDefaults()
        val emptyModifier = Modifier
        // Bit 0 of changed, with defaults still valid, means the defaults group is skipped.
        // dirtyAll and 0xf1ffffff clears the accent slot when accentColor was defaulted.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            currentScale = contentScale
            dirtyAll = if ((defaults and 0x100) != 0) dirtyAll and 0xf1ffffff.toInt() else dirtyAll
        } else {
            if (modifierDefault != 0) {
                currentModifier = emptyModifier
            }
            if (sizeDefault != 0) {
                currentSize = Ao.b_2.k
            }
            currentCorner = Ao.b_2.A0
            currentScale = P1.i_2.a
            if ((defaults and 0x100) != 0) {
                // A defaulted accentColor is read from H_2.K, and its slot is cleared from
                // dirtyAll.
                currentColor = H_2.K(composerImpl)
                dirtyAll = dirtyAll and 0xf1ffffff.toInt()
            }
            currentText = if (textDefault != 0) null else currentText
            currentAlpha = 1.0f
        }
        composerImpl.endDefaults()
        composerImpl.startReplaceableGroup(-492369756)
        var loadedValue = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // The loaded flag starts false and survives recomposition in a remembered MutableState.
        if (loadedValue === empty) {
            loadedValue = mutableStateOf(false)
            composerImpl.updateRememberedValue(loadedValue)
        }
        composerImpl.endReplaceGroup()
        val imageLoaded = loadedValue as MutableState
        // The box is square at currentSize and passed through nq.r_2.g with a T0.e_2 value built
        // from currentCorner.
        val boxModifier = nq.r_2.g(
            currentModifier.width(currentSize).height(currentSize),
            T0.e_2.a(currentCorner)
        )
        composerImpl.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composerImpl, 0)
        composerImpl.startReplaceableGroup(-1323940314)
        val density = composerImpl.consume(LocalDensity) as androidx.compose.ui.unit.Density
        val layoutDirection = composerImpl.consume(LocalLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
        val viewConfiguration = composerImpl.consume(LocalViewConfiguration) as ViewConfiguration
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeConstructor = ComposeUiNode.Constructor
        val boxContent = materializerOf(boxModifier)
        // The box node is created on insertion and reused afterwards. Its measure policy, density
        // and layout direction are written before the modifier content is materialized.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.x_2 = false
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(density, ComposeUiNode.SetDensity)
        Updater<ComposeUiNode>(composerImpl).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        nq.m_2.n(boxContent, nq.r_2.l(nodeFactory, composerImpl, viewConfiguration, composerImpl, composerImpl), composerImpl)
        val boxScope = BoxScopeInstance
        val fillModifier = Modifier.fillMaxWidth().fillMaxHeight(1.0f)
        composerImpl.startReplaceableGroup(436591273)
        // The base fill depends on isDarkTheme, and the accent color at 0.1 alpha is layered over
        // it, so the placeholder background follows both theme and accent.
        val backgroundColor = Color(if (UiColorHandlerKt.isDarkTheme(composerImpl, 0)) 4281545523L else 4294967295L)
        composerImpl.endReplaceGroup()
        val rectangle = RectangleShape
        Box(
            fillModifier.background(backgroundColor, rectangle).background(currentColor.copy(alpha = 0.1f), rectangle),
            composerImpl,
            0
        )
        val centerAlignment = Alignment.Center
        // Three exclusive branches, each with its own group key: the icon when there is no text
        // and nothing has loaded, the text when there is text and nothing has loaded, and an empty
        // group once imageLoaded is true. The distinct keys keep each branch's slots apart when
        // the state switches.
        if (currentText == null && !(imageLoaded.value as Boolean)) {
            composerImpl.startReplaceableGroup(211556297)
            // The icon is tinted with the accent color through BlendModeColorFilter and centered
            // in the box.
            val painter = painterResource(2131231207, composerImpl, 0)
            val tint = androidx.compose.ui.graphics.BlendModeColorFilter(currentColor, 5)
            Xq.d_2.a(
                painter,
                null,
                boxScope.a(
                    emptyModifier.wrapContentWidth().wrapContentHeight(),
                    centerAlignment
                ),
                null,
                null,
                0.0f,
                tint,
                composerImpl,
                56,
                56
            )
            composerImpl.endReplaceGroup()
        } else if (currentText != null && !(imageLoaded.value as Boolean)) {
            composerImpl.startReplaceableGroup(211556770)
            nr.h_2.M(
                currentText,
                boxScope.a(emptyModifier, centerAlignment),
                currentColor,
                composerImpl,
                ((dirtyAll shr 27) and 0xe) or ((dirtyAll shr 18) and 0x380)
            )
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceableGroup(211557015)
            composerImpl.endReplaceGroup()
        }
        // The image is declared after the placeholder, so the box draws it above the placeholder
        // at the same square size.
        val imageModifier = emptyModifier.width(currentSize).height(currentSize)
        composerImpl.startReplaceableGroup(1157296644)
        val loadedChanged = composerImpl.changed(imageLoaded)
        var onSuccessValue = composerImpl.rememberedValue()
        // The success callback from A.k is remembered and rebuilt only when imageLoaded changes,
        // keeping one lambda instance across recompositions.
        if (loadedChanged || onSuccessValue === empty) {
            onSuccessValue = A.k(imageLoaded, 3)
            composerImpl.updateRememberedValue(onSuccessValue)
        }
        composerImpl.endReplaceGroup()
        AsyncImageExtensionsKt.AsyncImageWithCache_ylYTKUw(
            imageUrl, null, imageModifier, null, null, null, null, onSuccessValue as (Any?) -> Any?, null,
            null, currentScale, currentAlpha, null, 0, composerImpl,
            (dirtyAll and 0xe) or ((dirtyAll shr 6) and 0x70), (dirtyAll shr 15) and 0x3fe, 9080
        )
        b.a_2.t(composerImpl, false, true, false, false)
    }
    // The restart block carries the resolved current values, including applied defaults, plus the
    // original changed and defaults.
    val restartScope = composerImpl.endRestartGroup() ?: return
    restartScope.updateScope(F.c_2(
        imageUrl, currentModifier, currentSize, currentCorner, currentScale, currentAlpha, currentColor,
        currentText, changed, defaults
    ))
}

/**
 * Unpacks one Float from the 64-bit o() value: the high 32 bits when k().e is Horizontal, the low
 * 32 bits otherwise. Example: 0x3F800000_00000000 gives 1.0f when horizontal and 0.0f when
 * vertical.
 */
fun androidx.compose.foundation.pager.PagerState.getCurrentOffset(): Float {
    return if (k().e == Orientation.Horizontal) {
        java.lang.Float.intBitsToFloat((o() shr 32).toInt())
    } else {
        java.lang.Float.intBitsToFloat((o() and 0xffffffffL).toInt())
    }
}

/**
 * Returns the constructor parameter of annotationClass whose name equals name. A class with zero
 * or several constructors yields null, and only the first match is returned.
 */
fun findPropertyByName(name: hm.f_2, annotationClass: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor): U? {
    val constructors = annotationClass.w()
    if (constructors.size != 1) {
        return null
    }
    for (parameter in (constructors.iterator().next() as kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl).R() as List<U>) {
        if ((parameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl).name.equals(name)) {
            return parameter
        }
    }
    return null
}

/**
 * Mirrors getSerializableCompat for Parcelable values. API 34 and above use K2.e_2.b; older levels
 * read untyped and keep the value only when clazz accepts it, so a missing key or wrong type gives
 * null.
 */
fun getParcelableCompat(bundle: Bundle, key: String, clazz: Class<*>): Any? {
    return if (Build.VERSION.SDK_INT >= 34) {
        K2.e_2.b(bundle, key, clazz)
    } else {
        val obj = bundle.getParcelable<Parcelable>(key)
        if (clazz.isInstance(obj)) obj else null
    }
}
