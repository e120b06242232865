/*
 * Collects standalone helpers in one companion object: a parser for comma-separated header values,
 * Kotlin type-approximation routines, overflow-aware duration subtraction, DTO-to-domain mappers,
 * builders for surface and button configurations, Compose screens, sheets and a lazy list layout,
 * WorkManager cancellation, and key-event dispatch for platforms before API 28. Only a few helpers
 * call each other. buildAnnotatedText runs appendSegments, appendParagraphStyles and appendLinks
 * in that order. approximateCapturedType recurses and hands its argument lists to
 * substituteTypeArguments. parseHeaderItems relies on addHeaderParameter and substringTrimmed.
 * Shared mutable state sits in the companion's fields: the reflective lookup caches read by
 * dispatchKeyEventForCallback and the audio manager cache written by the audioManager getter.
 */
package app.ui.helpers2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.scrollingContainer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.media3.common.util.BackgroundExecutor
import androidx.media3.common.util.ConditionVariable
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.R
import app.context.ContextProvider
import app.data.Banner
import app.data.BannerDto
import app.data.BannerImage
import app.data.Component
import app.data.ComponentDto
import app.data.ComponentPayload
import app.serialization7.ComponentType
import app.data.Label
import app.data.LabelDto
import app.data.Option
import app.data.Options
import app.data.PayloadAttribute
import app.data.PayloadGroup
import app.data.PayloadOption
import app.data.UnsupportedComponentTypeException
import app.di.Qualifier
import app.di.ScopeQualifier
import app.di.fullName
import app.fonts.FontLoadException
import app.fonts.FontLoadOptions
import app.fonts.FontLoader
import app.fonts.LoadedFont
import app.http.HeaderValue
import app.http.HeaderValueParam
import app.state.SharedConfig
import app.ui.components.AppBottomSheet
import app.ui.components.AppButton
import app.ui.components.AppIcon
import app.ui.components.AppScaffold
import app.ui.components.AppText
import app.ui.components.BottomSheetConfig
import app.ui.components.LinkedText
import app.ui.components.RemoteImage
import app.ui.components.ScreenContainer
import app.ui.components.TopBarConfig
import app.ui.details.DetailsAction
import app.ui.details.DetailsContent
import app.ui.details.DetailsState
import app.ui.details.QrInfoContent
import app.ui.details.SheetBehavior
import app.events.SheetContent
import app.ui.info.BodySection
import app.ui.info.FootnoteAction
import app.ui.info.ImageSection
import app.ui.info.InfoContent
import app.ui.info.RowButtons
import app.ui.info.StackedButtons
import app.ui.info.TitleSection
import app.ui.keys.KeyTag
import app.ui.lazy.ListBeyondBoundsState
import app.ui.lazy.ListIntervalContent
import app.ui.lazy.ListItemScope
import app.ui.lazy.ListSemanticState
import app.ui.lazy.createItemProvider
import app.ui.lazy.listMeasurePolicy
import app.ui.payment.CvvSheetContent
import app.ui.payment.PaymentAction
import app.ui.payment.PaymentContent
import app.ui.payment.PaymentDialogs
import app.ui.payment.PaymentInfo
import app.ui.payment.PaymentInfoContent
import app.ui.payment.PaymentNavigator
import app.ui.payment.PaymentState
import app.ui.payment.UiTextMapper
import buttonstyle.ButtonStyle
import app.ui.surface.BoxStyle
import app.ui.surface.ButtonAction
import app.ui.surface.ButtonConfig
import app.ui.surface.ButtonContent
import app.ui.surface.ButtonElement
import app.ui.surface.ClickAction
import app.ui.surface.ContainerAlignment
import app.ui.surface.Corners
import app.ui.surface.ElementAlignment
import app.ui.surface.ImageBlock
import app.ui.surface.ImageTint
import app.ui.surface.Insets
import app.ui.surface.KoConfig
import app.ui.surface.SpacedArrangement
import app.ui.surface.StateBackgrounds
import app.ui.surface.SurfaceElement
import app.ui.surface.TextElement
import app.ui.surface.TextElementAlignment
import app.ui.surface.iconImage
import app.ui.text.AppTextStyle
import app.ui.text.Builder
import app.ui.text.GradientBrush
import app.ui.text.RichTextElement
import app.ui.text.SegmentDecoration
import app.ui.text.TextBuilder
import app.ui.text.TextLink
import app.ui.text.TextSegment
import app.ui.theme.AppColor
import app.ui.theme.AppTheme
import app.ui.theme.ColorTokens
import app.ui.theme.LocalAppTypography
import app.ui.theme.ThemedColorSource
import app.ui.theme.TokenColor
import app.ui.theme.toComposeColor
import java.io.EOFException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.builtIns
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameOrNull
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.inheritEnhancement
import kotlin.reflect.jvm.internal.impl.types.isFlexible
import kotlin.reflect.jvm.internal.impl.types.lowerIfFlexible
import kotlin.reflect.jvm.internal.impl.types.replace
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.ApproximationBounds
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.TypeArgument
import kotlin.reflect.jvm.internal.impl.types.upperIfFlexible
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shared helpers for UI building, text styling, type approximation and platform access.
 */
public abstract class WelvoRix {

    /**
     * Reports whether a value is available for the given modifier-local key; getLocal is the
     * matching read.
     */
    public abstract fun hasLocal(key: ModifierLocal<*>): Boolean

    /**
     * Returns the value for the key typed as Any?, so callers cast it to the key's type; the
     * behaviour for a key that hasLocal rejects is left to the subclass.
     */
    public abstract fun getLocal(key: ModifierLocal<*>): Any?

