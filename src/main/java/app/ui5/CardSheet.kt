/*
 * Holds unrelated helpers in one stateless object: Compose colors and widgets, assembly of the
 * catalog screen, tinting of Android text field icons, parsing of unsigned numbers, appending of
 * byte buffers, duration conversion, and reflection code that turns Kotlin types into Java reflect
 * Types. Most functions stand alone. The reflection functions form a chain: resolveJavaType falls
 * back to computeJavaType, which calls createParameterizedType for generic classes, which calls
 * projectionToJavaType for each argument and recurses back into computeJavaType. The catalog path
 * maps CatalogState blocks through ElementMapper with per-block insets, then renders them in
 * refreshableScreen and sends dialog, sheet, refresh and element events back as CatalogAction
 * values.
 */
package app.ui5

import actions.ClickAction
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.nearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import app.auth.AuthToken
import backgrounds.Background
import banners.BannerBlock
import banners.BannerCarouselBlock
import bottomsheets.bottomSheet
import buffers.ChunkBuffer
import app.qr.web.ViewModelCallbacks
import cards.CardBlock
import cards.CardHeaderBlock
import cards.CardListBlock
import catalog.CatalogAction
import catalog.CatalogLoaded
import catalog.CatalogState
import charsets.charsetName
import colors.ColorToken
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.LibraryVersion
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.valvotra.bnpl.App
import com.valvotra.bnpl.coredi.HasComponentDependencies
import containers.ColumnContainer
import containers.Spacing
import app.model.shape.Corners
import deps.AppConfig
import elements.Element
import elements.ElementStyle
import enabling.provideEnabled
import errorscreen.ErrorScreenModel
import errorscreen.RetryClick
import app.viewmodel.extras.EmptyCreationExtras
import failures.ConnectionError
import failures.LoadError
import failures.ServiceError
import http.ContentType
import icons.IconModel
import imageelements.ImageElement
import imageelements.ImageScale
import images.ImageStyle
import imagesources.remoteImage
import imagesources.tintedImage
import insets.Insets
import io.sentry.compose.withSentryObservableEffect
import listitems.ElementItem
import listitems.elementList
import mapping.ElementMapper
import memory.copyTo
import app.navigation6.NavControllerViewModel
import app.navigation6.NavViewModelModule
import kotlin.text.checkRadix
import offers.OfferBlock
import offers.OfferCard
import paging.PageScrollState
import palette.cardBackground
import palette.iconDefault
import palette.iconDisabled
import palette.iconHighlighted
import palette.overlayTint
import palette.placeholder
import palette.textPrimary
import palette.textSecondary
import promo.PromoBlock
import refresh.refreshableScreen
import zaltafen.sdk.ui.utils.isDarkTheme
import sizing.Dimension
import sizing.FixedSize
import sizing.Fraction
import sizing.MaxSize
import sizing.MinSize
import sizing.RangeSize
import sizing.Size
import spinnerelements.SpinnerElement
import states.ElementState
import stories.StoriesBlock
import textelements.TextElement
import textparts.TextPart
import theming.colorOf
import tracking.ShownTracker
import typography.TextSpec
import uicommon.ScrollPosition
import uicommon.elementModifier
import uikit.alertDialog
import uikit.snackbarMessage
import units.dpToPx
import holders.TaggedHolder
import widgets.collectEvents
import widgets.iconImage
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Locale
import kotlin.jvm.internal.KTypeBase
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlin.time.Clock
import java.lang.reflect.Modifier as ReflectModifier

object CardSheet {

    /**
     * Returns one of two fixed ARGB values depending on isDarkTheme(); being composable, it reads
     * the theme where it is called, and the other color helpers below follow the same pattern.
     */
    @Composable
    fun themeTextColor(): Color = Color(if (isDarkTheme()) 0xFF272727 else 0xFFFFFFFF)

    @Composable
    fun neutralIconColor(): Color = Color(0xFF148F2B)

    /**
     * Walks the context wrapper chain from the activity until it reaches an Activity or an
     * Application that can supply dependencies, then resolves AppConfig through ViewModelCallbacks
     * against the application context.
     */
    fun findDaggerComponent(activity: FragmentActivity): AppConfig {
        var current: Context = activity
        // Activity and Application are both ContextWrapper subclasses, so the loop stops only on a
        // plain base context or at one of the explicit returns or breaks.
        while (current is ContextWrapper) {
            if (current is Activity) {
                // Requires either the activity or its application to implement
                // HasComponentDependencies; if neither does, it throws before any resolution is
                // attempted.
                val provider = current as? HasComponentDependencies
                    ?: (current.application as? HasComponentDependencies)
                    ?: throw IllegalStateException("Can not find suitable dagger provider for $current")
                return ViewModelCallbacks.resolve(current.applicationContext, AppConfig::class.java) as AppConfig
            }
            // Any other wrapper, such as a themed context, is unwrapped one level through
            // baseContext and the loop runs again.
            if (current !is Application) {
                current = current.baseContext
                continue
            }
            // An Application reached directly through unwrapping is used only if it implements
            // HasComponentDependencies; otherwise the loop breaks and the final exception is
            // thrown.
            if (current is HasComponentDependencies) {
                return ViewModelCallbacks.resolve((current as App).applicationContext, AppConfig::class.java) as AppConfig
            }
            break
        }
        throw IllegalStateException("Can not find suitable dagger provider for $activity")
    }

