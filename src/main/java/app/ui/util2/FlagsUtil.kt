/*
 * Collects helpers for Compose UI, view transitions, reflection, logging, theme lookup and HTTP.
 * The composable functions build an info dialog and a clipped colored block from fixed resources
 * and styles, and emit them into the current composition. Plain functions hit-test a drop target
 * against a packed position, set up a view translation animator, and convert between Kotlin and
 * Java class objects. The rest resolve theme attributes, gate log output by level, seed a random
 * generator, wrap a resolver in a future and pack booleans into bit flags. None of them keep state
 * at file level.
 */
package app.ui.util2

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.BaseInterpolator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import app.compose.util.ErrorMapper
import app.compose.webview.EventEnvelope
import app.crypto.gradientOceanToSky
import app.crypto.gradientSageToMint
import app.crypto.gradientSandToCream
import kotlin.random.XorWowRandom
import app.style.ComponentShapes
import app.style.FixedSize
import app.style.ImageRequestStyle
import app.style.WrapContent
import app.ui.helpers.PositionListener
import app.ui.helpers.Transition
import app.ui.helpers.TransitionValues
import app.ui.search.ConfigurableSearchComponent
import blocks.BlockLayout
import buttons.PrimaryButton
import buttons.SecondaryButton
import callbacks.DismissCallback
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.SavedHttpCall
import cards.CardGravity
import cards.CardPadding
import cards.StoreCardStyle
import buttonstyle.ButtonStyle
import colors.ButtonColors
import colors.Colorvalue
import com.valvotra.bnpl.analytics.AnalyticsEvent
import common.CancellationUtils
import dialogs.InfoDialog
import dragdrop.DropTargetNode
import elements.CardElement
import events.PrimaryButtonClicked
import events.SecondaryButtonClicked
import fonts.FontWeights
import futures.CancellationFuture
import futures.FutureCompleter
import futures.FutureResolver
import futures.SafeFuture
import androidx.compose.ui.geometry.Rect
import images.ImageElement
import images.ImageScale
import io.ktor.utils.io.core.readBytes
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import lazyvalue.LazyValue
import nodes.LayoutCoordinator
import androidx.compose.ui.node.requireLayoutNode
import screens.ScreenEventTemplate
import text.TextAppearance
import textstyle.LineStyle
import textstyle.LineTrim
import theme.Dimens
import tint.ImageTint
import tracking.TrackAction
import typography.TypographyStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

/**
 * Builds an info dialog whose texts and icon come from fixed resource ids. Each button carries one
 * tracking action labelled with its own text, and onDsAction is passed through untouched.
 */
@Composable
fun DialogContent(
    onDsAction: suspend (String, Any) -> Unit, onAction: (Any) -> Unit
) {
    // Keyed on onAction, so the same envelope survives recompositions and is rebuilt only when a
    // different callback arrives; the dismiss callback below follows the same rule.
    val actionHandler = remember(onAction) { EventEnvelope(23, onAction) }
    CancellationUtils.ActionEffect(actionHandler)
    val resources = LocalContext.current.resources
    val primaryText = resources.getString(2132018005)
    val secondaryText = resources.getString(2132018004)
    val icon = ImageElement(
        image = CancellationUtils.imageResource(2131231211),
        size = ImageRequestStyle(FixedSize(64))
    )
    val title = resources.getString(2132018007)
    val description = resources.getString(2132018006)
    val primaryButton = PrimaryButton(
        text = primaryText,
        actions = listOf(TrackAction(PrimaryButtonClicked(primaryText)))
    )
    val secondaryButton = SecondaryButton(
        text = secondaryText,
        actions = listOf(TrackAction(SecondaryButtonClicked(secondaryText)))
    )
    val onDismiss = remember(onAction) { DismissCallback(18, onAction) }
    InfoDialog(
        icon = icon,
        title = title,
        description = description,
        primaryButton = primaryButton,
        secondaryButton = secondaryButton,
        onDsAction = onDsAction,
        onDismiss = onDismiss
    )
}

