/*
 * Shared top-level helpers for the app: small list factories and range checks, Compose text-style
 * defaults, Sentry-aware task submission and executor shutdown, name and JVM-signature rendering
 * for reflection descriptors, emoji font provider lookup, and builders for the shops header,
 * promocode dialog and all-shops screen. Most functions are independent and keep no state; the one
 * mutable top-level value is emojiConfig. Some helpers build on each other.
 * buildStickyHeaderComponent gathers children with newCollectionBuilder and finishes them with
 * buildOrEmpty. renderPropertyName calls renderJvmSignature, foldPrefixedTypes calls
 * isNullableVariant, renderFqName calls renderName, and binarySearchList calls checkSubRange.
 */
package app.ui.accessibility

import allshops.AllShopsViewModel
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import buttons.ToggleButton
import androidx.compose.ui.text.SpanStyle
import c2.I_2
import androidx.compose.ui.text.TextStyle
import cards.CardsResponse
import colors.ColorPalette
import config.SharedConfig
import container.Container
import container.ContentAlignment
import container.LinearArrangement
import container.StackArrangement
import dialog.DialogHeader
import dimension.Fill
import dimension.Fixed
import dimension.Height
import dimension.Size
import effects.LifecycleEventEffect
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import icons.Icon
import icons.IconComponent
import icons.IconTint
import icons.ResourceIcon
import image.ImageComponent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.File
import java.util.Collections
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import mapping.ShopMapper
import graphics.brush.r_2
import org.koin.androidx.compose.koinViewModel
import promo.PromocodeForm
import promo.PromocodeItem
import promo.PromocodeType
import screen.ScreenState
import screens.AllShopsContent
import screens.buildHeaderComponent
import screens.toCardInfo
import sheet.SheetAnchor
import sheet.SheetAnchors
import shops.FilterTag
import shops.ShopsHeaderState
import shops.SortTag
import spacing.Padding
import surface.Background
import t8.u0_2
import tags.Tag
import theme.surfaceColor
import widgets.BottomDialog
import widgets.buildSearchComponent
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.font.FontFamily

const val ZERO_LIMIT = 0

const val ZERO_OFFSET = 0

const val ZERO_COUNT = 0

const val ZERO_INDEX = 0

@JvmField
var emojiConfig: SharedConfig? = null

/**
 * When index is greater than packageInfo and filter.l is set, the result is false at once.
 * Otherwise filter.k must be set and index must not be in filter.m, where a null m counts as not
 * containing it. Example: with packageInfo 5 and l set, index 7 gives false; index 3 with k set
 * and m = {3} also gives false.
 */
fun isAllowedIndex(
    filter: X4.e_2,
    index: Int,
    packageInfo: Int,
): Boolean = when {
    index > packageInfo && filter.l -> false
    else -> filter.k && filter.m?.contains(index) != true
}

/**
 * Returns an immutable one-element list, so callers cannot add to it or replace the element.
 */
fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)

/**
 * A non-empty vararg array is wrapped with asList; empty input returns the shared emptyList
 * instead.
 */
fun listOfElements(vararg elements: Any?): List<Any?> = if (elements.isNotEmpty()) {
    elements.asList()
} else {
    emptyList()
}

/**
 * A null element yields an empty list rather than a list holding null.
 */
fun listOfNullable(element: Any?): List<Any?> = if (element != null) {
    singletonListOf(element)
} else {
    emptyList()
}

/**
 * Returns a new mutable ArrayList on every call, so callers may add to it freely.
 */
fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> = if (elements.isEmpty()) {
    ArrayList()
} else {
    ArrayList(elements.asList())
}

/**
 * Sizes 0 and 1 are replaced by canonical immutable lists; a larger list is returned as the same
 * instance.
 */
fun normalizeList(list: List<Any?>): List<Any?> = when (list.size) {
    0 -> emptyList()
    1 -> singletonListOf(list[0])
    else -> list
}