    @Composable
    fun neutralSurfaceColor(): Color = Color(if (isDarkTheme()) 0xFFFFFFFF else 0xFF333F48)

    /**
     * Builds a Firebase component that contributes a LibraryVersion to a set and declares a
     * required Context dependency, so the version string is extracted from the container's Context
     * only when the factory runs, not when the component is built.
     */
    fun libraryVersionComponent(
        name: String,
        extractor: LibraryVersionComponent.VersionExtractor<Context>,
    ): Component<LibraryVersion> =
        Component.intoSetBuilder(LibraryVersion::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { container -> LibraryVersion.create(name, extractor.extract(container.get(Context::class.java))) }
            .build()

    /**
     * Maps the element state to one palette tint and wraps the icon in a fixed 24-unit image
     * scaled with FIT; every state in the enum is covered, so the when needs no else branch.
     */
    fun iconElement(icon: IconModel, state: ElementState): ImageElement {
        val tint = when (state) {
            ElementState.DEFAULT -> iconDefault()
            ElementState.HIGHLIGHTED -> iconHighlighted()
            ElementState.DISABLED -> iconDisabled()
        }
        val source = iconImage(icon.source, ImageStyle(tint = tint))
        val size = FixedSize(Dimension(24))
        val scale = ImageScale.FIT
        return ImageElement(source, scale, null, null, size)
    }

    @Composable
    fun positiveColor(): Color {
        isDarkTheme()
        return Color(0xFF64DA42)
    }

    @Composable
    fun warningColor(): Color = Color(0xFFFA6D20)

    /**
     * Picks the title, message, image and button text for the error screen by the runtime type of
     * the error, checking ConnectionError first, then ServiceError, and otherwise falling back to
     * a generic set of strings.
     */
    fun errorScreenModel(
        error: LoadError,
        resources: Resources,
        padding: Insets = Insets(horizontal = 16),
    ): ErrorScreenModel {
        // All three variants share this single retry action, and it carries the original error so
        // the handler knows what failed.
        val actions = setOf(ClickAction(RetryClick(error)))
        if (error is ConnectionError) {
            val title = resources.getString(2132017376)
            val message = resources.getString(2132017375)
            val buttonText = resources.getString(2132017371)
            return ErrorScreenModel(title, message, 2131231374, buttonText, padding, actions)
        }
        if (error is ServiceError) {
            val title = resources.getString(2132017379)
            val message = resources.getString(2132017378)
            val buttonText = resources.getString(2132017372)
            return ErrorScreenModel(title, message, 2131231353, buttonText, padding, actions)
        }
        val title = resources.getString(2132017381)
        val message = resources.getString(2132017380)
        val buttonText = resources.getString(2132017370)
        return ErrorScreenModel(title, message, 2131231367, buttonText, padding, actions)
    }

    @Composable
    fun secondaryTextColor(): Color = Color(if (isDarkTheme()) 0xFFFFFFFF else 0xFF576875)

    /**
     * On API 26 and later, with a non-null manager, returns the existing channel for the id or
     * creates and registers a new one; a null id falls back to a fixed default that is used as
     * both the id and the visible name.
     */
    fun createNotificationChannel(manager: NotificationManager?, id: String?): NotificationChannel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            // Looking up the channel first means repeated calls with the same id reuse the
            // registered channel and do not create it again.
            manager.getNotificationChannel(id ?: "valvotra_channel")
                ?: NotificationChannel(
                    id ?: "valvotra_channel",
                    id ?: "valvotra_channel",
                    NotificationManager.IMPORTANCE_DEFAULT,
                ).also { manager.createNotificationChannel(it) }
        } else {
            // Below API 26 notification channels do not exist, and a null manager cannot register
            // one, so callers must handle a null result.
            null
        }

    /**
     * Resolves a stateful color list to a single color for the combined layout and button state
     * and tints the button icon with that one color; nothing changes when there is no drawable, no
     * list, or a list that is not stateful.
     */
    fun applyErrorIconTint(
        layout: TextInputLayout,
        button: CheckableImageButton,
        list: ColorStateList?,
    ) {
        val drawable = button.drawable
        if (button.drawable != null && list != null && list.isStateful) {
            // The merged state array starts with the layout's drawable state and is grown to hold
            // the button's state after it, so a state flag set on either view selects the matching
            // color.
            val mergedState = layout.drawableState.copyOf(
                size = layout.drawableState.size + button.drawableState.size,
            )
            // Copies the button's states into the tail of the merged array, at offset
            // layoutState.size.
            System.arraycopy(
                button.drawableState,
                0,
                mergedState,
                layout.drawableState.size,
                button.drawableState.size,
            )
            val color = list.getColorForState(mergedState, list.defaultColor)
            // mutate() keeps the tint from leaking into other drawables that share the same
            // constant state.
            val tinted = drawable.mutate()
            tinted.setTintList(ColorStateList.valueOf(color))
            button.setImageDrawable(tinted)
        }
    }