/**
 * Seeds the generator by hand: the low 32 bits of seed become x, the high 32 bits become y, and v
 * is the bitwise inverse of x. For seed 0x0000000100000002, x = 2, y = 1, v = -3 and addend = (2
 * shl 10) xor (1 ushr 4) = 2048.
 */
fun createRandom(seed: Long): XorWowRandom {
    val x = seed.toInt()
    val y = (seed shr 32).toInt()
    val v = x.inv()
    val random = XorWowRandom()
    random.x = x
    random.y = y
    random.z = 0
    random.w = 0
    random.v = v
    random.addend = (x shl 10) xor (y ushr 4)
    // The check runs after the fields are assigned, so a rejected state throws before the
    // generator is returned.
    if ((y or x or v) == 0) {
        throw IllegalArgumentException("Initial state must have at least one non-zero element.")
    }
    // discard the first values of the sequence
    for (i in 0 until 64) {
        // After this loop, the first number a caller draws is the 65th of the sequence.
        random.nextInt()
    }
    return random
}

/**
 * Hit-tests position against the target's bounds in root coordinates. It returns false if the
 * node, or the tail of its outer coordinator, is detached.
 */
fun containsPoint(target: DropTargetNode, position: Long): Boolean {
    if (target.node.isAttached) {
        val coordinator = target.requireLayoutNode().nodes.outerCoordinator as LayoutCoordinator
        if (coordinator.tail.isAttached) {
            // The offset and position each pack two floats as raw bits, x high and y low, while
            // size packs two integers, width high and height low. All four edges are inclusive: at
            // offset (10, 20) with size 100 x 50, the point (110, 70) counts as inside.
            val offset = coordinator.localToRoot(0L)
            val left = Float.fromBits((offset shr 32).toInt())
            val top = Float.fromBits((offset and 0xffffffffL).toInt())
            val size = target.size
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = Float.fromBits((position shr 32).toInt())
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Passes null as the second argument to create, so only screenId varies.
 */
fun ScreenEventTemplate.toAnalyticsEvent(screenId: String): AnalyticsEvent = create(screenId, null)

/**
 * Moves the view to its start translation and returns an animator toward endX and endY, or null
 * when start and end already match.
 */
fun createTranslationAnimator(
    view: View,
    values: TransitionValues,
    viewPosX: Int,
    viewPosY: Int,
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    interpolator: BaseInterpolator,
    transition: Transition
): ObjectAnimator? {
    var fromX = startX
    var fromY = startY
    // Captured before the view is moved; these entry translations are what the listener receives.
    val terminalX = view.translationX
    val terminalY = view.translationY
    // start from the position stored on the view, if any
    val storedPosition = values.view.getTag(2131362862) as IntArray?
    if (storedPosition != null) {
        fromX = storedPosition[0] - viewPosX + terminalX
        fromY = storedPosition[1] - viewPosY + terminalY
    }
    // Applied before the equality check, so even a null result leaves the view at the start
    // translation.
    view.translationX = fromX
    view.translationY = fromY
    if (fromX == endX && fromY == endY) {
        return null
    }
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, endX),
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, endY)
    )
    val listener = PositionListener(view, values.view, terminalX, terminalY)
    // Registered on both the transition and the animator, so it receives events from each.
    transition.addListener(listener)
    animator.addListener(listener)
    animator.interpolator = interpolator
    return animator
}

@Composable
fun DrawPaddedContent(modifier: Modifier, color: Color) {
    // Clip comes before background, so the color fills only the rounded shape of the fixed-size
    // block.
    BlockLayout.emit(
        currentComposer,
        modifier
            .width(Dimens.blockWidth)
            .height(Dimens.blockHeight)
            .clip(RoundedCornerShape(Dimens.blockCorner))
            .background(color, RectangleShape)
    )
}