/**
 * Resolves against the application context's filesDir, so any Context gives the same path.
 * Example: storeName "settings" gives filesDir/datastore/settings.preferences_pb.
 */
fun getDatastoreFile(
    context: Context,
    storeName: String,
): File = File(context.applicationContext.filesDir, "datastore/$storeName.preferences_pb")

/**
 * Returns a stack container with the id "stickyHeaderComponentId". It holds the optional header,
 * then a padded, surface-coloured column containing the search field, an empty container and a row
 * of two 40-high toggle buttons. The sort toggle follows isAvailable and the filter toggle follows
 * isEnabled; each carries its tag so clicks can be told apart.
 */
fun buildStickyHeaderComponent(
    resources: Resources,
    padding: Padding,
    state: ShopsHeaderState,
): Container {
    val emptyContainer = Container(emptyList())
    val content = newCollectionBuilder()
    // The header is left out while product items load, so the stack then holds only the search
    // block.
    if (!state.isLoadingProductItems) {
        content.add(buildHeaderComponent(resources, padding))
    }
    val searchBlock = newCollectionBuilder()
    searchBlock.add(buildSearchComponent(resources, state.searchData))
    searchBlock.add(emptyContainer)
    val buttonsData = state.sortFilterButtonsData
    val isSortAvailable = buttonsData.isAvailable
    val buttons = newCollectionBuilder()
    // Both button ids are resource entry names looked up at runtime from Resources, not fixed
    // strings.
    val sortButtonId = resources.getResourceEntryName(2131231319)
    buttons.add(ToggleButton(sortButtonId, isSortAvailable, Height(Fixed(40)), setOf(Tag(SortTag))))
    val filterButtonId = resources.getResourceEntryName(2131231346)
    buttons.add(ToggleButton(filterButtonId, buttonsData.isEnabled, Height(Fixed(40)), setOf(Tag(FilterTag))))
    // The button row uses 8 spacing, centred content and fills both dimensions.
    searchBlock.add(
        Container(buttons.buildOrEmpty(), LinearArrangement(8), ContentAlignment.CENTER, Size(Fill, Fill)),
    )
    content.add(
        Container(
            searchBlock.buildOrEmpty(),
            LinearArrangement(),
            ContentAlignment.TOP,
            background = Background(surfaceColor()),
            padding = Padding(16, 16, 16, 16),
        ),
    )
    return Container(content.buildOrEmpty(), StackArrangement(0), id = "stickyHeaderComponentId")
}

/**
 * Checks the range from 0 to toIndex against size, with the start fixed at 0 as the message says.
 * A negative toIndex throws IllegalArgumentException, and a toIndex above size throws
 * IndexOutOfBoundsException. toIndex equal to size passes.
 */