    public companion object {

        // Cache written by the Context.audioManager getter, sometimes from a background executor
        // thread when the caller runs on a non-main looper.
        @JvmField
        public var cachedAudioManager: AudioManager? = null

        @JvmField
        public var sharedConfig: SharedConfig? = null

        // Set once the reflective search for the action bar's onMenuKeyEvent method has run,
        // whether or not it found the method, so the search is not repeated; onMenuKeyEventMethod
        // holds the result and stays null when the method was missing.
        @JvmField
        public var methodLookupDone: Boolean = false

        @JvmField
        public var onMenuKeyEventMethod: Method? = null

        // Set once the reflective search for the Dialog key-listener field has run, found or not;
        // onKeyListenerField keeps the accessible field or stays null, and both are reused for
        // every later dialog.
        @JvmField
        public var fieldLookupDone: Boolean = false

        @JvmField
        public var onKeyListenerField: Field? = null

        // Lazily yields this destination, then its parent graph, then that graph's parent,
        // stopping after the first one whose parent is null; for a screen in a nested graph under
        // the root that is three elements: screen, nested graph, root graph.
        @JvmStatic
        public fun NavDestination.parentChain(): Sequence<NavDestination> = generateSequence(this) { it.parent }

        // Maps each button style to an opacity: full for DEFAULT, 0.7 when highlighted and 0.4
        // when disabled; the when has no else branch, so a new ButtonStyle constant will not
        // compile until it gets a value here.
        @JvmStatic
        public fun ButtonStyle.alphaForState(): Float = when (this) {
            ButtonStyle.DEFAULT -> 1f
            ButtonStyle.HIGHLIGHTED -> 0.7f
            ButtonStyle.DISABLED -> 0.4f
        }

        // Decides whether a descriptor is one of the special built-in members listed by
        // BuiltinSpecialProperties, either directly or by overriding one. The short-name check
        // comes first as a cheap filter. A fully qualified name match counts only for members
        // without value parameters. Otherwise the answer comes from the overridden descriptors,
        // recursing up the override chain.
        @JvmStatic
        public fun isSpecialBuiltinMember(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
            if (callableMemberDescriptor.name !in BuiltinSpecialProperties.SPECIAL_SHORT_NAMES) {
                return false
            }
            if (callableMemberDescriptor.fqNameOrNull() in BuiltinSpecialProperties.SPECIAL_FQ_NAMES &&
                callableMemberDescriptor.valueParameters.isEmpty()
            ) {
                return true
            }
            // Past this point only built-in members recurse; a member declared elsewhere whose
            // fully qualified name did not match returns false without looking at what it
            // overrides.
            if (!KotlinBuiltIns.isBuiltIn(callableMemberDescriptor)) {
                return false
            }
            // Recursion stops at descriptors with no overridden descriptors, for which any returns
            // false.
            return callableMemberDescriptor.overriddenDescriptors.any { isSpecialBuiltinMember(it) }
        }

        // Keys have the form "<class name>:<qualifier part>:<scope qualifier>". The qualifier part
        // is the qualifier's value, or empty when there is no qualifier.
        @JvmStatic
        public fun definitionKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: ScopeQualifier): String {
            val qualifierValue = qualifier?.value ?: ""
            // For a qualifier whose value is main, the key reads fullName(clazz), then :main:,
            // then the string form of scopeQualifier.
            return fullName(clazz) + ":" + qualifierValue + ":" + scopeQualifier
        }

        // Maps the sign of value to an infinite duration: negative gives negative infinity, while
        // zero and positive give positive infinity; safeSubtractDuration applies it to the wrapped
        // result of an overflowed subtraction.
        @JvmStatic
        public fun signedInfinity(value: Long): Duration =
            if (value < 0L) -Duration.INFINITE else Duration.INFINITE

        // Splits a comma-separated header into values, each with semicolon-separated name=value
        // parameters; null or empty text gives an empty list. Example: text/html; q=0.5, a gives
        // HeaderValue text/html with parameter q=0.5, then HeaderValue a with none. The first ';'
        // at index 9 ends the value. The parameter name runs from 10 to the '=' at 12 and trims to
        // q. The unquoted value runs from 13 to the ',' at 16 and becomes 0.5.
        @JvmStatic
        public fun parseHeaderItems(text: String?): List<HeaderValue> {
            if (text == null) {
                return emptyList()
            }
            // Both result lists are created only on first add, without locking because they are
            // local to one call; untouched lists are reported as emptyList().
            val items = lazy(LazyThreadSafetyMode.NONE) { arrayListOf<HeaderValue>() }
            var position = 0
            // Each pass of this loop builds one HeaderValue, starting at position and consuming
            // everything up to the comma that ends the item.
            while (position <= text.lastIndex) {
                val parameters = lazy(LazyThreadSafetyMode.NONE) { arrayListOf<HeaderValueParam>() }
                // Stays null until the first ';' of this item and then marks where the item's
                // value ends, so later semicolons only start more parameters.
                var valueEnd: Int? = null
                var index = position
                while (index <= text.lastIndex) {
                    val char = text[index]
                    // A comma ends the item; commas inside a quoted parameter value are consumed
                    // by the inner loops and never reach this check.
                    if (char == ',') {
                        break
                    }
                    if (char != ';') {
                        index++
                        continue
                    }
                    if (valueEnd == null) {
                        valueEnd = index
                    }
                    // paramStart skips the ';' itself; the name is trimmed later, so spaces after
                    // the semicolon do not matter.
                    val paramStart = index + 1
                    var paramIndex = paramStart
                    // A parameter name runs until '=', ';', ',' or the end of the text.
                    while (true) {
                        if (paramIndex > text.lastIndex) {
                            // A name that runs to the end of the text without an '=' becomes a
                            // parameter with an empty value, e.g. a; secure adds secure.
                            addHeaderParameter(parameters, text, paramStart, paramIndex, "")
                            break
                        }
                        val paramChar = text[paramIndex]
                        if (paramChar == '=') {
                            val valueStart = paramIndex + 1
                            val (paramEnd, paramValue) = when {
                                // An '=' as the last character gives an empty value and ends the
                                // scan at the end of the text.
                                text.length == valueStart -> valueStart to ""
                                text[valueStart] == '"' -> run quoted@{
                                    var quotedIndex = paramIndex + 2
                                    val builder = StringBuilder()
                                    while (quotedIndex <= text.lastIndex) {
                                        val quotedChar = text[quotedIndex]
                                        if (quotedChar == '"') {
                                            var afterQuote = quotedIndex + 1
                                            while (afterQuote < text.length && text[afterQuote] == ' ') {
                                                afterQuote++
                                            }
                                            // A quote counts as closing only when it is followed
                                            // by optional spaces and then ';' or the end of the
                                            // text; otherwise it is copied into the value and
                                            // scanning goes on.
                                            if (afterQuote == text.length || text[afterQuote] == ';') {
                                                // paramEnd points just past the closing quote, so
                                                // the outer scan resumes at the trailing spaces or
                                                // ';'.
                                                return@quoted (quotedIndex + 1) to builder.toString()
                                            }
                                        }
                                        if (quotedChar == '\\' && quotedIndex < text.lastIndex - 2) {
                                            builder.append(text[quotedIndex + 1])
                                            quotedIndex += 2
                                            continue
                                        }
                                        builder.append(quotedChar)
                                        quotedIndex++
                                    }
                                    // Unterminated quote: keep the opening quote in the value.
                                    quotedIndex to "\"" + builder.toString()
                                }
                                else -> run unquoted@{
                                    // Unquoted values stop at the next ';' or ',' and are trimmed,
                                    // so q = 0.5 ; yields the value 0.5.
                                    var unquotedIndex = valueStart
                                    while (unquotedIndex <= text.lastIndex) {
                                        val unquotedChar = text[unquotedIndex]
                                        if (unquotedChar == ';' || unquotedChar == ',') {
                                            return@unquoted unquotedIndex to substringTrimmed(valueStart, unquotedIndex, text)
                                        }
                                        unquotedIndex++
                                    }
                                    unquotedIndex to substringTrimmed(valueStart, unquotedIndex, text)
                                }
                            }
                            // The name spans from after the ';' to the '='; if it trims to
                            // nothing, addHeaderParameter drops the whole parameter, even though
                            // its value was parsed.
                            addHeaderParameter(parameters, text, paramStart, paramIndex, paramValue)
                            // Resuming at paramEnd lets the outer loop see the ';' or ',' that
                            // ended the value, so the next parameter or the end of the item is
                            // handled there.
                            paramIndex = paramEnd
                            break
                        }
                        // A ';' or ',' before any '=' ends a parameter without a value; the outer
                        // loop then sees that same character and starts another parameter or ends
                        // the item.
                        if (paramChar == ';' || paramChar == ',') {
                            addHeaderParameter(parameters, text, paramStart, paramIndex, "")
                            break
                        }
                        paramIndex++
                    }
                    index = paramIndex
                }
                // The item's value runs to the first ';' if there was one, else to where scanning
                // stopped; the parameter list is attached only if at least one parameter was
                // added.
                items.value.add(
                    HeaderValue(
                        substringTrimmed(position, valueEnd ?: index, text),
                        if (parameters.isInitialized()) parameters.value else emptyList(),
                    ),
                )
                // Skips the comma that ended the item; at the end of the text index already equals
                // its length, which ends the loop.
                position = if (index <= text.lastIndex) index + 1 else index
            }
            return if (items.isInitialized()) items.value else emptyList()
        }