/**
 * Reads the Java annotation type and converts it through toKClass below.
 */
fun annotationKClass(annotation: Annotation): KClass<out Annotation> =
    (annotation as java.lang.annotation.Annotation).annotationType().toKClass()

fun getLayoutIdText(measurable: Measurable): String {
    // When layoutId is null, parentData is read and discarded. The null then becomes the text null
    // through Kotlin's toString on a nullable value.
    val layoutId = measurable.layoutId ?: run {
        measurable.parentData
        null
    }
    return layoutId.toString()
}

/**
 * Builds a one-line label followed by a chevron of fixed size 10. Both are colored by the gradient
 * chosen from clickWrapperCondition and laid out with zero padding and wrap-content shapes.
 */
fun createClickWrapper(text: String, clickWrapperCondition: ButtonStyle): StoreCardStyle {
    val baseStyle = TextAppearance(
        fontSize = 11.sp,
        fontWeight = FontWeights.body,
        lineStyle = LineStyle(0, LineTrim.standard),
        letterSpacing = 0.03.em,
        lineHeight = 16.sp
    )
    // copy keeps the base line style and changes only size, weight, letter spacing and line
    // height.
    val captionStyle = baseStyle.copy(
        fontSize = 9.sp,
        fontWeight = FontWeights.caption,
        letterSpacing = 0.04.em,
        lineHeight = 12.sp
    )
    val typography = TypographyStyle(captionStyle)
    val colors: Colorvalue = when (clickWrapperCondition) {
        ButtonStyle.DEFAULT -> ButtonColors.gradientOceanToSky()

        ButtonStyle.HIGHLIGHTED -> ButtonColors.gradientSageToMint()

        ButtonStyle.DISABLED -> ButtonColors.gradientSandToCream()
    }
    val label = ConfigurableSearchComponent(text = text, style = typography, colors = colors, maxLines = 1)
    val chevron = CancellationUtils.tintedImage(2131231342, ImageTint(color = colors))
    val elements = listOf<CardElement>(
        label,
        ImageElement(image = chevron, scale = ImageScale.FILL, size = ImageRequestStyle(FixedSize(10)))
    )
    val shapes = ComponentShapes(WrapContent, WrapContent)
    return StoreCardStyle(elements, CardPadding(0), CardGravity.DEFAULT, shapes)
}

/**
 * Creates a future for resolver and returns it whether attaching succeeds, returns null or throws.
 */
fun invokeCatching(resolver: FutureResolver): SafeFuture {
    val completer = FutureCompleter()
    completer.cancellationFuture = CancellationFuture()
    val future = SafeFuture(completer)
    // The completer and future reference each other before the resolver runs, so attachCompleter
    // receives a completer already linked to the returned future.
    completer.future = future
    // The resolver's class is the default tag. A non-null return from attachCompleter replaces it,
    // while null keeps it.
    completer.tag = resolver::class.java
    try {
        val tag = resolver.attachCompleter(completer)
        if (tag != null) {
            completer.tag = tag
            return future
        }
    } catch (e: Exception) {
        // A thrown Exception is delivered through the future instead of propagating to the caller.
        future.delegate.setException(e)
    }
    return future
}

public val <T : Any> KClass<T>.javaClass: Class<T>
    /**
     * The cast throws ClassCastException for any KClass that is not a
     * ClassBasedDeclarationContainer; the same holds for the two properties below.
     */
    @Suppress("UNCHECKED_CAST") get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.boxedJavaClass: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // Primitive classes map to their wrappers, so Int::class gives Integer; any other class
        // comes back unchanged.
        if (!jClass.isPrimitive) return jClass as Class<T>
        return when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> Character::class.java
            "double" -> java.lang.Double::class.java
            "float" -> java.lang.Float::class.java
            "int" -> Integer::class.java
            "long" -> java.lang.Long::class.java
            "short" -> java.lang.Short::class.java
            "void" -> java.lang.Void::class.java

            else -> jClass
        } as Class<T>
    }