fun checkSubRange(size: Int, toIndex: Int) {
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Text is returned bare only when it is outside jm.p_2.a, non-empty, made only of letters, digits
 * and '_', and starts with a Java identifier start. Example: "foo_1" stays bare, while "1abc"
 * (digit first) and "my-name" (hyphen) get backticks.
 */
fun renderName(name: hm.f_2): String {
    val text = name.b()
    if (text !in jm.p_2.a) {
        var isPlainIdentifier = true
        for (ch in text) {
            if (!Character.isLetterOrDigit(ch) && ch != '_') {
                isPlainIdentifier = false
                break
            }
        }
        if (isPlainIdentifier && text.isNotEmpty() && Character.isJavaIdentifierStart(text.codePointAt(0))) {
            return name.b()
        }
    }
    // Keywords and names that are not plain identifiers are quoted with backticks.
    return "`" + name.b() + "`"
}

/**
 * Each segment is escaped on its own and joined with dots. Example: segments foo and my-name give
 * foo.`my-name`.
 */
fun renderFqName(segments: List<hm.f_2>): String {
    val builder = StringBuilder()
    for (segment in segments) {
        if (builder.length > 0) {
            builder.append(".")
        }
        builder.append(renderName(segment))
    }
    return builder.toString()
}

/**
 * Strips each prefix and compares what remains. Equal remainders give foldedPrefix plus the lower
 * remainder, and a nullability-only difference adds "!". Example: prefixes "A"/"B", folded "C",
 * inputs "A<X>" and "B<X>?" give remainders "<X>" and "<X>?", so the result is "C<X>!". If either
 * prefix is missing, or the remainders differ otherwise, the result is null.
 */
fun foldPrefixedTypes(
    lowerRendered: String,
    lowerPrefix: String,
    upperRendered: String,
    upperPrefix: String,
    foldedPrefix: String,
): String? {
    if (!lowerRendered.startsWith(lowerPrefix) || !upperRendered.startsWith(upperPrefix)) {
        return null
    }
    val lowerArgs = lowerRendered.substring(lowerPrefix.length)
    val upperArgs = upperRendered.substring(upperPrefix.length)
    val folded = foldedPrefix + lowerArgs
    return when {
        lowerArgs == upperArgs -> folded
        isNullableVariant(lowerArgs, upperArgs) -> "$folded!"
        else -> null
    }
}

/**
 * Rebuilds the style so that each unspecified span and paragraph field gets a concrete default.
 * Text direction is resolved against defaultLayoutDirection.
 */
fun applyLayoutDirection(directionOverride: TextStyle, defaultLayoutDirection: androidx.compose.ui.unit.LayoutDirection): TextStyle {
    val spanStyle = directionOverride.a
    val foreground = spanStyle.a
    val resolvedForeground = if (foreground == TextForegroundStyle.Unspecified) I_2.d else foreground
    // A unit value without its type bits is unspecified.
    val fontSize = spanStyle.b
    // Example: a packed value whose bits 32 to 39 are all zero is replaced by I_2.a; any other
    // value is kept.
    val resolvedFontSize = if ((fontSize and 0xff00000000L) == 0L) I_2.a else fontSize
    val resolvedFontWeight = spanStyle.c ?: FontWeight.Normal
    val resolvedFontStyle = androidx.compose.ui.text.font.FontStyle(spanStyle.d?.a ?: 0)
    val resolvedFontSynthesis = FontSynthesis(spanStyle.e?.a ?: 65535)
    val resolvedFontFamily = spanStyle.f ?: FontFamily.Default
    val resolvedFeatureSettings = spanStyle.g ?: ""
    val letterSpacing = spanStyle.h
    val resolvedLetterSpacing = if ((letterSpacing and 0xff00000000L) == 0L) I_2.b else letterSpacing
    val resolvedBaselineShift = androidx.compose.ui.text.style.BaselineShift(spanStyle.i?.a ?: 0.0f)
    val resolvedTransform = spanStyle.j ?: TextGeometricTransform.None
    val resolvedLocales = spanStyle.k ?: j2.c_2.a.m()
    // 16 is the unspecified color value.
    val background = spanStyle.l
    val resolvedBackground = if (background == 16L) I_2.c else background
    val resolvedDecoration = spanStyle.m ?: TextDecoration.None
    val resolvedShadow = spanStyle.n_2 ?: Shadow.None
    val resolvedDrawStyle = spanStyle.p ?: androidx.compose.ui.graphics.drawscope.Fill
    val resolvedSpanStyle = SpanStyle(
        resolvedForeground,
        resolvedFontSize,
        resolvedFontWeight,
        resolvedFontStyle,
        resolvedFontSynthesis,
        resolvedFontFamily,
        resolvedFeatureSettings,
        resolvedLetterSpacing,
        resolvedBaselineShift,
        resolvedTransform,
        resolvedLocales,
        resolvedBackground,
        resolvedDecoration,
        resolvedShadow,
        spanStyle.o,
        resolvedDrawStyle,
    )
    val paragraphStyle = directionOverride.b
    // Int.MIN_VALUE marks an unset alignment and is replaced by 5.
    val textAlign = if (paragraphStyle.a == Int.MIN_VALUE) 5 else paragraphStyle.a
    // Content-based and unspecified directions fall back to the layout direction.
    val textDirection = when (paragraphStyle.b) {
        3 -> when (defaultLayoutDirection) {
            androidx.compose.ui.unit.LayoutDirection.Ltr -> 4
            androidx.compose.ui.unit.LayoutDirection.Rtl -> 5
        }
        Int.MIN_VALUE -> when (defaultLayoutDirection) {
            androidx.compose.ui.unit.LayoutDirection.Ltr -> 1
            androidx.compose.ui.unit.LayoutDirection.Rtl -> 2
        }
        else -> paragraphStyle.b
    }
    val lineHeight = paragraphStyle.c
    val resolvedLineHeight = if ((lineHeight and 0xff00000000L) == 0L) c2.w_2.a else lineHeight
    val resolvedIndent = paragraphStyle.d ?: r_2.c
    // A line-break value of 0 counts as unset and becomes LineBreak.Simple.
    val resolvedLineBreak = if (paragraphStyle.g == 0) LineBreak.Simple else paragraphStyle.g
    // Int.MIN_VALUE marks unset hyphens, which become 1.
    val resolvedHyphens = if (paragraphStyle.h == Int.MIN_VALUE) 1 else paragraphStyle.h
    val resolvedMotion = paragraphStyle.i ?: TextMotion.Static
    val resolvedParagraphStyle = androidx.compose.ui.text.ParagraphStyle(
        textAlign,
        textDirection,
        resolvedLineHeight,
        resolvedIndent,
        paragraphStyle.e,
        paragraphStyle.f,
        resolvedLineBreak,
        resolvedHyphens,
        resolvedMotion,
    )
    // The third component of the input style is carried over unchanged.
    return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, directionOverride.c)
}