    /**
     * Passes the navigators through to rememberNavController, so the controller survives
     * recomposition, and then attaches Sentry's navigation observation to it.
     */
    @Composable
    fun rememberTrackedNavController(vararg navigators: Navigator<out NavDestination>): NavHostController =
        rememberNavController(*navigators).withSentryObservableEffect()

    /**
     * Derives the button's interaction flags from whether it has a click listener and whether a
     * long-click listener is given, so the two can be toggled separately.
     */
    fun updateClickableState(button: CheckableImageButton, listener: View.OnLongClickListener?) {
        val hasClick = button.hasOnClickListeners()
        val hasLongClick = listener != null
        // A button with only a long-click listener stays focusable and long-clickable, but it is
        // neither clickable nor pressable.
        val clickable = hasClick || hasLongClick
        button.isFocusable = clickable
        button.isClickable = hasClick
        button.isPressable = hasClick
        button.isLongClickable = hasLongClick
        // Buttons with no listener at all are hidden from accessibility services, so they are not
        // announced as actionable.
        button.importantForAccessibility = if (!clickable) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Treats the Long as two packed floats, width in the high 32 bits and height in the low 32,
     * subtracts the amount from each and clamps at zero; for example a width of 10f, a height of
     * 3f and an amount of 4f give 6f and 0f.
     */
    fun subtractFromSize(size: Long, amount: Float): Long {
        // Shifting right by 32 isolates the width bits; the low mask on the next line isolates the
        // height bits before each is reinterpreted with Float.fromBits.
        val width = maxOf(0f, Float.fromBits((size shr 32).toInt()) - amount)
        val height = maxOf(0f, Float.fromBits((size and 0xFFFF_FFFFL).toInt()) - amount)
        // Masking the height bits keeps its sign-extended upper half from overwriting the width
        // after the OR.
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFF_FFFFL)
    }

    @Composable
    fun primaryTextColor(): Color = Color(if (isDarkTheme()) 0xFF1F1F1F else 0xFFFFFFFF)

    /**
     * Parses an unsigned 32-bit integer in the given radix and returns null for empty input, a
     * lone or leading minus or other sign, any invalid digit, or overflow; a single leading plus
     * is allowed.
     */
    fun parseUnsignedIntOrNull(radix: Int, value: String): UInt? {
        // Throws for a radix outside the range Character.digit supports, so a bad radix fails
        // loudly instead of returning null.
        checkRadix(radix)
        val length = value.length
        if (length == 0) return null
        val start: Int
        val firstChar = value[0]
        // Any first character below '0' is treated as a sign; only '+' followed by at least one
        // digit is accepted.
        if (firstChar < '0') {
            if (length == 1 || firstChar != '+') return null
            start = 1
        } else {
            start = 0
        }
        // Overflow bound for the largest radix; narrowed to the real radix only when exceeded
        val limitForMaxRadix = 119304647u
        var limitBeforeMul = limitForMaxRadix
        val unsignedRadix = radix.toUInt()
        var unsignedInt = 0u
        for (index in start..<length) {
            val digit = Character.digit(value[index].code, radix)
            if (digit < 0) return null
            // Narrowing happens once: when the value first exceeds the bound, the limit becomes
            // UInt.MAX_VALUE / radix, and a second exceedance returns null. For example,
            // "4294967296" in radix 10 reaches 429496729 before its last digit, passes the
            // narrowed limit, multiplies to 4294967290, and adding 6 wraps around.
            if (unsignedInt > limitBeforeMul) {
                if (limitBeforeMul != limitForMaxRadix) return null
                limitBeforeMul = UInt.MAX_VALUE / unsignedRadix
                if (unsignedInt > limitBeforeMul) return null
            }
            val multiplied = unsignedInt * unsignedRadix
            unsignedInt = multiplied + digit.toUInt()
            // Unsigned addition wraps around on overflow, so a sum smaller than the product shows
            // that the final digit pushed the value past UInt.MAX_VALUE.
            if (unsignedInt < multiplied) return null
        }
        return unsignedInt
    }

    /**
     * Same algorithm as parseUnsignedIntOrNull, but fixed to radix 10 and 64 bits; the narrowed
     * limit is ULong.MAX_VALUE / 10, which equals 1844674407370955161.
     */
    fun parseUnsignedLongOrNull(value: String): ULong? {
        checkRadix(10)
        val length = value.length
        if (length == 0) return null
        val start: Int
        val firstChar = value[0]
        if (firstChar < '0') {
            if (length == 1 || firstChar != '+') return null
            start = 1
        } else {
            start = 0
        }
        // Overflow bound for the largest radix; narrowed to radix 10 only when exceeded
        val limitForMaxRadix = 512409557603043100uL
        var limitBeforeMul = limitForMaxRadix
        val unsignedRadix = 10uL
        var unsignedLong = 0uL
        for (index in start..<length) {
            val digit = Character.digit(value[index].code, 10)
            if (digit < 0) return null
            // The loose bound is checked first, so the division is computed only for inputs long
            // enough to come near overflow.
            if (unsignedLong > limitBeforeMul) {
                if (limitBeforeMul != limitForMaxRadix) return null
                limitBeforeMul = ULong.MAX_VALUE / unsignedRadix
                if (unsignedLong > limitBeforeMul) return null
            }
            val multiplied = unsignedLong * unsignedRadix
            unsignedLong = multiplied + digit.toUInt().toULong()
            // Catches the wrap when the last digit overflows; "18446744073709551616" ends here
            // with null.
            if (unsignedLong < multiplied) return null
        }
        return unsignedLong
    }