@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.primitiveClass: Class<T>?
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // Reverses the mapping above: wrapper classes give their primitive TYPE, and primitives
        // come back as they are. Any other class, such as String, gives null.
        if (jClass.isPrimitive) return jClass as Class<T>
        return when (jClass.name) {
            "java.lang.Boolean" -> java.lang.Boolean.TYPE
            "java.lang.Byte" -> java.lang.Byte.TYPE
            "java.lang.Character" -> java.lang.Character.TYPE
            "java.lang.Double" -> java.lang.Double.TYPE
            "java.lang.Float" -> java.lang.Float.TYPE
            "java.lang.Integer" -> java.lang.Integer.TYPE
            "java.lang.Long" -> java.lang.Long.TYPE
            "java.lang.Short" -> java.lang.Short.TYPE
            "java.lang.Void" -> java.lang.Void.TYPE

            else -> null
        } as Class<T>?
    }

@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.toKClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>

/**
 * The property p is ignored; the value comes only from invoking block, which matches the getValue
 * shape of a delegate.
 */
fun invokeLambda(
    block: LazyValue,
    p: KProperty<*>,
): Any? = block.invoke()

fun logDebug(message: String) {
    // Both log helpers use a fixed tag and check its level first, so nothing is logged when that
    // level is disabled for the tag.
    if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
        Log.v("InstallReferrerClient", message)
    }
}

fun logWarning(s: String) {
    if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
        // Warnings go through ErrorMapper rather than directly to Log.
        ErrorMapper.logWarning("InstallReferrerClient", s)
    }
}

fun resolveThemeAttribute(context: Context, attr: Int): TypedValue? {
    val typedValue = TypedValue()
    // resolveRefs is true, so references are followed to the final value. A null result means the
    // theme gives no value for attr.
    return if (context.theme.resolveAttribute(attr, typedValue, true)) {
        typedValue
    } else null
}

fun getThemeBoolean(context: Context, attr: Int, defaultValue: Boolean): Boolean {
    val typedValue = resolveThemeAttribute(context, attr)
    // A missing attribute, or any type other than 18, yields defaultValue. Otherwise, any non-zero
    // data reads as true.
    return if (typedValue == null || typedValue.type != 18) {
        defaultValue
    } else typedValue.data != 0
}

fun requireThemeAttribute(
    context: Context, attr: Int,
    errorMessageSuffix: String,
): TypedValue {
    var result: TypedValue? = resolveThemeAttribute(context = context, attr = attr)
    if (result == null) {
        // The message names the caller through errorMessageSuffix and the attribute through its
        // resource name.
        throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                errorMessageSuffix,
                context.resources.getResourceName(attr),
            ),
        )
    }
    return result
}

/**
 * Each edge is rounded separately with Math.round, which rounds halves upward: 1.5 becomes 2 and
 * -1.5 becomes -1.
 */
fun Rect.roundToRect(): IntBounds = IntBounds(
    Math.round(left),
    Math.round(top),
    Math.round(right),
    Math.round(bottom),
)

suspend fun HttpClientCall.toByteArray(): SavedHttpCall {
    // The whole remaining body is read into memory, so the saved call holds the full response as
    // one byte array.
    val body = response.content.readRemaining().readBytes()
    return SavedHttpCall(client, request, response, body)
}

/**
 * Bits 0b101 are always set. 0b1000 is added when either flag is true, and 0b10 only when
 * firstFlags is true. So false with false gives 5, receiver true with firstFlags false gives 13,
 * and firstFlags true gives 15 whatever the receiver.
 */
fun Boolean.buildFlags(firstFlags: Boolean): Int {
    return 0b101 or (if (firstFlags || this) {
        0b1000
    } else 0) or (if (firstFlags) { 0b10 } else 0)
}