/**
 * API 30 and up use n7.c_2.a. API 29 uses n7.b_2.a and swallows any IllegalArgumentException it
 * throws. Below 29, n7.b_2.a is called only when Path.isConvex is true, so non-convex paths are
 * skipped.
 */
fun Outline.setOutlineConvexPath(path: Path) {
    if (Build.VERSION.SDK_INT >= 30) {
        n7.c_2.a(this, path)
    } else if (Build.VERSION.SDK_INT >= 29) {
        try {
            n7.b_2.a(this, path)
        } catch (_: IllegalArgumentException) {
        }
    } else if (path.isConvex) {
        n7.b_2.a(this, path)
    }
}

/**
 * On a thread whose name starts with "SentryReplayIntegration", the task runs inline with no
 * catch, so its exceptions reach the caller. Elsewhere it is submitted wrapped: any Throwable it
 * throws, and any failure to submit, is logged at ERROR through options.logger and not rethrown.
 */
fun submitTaskSafely(
    executor: ExecutorService,
    options: SentryOptions,
    taskName: String,
    task: Runnable,
) {
    if (Thread.currentThread().name.startsWith("SentryReplayIntegration")) {
        task.run()
    } else {
        try {
            executor.submit(
                Runnable {
                    try {
                        task.run()
                    } catch (failure: Throwable) {
                        options.logger.log(SentryLevel.ERROR, "Failed to execute task $taskName", failure)
                    }
                },
            )
        } catch (rejected: Throwable) {
            options.logger.log(
                SentryLevel.ERROR,
                "Failed to submit task $taskName to executor",
                rejected,
            )
        }
    }
}

/**
 * Returns only by throwing, so a call marks a path that cannot complete normally.
 */