    @Composable
    fun surfaceColor(): Color = Color(if (isDarkTheme()) 0xFF24B23E else 0xFF148F2B)

    /**
     * Adds the charset parameter only to content types whose main type is text, compared
     * case-insensitively with the root locale; all other types are returned unchanged.
     */
    fun withCharset(contentType: ContentType, charset: Charset): ContentType =
        when (contentType.type.lowercase(Locale.ROOT)) {
            "text" -> contentType.withCharset(charsetName(charset))
            else -> contentType
        }

    /**
     * Moves up to maxSize readable bytes from source into destination's free space and returns the
     * count moved. Destination space may extend past its current limit into the reserved tail up
     * to capacity, but only if everything fits.
     */
    fun writeBufferAppend(destination: ChunkBuffer, source: ChunkBuffer, maxSize: Int): Int {
        // The readable bytes of source are those between readPosition and writePosition.
        val size = minOf(source.writePosition - source.readPosition, maxSize)
        val limit = destination.limit
        val writePosition = destination.writePosition
        val writeRemaining = limit - writePosition
        // The extra checks run only when the space before the limit cannot strictly exceed the
        // request; when the two are equal, the limit is left unchanged because the next check
        // yields zero.
        if (writeRemaining <= size) {
            val capacity = destination.capacity
            // capacity - limit + writeRemaining equals capacity - writePosition, the whole tail;
            // for example, with capacity 100, limit 90 and writePosition 85, a 10-byte append
            // passes because 15 bytes are free.
            if (capacity - limit + writeRemaining < size) {
                throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
            }
            // In that example, 85 + 10 - 90 = 5 > 0, so the limit is raised to capacity to make
            // room for the reserved bytes.
            if (writePosition + size - limit > 0) {
                destination.limit = capacity
            }
        }
        // The copy must come before discardExact and commitWritten, because it reads
        // source.readPosition and writePosition as they were before either position moves.
        copyTo(source.memory, destination.memory, source.readPosition, size, writePosition)
        source.discardExact(size)
        destination.commitWritten(size)
        return size
    }