        // Trims the name text between start and end and appends a parameter only when the name is
        // not empty, so a;;b adds only b, and a; =1 adds nothing. Reading parameters.value is what
        // allocates the list, so a header with no named parameters never creates one.
        @JvmStatic
        public fun addHeaderParameter(
            parameters: Lazy<ArrayList<HeaderValueParam>>,
            text: String,
            start: Int,
            end: Int,
            value: String,
        ) {
            val name = substringTrimmed(start, end, text)
            if (name.isEmpty()) {
                return
            }
            parameters.value.add(HeaderValueParam(name, value))
        }

        // Loads the named font with default options; a FontLoadException is logged at info level
        // and turned into null, while any other exception propagates to the caller.
        @JvmStatic
        public fun FontLoader.tryLoadFont(name: String?): LoadedFont? {
            return try {
                load(name, FontLoadOptions.Default)
            } catch (f: FontLoadException) {
                Timber.i(f)
                null
            }
        }

        // Builds a centred, vertically stacked surface: the tinted icon in a box with corners 16
        // and padding 12 on each side, a gap of 16, then the label with no line limit, all inside
        // vertical padding 8.
        @JvmStatic
        public fun buildDefaultSurface(iconRes: Int, label: String): KoConfig {
            val icon = iconImage(iconRes, ImageTint(color = ColorTokens.iconTint()))
            val iconBlock = ImageBlock(
                image = icon,
                alignment = ElementAlignment.Center,
                background = BoxStyle(color = ColorTokens.surfaceBackground(), corners = Corners(16, 16, 16, 16)),
                padding = Insets(12, 12, 12, 12),
            )
            // LineHeightStyle centres the glyphs within the 24sp line height, and Trim.None keeps
            // the extra space above the first line and below the last.
            val textStyle = AppTextStyle(
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.01.em,
                    lineHeight = 24.sp,
                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
                ),
            )
            val elements = listOf<SurfaceElement>(
                iconBlock,
                TextElement(
                    text = label,
                    style = textStyle,
                    maxLines = Int.MAX_VALUE,
                    alignment = ElementAlignment.CenterHorizontally,
                ),
            )
            return KoConfig(
                elements = elements,
                arrangement = SpacedArrangement(16),
                alignment = ContainerAlignment.Center,
                padding = Insets(vertical = 8),
            )
        }

        // Turns each argument's type parameter and in and out bounds into a projection, then
        // replaces the type's arguments with them. Equal bounds, or a parameter declared in, give
        // an invariant projection of the in bound. A Nothing lower bound gives out of the upper
        // bound. A nullable Any upper bound gives in of the lower bound. Anything else falls back
        // to out of the upper bound. Example: an invariant parameter with bounds Nothing and
        // String yields out String; a parameter declared out yields plain String.
        @JvmStatic
        public fun substituteTypeArguments(type: KotlinType, typeArguments: ArrayList<TypeArgument>): KotlinType {
            val projections = typeArguments.map { argument ->
                val typeParameter = argument.typeParameter
                val inProjection = argument.inProjection
                val outProjection = argument.outProjection
                when {
                    inProjection == outProjection || typeParameter.variance == Variance.IN_VARIANCE ->
                        TypeProjectionImpl(inProjection)
                    // A projection equal to the parameter's own variance is redundant.
                    KotlinBuiltIns.isNothing(inProjection) -> TypeProjectionImpl(
                        if (typeParameter.variance == Variance.OUT_VARIANCE) Variance.INVARIANT else Variance.OUT_VARIANCE,
                        outProjection,
                    )
                    KotlinBuiltIns.isNullableAny(outProjection) -> TypeProjectionImpl(
                        if (typeParameter.variance == Variance.IN_VARIANCE) Variance.INVARIANT else Variance.IN_VARIANCE,
                        inProjection,
                    )
                    else -> TypeProjectionImpl(
                        if (typeParameter.variance == Variance.OUT_VARIANCE) Variance.INVARIANT else Variance.OUT_VARIANCE,
                        outProjection,
                    )
                }
            }
            // replace takes the projections by position, so typeArguments must follow the order of
            // the type constructor's parameters, as approximateCapturedType builds them.
            return type.replace(projections)
        }

        // Returns value minus origin as a Duration in unit without letting the Long wrap. After an
        // overflow in a unit finer than milliseconds, each operand is split into whole
        // milliseconds and a remainder, which are subtracted separately; for nanoseconds
        // unitsInMilli is 1,000,000. Coarser units saturate instead: Long.MAX_VALUE minus -1 wraps
        // to Long.MIN_VALUE, signedInfinity of that is negative infinity, and negating it gives
        // positive infinity, the direction of the true result.
        @JvmStatic
        public fun safeSubtractDuration(value: Long, origin: Long, unit: DurationUnit): Duration {
            val result = value - origin
            // The subtraction overflowed.
            if (((result xor value) and (result xor origin).inv()) < 0L) {
                if (unit < DurationUnit.MILLISECONDS) {
                    val unitsInMilli = unit.toTimeUnit().convert(1L, TimeUnit.MILLISECONDS)
                    // Dividing first keeps both quotients small enough to subtract; each remainder
                    // lies within one millisecond, so their difference is small and is added back
                    // in the fine unit.
                    val resultMs = value / unitsInMilli - origin / unitsInMilli
                    val resultUnit = value % unitsInMilli - origin % unitsInMilli
                    return resultMs.toDuration(DurationUnit.MILLISECONDS) + resultUnit.toDuration(unit)
                }
                return -signedInfinity(result)
            }
            return result.toDuration(unit)
        }

        // Takes the indices first and the text last, and throws IndexOutOfBoundsException for
        // indices outside the text or a start after the end; the header parser passes positions it
        // has already scanned.
        @JvmStatic
        public fun substringTrimmed(startIndex: Int, endIndex: Int, text: String): String =
            text.substring(startIndex, endIndex).trim()

        // Assembles the styled text in three passes on one builder: appendSegments adds the
        // characters, then appendParagraphStyles and appendLinks add ranges over them. The order
        // matters because both later passes use character offsets that must fall within text
        // already appended.
        @Composable
        @JvmStatic
        public fun buildAnnotatedText(
            text: TextBuilder,
            defaultStyle: AppTextStyle,
            defaultColor: AppColor,
            onLinkClick: (LinkAnnotation, TextLink) -> Unit,
        ): AnnotatedString {
            val builder = AnnotatedString.Builder()
            builder.appendSegments(text.segments, defaultStyle, defaultColor)
            builder.appendParagraphStyles(text.segments)
            builder.appendLinks(text.links, onLinkClick)
            return builder.toAnnotatedString()
        }

        // Same as buildWith with a single append of text and null for both trailing arguments.
        @JvmStatic
        public fun createTextBuilder(text: String): TextBuilder {
            val result = TextBuilder()
            Builder(result).append(text, null, null)
            return result
        }

        // Maps a component DTO to the domain model, with children that are already mapped. The raw
        // type string is matched against each ComponentType's rawValue. An unknown type is logged
        // as UnsupportedComponentTypeException, not thrown, and the component is built as BUTTON.
        // A missing payload stays null; a present one has its attributes and groups, and each
        // group's options, copied in order.
        @JvmStatic
        public fun mapComponent(dto: ComponentDto, children: ArrayList<Component>): Component {
            val type = ComponentType.entries.firstOrNull { it.rawValue == dto.type }
            if (type == null) {
                Timber.e(UnsupportedComponentTypeException(dto.id, dto.type))
            }
            val payloadDto = dto.payload
            val payload = if (payloadDto != null) {
                val attributes = payloadDto.attributes.map { PayloadAttribute(it.key, it.value) }
                val groups = payloadDto.groups.map { group ->
                    val options = group.options.map { PayloadOption(it.id, it.label) }
                    PayloadGroup(group.id, group.title, options)
                }
                ComponentPayload(payloadDto.id, attributes, groups)
            } else {
                null
            }
            return Component(dto.id, dto.isEnabled, dto.title, type ?: ComponentType.BUTTON, children, payload)
        }

        // A null options list becomes an empty Options rather than null; each entry keeps its id,
        // title and description.
        @JvmStatic
        public fun data.model.OptionsDto.toDomain(): Options {
            val mapped = options?.map { Option(it.id, it.title, it.description) }
            return Options(mapped ?: emptyList())
        }

        // A null title or subtitle becomes an empty string in the Label.
        @JvmStatic
        public fun LabelDto.toDomain(): Label = Label(title ?: "", subtitle ?: "")

        // Flattens the nested image into a BannerImage with its url, content description, width
        // and height; the other fields go to Banner in constructor order.
        @JvmStatic
        public fun BannerDto.toDomain(): Banner {
            val imageDto = image
            val bannerImage = BannerImage(imageDto.url, imageDto.contentDescription, imageDto.width, imageDto.height)
            return Banner(id, bannerImage, isVisible, title, subtitle, actionUrl, trackingId, isDismissible)
        }

        // Converts with the density of the current composition, e.g. 16.dp at density 2.5 gives
        // 40f; being composable, it can only be called during composition.
        @Composable
        @JvmStatic
        public fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

        // Adds one clickable annotation per link over the characters from link.start to link.end,
        // which must index text already appended. The tag is the URL's hashCode as a string, so
        // links to the same URL share a tag. A set link colour overrides the style's colour in the
        // normal state only; the pressed style starts from the uncoloured span style and uses
        // pressedColor. A click passes both the annotation and the original TextLink to
        // onLinkClick.
        @Composable
        @JvmStatic
        public fun AnnotatedString.Builder.appendLinks(
            links: ArrayList<TextLink>,
            onLinkClick: (LinkAnnotation, TextLink) -> Unit,
        ) {
            links.forEach { link ->
                val tag = link.target.url.hashCode().toString()
                val spanStyle = link.style.style.toSpanStyle()
                val linkColor = link.color
                val style = if (linkColor != null) spanStyle.copy(color = linkColor.toComposeColor()) else spanStyle
                val pressedStyle = spanStyle.copy(color = link.pressedColor.toComposeColor())
                val clickable = LinkAnnotation.Clickable(
                    tag,
                    TextLinkStyles(style = style, pressedStyle = pressedStyle),
                    LinkInteractionListener { onLinkClick(it, link) },
                )
                addLink(clickable, link.start, link.end)
            }
        }

        @Composable
        @JvmStatic
        public fun AnnotatedString.Builder.appendParagraphStyles(segments: ArrayList<RichTextElement>) {
            var lineHeight = 0.sp
            var start = 0
            var length = 0
            segments.forEach { segment ->
                if (segment is TextSegment) {
                    // A segment without a text style or line height counts as 0 and so never
                    // raises the paragraph's maximum.
                    val segmentLineHeight = segment.style.textStyle?.style?.lineHeight ?: 0.sp
                    lineHeight = maxOf(lineHeight.value, segmentLineHeight.value).sp
                    length += segment.text.length
                    if (segment.endsParagraph) {
                        val end = start + length
                        addStyle(ParagraphStyle(lineHeight = lineHeight), start, end)
                        lineHeight = 0.sp
                        length = 0
                        start = end
                    }
                }
            }
            // A trailing run not closed by endsParagraph is styled only if some segment in it set
            // a non-zero line height; otherwise it keeps the default paragraph style.
            if (lineHeight != 0.sp) {
                addStyle(ParagraphStyle(lineHeight = lineHeight), start, start + length)
            }
        }

        // Appends the text of each TextSegment under its own span style; other RichTextElement
        // kinds add no characters. Missing style parts fall back to defaultStyle and defaultColor,
        // and the background falls back to transparent. With a gradient, the text is painted by a
        // GradientBrush built from the gradient's colours instead, and neither the colour nor the
        // background is applied; the decoration is kept in both branches.
        @Composable
        @JvmStatic
        public fun AnnotatedString.Builder.appendSegments(
            segments: ArrayList<RichTextElement>,
            defaultStyle: AppTextStyle,
            defaultColor: AppColor,
        ) {
            segments.forEach { segment ->
                when (segment) {
                    is TextSegment -> {
                        val segmentStyle = segment.style
                        val gradient = segmentStyle.gradient
                        val spanStyle = if (gradient == null) {
                            val textStyle = (segmentStyle.textStyle ?: defaultStyle).style
                            val color = (segmentStyle.color ?: defaultColor).toComposeColor()
                            val decoration = when (segment.decoration) {
                                null -> null
                                SegmentDecoration.Underline -> TextDecoration.Underline
                                SegmentDecoration.LineThrough -> TextDecoration.LineThrough
                            }
                            val background = (segmentStyle.background ?: AppColor.Transparent).toComposeColor()
                            textStyle.toSpanStyle().copy(color = color, background = background, textDecoration = decoration)
                        } else {
                            val colors = gradient.definition.colors.map { it.toComposeColor() }
                            val brush = GradientBrush(gradient, colors)
                            val textStyle = (segmentStyle.textStyle ?: defaultStyle).style
                            val decoration = when (segment.decoration) {
                                null -> null
                                SegmentDecoration.Underline -> TextDecoration.Underline
                                SegmentDecoration.LineThrough -> TextDecoration.LineThrough
                            }
                            textStyle.toSpanStyle().copy(brush = brush, textDecoration = decoration)
                        }
                        // withStyle pushes the style and pops it after the block, so each
                        // segment's style covers exactly its own characters.
                        withStyle(spanStyle) {
                            append(segment.text)
                        }
                    }
                }
            }
        }

        // Hosts the payment content in a scaffold. The navigator and dialog holders are remembered
        // without keys, so they last as long as this screen stays composed. onNavigate is rebuilt
        // only when onAction changes and routes each navigation through the navigator with that
        // callback.
        @Composable
        @JvmStatic
        public fun PaymentScreen(mapper: UiTextMapper, state: PaymentState, onAction: (PaymentAction) -> Unit) {
            val navigator = remember { PaymentNavigator() }
            val onNavigate: (String, Any?) -> Unit = remember(onAction) {
                { route, args -> navigator.navigate(route, args, onAction) }
            }
            val dialogs = remember { PaymentDialogs() }
            AppScaffold(topBar = TopBarConfig(), onNavigate = onNavigate) {
                PaymentContent(onNavigate, state, onAction, mapper, dialogs)
            }
        }

        @Composable
        @JvmStatic
        public fun DrawingCanvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
            // A Spacer has no content, so the canvas size comes entirely from modifier; onDraw
            // runs behind it on each draw pass and gets a zero size when the modifier sets none.
            Spacer(modifier.drawBehind(onDraw))
        }

        @Composable
        @JvmStatic
        public fun PaymentInfoSheet(info: PaymentInfo, onAction: (PaymentAction) -> Unit) {
            // The sheet config sets isDismissible to false; the onDismiss given sends DismissInfo
            // and is rebuilt only when onAction changes.
            AppBottomSheet(
                config = BottomSheetConfig(isDismissible = false, title = info.title),
                onDismiss = remember(onAction) { { onAction(PaymentAction.DismissInfo) } },
            ) {
                PaymentInfoContent(info)
            }
        }

        // Wires a LazyLayout for a list in either orientation from the state, paddings,
        // arrangements and content. The remember keys are chosen so that a new content lambda
        // rebuilds only the interval content and item provider, while changes to layout inputs
        // rebuild the measure policy.
        @Composable
        @JvmStatic
        public fun LazyListLayout(
            modifier: Modifier,
            state: LazyListState,
            contentPadding: PaddingValues,
            isVertical: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            horizontalAlignment: Alignment.Horizontal? = null,
            verticalArrangement: Arrangement.Vertical? = null,
            verticalAlignment: Alignment.Vertical? = null,
            horizontalArrangement: Arrangement.Horizontal? = null,
            content: LazyListScope.() -> Unit,
        ) {
            // rememberUpdatedState lets the derived state below read the latest content lambda
            // without rebuilding the provider chain, which is keyed on state only.
            val latestContent = rememberUpdatedState(content)
            val itemProviderLambda = remember(state) {
                val scope = ListItemScope()
                // Recomputed whenever latestContent changes; the referential policy treats each
                // new ListIntervalContent as a change, which in turn recomputes the item provider
                // below.
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    ListIntervalContent(latestContent.value)
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    createItemProvider(intervalContentState, state, scope)
                }
                // Passing the getter rather than the provider lets LazyLayout and the semantics
                // read the current provider each time instead of holding one instance.
                itemProviderState::value
            }
            val semanticState = remember(state, isVertical) { ListSemanticState(state, isVertical) }
            val coroutineScope = rememberCoroutineScope()
            val graphicsContext = LocalGraphicsContext.current
            // During a scroll capture the placement is null, so sticky items are not pinned to the
            // top.
            val stickyItemsPlacement = if (!LocalScrollCaptureInProgress.current) {
                StickyItemsPlacement.StickToTopPlacement
            } else {
                null
            }
            // The keys cover the inputs of listMeasurePolicy that are not themselves remembered;
            // itemProviderLambda is already keyed on state, and coroutineScope is remembered.
            val measurePolicy = remember(
                state,
                contentPadding,
                isVertical,
                horizontalAlignment,
                verticalAlignment,
                horizontalArrangement,
                verticalArrangement,
                graphicsContext,
                stickyItemsPlacement,
            ) {
                listMeasurePolicy(
                    state,
                    isVertical,
                    contentPadding,
                    itemProviderLambda,
                    verticalArrangement,
                    horizontalArrangement,
                    coroutineScope,
                    graphicsContext,
                    stickyItemsPlacement,
                    horizontalAlignment,
                    verticalAlignment,
                )
            }
            val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
            // Beyond-bounds layout is attached only when userScrollEnabled is true; otherwise the
            // plain Modifier adds nothing.
            val beyondBoundsModifier = if (userScrollEnabled) {
                Modifier.lazyLayoutBeyondBoundsModifier(
                    remember(state) { ListBeyondBoundsState(state) },
                    state.beyondBoundsInfo,
                    orientation,
                )
            } else {
                Modifier
            }
            // The state's remeasurement and await-layout modifiers come first, then semantics,
            // beyond-bounds, item animation and finally the scrolling container that applies
            // flingBehavior and overscrollEffect; prefetchState lets the layout prepare upcoming
            // items ahead of time.
            LazyLayout(
                itemProvider = itemProviderLambda,
                modifier = modifier
                    .then(state.remeasurementModifier)
                    .then(state.awaitLayoutModifier)
                    .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled)
                    .then(beyondBoundsModifier)
                    .then(state.itemAnimator.modifier)
                    .scrollingContainer(
                        state,
                        orientation,
                        userScrollEnabled,
                        flingBehavior,
                        state.internalInteractionSource,
                        false,
                        overscrollEffect,
                        null,
                    ),
                prefetchState = state.prefetchState,
                measurePolicy = measurePolicy,
            )
        }

        @Composable
        @JvmStatic
        public fun DetailsScreen(state: DetailsState, action: (DetailsAction) -> Unit, mapper: UiTextMapper) {
            // DetailsContent takes the mapper before the action, the reverse of this function's
            // parameters.
            ScreenContainer {
                DetailsContent(state, mapper, action)
            }
        }

        // Shows content in a modal sheet with a transparent container, no tonal elevation, no drag
        // handle, zero window insets and a scrim at 1% alpha. skipPartiallyExpanded removes the
        // half-open state, and each attempted state change must first pass behavior.canChangeTo.
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        public fun TransparentBottomSheet(
            behavior: SheetBehavior,
            modifier: Modifier = Modifier,
            onDismiss: () -> Unit,
            content: @Composable () -> Unit,
        ) {
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = remember(behavior) { { value: SheetValue -> behavior.canChangeTo(value) } },
            )
            val scope = rememberCoroutineScope()
            // hideSheet animates the sheet away and calls onDismiss when that coroutine completes,
            // whether it finished or was cancelled, so the callback follows the animation.
            val hideSheet: () -> Unit = remember {
                { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } }
            }
            // A dismiss request raised by the sheet itself calls onDismiss directly; content
            // reaches the animated path through the hideSheet callback passed to SheetContent.
            ModalBottomSheet(
                onDismissRequest = remember(onDismiss) { { onDismiss() } },
                sheetState = sheetState,
                containerColor = Color.Transparent,
                tonalElevation = 0.dp,
                scrimColor = ColorTokens.scrim().toComposeColor().copy(alpha = 0.01f),
                dragHandle = null,
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
                properties = ModalBottomSheetProperties(),
            ) {
                SheetContent(onDismiss, content, hideSheet)
            }
        }

        @Composable
        @JvmStatic
        public fun QrInfoBottomSheet(action: () -> Unit, qrInfoBottomSheetTxt: String, context: Context) {
            // Uses the default sheet config; action runs when the sheet is dismissed.
            AppBottomSheet(config = BottomSheetConfig(), onDismiss = action) {
                QrInfoContent(qrInfoBottomSheetTxt, context)
            }
        }

        // Renders an info sheet as two stacked columns: the content sections in their listed order
        // followed by a fixed icon, then the actions in their listed order. Each button's loading
        // flag comes from an optional flow factory, collected with false as the initial value. A
        // button with no loading source therefore shows as not loading, and so does any button
        // before its flow's first emission.
        @Composable
        @JvmStatic
        public fun InfoSheetBody(content: InfoContent) {
            Column {
                Column {
                    content.sections.forEach { section ->
                        when (section) {
                            is ImageSection -> RemoteImage(
                                modifier = Modifier
                                    .padding(start = AppTheme.spacing.xxxl, end = AppTheme.spacing.xxxl)
                                    .fillMaxWidth()
                                    .height(120.dp),
                                url = section.image.url,
                            )
                            is TitleSection -> AppText(
                                text = section.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = AppTheme.spacing.xl, end = AppTheme.spacing.xl),
                                style = LocalAppTypography.current.title,
                            )
                            is BodySection -> AppText(
                                text = section.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = AppTheme.spacing.xl, top = AppTheme.spacing.md, end = AppTheme.spacing.xl),
                                style = LocalAppTypography.current.body,
                            )
                        }
                    }
                    // The icon after the sections is fixed here and not taken from content.
                    AppIcon(
                        modifier = Modifier
                            .padding(start = AppTheme.spacing.xl, top = AppTheme.spacing.xxl, bottom = AppTheme.spacing.xxl)
                            .wrapContentSize(),
                        iconRes = 2131231114,
                    )
                }
                Column {
                    content.actions.forEach { action ->
                        when (action) {
                            is FootnoteAction -> {
                                val footnote = action.model.footnote
                                // A footnote action whose model has no footnote renders nothing.
                                if (footnote != null) {
                                    LinkedText(
                                        text = footnote.text,
                                        links = footnote.links,
                                        modifier = Modifier.padding(
                                            start = AppTheme.spacing.sm,
                                            end = AppTheme.spacing.sm,
                                            bottom = AppTheme.spacing.md,
                                        ),
                                        style = LocalAppTypography.current.caption.copy(textAlign = TextAlign.Start),
                                    )
                                }
                            }
                            is StackedButtons -> Column {
                                // Stacked buttons run full width, primary above secondary; each is
                                // skipped when its model has no button.
                                val primaryButton = action.primary?.button
                                if (primaryButton != null) {
                                    val loadingState = action.primary?.loading?.invoke()?.collectAsState(false)
                                    val isLoading = loadingState != null && loadingState.value
                                    AppButton(
                                        model = primaryButton,
                                        modifier = Modifier.padding(
                                            start = AppTheme.spacing.xl,
                                            end = AppTheme.spacing.xl,
                                            bottom = AppTheme.spacing.lg,
                                        ),
                                        isLoading = isLoading,
                                        onClick = remember(action) { { action.onPrimaryClick() } },
                                    )
                                }
                                val secondary = action.secondary
                                val secondaryButton = secondary?.button
                                if (secondaryButton != null) {
                                    val loadingState = secondary.loading?.invoke()?.collectAsState(false)
                                    val isLoading = loadingState != null && loadingState.value
                                    AppButton(
                                        model = secondaryButton,
                                        modifier = Modifier.padding(
                                            start = AppTheme.spacing.xl,
                                            end = AppTheme.spacing.xl,
                                            bottom = AppTheme.spacing.lg,
                                        ),
                                        isLoading = isLoading,
                                        onClick = remember(action) { { action.onSecondaryClick() } },
                                    )
                                }
                            }
                            is RowButtons -> Row(modifier = Modifier.padding(horizontal = AppTheme.spacing.lg)) {
                                // In a row both buttons use weight(1f) and share the width
                                // equally; if one is missing, the other fills the row.
                                val startButton = action.start?.button
                                if (startButton != null) {
                                    val loadingState = action.start?.loading?.invoke()?.collectAsState(false)
                                    val isLoading = loadingState != null && loadingState.value
                                    AppButton(
                                        model = startButton,
                                        modifier = Modifier
                                            .padding(
                                                start = AppTheme.spacing.xs,
                                                end = AppTheme.spacing.xs,
                                                bottom = AppTheme.spacing.xl,
                                            )
                                            .weight(1f),
                                        isLoading = isLoading,
                                        onClick = remember(action) { { action.onStartClick() } },
                                    )
                                }
                                val end = action.end
                                val endButton = end?.button
                                if (endButton != null) {
                                    val loadingState = end.loading?.invoke()?.collectAsState(false)
                                    val isLoading = loadingState != null && loadingState.value
                                    AppButton(
                                        model = endButton,
                                        modifier = Modifier
                                            .padding(
                                                start = AppTheme.spacing.xs,
                                                end = AppTheme.spacing.xs,
                                                bottom = AppTheme.spacing.xl,
                                            )
                                            .weight(1f),
                                        isLoading = isLoading,
                                        onClick = remember(action) { { action.onEndClick() } },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Computes a lower and an upper bound for a type that may contain captured types, so the
        // captured type can be replaced with ordinary types. A captured in-projection of T is
        // bounded by T below and nullable Any above. A captured out-projection of T is bounded by
        // Nothing below, nullable when the captured type is, and by T above. Other types are
        // rebuilt argument by argument from the recursively computed bounds of each argument.
        @JvmStatic
        public fun approximateCapturedType(type: KotlinType): ApproximationBounds<KotlinType> {
            // A flexible type is approximated through both of its bounds, and the results are
            // recombined into flexible types that keep the original type's enhancement.
            if (type.isFlexible()) {
                val boundsForFlexibleLower = approximateCapturedType(type.lowerIfFlexible())
                val boundsForFlexibleUpper = approximateCapturedType(type.upperIfFlexible())
                return ApproximationBounds(
                    KotlinTypeFactory.flexibleType(
                        boundsForFlexibleLower.lower.lowerIfFlexible(),
                        boundsForFlexibleUpper.lower.upperIfFlexible(),
                    ).inheritEnhancement(type),
                    KotlinTypeFactory.flexibleType(
                        boundsForFlexibleLower.upper.lowerIfFlexible(),
                        boundsForFlexibleUpper.upper.upperIfFlexible(),
                    ).inheritEnhancement(type),
                )
            }
            val typeConstructor = type.constructor
            if (type.constructor is CapturedTypeConstructor) {
                val typeProjection = (typeConstructor as CapturedTypeConstructor).projection
                val boundType = TypeUtils.makeNullableIfNeeded(typeProjection.type, type.isMarkedNullable)
                // Only in and out projections are handled; an invariant captured projection throws
                // AssertionError. Example: a captured in String gives String and Any?, and a
                // nullable captured out String gives Nothing? and String?.
                return when (typeProjection.projectionKind) {
                    Variance.IN_VARIANCE -> ApproximationBounds(boundType, type.builtIns.nullableAnyType)
                    Variance.OUT_VARIANCE -> ApproximationBounds(
                        TypeUtils.makeNullableIfNeeded(type.builtIns.nothingType, type.isMarkedNullable),
                        boundType,
                    )
                    else -> throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
                }
            }
            // A type without arguments, or whose argument count differs from its constructor's
            // parameter count, is its own lower and upper bound.
            if (type.arguments.isEmpty() || type.arguments.size != typeConstructor.parameters.size) {
                return ApproximationBounds(type, type)
            }
            val lowerBoundArguments = ArrayList<TypeArgument>()
            val upperBoundArguments = ArrayList<TypeArgument>()
            for ((typeProjection, typeParameter) in type.arguments.zip(typeConstructor.parameters)) {
                // combine merges the declared variance with the use-site projection. The result
                // sets which side of the argument is open: invariant keeps the type on both sides,
                // in opens the upper side to Any?, and out opens the lower side to Nothing.
                val typeArgument = when (TypeSubstitutor.combine(typeParameter.variance, typeProjection)) {
                    Variance.INVARIANT -> TypeArgument(typeParameter, typeProjection.type, typeProjection.type)
                    Variance.IN_VARIANCE -> TypeArgument(
                        typeParameter,
                        typeProjection.type,
                        typeParameter.builtIns.nullableAnyType,
                    )
                    Variance.OUT_VARIANCE -> TypeArgument(
                        typeParameter,
                        typeParameter.builtIns.nothingType,
                        typeProjection.type,
                    )
                }
                // Star projections are kept unchanged on both bounds. Other arguments are
                // approximated recursively and their bounds are crossed. The lower type takes the
                // upper bound of the in side and the lower bound of the out side, narrowing the
                // range; the upper type does the opposite.
                if (typeProjection.isStarProjection) {
                    lowerBoundArguments.add(typeArgument)
                    upperBoundArguments.add(typeArgument)
                } else {
                    val inBounds = approximateCapturedType(typeArgument.inProjection)
                    val outBounds = approximateCapturedType(typeArgument.outProjection)
                    lowerBoundArguments.add(TypeArgument(typeArgument.typeParameter, inBounds.upper, outBounds.lower))
                    upperBoundArguments.add(TypeArgument(typeArgument.typeParameter, inBounds.lower, outBounds.upper))
                }
            }
            // If narrowing left any argument whose in side is not a subtype of its out side, no
            // valid lower type exists and Nothing is used; the upper bound is substituted in every
            // case.
            val hasInconsistentArgument = lowerBoundArguments.any {
                !KotlinTypeChecker.DEFAULT.isSubtypeOf(it.inProjection, it.outProjection)
            }
            val lowerBound = if (hasInconsistentArgument) {
                type.builtIns.nothingType
            } else {
                substituteTypeArguments(type, lowerBoundArguments)
            }
            val upperBound = substituteTypeArguments(type, upperBoundArguments)
            return ApproximationBounds(lowerBound, upperBound)
        }

        // Runs block against a Builder that writes into a fresh TextBuilder and returns that
        // TextBuilder.
        @JvmStatic
        public fun buildWith(block: Builder.() -> Unit): TextBuilder {
            val result = TextBuilder()
            Builder(result).block()
            return result
        }

        // Builds an enabled, horizontally centred primary button with separate normal, disabled
        // and pressed backgrounds, all with corners 16, and a single click action. The label is
        // semibold 16sp text, centred, with no line limit, coloured for use on the primary colour
        // and padded 18 vertically.
        @JvmStatic
        public fun primaryButtonConfig(label: String, action: ButtonAction): ButtonConfig {
            val normalBackground = BoxStyle(color = ColorTokens.buttonPrimary(), corners = Corners(16, 16, 16, 16))
            val pressedBackground = BoxStyle(color = ColorTokens.buttonPressed(), corners = Corners(16, 16, 16, 16))
            val primaryColor = ColorTokens.buttonPrimary()
            // as? sends any colour source other than ThemedColorSource to the else branch.
            val themedSource = primaryColor.source as? ThemedColorSource
            // The disabled state uses the primary colour at half opacity.
            val disabledColor = if (themedSource != null) {
                TokenColor(
                    ThemedColorSource(
                        themedSource.light.copy(alpha = 0.5f),
                        themedSource.dark.copy(alpha = 0.5f),
                    ),
                )
            } else {
                // A primary colour that is not themed is used unchanged, so the disabled
                // background then matches the normal one.
                primaryColor
            }
            val disabledBackground = BoxStyle(color = disabledColor, corners = Corners(16, 16, 16, 16))
            val backgrounds = StateBackgrounds(normalBackground, disabledBackground, pressedBackground)
            val textStyle = AppTextStyle(
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.01.em,
                    lineHeight = 24.sp,
                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
                ),
            )
            val text = TextElement(
                text = label,
                textAlignment = TextElementAlignment.Center,
                style = textStyle,
                color = ColorTokens.textOnPrimary(),
                maxLines = Int.MAX_VALUE,
                padding = Insets(vertical = 18),
            )
            return ButtonConfig(
                content = ButtonContent(text = text),
                isEnabled = true,
                backgrounds = backgrounds,
                alignment = ElementAlignment.CenterHorizontally,
                actions = setOf(ClickAction(action)),
            )
        }

        // Wraps the configuration from primaryButtonConfig in a ButtonElement, passing the same
        // label and action.
        @JvmStatic
        public fun primaryButton(label: String, action: ButtonAction): ButtonElement =
            ButtonElement(primaryButtonConfig(label, action))

        // Marks a work spec, and each work that depends on it directly or transitively, as
        // cancelled in the database. It then stops the running instance of the root spec and
        // cancels it with each scheduler. The walk pops ids from a stack, checks each state and
        // pushes the dependents. Specs already SUCCEEDED or FAILED keep their state, but their
        // dependents are still visited. Example: A with dependents B and C, and C with dependent
        // D, visits all four, while only A goes to the processor and the schedulers.
        @JvmStatic
        public fun cancelWorkInternal(workManagerImpl: WorkManagerImpl, workSpecId: String) {
            val workDatabase = workManagerImpl.workDatabase
            val workSpecDao = workDatabase.workSpecDao()
            val dependencyDao = workDatabase.dependencyDao()
            val idsToProcess = mutableListOf(workSpecId)
            while (idsToProcess.isNotEmpty()) {
                val id = idsToProcess.removeLast()
                val state = workSpecDao.getState(id)
                if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                    workSpecDao.setCancelledState(id)
                }
                idsToProcess.addAll(dependencyDao.getDependentWorkIds(id))
            }
            val processor = workManagerImpl.processor
            processor.stopAndCancelWork(workSpecId, WorkInfo.STOP_REASON_CANCELLED_BY_APP)
            workManagerImpl.schedulers.forEach {
                it.cancel(workSpecId)
            }
        }

        // Throws EOFException naming the requested count and the bytes available for writing;
        // throwDiscardReadError is the read-side counterpart.
        @JvmStatic
        public fun throwDiscardWriteError(count: Int, available: Int) {
            throw EOFException("Unable to discard $count bytes: only $available available for writing")
        }

        // Creates a controller that can host Compose destinations by registering the graph,
        // composable and dialog navigators on its provider before returning it; a graph using
        // these destination types needs them registered before it is set. The graph navigator
        // receives the provider so it can look up the navigators for its child destinations.
        @JvmStatic
        public fun newNavController(context: Context): NavHostController {
            val navController = NavHostController(context)
            val navigatorProvider = navController.navigatorProvider
            navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
            return navController
        }

        @JvmStatic
        public fun throwDiscardReadError(count: Int, available: Int) {
            throw EOFException("Unable to discard $count bytes: only $available available for reading")
        }

        // Routes a key event to the view that captured its key code; on API 28 and later it
        // returns false at once. The per-view state is a KeyTag stored as a view tag and created
        // on first use. A true result means a capture existed for the key code, even if its view
        // is gone or no listener handled the event.
        @JvmStatic
        public fun View.handleLegacyKeyEvent(event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                var keyTag = getTag(R.id.pk_view_tree_key_event_tag) as KeyTag?
                if (keyTag == null) {
                    keyTag = KeyTag()
                    setTag(R.id.pk_view_tree_key_event_tag, keyTag)
                }
                val lastEvent = keyTag.lastDispatchedEvent
                // Comparing by identity with the last event seen makes a repeat call with the same
                // event object return false without routing it again.
                if (lastEvent == null || lastEvent.get() !== event) {
                    keyTag.lastDispatchedEvent = WeakReference(event)
                    if (keyTag.capturedKeys == null) {
                        keyTag.capturedKeys = SparseArray<WeakReference<View>>()
                    }
                    val capturedKeys = keyTag.capturedKeys!!
                    var receiverRef: WeakReference<View>? = null
                    // On key up the capture for that key code is removed as it is read, so the
                    // release is the last event routed through that capture.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                        if (indexOfKey >= 0) {
                            receiverRef = capturedKeys.valueAt(indexOfKey)
                            capturedKeys.removeAt(indexOfKey)
                        }
                    }
                    if (receiverRef == null) {
                        receiverRef = capturedKeys.get(event.keyCode)
                    }
                    if (receiverRef != null) {
                        val receiver = receiverRef.get()
                        // A capture whose view was collected or is detached still consumes the
                        // event: no listener is called, and true is returned below.
                        if (receiver != null && receiver.isAttachedToWindow) {
                            val listeners = receiver.getTag(R.id.pk_view_tree_focus_tag) as ArrayList<*>?
                            if (listeners != null) {
                                // Listeners are tried from the end of the list backwards, and the
                                // first one that reports the event handled stops the loop.
                                for (i in listeners.indices.reversed()) {
                                    val listener = listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat
                                    if (listener.onUnhandledKeyEvent(receiver, event)) {
                                        break
                                    }
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        public fun dispatchKeyEventForCallback(
            component: KeyEventDispatcher.Component?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent,
        ): Boolean {
            // Dispatches a key event the way the window callback would. A null component returns
            // false, and on API 28 and later the component's own superDispatchKeyEvent does the
            // work. Before that, Activities and Dialogs are handled step by step: their special
            // key handling first, then the window, then unhandled-key listeners ahead of the
            // callback, and finally KeyEvent.dispatch to the callback. Any other callback falls
            // back to the view's unhandled-key listeners and then the component.
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                // onUserInteraction is called for every key event that reaches an Activity here,
                // before any handling.
                callback.onUserInteraction()
                val win = callback.window
                if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = callback.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // The method is looked up on the class of the first action bar seen, and
                        // the outcome, found or not, is reused for every later call.
                        if (!methodLookupDone) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                                // The action bar has no such method; it is skipped below.
                            }
                            methodLookupDone = true
                        }
                        var handled = false
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                // A reflective call that cannot access the method or throws inside
                                // it counts as not handled, so the event goes on to the window.
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }
                // win.superDispatchKeyEvent passes the event into the view hierarchy; if nothing
                // there takes it, unhandled-key listeners on the decor view get the next chance.
                if (win.superDispatchKeyEvent(event)) {
                    return true
                }
                val decorView = win.decorView
                if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
                    return true
                }
                // Finally the Activity receives the event through its KeyEvent.Callback methods,
                // with the decor view's dispatcher state tracking long presses.
                return event.dispatch(callback, decorView?.keyDispatcherState, callback)
            }
            if (callback is Dialog) {
                val dialog = callback
                // The lookup runs once for all dialogs; a field that exists but cannot be read
                // also leaves keyListener null.
                if (!fieldLookupDone) {
                    try {
                        onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField!!.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        // The dialog has no such field; no listener is read below.
                    }
                    fieldLookupDone = true
                }
                val field = onKeyListenerField
                val keyListener = if (field != null) {
                    try {
                        field.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // The dialog's own key listener gets the event first, then the window, then
                // unhandled-key listeners, then the dialog itself.
                if (keyListener != null && keyListener.onKey(dialog, event.keyCode, event)) {
                    return true
                }
                // A dialog without a window throws NullPointerException here.
                val win = dialog.window!!
                if (win.superDispatchKeyEvent(event)) {
                    return true
                }
                val decorView = win.decorView
                if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
                    return true
                }
                return event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
            }
            // For a callback that is neither an Activity nor a Dialog, the view's unhandled-key
            // listeners run before the hierarchy, and the component handles the event only if none
            // of them does.
            return view != null && ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(view, event) ||
                component.superDispatchKeyEvent(event)
        }

        /**
         * Obtains [AudioManager].
         */
        @JvmStatic
        public val Context.audioManager: AudioManager
            // Returns the audio service of the application context and stores it in
            // cachedAudioManager. When the caller's thread has a looper other than the main one,
            // the service is fetched on the background executor. The caller meanwhile blocks
            // uninterruptibly on a condition variable until the task has stored the result.
            @Synchronized get() {
                val appContext = this.applicationContext
                if (appContext != null) {
                    cachedAudioManager = null
                }
                val cached = cachedAudioManager
                if (cached != null) {
                    return cached
                }
                val looper = Looper.myLooper()
                if (looper != null && looper != Looper.getMainLooper()) {
                    // Off the main thread the service is created on a background executor.
                    val audioManagerSet = ConditionVariable()
                    BackgroundExecutor.get().execute {
                        cachedAudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                        audioManagerSet.open()
                    }
                    audioManagerSet.blockUninterruptible()
                    return cachedAudioManager!!
                }
                val systemService = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                cachedAudioManager = systemService
                // The !! turns a missing audio service into a NullPointerException.
                return systemService!!
            }

        // Turns a resource id into its full resource name, in the form package:type/entry, or into
        // its decimal string when the id is too small or not found; for example, 42 returns 42
        // without touching resources.
        @JvmStatic
        public fun resourceIdToName(context: ContextProvider, id: Int): String {
            // Ids without a package part are not resource ids.
            if (id <= 0xFFFFFF) {
                return id.toString()
            }
            return try {
                // A null context or resource name throws NullPointerException, which the catch
                // below does not cover.
                context.context!!.resources.getResourceName(id)!!
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
        }
    }
}