fun throwCountOverflow() {
    throw ArithmeticException("Count overflow has happened.")
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Converts each card with toCardInfo into a new ArrayList, keeping the order of cards.
 */
fun CardsResponse.toCardInfoList(): ArrayList<Any?> = cards.mapTo(ArrayList()) { card ->
    toCardInfo(card)
}

/**
 * Only Expanded and Collapsed are mapped; any other anchor throws NoWhenBranchMatchedException.
 */
fun SheetAnchor.toSheetState(): Alignment = when (this) {
    SheetAnchors.Expanded -> Alignment.CenterStart
    SheetAnchors.Collapsed -> Alignment.TopStart
    else -> throw NoWhenBranchMatchedException()
}

/**
 * A null, empty or whitespace-only id is replaced by a fresh random UUID, so two blank inputs
 * never get the same id.
 */
fun ensureNonBlankId(explicitId: String?): String {
    var id = explicitId
    if (id == null || id.isBlank()) {
        id = UUID.randomUUID().toString()
    }
    return id
}

/**
 * True when lower equals upper with every '?' removed, when upper is lower plus "?", or when upper
 * is "(lower)?". && binds tighter than ||, so the middle pair is one clause. Example: "Int"
 * against "Int?" is true, and "(A) -> B" against "((A) -> B)?" is true.
 */
fun isNullableVariant(lower: String, upper: String): Boolean = lower == upper.replace("?", "") ||
    upper.endsWith("?") && lower + "?" == upper ||
    "($lower)?" == upper

/**
 * The receiver must be a ByteBufferChannel, or the cast throws ClassCastException; the whole array
 * and its length are handed to M.
 */
suspend fun io.ktor.utils.io.ByteWriteChannel.writeAllBytes(bytes: ByteArray) {
    (this as io.ktor.utils.io.ByteBufferChannel).M(bytes, bytes.size)
}

/**
 * Forwards lifecycle events and back presses to the view model and renders AllShopsContent from
 * the collected state, with user actions going to onAction. The view model comes from Koin unless
 * one is passed in.
 */
@Composable
fun AllShopsScreen(
    viewModel: AllShopsViewModel = koinViewModel(),
    mapper: ShopMapper,
) {
    LifecycleEventEffect { event -> viewModel.onLifecycleEvent(event) }
    val state by viewModel.state.collectAsState()
    BackHandler { viewModel.onBackPressed() }
    AllShopsContent(state, mapper, viewModel::onAction)
}

/**
 * The entered code and the error flag live in remembered state. They survive recomposition but
 * reset when the dialog leaves composition, and both are handed to PromocodeForm so it can read
 * and update them.
 */
@Composable
fun PromocodeDialog(
    promocodeType: PromocodeType?,
    onDismiss: () -> Unit,
    onConfirmPromocode: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val resources = LocalContext.current.resources
    val promocode = remember { mutableStateOf("") }
    val isError = remember { mutableStateOf(false) }
    BottomDialog(
        DialogHeader(true, stringResource(2132017958), 19),
        modifier,
        onDismiss,
    ) {
        PromocodeForm(onConfirmPromocode, promocodeType, resources, promocode, isError)
    }
}

fun logMessage(message: String) {
    io.sentry.P1_2.d().a(message)
}

/**
 * Each alternative lambda runs against its own object from q(), and its collected b().b is wrapped
 * in en.f_2. init then runs the same way against a separate object. Alternatives are collected
 * before init. The result, built from the main parameters and the list of alternatives, is passed
 * to b().g as a single en.b_2.
 */
fun cn.b_2.dispatchWithFormats(
    vararg otherFormats: cn.b_2.() -> Unit,
    init: cn.b_2.() -> Unit,
) {
    val formatHandlers = ArrayList<en.f_2>(otherFormats.size)
    for (format in otherFormats) {
        val formatCollector = q()
        formatCollector.format()
        formatHandlers.add(en.f_2(formatCollector.b().b))
    }

    val parametersCollector = q()
    parametersCollector.init()
    val parameters = en.f_2(
        parametersCollector.b().b,
    )

    b().g(
        en.b_2(
            parameters,
            formatHandlers,
        ),
    )
}

/**
 * Like dispatchWithFormats but without alternatives: init runs against a separate object from q(),
 * and its result is sent with name as one en.p_2.
 */
fun cn.b_2.dispatchWithName(
    name: String,
    init: cn.b_2.() -> Unit,
) {
    val dispatcher = b()

    val parametersCollector = q()
    parametersCollector.init()
    dispatcher.g(
        en.p_2(
            name,
            en.f_2(parametersCollector.b().b),
        ),
    )
}

/**
 * Returns a new mutable list holding the values in the order given.
 */
fun arrayListOfValues(vararg values: Any?): ArrayList<Any?> = if (values.isEmpty()) {
    ArrayList()
} else {
    ArrayList(values.asList())
}

/**
 * Binary search over the whole list, which must be sorted ascending by compareValues, where null
 * sorts before any value. A hit returns its index; a miss returns -(insertion point + 1). Example:
 * [1,3,5] searching 4 gives mid 1 (3<4, low 2), then mid 2 (5>4, high 1), so the result is -3. An
 * empty list gives -1.
 */
@Suppress("ReturnCount")
fun ArrayList<Any?>.binarySearchList(comparable: Comparable<Any?>?): Int {
    checkSubRange(size, size)
    var low = 0
    var high = size - 1
    while (low <= high) {
        // ushr keeps mid non-negative even if low + high overflows Int.
        val mid = (low + high).ushr(1)
        @Suppress("UNCHECKED_CAST")
        val midVal = get(mid) as Comparable<Any?>?
        val cmp = compareValues(midVal, comparable)
        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

/**
 * After j() and setting c, the receiver is returned when b_3 is positive, and otherwise the shared
 * ListBuilder.d. Callers must not assume they get back the builder they filled.
 */
fun kotlin.collections.builders.ListBuilder<Any?>.buildOrEmpty(): kotlin.collections.builders.ListBuilder<Any?> {
    j()
    c = true
    if (b_3 > 0) {
        return this
    }
    return kotlin.collections.builders.ListBuilder.d
}

fun cn.b_2.createFormatsNode(): en.d_2 = en.d_2(b().b)

fun cn.b_2.dispatchValue(value: String) {
    b().g(en.h_2(value))
}

/**
 * A null content stays null, so the call then changes nothing; setComponentFlagSeven is the
 * reverse.
 */
fun ScreenState.clearComponentFlagsB(): ScreenState = copy(
    content = content?.copy(
        flagSeven = false,
    ),
)

fun ScreenState.clearComponentFlagsA(): ScreenState = copy(
    content = content?.copy(
        flagSix = false,
    ),
)

/**
 * Bit 1 of flags appends the return type and bit 2 prepends the name. Example: flags 3 gives
 * name(params)ret, and flags 0 gives only (params). Constructors are named "<init>". The extension
 * receiver, if any, is rendered first, as the leading parameter, followed by the value parameters
 * in order.
 */
fun renderJvmSignature(
    function: kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor,
    flags: Int,
): String {
    val withReturnType = (flags and 1) != 0

    val withName = (flags and 2) != 0

    val builder = StringBuilder()
    if (withName) {
        // A non-constructor must be a DeclarationDescriptorImpl, or the cast throws.
        builder.append(if (function is kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor) "<init>" else (function as kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl).name.b())
    }

    builder.append("(")

    val mode = Hm.c_2.a
    val receiver = function.c0()
    if (receiver != null) {
        builder.append(X1.d_2.g0(receiver.type, am.t_2.k, mode) as am.l_2)
    }
    for (parameter in function.R()) {
        builder.append(X1.d_2.g0((parameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl).type, am.t_2.k, mode) as am.l_2)
    }

    builder.append(")")

    if (withReturnType) {
        // Constructors always render a "V" return. Other functions also render "V" when their
        // return type matches the unit check, unless the type passes the kotlin.reflect.jvm.internal.impl.types.TypeUtils.e test or the
        // function is an kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl.
        if (function is kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor) {
            builder.append("V")
        } else if (kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.D(function.returnType!!, kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames.d) &&
            !kotlin.reflect.jvm.internal.impl.types.TypeUtils.e(function.returnType!!) &&
            function !is kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl
        ) {
            builder.append("V")
        } else {
            builder.append(X1.d_2.g0(function.returnType!!, am.t_2.k, mode) as am.l_2)
        }
    }
    return builder.toString()
}

fun renderPropertyName(callable: kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor): String? {
    // Null means no name can be rendered: the callable is excluded by the first check, its
    // container is not an kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor or fails its name flag, or its accessor is not an kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl.
    if (km.d_2.n(callable)) return null

    val container = callable.k_3() as? kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor ?: return null
    if (container.name.b) return null

    val getter = callable.a() as? kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl ?: return null

    // Flags 3 asks renderJvmSignature for both the name and the return type; the result goes to
    // X1.g_2.H together with the container.
    return X1.g_2.H(container, renderJvmSignature(getter, 3))
}

/**
 * Finds the emoji font provider and builds a font request for it. The code queries content
 * providers for the LOAD_EMOJI_FONT action and takes the first whose app has FLAG_SYSTEM. It then
 * builds a request from that provider's authority, its package, the query "emojicompat-emoji-font"
 * and its package signatures as byte arrays. It returns null when no system provider is found or
 * the package lookup throws NameNotFoundException.
 */
fun createEmojiFontRequest(context: Context): j3.q? {
    // The helper used for signatures depends on the SDK level: j3.b_2 from 28 on, bg.b_2 below.
    val provider: bg.b_2 = if (Build.VERSION.SDK_INT >= 28) {
        j3.b_2(15)
    } else {
        bg.b_2(15)
    }
    val pm = context.packageManager
    u0_2.o(pm, "Package manager required to locate emoji font provider")

    val query = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    val resolveInfos = pm.queryIntentContentProviders(query, 0)
    var resolveInfo: ResolveInfo? = null
    for (ri in resolveInfos) {
        val info = ri.providerInfo ?: continue
        val infoAppInfo = info.applicationInfo ?: continue
        // Providers from non-system apps are skipped, so only a system-flagged package can supply
        // the font.
        if ((infoAppInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            resolveInfo = ri
            break
        }
    }

    val providerInfo = resolveInfo?.providerInfo
    var fontRequest: T2.d_2? = null
    providerInfo?.let { info ->
        try {
            fontRequest = T2.d_2(
                info.authority,
                info.packageName,
                "emojicompat-emoji-font",
                listOf(
                    provider
                        .j(pm, info.packageName)
                        .map(Signature::toByteArray)
                        .toList(),
                ),
            )
        } catch (
            @Suppress("InstanceOfCheckForException", "SwallowedException")
            e: PackageManager.NameNotFoundException,
        ) {
            // The exception is reported and logged, then fontRequest stays null, so the function
            // returns null rather than throwing.
            X0.k.M("emoji2.text.DefaultEmojiConfig", SentryLevel.ERROR, null, e)
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
        }
    }
    return fontRequest?.let { j3.q(j3.p_2(context, it)) }
}

/**
 * Each call returns a new builder with initial capacity 10.
 */
fun newCollectionBuilder(): kotlin.collections.builders.ListBuilder<Any?> = kotlin.collections.builders.ListBuilder<Any?>(10)

fun ScreenState.setComponentFlagSeven(): ScreenState = copy(
    content = content?.copy(
        flagSeven = true,
    ),
)

fun ScreenState.setComponentFlagSix(): ScreenState = copy(
    content = content?.copy(
        flagSix = true,
    ),
)

fun logError(
    tag: String,
    message: String,
    throwable: Throwable?,
) {
    // A null throwable uses the two-argument overload, so no stack trace is logged.
    when {
        throwable != null -> Log.e(tag, message, throwable)
        else -> Log.e(tag, message)
    }
}

/**
 * Returns a new list holding only the PromocodeItem elements, in their original order; the
 * receiver is not changed.
 */
fun ArrayList<Any?>.filterOfType(): ArrayList<Any?> {
    val result = ArrayList<Any?>()
    for (element in this) {
        if (element is PromocodeItem) {
            result.add(element)
        }
    }
    return result
}

/**
 * Walks from fromIndex toward toIndex through a, a map from index to TreeMap. At each step it
 * moves as far toward the target as the current map allows and collects the value it reaches.
 * Example: from 0 to 5, with a[0] keys {2,4,7} and a[4] keys {5}, key 7 is skipped, 4 is taken,
 * then 5, giving two values. Equal indices give an empty list. null is returned if a step has no
 * map or no key in range.
 */
fun A5.k.collectMapRange(
    fromIndex: Int,
    toIndex: Int,
): List<Any?>? {
    if (fromIndex == toIndex) return emptyList()
    var index = fromIndex
    val ascending: Boolean = toIndex > fromIndex
    val results = ArrayList<Any?>()
    while (when {
            ascending -> index < toIndex
            else -> index > toIndex
        }
    ) {
        @Suppress("UNCHECKED_CAST")
        val treeMap = (a as Map<Int, TreeMap<Int, Any>>)[index]
        // Upward walks try the highest reachable key first.
        val entry = when {
            ascending -> treeMap?.let { Pair(it, it.descendingKeySet()) }
            else -> treeMap?.let { Pair(it, it.keys) }
        } ?: return null

        var hasTargetIndex = false
        for (i in entry.second) {
            when {
                ascending -> {
                    if (index + 1 > i || i > toIndex) continue
                }

                else -> {
                    // Downward, keys come in ascending order, so the first key at least toIndex
                    // and below index is the one farthest toward the target.
                    if (toIndex > i || i >= index) continue
                }
            }
            results.add(entry.first[i]!!)
            index = i
            hasTargetIndex = true
            break
        }
        if (!hasTargetIndex) return null
    }
    return results
}

/**
 * A ColorDrawable becomes a single-colour list. From API 29 a ColorStateListDrawable gives its own
 * list, and any other drawable gives null.
 */
fun Drawable.toColorStateList(): ColorStateList? = when {
    this is ColorDrawable -> ColorStateList.valueOf(color)
    Build.VERSION.SDK_INT >= 29 && this is ColorStateListDrawable -> colorStateList
    else -> null
}

/**
 * Builds a 24-high image of one resource icon, tinted with the given palette.
 */
fun buildIconState(
    variant: ColorPalette,
): ImageComponent = ImageComponent(
    icon = IconComponent(Icon(ResourceIcon(2131231028), IconTint(palette = variant))),
    height = Height(Fixed(24)),
)

/**
 * An empty collection gives 0..-1, which is an empty range.
 */
fun indicesOf(collection: Collection<*>): IntRange = IntRange(0, collection.size - 1)

/**
 * Returns -1 for an empty list.
 */
fun lastIndexOf(list: List<*>): Int = list.size - 1

/**
 * Locking on the executor serialises concurrent shutdowns. The code calls shutdown if that has not
 * happened, waits up to shutdownTimeoutMillis, then calls shutdownNow if tasks remain. If
 * interrupted while waiting, it forces shutdownNow and restores the thread's interrupt flag so
 * callers still see the interruption.
 */
fun shutdownExecutorGracefully(
    executor: ScheduledExecutorService,
    options: SentryOptions,
) {
    synchronized(executor) {
        if (!executor.isShutdown) {
            executor.shutdown()
        }
        try {
            if (!executor.awaitTermination(options.shutdownTimeoutMillis, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow()
            }
        } catch (
            @Suppress("InstanceOfCheckForException", "SwallowedException")
            e: InterruptedException,
        ) {
            executor.shutdownNow()
            Thread.currentThread().interrupt()
        }
    }
}