    /**
     * Draws a 270-degree arc that rotates endlessly, so the gap in the circle gives the impression
     * of motion.
     */
    @Composable
    fun spinner(modifier: Modifier, color: Color, stroke: Stroke) {
        // One full 360-degree turn takes 900 ms with linear easing, so the speed is constant and
        // there is no pause between repetitions.
        val rotation = rememberInfiniteTransition("SpinnerView").animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(900, easing = LinearEasing)),
            label = "baseRotation",
        )
        // progressSemantics marks the canvas as an indeterminate progress indicator for
        // accessibility.
        Canvas(modifier.progressSemantics()) {
            rotate(rotation.value) {
                drawArc(color, startAngle = 0f, sweepAngle = 270f, useCenter = false, style = stroke)
            }
        }
    }

    /**
     * Registers a broadcast receiver for the given action while the composable is in composition
     * and forwards each received intent to the latest callback.
     */
    @Composable
    fun systemEventReceiver(action: String?, onSystemEvent: (Intent?) -> Unit) {
        val context = LocalContext.current
        // rememberUpdatedState lets the receiver call the newest lambda without registering again
        // each time the caller recomposes.
        val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)
        // Keying on context and action means the receiver is torn down and registered again only
        // when one of them changes.
        DisposableEffect(context, action) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    currentOnSystemEvent(intent)
                }
            }
            val filter = IntentFilter()
            // A null action adds nothing to the filter, so the receiver is registered with an
            // empty filter.
            if (action != null) {
                filter.addAction(action)
            }
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which is required
            // for runtime receivers on newer API levels.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            // Unregistering in onDispose pairs every registration with exactly one removal, so no
            // receiver outlives the composition.
            onDispose { context.unregisterReceiver(receiver) }
        }
    }

    /**
     * Thin wrapper around LazyColumn with the same defaults; the literal false passed below is
     * reverseLayout, so items always start at the top.
     */
    @Composable
    fun verticalList(
        modifier: Modifier,
        state: LazyListState = rememberLazyListState(),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
        userScrollEnabled: Boolean = true,
        overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
        content: LazyListScope.() -> Unit,
    ) {
        LazyColumn(
            modifier,
            state,
            contentPadding,
            false,
            verticalArrangement,
            horizontalAlignment,
            flingBehavior,
            userScrollEnabled,
            overscrollEffect,
            content,
        )
    }

    /**
     * Same as verticalList but horizontal; state, contentPadding and horizontalArrangement have no
     * defaults, so callers must supply them.
     */
    @Composable
    fun horizontalList(
        modifier: Modifier = Modifier,
        state: LazyListState,
        contentPadding: PaddingValues,
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical = Alignment.Top,
        flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
        userScrollEnabled: Boolean = true,
        overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
        content: LazyListScope.() -> Unit,
    ) {
        LazyRow(
            modifier,
            state,
            contentPadding,
            false,
            horizontalArrangement,
            verticalAlignment,
            flingBehavior,
            userScrollEnabled,
            overscrollEffect,
            content,
        )
    }

    /**
     * Turns catalog blocks into one flat list of elements, overlays any dialog or bottom sheet
     * from the state, and shows the list in a pull-to-refresh container, sending every user event
     * to onAction.
     */
    @Composable
    fun catalogScreen(
        state: CatalogState,
        mapper: ElementMapper,
        contentPadding: PaddingValues,
        onAction: (CatalogAction) -> Unit,
    ) {
        // Events collected from the element tree are forwarded unchanged as catalog actions.
        collectEvents { onAction(it) }
        // The tracker is remembered so it keeps its record of already shown elements across
        // recompositions.
        val tracker = remember { ShownTracker() }
        val onShown: (Element, Int) -> Unit = { element, index -> tracker.onShown(element, index, onAction) }
        val elements = ArrayList<Element>()
        state.items.forEachIndexed { index, block ->
            val top = if (index == 0) 0 else 32
            // The first block gets no top gap and every later one gets 32; these insets with 16 on
            // the sides apply only to the block types listed next.
            var insets = Insets(16, top, 16)
            if (block !is BannerBlock && block !is CardBlock && block !is CardListBlock &&
                block !is StoriesBlock && block !is OfferBlock && block !is BannerCarouselBlock
            ) {
                // Blocks of other types override the default: a card header keeps only the
                // computed top gap, a promo always gets 16 on top even when it comes first, and
                // any other type gets no insets.
                insets = when (block) {
                    is CardHeaderBlock -> Insets(top = top)
                    is PromoBlock -> Insets(16, 16, 16)
                    else -> Insets(0, 0, 0, 0)
                }
            }
            // One block can map to several elements, so the results are appended to a single flat
            // list in block order.
            elements.addAll(mapper.map(block, null, insets))
        }
        val items = elements.map { ElementItem(it) }
        val dialog = state.dialog
        if (dialog != null) {
            alertDialog(null, { onAction(CatalogAction.DialogDismissed) }, dialog)
        }
        val sheet = state.sheet
        // The bottom sheet is shown only after the catalog has loaded, even if the state already
        // holds a sheet.
        if (sheet != null && state.status is CatalogLoaded) {
            bottomSheet(sheet, onShown, { onAction(CatalogAction.SheetDismissed) })
        }
        // The scroll position lives in remembered state so the list keeps its place when the
        // refresh wrapper recomposes.
        val scrollPosition = remember { mutableStateOf(ScrollPosition(0)) }
        val onRefresh: () -> Unit = { onAction(CatalogAction.Refresh) }
        val onScroll: (ScrollPosition) -> Unit = { scrollPosition.value = it }
        refreshableScreen(
            state.isRefreshing,
            onRefresh,
            onScroll,
            0f,
            Modifier.padding(contentPadding),
        ) {
            elementList(items, onShown, scrollPosition)
        }
    }

    /**
     * Passes the enabled flag down to the content through provideEnabled.
     */
    @Composable
    fun enabledContent(enabled: Boolean, content: @Composable () -> Unit) {
        provideEnabled(enabled, content)
    }

    /**
     * Renders a spinner element using the shared element modifier, taking the stroke width, cap
     * and color from the element's spec.
     */
    @Composable
    fun spinnerElement(
        element: SpinnerElement,
        modifier: Modifier,
        style: ElementStyle,
        onEvent: (Element, Int) -> Unit,
    ) {
        val spinnerModifier = elementModifier(modifier, element, style, onEvent).testTag("")
        val spec = element.spec
        // The width in the spec is in dp and is converted to pixels; a rounded element gets round
        // stroke ends, any other gets flat ends.
        val stroke = Stroke(
            width = dpToPx(spec.width),
            cap = if (element.rounded) StrokeCap.Round else StrokeCap.Butt,
        )
        spinner(spinnerModifier, colorOf(spec.color, false), stroke)
    }

    /**
     * Shows a snackbar inside a Box with the given message, or with a default string resource when
     * the message is blank.
     */
    @Composable
    fun errorToast(visible: Boolean, onDismiss: () -> Unit, modifier: Modifier, message: String = "") {
        val resources = LocalContext.current.resources
        Box(modifier) {
            // isBlank also treats whitespace-only messages as missing, so they show the default
            // text as well.
            val text = if (message.isBlank()) {
                resources.getString(2132017383)
            } else {
                message
            }
            snackbarMessage(text, null, null, visible, onDismiss, null)
        }
    }

    /**
     * Appends one identifier segment to the qualified name.
     */
    fun childOf(fqName: FqName, name: String): FqName = fqName.child(Name.identifier(name))

    /**
     * Converts a fractional amount between duration units through TimeUnit, either multiplying or
     * dividing so that precision is not truncated away.
     */
    fun convertDuration(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        // scale is the number of target units in one source unit; it is 0 when the source is
        // finer, because TimeUnit.convert truncates.
        val scale = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
        return if (scale > 0) {
            value * scale
        } else {
            // For example, 2500 milliseconds to seconds gives a scale of 0, so it divides by 1000
            // (milliseconds per second) and returns 2.5; seconds to milliseconds instead
            // multiplies by 1000.
            value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
        }
    }

    /**
     * Whole-number conversion; TimeUnit.convert truncates toward zero and clamps overflow to
     * Long.MIN_VALUE or Long.MAX_VALUE.
     */
    fun convertDurationValue(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

    /**
     * Relies on the same TimeUnit.convert clamping, so an overflowing result saturates at the Long
     * bounds instead of wrapping.
     */
    fun convertDurationValueSaturated(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

    /**
     * Maps integer codes to ImageView scale types; any code not listed, including 4 and negative
     * values, falls back to CENTER.
     */
    fun scaleTypeFromCode(code: Int): ImageView.ScaleType = when (code) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    /**
     * Opens the private preferences file named after Firebase messaging.
     */
    fun getSharedPreferences(context: Context): SharedPreferences {
        // The application context is preferred so the returned preferences do not hold on to an
        // activity; the given context is used only if it has none.
        val base = context.applicationContext ?: context
        return base.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
    }

    /**
     * For a Class that is not an array, returns its binary name; any other Type, such as a
     * parameterized or wildcard type, is described by its toString().
     */
    fun typeToName(type: Type): String = when (type) {
        is Class<*> -> if (type.isArray) {
            val unwrap = generateSequence(type) { it.componentType }
            unwrap.last().name + "[]".repeat(unwrap.count())
        } else {
            type.name
        }
        else -> type.toString()
    }

    /**
     * Tints the button's icon with a color list, resolved against the combined layout and button
     * drawable state when the list is stateful, and optionally sets the tint mode.
     */
    fun applyIconTint(
        layout: TextInputLayout,
        button: CheckableImageButton,
        list: ColorStateList?,
        mode: PorterDuff.Mode?,
    ) {
        // mutate() gives this button its own drawable state so the tint does not change other
        // users of the same drawable.
        val drawable = button.drawable?.mutate()
        if (drawable != null) {
            // A stateful list is reduced to the single color for the merged state, in the same way
            // as in applyErrorIconTint.
            if (list != null && list.isStateful) {
                val mergedState = layout.drawableState.copyOf(
                    size = layout.drawableState.size + button.drawableState.size,
                )
                System.arraycopy(
                    button.drawableState,
                    0,
                    mergedState,
                    layout.drawableState.size,
                    button.drawableState.size,
                )
                drawable.setTintList(ColorStateList.valueOf(list.getColorForState(mergedState, list.defaultColor)))
            } else {
                // A non-stateful list is applied as it is, and a null list removes any tint.
                drawable.setTintList(list)
            }
            if (mode != null) {
                drawable.setTintMode(mode)
            }
        }
        // mutate() can return a new instance; only then is it put back on the button, which avoids
        // a needless image reset.
        if (button.drawable !== drawable) {
            button.setImageDrawable(drawable)
        }
    }

    @Composable
    fun accentColor(): Color = Color(if (isDarkTheme()) 0xFFFFFFFF else 0xFF000000)

    /**
     * Asks the nearest bring-into-view ancestor to scroll the node's area into view, or a
     * caller-given rectangle inside it.
     */
    suspend fun scrollIntoView(node: DelegatableNode, bounds: (() -> Rect?)?) {
        // A detached node has no layout coordinates, so it returns early instead of letting
        // requireLayoutCoordinates fail.
        if (!node.node.isAttached) return
        // With no scrollable ancestor to handle the request, there is nothing to do.
        val parent = node.nearestAncestor(Nodes.BringIntoView) ?: return
        val coordinates = node.requireLayoutCoordinates()
        // When bounds is null or returns null, the whole node, from the origin to its size, is
        // used as the target rectangle.
        parent.bringIntoView(coordinates) { bounds?.invoke() ?: coordinates.size.toSize().toRect() }
    }

    @Composable
    fun overlayColor(): Color = Color(if (isDarkTheme()) 0x80FFFFFF else 0x80080808)

    /**
     * Wraps the plain string in a TextPart.
     */
    fun asTextPart(value: String): TextPart = TextPart(value)

    /**
     * Reads the charset parameter of the content type and returns null when it is absent or names
     * a charset that is illegal or unsupported.
     */
    fun charsetOf(contentType: ContentType): Charset? {
        val name = contentType.parameter("charset") ?: return null
        // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException, both
        // subclasses of IllegalArgumentException, so one catch covers both.
        return try {
            Charset.forName(name)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Builds an offer card as a column with the cover image, the logo and a one-line title, where
     * the element state sets the image opacity, the logo tint and the title color.
     */
    fun offerCardContainer(offer: OfferCard, state: ElementState): ColumnContainer {
        val children = buildList {
            // A disabled card fades the cover to 0.4 opacity and a highlighted card to 0.7, while
            // the default stays fully opaque.
            val alpha = when (state) {
                ElementState.DEFAULT -> 1.0f
                ElementState.DISABLED -> 0.4f
                ElementState.HIGHLIGHTED -> 0.7f
            }
            val cover = remoteImage(offer.image.url, null, placeholder(), ImageStyle(alpha = alpha))
            val coverBackground = Background(cardBackground(), null, Corners(16, 16, 16, 16))
            add(ImageElement(cover, ImageScale.FILL, 1.33f, FixedSize(Dimension(80)), Size.Fill, coverBackground))
            // Only the default state shows the logo untinted; both other states put the overlay
            // tint over it.
            val logoTint: ColorToken? = when (state) {
                ElementState.DEFAULT -> null
                ElementState.DISABLED -> overlayTint()
                ElementState.HIGHLIGHTED -> overlayTint()
            }
            val logo = tintedImage(offer.logo.url, ImageStyle(tint = logoTint))
            val logoBackground = Background(null, null, Corners(50, 50, 50, 50))
            val logoSize = RangeSize(MinSize(8.0f, Fraction(40.0f)), MaxSize(8.0f, Fraction(40.0f)))
            add(ImageElement(logo, ImageScale.FILL, null, null, logoSize, logoBackground))
            val textColor = when (state) {
                ElementState.DEFAULT -> textPrimary()
                ElementState.DISABLED -> textPrimary()
                ElementState.HIGHLIGHTED -> textSecondary()
            }
            val textStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.01.sp,
                lineHeight = 24.sp,
                lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
            )
            add(TextElement(offer.title, null, TextSpec(textStyle), textColor, 1))
        }
        // The children are stacked with 8 units of spacing, and the column wraps its content.
        return ColumnContainer(children, Spacing(8), null, Size.Wrap)
    }

    /**
     * Checks that the token is unexpired and, when a margin is given, that it stays valid at least
     * that long from now.
     */
    fun isValid(token: AuthToken, instant: Duration?): Boolean {
        if (instant == null) {
            return token.isNotExpired()
        }
        // For example, with a 5-minute margin, a token expiring in 3 minutes is rejected even
        // though it has not expired yet.
        return token.isNotExpired() && Clock.System.now().plus(instant) < token.expire
    }

    /**
     * Gets or creates the NavControllerViewModel in the given store under the same key format that
     * the AndroidX ViewModelProvider uses by default; local and anonymous classes have no
     * qualified name and are rejected.
     */
    fun getOrCreateViewModel(owner: ViewModelStore): NavControllerViewModel =
        TaggedHolder(
            owner,
            NavViewModelModule.factory,
            EmptyCreationExtras.instance,
        ).getOrCreateViewModel(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:${
                NavControllerViewModel::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }",
            NavControllerViewModel::class,
        )

    /**
     * Uses the Java type cached on KTypeBase when there is one; otherwise it builds one with
     * computeJavaType, without forcing wrapper types at the top level.
     */
    fun resolveJavaType(kType: KType): Type {
        if (kType is KTypeBase) {
            val javaType = kType.javaType
            if (javaType != null) {
                return javaType
            }
        }
        return computeJavaType(kType, false)
    }

    /**
     * Turns a type argument into the Java type used inside a parameterized type.
     */
    fun projectionToJavaType(projection: KTypeProjection): Type {
        // A null variance is a star projection, which becomes an unbounded wildcard.
        val variance = projection.variance ?: return WildcardTypeImpl.STAR
        val type = projection.type!!
        return when (variance) {
            // in maps to a lower-bounded wildcard (? super T), and out maps to an upper-bounded
            // one (? extends T); type arguments always use wrapper classes, so List<Int> refers to
            // Integer.
            KVariance.IN -> WildcardTypeImpl(null, computeJavaType(type, true))
            KVariance.INVARIANT -> computeJavaType(type, true)
            KVariance.OUT -> WildcardTypeImpl(computeJavaType(type, true), null)
        }
    }

    /**
     * Builds a Java Type from a Kotlin type: type parameters become type variables, generic
     * classes become parameterized types, and arrays of generic elements become generic array
     * types; any other classifier is rejected.
     */
    fun computeJavaType(kType: KType, forceWrapper: Boolean): Type {
        val classifier = kType.classifier
        if (classifier is KTypeParameter) {
            return TypeVariableImpl(classifier)
        }
        if (classifier !is KClass<*>) {
            throw UnsupportedOperationException("Unsupported type classifier: $kType")
        }
        // forceWrapper chooses the boxed class for primitives, which is needed inside type
        // arguments where primitives are not allowed.
        val jClass: Class<*> = if (forceWrapper) classifier.javaObjectType else classifier.java
        var type: Type = jClass
        val arguments = kType.arguments
        if (arguments.isNotEmpty()) {
            // Non-array classes with arguments are delegated, and that call takes care of owner
            // types for inner classes.
            if (!jClass.isArray) {
                return createParameterizedType(jClass, arguments)
            }
            // Primitive arrays keep their plain class; only object arrays look at their single
            // type argument.
            if (!jClass.componentType.isPrimitive) {
                val projection = arguments.singleOrNull()
                    ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $kType")
                // Star and in projections leave the array type as the raw array class; invariant
                // and out projections examine the element type.
                when (projection.variance) {
                    null, KVariance.IN -> {}
                    KVariance.INVARIANT, KVariance.OUT -> {
                        val elementType = computeJavaType(projection.type!!, false)
                        // When the element type is a plain Class the array class is kept; for an
                        // element such as List<String>, a GenericArrayType is built instead.
                        if (elementType !is Class<*>) {
                            type = GenericArrayTypeImpl(elementType)
                        }
                    }
                }
            }
        }
        return type
    }

    /**
     * Builds the abstract invoke descriptor for a function class: its value parameters come from
     * the leading in-variance type parameters, and it returns the last type parameter.
     */
    fun createInvokeDescriptor(functionClass: FunctionClassDescriptor, isSuspend: Boolean): FunctionInvokeDescriptor {
        val result = FunctionInvokeDescriptor(functionClass, null, CallableMemberDescriptor.Kind.DECLARATION, isSuspend)
        val receiver = functionClass.thisAsReceiverParameter
        val typeParameters = functionClass.declaredTypeParameters
        // For example, type parameters P1 (in), P2 (in) and R (out) give parameters p1 and p2 and
        // return R; the class must declare at least one type parameter, or last() throws.
        val valueParameters = typeParameters
            .takeWhile { it.variance == Variance.IN_VARIANCE }
            .withIndex()
            .map { (index, typeParameter) ->
                val typeName = typeParameter.name.asString()
                // T and E get the fixed names instance and receiver; any other name is lowercased
                // with the root locale so the result does not depend on the device locale.
                val parameterName = when (typeName) {
                    "T" -> "instance"
                    "E" -> "receiver"
                    else -> typeName.lowercase(Locale.ROOT)
                }
                ValueParameterDescriptorImpl(
                    result,
                    null,
                    index,
                    Annotations.EMPTY,
                    Name.identifier(parameterName),
                    typeParameter.defaultType,
                    false,
                    false,
                    false,
                    null,
                    SourceElement.NO_SOURCE,
                )
            }
        // Initialization must come after the parameters are created, because each parameter
        // already points at result as its owner.
        result.initialize(
            null,
            receiver,
            emptyList(),
            emptyList(),
            valueParameters,
            typeParameters.last().defaultType,
            Modality.ABSTRACT,
            DescriptorVisibilities.PUBLIC,
        )
        result.setHasSynthesizedParameterNames(true)
        return result
    }

    /**
     * Contributes a LibraryVersion with a fixed version string to the set, with no dependencies,
     * unlike libraryVersionComponent, which extracts its version from Context.
     */
    fun libraryVersion(name: String, version: String): Component<LibraryVersion> =
        Component.intoSet(LibraryVersion.create(name, version), LibraryVersion::class.java)

    /**
     * Builds the parameterized type for a class and, for inner classes, its owner chain; the
     * Kotlin argument list holds the class's own arguments first, followed by those of its outer
     * classes.
     */
    fun createParameterizedType(jClass: Class<*>, arguments: List<KTypeProjection>): ParameterizedTypeImpl {
        // A top-level class has no declaring class, so all arguments belong to it and there is no
        // owner type.
        val ownerClass = jClass.declaringClass
            ?: return ParameterizedTypeImpl(jClass, null, arguments.map { projectionToJavaType(it) })
        // A static nested class has no outer instance, so its owner is the raw outer class.
        if (ReflectModifier.isStatic(jClass.modifiers)) {
            return ParameterizedTypeImpl(jClass, ownerClass, arguments.map { projectionToJavaType(it) })
        }
        val length = jClass.typeParameters.size
        // For Outer<A>.Inner<B>, the arguments are [B, A]: Inner takes the first
        // typeParameters.size of them, and the rest are passed to the recursive call that builds
        // Outer<A>.
        val owner = createParameterizedType(ownerClass, arguments.subList(length, arguments.size))
        return ParameterizedTypeImpl(jClass, owner, arguments.subList(0, length).map { projectionToJavaType(it) })
    }

    /**
     * Gives the absolute scroll offset in pixels: full pages times the page size plus spacing,
     * plus the current fraction of a page rounded to the nearest pixel; for example page 2, a size
     * of 300 and a fraction of 0.25 give 600 + 75 = 675.
     */
    fun scrollOffsetPx(state: PageScrollState): Long {
        val pageOffset = state.currentPage().toLong() * state.pageSizeWithSpacing()
        return (state.position.offsetFraction * state.pageSizeWithSpacing()).roundToLong() + pageOffset
    }
}
