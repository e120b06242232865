/*
 * Collects unrelated top-level helpers: builders of declarative UI element trees, Compose views
 * that render them, size and aspect-ratio rules for images, index and argument checks, and
 * reflection helpers over class descriptors and annotations. Plan cards flow from planCardElement
 * into planContentElement twice (normal and pressed), and planContentElement uses planButton for
 * its action row. Image rendering runs ImageElementView into RemoteImage or straight into
 * SourceImage; sizing goes through intrinsicSizeModifier or fallbackSizeModifier, both built on
 * the isWidthFill/isHeightFill queries and withAspectRatio. The position-index checks share
 * badPositionIndexMessage, and visitAnnotationArguments calls classLiteralValue for every
 * class-valued argument.
 */
package app.ui.compose2

import actions.UiAction
import android.content.Context
import android.content.res.Resources
import android.graphics.Color as AndroidColor
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import backdrop.Background
import backdrop.BackgroundStates
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import buttons.ButtonSize
import buttons.PrimaryButton
import buttons.SecondaryButton
import cards.CardElement
import kotlin.reflect.jvm.internal.impl.util.Check
import choices.Choice
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import colors.resolve
import com.google.crypto.tink.shaded.protobuf.t0_2
import conditional.thenIf
import constants.ConstantTypes
import container.ContainerAlignment
import container.ContainerElement
import container.ColumnArrangement
import container.RowArrangement
import app.model.shape.Corners
import descriptors.CallableMember
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import descriptors.ContainingDeclaration
import dialogs.DialogCancelAction
import dialogs.DialogConfirmAction
import dialogs.InfoDialogModel
import dimens.Dimens
import elements.withElement
import app.expandable.ExpandableTextModel
import extensions.Extension
import extensions.ExtensionType
import factories.ViewModelFactory
import fills.ImageFill
import fonts.TypeScale
import formatting.AmountFormatter
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import graphic.localImage
import helpers.LinkButtonView
import helpers.resourceIdByName
import helpers.withPadding
import imagery.IdResource
import imagery.ImageOptions
import imagery.ImageSource
import imagery.LocalImageContent
import imagery.NamedResource
import imagery.RemoteImageContent
import imagery.RemoteSource
import imagery.ResourceImage
import impl.ValueParameterImpl
import infos.InfoItem
import io.sentry.config.a_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import javascopes.JavaClassScope
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.reflect.KClass
import layoutscope.DefaultLayoutScope
import layoutscope.LayoutScope
import layoutscope.SizedLayoutScope
import layoutscope.UiElement
import links.LinkButton
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import androidx.media3.common.util.ParsableByteArray
import media.ScopedTypeParameterResolver
import modifiers.sizeModifier
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import offers.PromoItem
import opacity.alphaFor
import painting.painterFor
import painting.resourcePath
import picture.ImageElement
import picture.ImageScale
import plans.OpenPlanAction
import plans.OverduePlanAction
import plans.Plan
import plans.PlanAction
import plans.PlanSource
import plans.PlanStatus
import plans.PrimaryPlanAction
import plans.SecondaryPlanAction
import plans.TertiaryPlanAction
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import promo.PromoBanner
import promo.PromoReference
import provider.ScopedProvider
import qualifiers.qualifiersFor
import qualifiers.qualifiersWith
import ratio.aspectRatio
import ratio.aspectRatioModifier
import reflectutil.ReflectClassIds
import reflectutil.TypeParameterListOwner
import remote.remoteImage
import resolution.DescriptorChecks
import resolvers.builtInsOf
import rows.RowItem
import zaltafen.sdk.ui.utils.isDarkTheme
import scaling.toContentScale
import scopes.Scope
import scoping.sizeOverride
import selection.SelectionConfig
import selection.SelectionSheetContent
import sequencing.SequenceIterator
import shared.SharedComponent
import sheets.BottomSheet
import sheets.SheetHeader
import sizing.AxisSizeSpec
import sizing.Dimensions
import sizing.DpDimension
import sizing.Fill
import sizing.FillDimension
import sizing.HorizontalExact
import sizing.HorizontalRange
import sizing.HorizontalUnset
import sizing.HorizontalWeighted
import sizing.SizeSpec
import sizing.SquareSize
import sizing.VerticalExact
import sizing.VerticalRange
import sizing.VerticalUnset
import sizing.VerticalWeighted
import sizing.Wrap
import spacing.Padding
import states.StatefulContent
import texts.TextElement
import theme.Palette
import tokens.appTokens
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import typography.TypographyStyle
import variants.PromoVariant
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import webcontent.bindUrl
import webcontent.createUrlView
import widgets.ElementDialog
import widgets.ToolbarTitle
import java.util.Locale

var sharedInstance: SharedComponent? = null
var sharedFlag: Boolean? = null

// Axis-based specs carry no explicit bounds, so only Dimensions yields a value.
fun SizeSpec.maxWidthOrNull(): DpDimension? = when (this) {
    is Dimensions -> maxWidth
    is AxisSizeSpec -> when (horizontal) {
        is HorizontalExact -> null
        is HorizontalRange -> null
        is HorizontalWeighted -> null
        else -> null
    }
    else -> null
}

/**
 * Follows the same rule as maxWidthOrNull for the vertical minimum: a Dimensions spec returns its
 * minHeight and every other spec, axis-based or not, returns null.
 */
fun SizeSpec.minHeightOrNull(): DpDimension? = when (this) {
    is Dimensions -> minHeight
    is AxisSizeSpec -> when (vertical) {
        is VerticalExact -> null
        is VerticalRange -> null
        is VerticalWeighted -> null
        else -> null
    }
    else -> null
}

/**
 * Horizontal minimum counterpart: only a Dimensions spec gives a value (its minWidth); all other
 * branches end in null.
 */
fun SizeSpec.minWidthOrNull(): DpDimension? = when (this) {
    is Dimensions -> minWidth
    is AxisSizeSpec -> when (horizontal) {
        is HorizontalExact -> null
        is HorizontalRange -> null
        is HorizontalWeighted -> null
        else -> null
    }
    else -> null
}

/**
 * Vertical maximum counterpart: only a Dimensions spec gives its maxHeight; every axis variant and
 * any other spec give null.
 */
fun SizeSpec.maxHeightOrNull(): DpDimension? = when (this) {
    is Dimensions -> maxHeight
    is AxisSizeSpec -> when (vertical) {
        is VerticalExact -> null
        is VerticalRange -> null
        is VerticalWeighted -> null
        else -> null
    }
    else -> null
}

/**
 * Climbs the class hierarchy for the first ancestor whose member scope is a JavaClassScope;
 * interfaces are passed over because only CLASS and ENUM_CLASS supertypes are followed.
 */
fun ClassDescriptor.nearestJavaClassScope(): JavaClassScope? {
    var superClass: ClassDescriptor? = null
    // Supertypes are scanned in order and the first class or enum class that is not Any becomes
    // the next step up; later supertypes are ignored.
    for (supertype in defaultType.typeConstructor.supertypes) {
        if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) continue
        val classifier = supertype.typeConstructor.declarationDescriptor
        if (DescriptorChecks.isKind(classifier, ClassKind.CLASS) || DescriptorChecks.isKind(classifier, ClassKind.ENUM_CLASS)) {
            superClass = classifier as ClassDescriptor
            break
        }
    }
    // No class supertype (only Any or interfaces) ends the search with null.
    if (superClass == null) return null
    // When the superclass's scope is not a JavaClassScope, the search repeats from that
    // superclass, so recursion depth equals the number of class levels climbed.
    return superClass.memberScope as? JavaClassScope ?: superClass.nearestJavaClassScope()
}

/**
 * Returns null when the check passes for the function, and the check's description when it fails,
 * so a non-null result means failure.
 */
fun Check.failureDescription(function: FunctionDescriptor): String? {
    if (!check(function)) return description
    return null
}

/**
 * True when the vertical size is a fill: for Dimensions the height must be Fill, and for an axis
 * spec any range, exact or weighted entry with a FillDimension size counts; an unset axis and any
 * other spec give false.
 */
fun SizeSpec.isHeightFill(): Boolean = when (this) {
    is Dimensions -> height is Fill
    is AxisSizeSpec -> when (val vertical = vertical) {
        is VerticalRange -> vertical.size is FillDimension
        is VerticalExact -> vertical.size is FillDimension
        is VerticalWeighted -> vertical.size is FillDimension
        is VerticalUnset -> false
    }
    else -> false
}

/**
 * Horizontal twin of isHeightFill with the same cases, reading the width of Dimensions or the
 * horizontal entry of an axis spec.
 */
fun SizeSpec.isWidthFill(): Boolean = when (this) {
    is Dimensions -> width is Fill
    is AxisSizeSpec -> when (val horizontal = horizontal) {
        is HorizontalRange -> horizontal.size is FillDimension
        is HorizontalExact -> horizontal.size is FillDimension
        is HorizontalWeighted -> horizontal.size is FillDimension
        is HorizontalUnset -> false
    }
    else -> false
}

/**
 * Wraps block as a coroutine that is created but not started, with the iterator as both receiver
 * and completion; no code in block runs until the iterator resumes nextStep.
 */
fun sequenceIterator(block: suspend SequenceIterator.() -> Unit): SequenceIterator {
    val iterator = SequenceIterator()
    iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
    return iterator
}

/**
 * Builds a row of a two-line text column and a 16dp trailing icon; highlighted swaps the palette
 * colours of title, subtitle and icon.
 */
fun infoRowElement(info: InfoItem, highlighted: Boolean, context: Context, padding: Padding): ContainerElement {
    val children = buildList<UiElement> {
        val texts = buildList<UiElement> {
            val title = t0_2.J(info.title, context)
            // Highlighted uses contentPrimary for the title, otherwise contentSecondary; the
            // subtitle and icon flip between contentTertiary and contentPrimary.
            val titleColor = if (highlighted) Palette.contentPrimary() else Palette.contentSecondary()
            add(TextElement(title, color = titleColor))
            val subtitle = t0_2.J(info.subtitle, context)
            // Subtitle style is fixed at 14sp medium with an 18sp line height, centred in the line
            // box and not trimmed.
            val subtitleStyle = TypographyStyle(
                TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.sp,
                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
                )
            )
            val subtitleColor = if (highlighted) Palette.contentTertiary() else Palette.contentPrimary()
            add(TextElement(subtitle, style = subtitleStyle, color = subtitleColor))
        }
        // Texts stack with zero spacing between title and subtitle.
        add(ContainerElement(texts, ColumnArrangement(0)))
        val iconTint = if (highlighted) Palette.contentTertiary() else Palette.contentPrimary()
        val icon = localImage(2131231103, ImageOptions(tint = iconTint))
        add(ImageElement(content = icon, size = SquareSize(DpDimension(16))))
    }
    // Children sit 12dp apart and vertically centred; the caller's start and end padding are kept
    // while the other two sides are replaced by 8 and 10.
    return ContainerElement(
        children,
        RowArrangement(12),
        ContainerAlignment.Middle,
        padding = Padding(padding.start, 8, padding.end, 10),
    )
}

/**
 * Feeds every member of an annotation instance to the visitor, choosing the visit call from the
 * runtime class of each member's value, and calls visitEnd once after all members.
 */
fun visitAnnotationArguments(visitor: AnnotationArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
    for (method in annotationType.declaredMethods) {
        // Member values are read by invoking each declared method on the annotation; a member that
        // cannot be accessed is skipped rather than failing the whole visit.
        val value = try {
            method.invoke(annotation)!!
        } catch (e: IllegalAccessException) {
            continue
        }
        val name = Name.identifier(method.name)
        val valueClass: Class<*> = value.javaClass
        // Class-valued members become class literals through classLiteralValue, which maps
        // primitives and array dimensions.
        if (valueClass == Class::class.java) {
            visitor.visitClassLiteral(name, classLiteralValue(value as Class<*>))
            continue
        }
        // Values whose class is listed in ConstantTypes are passed through as plain constants.
        if (ConstantTypes.types.contains(valueClass)) {
            visitor.visit(name, value)
            continue
        }
        // Enum values are reported by the enum's class id and the constant's name; the
        // enclosing-class step handles constants that have their own bodies.
        if (Enum::class.java.isAssignableFrom(valueClass)) {
            // Enum constants with bodies are anonymous subclasses of the enum.
            val enumClass = if (valueClass.isEnum) valueClass else valueClass.enclosingClass
            visitor.visitEnum(name, ReflectClassIds.classId(enumClass!!), Name.identifier((value as Enum<*>).name))
            continue
        }
        // An annotation instance at runtime is a proxy implementing exactly one interface, its
        // annotation type, so single() yields that type; a null nested visitor skips the member.
        if (Annotation::class.java.isAssignableFrom(valueClass)) {
            val annotationClass = valueClass.interfaces.single()!!
            val nested = visitor.visitAnnotation(ReflectClassIds.classId(annotationClass), name) ?: continue
            visitAnnotationArguments(nested, value as Annotation, annotationClass)
            continue
        }
        // Any value that is not a class, constant, enum, annotation or array ends the visit with
        // an UnsupportedOperationException naming the value's class.
        if (!valueClass.isArray) {
            throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
        }
        // Arrays are dispatched by component type; a null array visitor skips the member, and
        // visitEnd is only called on a visitor that was obtained.
        val arrayVisitor = visitor.visitArray(name) ?: continue
        val componentType = valueClass.componentType
        if (componentType.isEnum) {
            val enumClassId = ReflectClassIds.classId(componentType)
            for (element in value as Array<*>) {
                arrayVisitor.visitEnum(enumClassId, Name.identifier((element as Enum<*>).name))
            }
        } else if (componentType == Class::class.java) {
            for (element in value as Array<*>) {
                arrayVisitor.visitClassLiteral(classLiteralValue(element as Class<*>))
            }
        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
            for (element in value as Array<*>) {
                val nested = arrayVisitor.visitAnnotation(ReflectClassIds.classId(componentType))
                if (nested != null) {
                    visitAnnotationArguments(nested, element as Annotation, componentType)
                }
            }
        } else {
            for (element in value as Array<*>) {
                arrayVisitor.visit(element)
            }
        }
        arrayVisitor.visitEnd()
    }
    visitor.visitEnd()
}

// Reads the 33-bit PCR of a transport stream packet, or returns the unset time.
fun readPcrFromPacket(packet: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long {
    // Every early exit returns the same sentinel value; reading starts at startOfPacket and each
    // read advances the position.
    packet.setPosition(startOfPacket)
    // At least 5 bytes are required: the 4-byte header word plus one more byte.
    if (packet.bytesLeft() < 5) {
        return -9223372036854775807L
    }
    val header = packet.readInt()
    // A packet with bit 0x800000 of the header word set is rejected.
    if ((0x800000 and header) != 0) {
        return -9223372036854775807L
    }
    // Bits 8 to 20 of the header word, taken as a 13-bit number, must equal pcrPid.
    if ((0x1fff00 and header) shr 8 != pcrPid) {
        return -9223372036854775807L
    }
    // Short-circuit order matters: the flag 0x20 in the header must be set, the next byte must be
    // at least 7, 7 bytes must remain, and the following byte must have bit 0x10 set; bytes are
    // consumed only as far as the checks succeed.
    if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() and 0x10) == 16) {
        val pcrBytes = ByteArray(6)
        packet.readBytes(pcrBytes, 0, 6)
        // Assembles 33 bits from 5 bytes: 8+8+8+8 bits shifted to positions 25, 17, 9 and 1, plus
        // the top bit of the fifth byte; the sixth byte read is not used.
        return ((pcrBytes[0].toLong() and 0xffL) shl 25) or ((pcrBytes[1].toLong() and 0xffL) shl 17) or
            ((pcrBytes[2].toLong() and 0xffL) shl 9) or ((pcrBytes[3].toLong() and 0xffL) shl 1) or
            ((pcrBytes[4].toLong() and 0xffL) shr 7)
    }
    return -9223372036854775807L
}

/**
 * Looks up a ViewModel through a ScopedProvider built from the store, a factory bound to scope,
 * and the creation extras.
 */
fun resolveViewModel(
    vmClass: KClass<*>,
    viewModelStore: ViewModelStore,
    key: String?,
    extras: CreationExtras,
    scope: Scope,
): ViewModel {
    val modelClass = vmClass.java
    val factory = ViewModelFactory(vmClass, scope, null, null)
    val provider = ScopedProvider(viewModelStore, factory, extras)
    // A caller-supplied key is used as is, so different keys for the same class ask the provider
    // for separate entries.
    if (key != null) {
        return provider.get(key, modelClass.kotlin)
    }
    val modelKClass = modelClass.kotlin
    // Local and anonymous classes have no qualified name, so they cannot form a default key and
    // are rejected.
    val canonicalName = modelKClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // Default key is the fixed prefix plus the qualified name, e.g.
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MainVm", so every keyless call
    // for one class asks for the same entry.
    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName), modelKClass)
}

/**
 * Secondary button of regular size, wrapping its width at a fixed 40dp height, that fires exactly
 * one UiAction wrapping action; loading is passed through unchanged.
 */
fun planButton(text: String, action: PlanAction, loading: Boolean): SecondaryButton {
    val buttonSize = ButtonSize.Regular
    val dimensions = Dimensions(Wrap, DpDimension(40))
    val actions = setOf(UiAction(action))
    return SecondaryButton(text = text, loading = loading, size = buttonSize, dimensions = dimensions, actions = actions)
}

/**
 * Requires exactly one extension of the given type: a second match throws at once, and no match
 * throws after the full scan.
 */
fun findExtension(extensions: Collection<Extension>, type: ExtensionType): Extension {
    var found: Extension? = null
    for (extension in extensions) {
        if (extension.type == type) {
            if (found != null) {
                throw IllegalStateException("Multiple extensions handle the same extension type: $type")
            }
            found = extension
        }
    }
    if (found == null) {
        throw IllegalStateException("No extensions handle the extension type: $type")
    }
    return found
}

@Composable
fun adaptivePaddings(screenWidth: Float): Pair<Dp, Dp> {
    // Widths strictly above 624 use the wide token pair; 624 itself and anything below use the
    // compact pair; the result is (horizontal, vertical).
    if (screenWidth > 624.0f) {
        val horizontal = Dp(appTokens().size.wideHorizontal)
        val vertical = Dp(appTokens().size.wideVertical)
        return Pair(horizontal, vertical)
    }
    val horizontal = Dp(appTokens().size.compactHorizontal)
    val vertical = Dp(appTokens().size.compactVertical)
    return Pair(horizontal, vertical)
}

/**
 * Builds a CSS-style rgba string with integer channels and alpha scaled to 0..1 with three
 * decimals; e.g. 0x80FF0000 gives "rgba(255,0,0,0.502)" since 128/255 is about 0.50196.
 */
fun toRgbaString(color: Int): String {
    val components = arrayOf<Any>(
        AndroidColor.red(color),
        AndroidColor.green(color),
        AndroidColor.blue(color),
        AndroidColor.alpha(color) / 255.0,
    )
    // Locale.US keeps the decimal point a dot whatever the device locale.
    return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *components)
}

/**
 * Builds the plan content twice, unpressed and pressed, so the card can switch between them; the
 * pressed copy differs only in its text colours.
 */
fun planCardElement(plan: Plan, source: PlanSource, resources: Resources): CardElement {
    val normal = planContentElement(plan, false, source, resources)
    val pressed = planContentElement(plan, true, source, resources)
    val content = StatefulContent(normal = normal, pressed = pressed)
    // Both states use the same 16dp rounded shape, so pressing changes content colours, not the
    // card outline.
    val backgrounds = BackgroundStates(
        normal = Background(shape = Corners(16, 16, 16, 16)),
        pressed = Background(shape = Corners(16, 16, 16, 16)),
    )
    // Tapping the card emits one OpenPlanAction for the plan id.
    val actions = setOf(UiAction(OpenPlanAction(plan.id)))
    return CardElement(content = content, backgrounds = backgrounds, size = SizeSpec.Default, actions = actions)
}

fun PromoItem.toPromoReference(): PromoReference = PromoReference(id)

@Composable
fun RemoteImage(
    image: RemoteImageContent,
    scale: ImageScale,
    aspectRatio: Float?,
    size: SizeSpec,
    placeholderSize: Dimensions,
    errorSize: Dimensions,
) {
    // Request data is the raw address value of the remote source; the painter loads it
    // asynchronously and its state drives which branch draws.
    val source = image.source
    val request = ImageRequest.Builder(LocalContext.current).data(source.address.value).build()
    val painter = rememberAsyncImagePainter(request)
    // Collecting the painter state makes this composable recompose whenever loading moves between
    // empty, loading, success and error.
    when (painter.state.collectAsState().value) {
        is AsyncImagePainter.State.Success -> {
            // Once loaded, sizing may fall back on the image's intrinsic width/height ratio when
            // no explicit ratio is given.
            val modifier = intrinsicSizeModifier(size, aspectRatio, painter.intrinsicSize)
            val contentScale = scale.toContentScale()
            SourceImage(modifier, painter, image.source, contentScale)
        }
        // While empty or loading the placeholder is drawn with FIT scaling and the placeholder
        // dimensions; without a placeholder nothing is drawn.
        AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading -> {
            val placeholder = image.placeholder
            if (placeholder != null) {
                SourceImage(
                    fallbackSizeModifier(size, placeholderSize, aspectRatio),
                    painterFor(placeholder),
                    placeholder,
                    ImageScale.FIT.toContentScale(),
                )
            }
        }
        is AsyncImagePainter.State.Error -> {
            // On failure the error image is drawn like the placeholder, sized by errorSize; with
            // no error image the slot stays empty.
            val error = image.error
            if (error != null) {
                SourceImage(
                    fallbackSizeModifier(size, errorSize, aspectRatio),
                    painterFor(error),
                    error,
                    ImageScale.FIT.toContentScale(),
                )
            }
        }
    }
}

@Composable
fun ExpandableText(model: ExpandableTextModel, modifier: Modifier, onAction: (UiAction, LayoutScope) -> Unit) {
    val text = model.text
    // Overflow state is reset whenever text or maxLines change, because both are the remember
    // keys.
    val isOverflowing = remember(text, model.maxLines) { mutableStateOf(false) }
    Column(modifier = modifier.withElement(model, DefaultLayoutScope, onAction).testTag("")) {
        BasicText(
            text = text.toString(),
            style = model.style.textStyle.copy(color = model.color.resolve()),
            onTextLayout = { result -> isOverflowing.value = result.hasVisualOverflow },
            overflow = TextOverflow.Ellipsis,
            maxLines = model.maxLines,
        )
        // The "more" link appears only when truncation happened, 8dp below the text, and fires
        // model.moreAction through onAction.
        if (isOverflowing.value) {
            Spacer(Modifier.height(8.dp))
            val actions = setOf(UiAction(model.moreAction))
            LinkButtonView(LinkButton(text = model.moreText, actions = actions), onAction = onAction)
        }
    }
}

@Composable
fun SourceImage(modifier: Modifier, painter: Painter, source: ImageSource, contentScale: ContentScale) {
    val optionAlpha = source.options.alpha
    // Alpha outside 0..1 falls back to fully opaque; e.g. 1.5 becomes 1.0, and NaN also becomes
    // 1.0 because both comparisons are false.
    val alpha = if (0.0f <= optionAlpha && optionAlpha <= 1.0f) optionAlpha else 1.0f
    // Vector drawables are tinted with SrcIn, everything else with SrcAtop.
    val blendMode = when (source) {
        is RemoteSource -> BlendMode.SrcAtop
        is ResourceImage -> {
            // A resource counts as vector when its resolved resource path ends in ".xml", whether
            // it is referenced by name or by id.
            val isVector = when (val ref = source.ref) {
                is NamedResource -> resourcePath(resourceIdByName(ref.name)).endsWith(".xml")
                is IdResource -> resourcePath(ref.id).endsWith(".xml")
                else -> false
            }
            if (isVector) BlendMode.SrcIn else BlendMode.SrcAtop
        }
        else -> throw IllegalStateException("Not supported ImageSource")
    }
    val tint = source.options.tint
    // Without a tint no colour filter is applied and the chosen blend mode goes unused.
    val colorFilter = if (tint == null) null else BlendModeColorFilter(tint.resolve(), blendMode)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}

@Composable
fun ImageElementView(
    element: ImageElement,
    scope: LayoutScope,
    modifier: Modifier,
    onAction: (UiAction, LayoutScope) -> Unit,
) {
    // A size override from the layout scope takes precedence over the element's own size for both
    // the box and the image inside it.
    val size = scope.sizeOverride() ?: element.size
    Box(
        modifier = modifier.withElement(element, scope, onAction).withAspectRatio(element.aspectRatio(), size),
        contentAlignment = Alignment.Center,
    ) {
        when (val content = element.content) {
            is RemoteImageContent -> {
                RemoteImage(
                    content,
                    element.contentScale,
                    element.aspectRatio(),
                    size,
                    element.placeholderSize,
                    element.errorSize,
                )
            }
            is LocalImageContent -> {
                // Local images are sized from their painter's intrinsic size, the same path
                // RemoteImage takes once loading succeeds.
                val painter = painterFor(content.image)
                SourceImage(
                    intrinsicSizeModifier(size, element.aspectRatio(), painter.intrinsicSize),
                    painter,
                    content.image,
                    element.contentScale.toContentScale(),
                )
            }
        }
    }
}

@Composable
fun InfoDialog(
    model: InfoDialogModel,
    onDsAction: (UiAction, LayoutScope) -> Unit,
    onDismissDialog: () -> Unit,
) {
    // Dialog image, button texts and button actions are fixed; only the title and description come
    // from the model.
    val context = LocalContext.current
    val icon = localImage(2131231212)
    val image = ImageElement(content = icon, size = SquareSize(DpDimension(64)))
    val confirmText = context.getString(2132018136)
    // Confirm and cancel are reported as DialogConfirmAction and DialogCancelAction through
    // onDsAction; dismissing goes to onDismissDialog instead.
    val confirmButton = PrimaryButton(text = confirmText, actions = setOf(UiAction(DialogConfirmAction)))
    val cancelText = context.getString(2132018137)
    val cancelButton = SecondaryButton(text = cancelText, actions = setOf(UiAction(DialogCancelAction)))
    ElementDialog(
        image = image,
        title = model.title,
        description = model.description,
        primaryButton = confirmButton,
        secondaryButton = cancelButton,
        onAction = onDsAction,
        onDismiss = onDismissDialog,
    )
}

@Composable
fun SelectionSheet(
    config: SelectionConfig,
    items: List<*>,
    selectedItems: List<*>,
    choice: Choice,
    onConfirm: (Choice) -> Unit,
    modifier: Modifier.Companion = Modifier,
    onDismiss: () -> Unit,
) {
    // Current selection lives in state seeded from choice and reset whenever a different choice is
    // passed in.
    val selection = remember(choice) { mutableStateOf(choice) }
    // The sheet header is always dismissible, with a fixed title from string resources.
    BottomSheet(
        header = SheetHeader(dismissible = true, title = stringResource(2132017947)),
        modifier = modifier,
        onDismiss = onDismiss,
    ) {
        SelectionSheetContent(onConfirm, selection, config, items, selectedItems)
    }
}

@Composable
fun ElementRow(
    items: ArrayList<RowItem>,
    sizes: List<SizeSpec>,
    spacing: Dp,
    padding: Padding,
    tag: String,
    onAction: (UiAction, LayoutScope) -> Unit,
) {
    // Items are laid out left to right with spacing between them, the whole row padded and tagged
    // with tag.
    Row(
        modifier = Modifier.withPadding(padding).testTag(tag),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // sizes is read in parallel with items by index, so it must have at least as many entries
        // or the lookup throws IndexOutOfBoundsException.
        items.forEachIndexed { index, item ->
            val size = sizes[index]
            // Each item gets a modifier from its own size and a SizedLayoutScope carrying that
            // size, so renderers can see their assigned size.
            item.renderer.Render(sizeModifier(size, DefaultLayoutScope), SizedLayoutScope(size), onAction)
        }
    }
}

@Composable
fun UrlView(url: String, onAction: (Any?) -> Unit, modifier: Modifier) {
    // The platform view is created once by factory, and update rebinds url each time this
    // composable recomposes.
    AndroidView(
        factory = { context -> createUrlView(context, onAction) },
        modifier = modifier,
        update = { view -> bindUrl(view, url) },
    )
}

@Composable
fun Modifier.withAspectRatio(ratio: Float?, size: SizeSpec): Modifier {
    // Exactly one filled axis means the other one follows the aspect ratio.
    val followsRatio = if (size is Dimensions) {
        (size.width == Fill && size.height != Fill) || (size.width != Fill && size.height == Fill)
    } else {
        false
    }
    return this.then(Modifier.thenIf(followsRatio) { aspectRatioModifier(ratio, size) })
}

/**
 * Negative index is reported first; otherwise a negative size throws IllegalArgumentException
 * instead of returning a message, and the remaining case is an index above size.
 */
fun badPositionIndexMessage(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return a_2.B("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return a_2.B("%s (%s) must not be greater than size (%s)", description, index, size)
}

/**
 * Builds one plan card body as a column: header row, an optional segmented progress row and an
 * optional row of action buttons, with texts and buttons chosen by plan status.
 */
fun planContentElement(plan: Plan, pressed: Boolean, source: PlanSource, resources: Resources): ContainerElement {
    val formatter = AmountFormatter
    val status = plan.status
    val planTitle = plan.title
    val title: String = when (status) {
        // Overdue title formats overdueAmount into a string resource; with no overdue amount or a
        // null formatting result the title becomes "".
        PlanStatus.OVERDUE -> {
            val overdueAmount = plan.overdueAmount
            val formatted = if (overdueAmount != null) formatter.format(overdueAmount.toDouble()) else null
            (if (formatted != null) resources.getString(2132017852, formatted) else null) ?: ""
        }
        PlanStatus.ACTIVE -> planTitle
        PlanStatus.COMPLETED -> resources.getString(2132017853)
    }
    // Overdue and completed plans show the full amount with the plan title; active plans show the
    // next amount. A null formatting result is passed as "".
    val subtitle: String = when (status) {
        PlanStatus.OVERDUE, PlanStatus.COMPLETED -> {
            val formatted = formatter.format(plan.amount.toDouble())
            resources.getString(2132017850, formatted ?: "", planTitle)
        }
        PlanStatus.ACTIVE -> {
            val formatted = formatter.format(plan.nextAmount.toDouble())
            resources.getString(2132017851, formatted ?: "")
        }
    }
    // Pressed state brightens both texts: title secondary to primary, subtitle primary to
    // tertiary.
    val titleColor = if (pressed) Palette.contentPrimary() else Palette.contentSecondary()
    val subtitleColor = if (pressed) Palette.contentTertiary() else Palette.contentPrimary()
    val imageUrl = plan.imageUrl
    var actionsRow: ContainerElement? = null
    val image = remoteImage(imageUrl ?: "")
    val imageSize = SquareSize(DpDimension(40))
    val imageBackgroundColor = Palette.surface()
    // The overlay image is referenced by the entry name of a resource id, turned back into a
    // NamedResource.
    val overlayName = resources.getResourceEntryName(2131231368)
    val overlay = LocalImageContent(ResourceImage(NamedResource(overlayName), ImageOptions()))
    val imageBackground = Background(color = imageBackgroundColor, image = ImageFill(overlay))
    // The 40dp plan image draws over a background that combines the surface colour with the
    // overlay image.
    val imageElement = ImageElement(content = image, size = imageSize, background = imageBackground)
    val titleStyle = TypeScale.headline()
    val fullWidth = SizeSpec.Default
    val subtitleStyle = TypographyStyle(
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
            lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
        )
    )
    val texts = listOf(
        TextElement(title, style = titleStyle, color = titleColor, maxLines = 1, size = fullWidth),
        TextElement(subtitle, style = subtitleStyle, color = subtitleColor, maxLines = 1, size = fullWidth),
    )
    val textColumn = ContainerElement(texts, ColumnArrangement(4), size = fullWidth)
    // Each status gets its own 24dp icon tinted warning, accent or positive.
    val statusIcon = when (status) {
        PlanStatus.OVERDUE -> {
            val icon = localImage(2131231329, ImageOptions(tint = Palette.warning()))
            ImageElement(content = icon, size = SquareSize(DpDimension(24)))
        }
        PlanStatus.ACTIVE -> {
            val icon = localImage(2131231327, ImageOptions(tint = Palette.accent()))
            ImageElement(content = icon, size = SquareSize(DpDimension(24)))
        }
        PlanStatus.COMPLETED -> {
            val icon = localImage(2131231343, ImageOptions(tint = Palette.positive()))
            ImageElement(content = icon, size = SquareSize(DpDimension(24)))
        }
    }
    val header = ContainerElement(
        listOf<UiElement>(imageElement, textColumn, statusIcon),
        RowArrangement(12),
        ContainerAlignment.Middle,
        fullWidth,
    )
    val leading = ContainerAlignment.Leading
    val paidCount = plan.paidCount
    val totalCount = plan.totalCount
    // Progress is shown only for non-completed plans with both counts known and at least one
    // segment.
    val progressRow = if (status != PlanStatus.COMPLETED && paidCount != null && totalCount != null && totalCount > 0) {
        // Current segment is paidCount clamped to 0..totalCount-1; e.g. paidCount 2 of 5 fills
        // segments 0 to 2 and leaves 3 and 4 as track, while paidCount 7 of 5 fills all five.
        val current = paidCount.coerceIn(0, totalCount - 1)
        val segments = (0 until totalCount).map { index ->
            val segmentColor = if (index <= current) Palette.accent() else Palette.track()
            val segmentBackground = Background(color = segmentColor, shape = Corners(2, 2, 2, 2))
            // Segments wrap their width at 4dp height with 2dp corners and sit 4dp apart.
            val segmentSize = Dimensions(Wrap, DpDimension(4))
            ContainerElement(size = segmentSize, background = segmentBackground)
        }
        ContainerElement(segments, RowArrangement(4), leading, SizeSpec.Default)
    } else {
        null
    }
    // Completed plans get no buttons. Every other status gets the primary plan button; active adds
    // secondary and tertiary buttons (three in all), overdue adds a primary-styled repay button
    // (two in all).
    if (status != PlanStatus.COMPLETED) {
        val buttons = buildList<UiElement> {
            val planId = plan.id
            add(planButton(resources.getString(2132017846), PrimaryPlanAction(planId), plan.primaryLoading))
            if (status == PlanStatus.ACTIVE) {
                add(planButton(resources.getString(2132017847), SecondaryPlanAction(planId), plan.secondaryLoading))
                add(planButton(resources.getString(2132017848), TertiaryPlanAction(planId), plan.tertiaryLoading))
            }
            // Repay button uses the same size and 40dp height as planButton but PrimaryButton
            // styling and its own loading flag.
            if (status == PlanStatus.OVERDUE) {
                val repayText = resources.getString(2132017849)
                val repayAction = OverduePlanAction(planId)
                val buttonSize = ButtonSize.Regular
                val dimensions = Dimensions(Wrap, DpDimension(40))
                val actions = setOf(UiAction(repayAction))
                val loading = plan.overdueLoading
                add(PrimaryButton(text = repayText, loading = loading, size = buttonSize, dimensions = dimensions, actions = actions))
            }
        }
        if (buttons.isNotEmpty()) {
            actionsRow = ContainerElement(buttons, RowArrangement(8), leading, SizeSpec.Default)
        }
    }
    // Optional rows are added only when built, so a completed plan's card holds just the header.
    val sections = buildList<UiElement> {
        add(header)
        if (progressRow != null) {
            add(progressRow)
        }
        if (actionsRow != null) {
            add(actionsRow)
        }
    }
    val cardBackground = Background(color = Palette.surface(), shape = Corners(16, 16, 16, 16))
    val cardPadding = Padding(12, 12, 12, 12)
    // Card stretches children across its width, separates sections by 12dp, pads 12dp on all sides
    // and shares the 16dp corner shape with planCardElement.
    return ContainerElement(
        sections,
        ColumnArrangement(12),
        ContainerAlignment.Stretch,
        SizeSpec.Default,
        cardBackground,
        cardPadding,
    )
}

/**
 * Throws IllegalArgumentException with the given message when expression is false; does nothing
 * otherwise.
 */
fun checkArgument(message: String, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(message)
    }
}

/**
 * An element index must lie in 0 until size; e.g. index 5 with size 5 fails because the index
 * equals size.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        // A negative size is only detected when the index is non-negative, and it throws
        // IllegalArgumentException rather than IndexOutOfBoundsException.
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        a_2.B("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        a_2.B("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Throws NullPointerException with message when value is null.
 */
fun checkNotNullValue(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * A position index may equal size, unlike an element index; e.g. index 5 with size 5 passes.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndexMessage(index, size, "index"))
    }
}

/**
 * Valid ranges satisfy 0 <= start <= end <= size; the message blames start if start is outside
 * 0..size, else end if end is outside 0..size, else the inverted order, e.g. start 3, end 2, size
 * 5.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    a_2.B("end index (%s) must not be less than start index (%s)", end, start)
                } else {
                    badPositionIndexMessage(end, size, "end index")
                }
            } else {
                badPositionIndexMessage(start, size, "start index")
            }
        )
    }
}

/**
 * Derives a child provider for container that shares this provider's resolver components.
 */
fun ScopedProvider.childFor(
    container: ContainingDeclaration,
    typeParameterOwner: TypeParameterListOwner? = null,
): ScopedProvider {
    // Default qualifiers are computed on first access only, with no synchronisation, so the lazy
    // value must not be read from several threads at once.
    val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE) { qualifiersFor(this, container) }
    val resolverComponents = components as JavaResolverComponents
    // With a type-parameter owner a new scoped resolver is built, starting at index 0; without one
    // the parent's resolver is reused.
    val resolver = if (typeParameterOwner != null) {
        ScopedTypeParameterResolver(this, container, typeParameterOwner, 0)
    } else {
        typeResolver as TypeParameterResolver
    }
    return ScopedProvider(resolverComponents, resolver, defaultQualifiers)
}

/**
 * Maps a Java class to a Kotlin class id plus array dimension count.
 */
fun classLiteralValue(type: Class<*>): ClassLiteralValue {
    var currentClass = type
    var dimensions = 0
    // Strips array levels, counting them; e.g. String[][] leaves String with dimensions 2.
    while (currentClass.isArray) {
        dimensions++
        currentClass = currentClass.componentType
    }
    if (currentClass.isPrimitive) {
        // void maps to Unit, keeping any array dimensions counted.
        if (currentClass == Void.TYPE) {
            val unitFqName = StandardNames.FqNames.unit.toSafe()
            val classId = ClassId(unitFqName.parent(), unitFqName.toUnsafe().shortName())
            return ClassLiteralValue(classId, dimensions)
        }
        val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
        // A primitive array's innermost level becomes the Kotlin primitive array type, so one
        // dimension is used up; e.g. int[][] becomes IntArray with dimension 1.
        if (dimensions > 0) {
            val arrayTypeFqName = primitiveType.arrayTypeFqName
            val classId = ClassId(arrayTypeFqName.parent(), arrayTypeFqName.toUnsafe().shortName())
            return ClassLiteralValue(classId, dimensions - 1)
        }
        val typeFqName = primitiveType.typeFqName
        val classId = ClassId(typeFqName.parent(), typeFqName.toUnsafe().shortName())
        return ClassLiteralValue(classId, dimensions)
    }
    val classId = ReflectClassIds.classId(currentClass)
    val fqName = classId.asSingleFqName()
    // Reference types use the Java-to-Kotlin mapping when one exists, e.g. java.lang.String
    // becomes kotlin.String; otherwise the Java class id stays.
    val kotlinClassId = JavaToKotlinClassMap.javaToKotlin[fqName.toUnsafe()]
    return ClassLiteralValue(kotlinClassId ?: classId, dimensions)
}

/**
 * Rebuilds value parameters for newOwner with new types, keeping each old parameter's index, name,
 * annotations, default-value flag, inline modifiers and source.
 */
fun copyValueParameters(
    newValueParameterTypes: List<KotlinType>,
    oldValueParameters: Collection<ValueParameterImpl>,
    newOwner: CallableMember,
): ArrayList<ValueParameterImpl> {
    newValueParameterTypes.size
    oldValueParameters.size
    // zip stops at the shorter list, so extra types or extra old parameters are dropped silently.
    val pairs = newValueParameterTypes.zip(oldValueParameters)
    val parameters = ArrayList<ValueParameterImpl>(pairs.size)
    for ((newType, oldParameter) in pairs) {
        val index = oldParameter.index
        val annotations = oldParameter.annotations
        val name = oldParameter.name
        val declaresDefaultValue = oldParameter.declaresDefaultValue()
        // Only parameters that were varargs get a vararg element type, recomputed from the new
        // type through the owner's built-ins.
        val varargElementType = if (oldParameter.varargElementType != null) {
            builtInsOf(newOwner).builtIns.getArrayElementType(newType)
        } else {
            null
        }
        val source = oldParameter.source
        val isCrossinline = oldParameter.isCrossinline
        val isNoinline = oldParameter.isNoinline
        parameters.add(
            ValueParameterImpl(
                newOwner,
                null,
                index,
                annotations,
                name,
                newType,
                declaresDefaultValue,
                isCrossinline,
                isNoinline,
                varargElementType,
                source,
            )
        )
    }
    return parameters
}

/**
 * Returns the same provider for empty annotations; otherwise a copy whose default qualifiers
 * lazily include the extra annotations.
 */
fun ScopedProvider.withAdditionalAnnotations(additionalAnnotations: Annotations): ScopedProvider {
    if (additionalAnnotations.isEmpty()) {
        return this
    }
    val defaultQualifiers = lazy(LazyThreadSafetyMode.NONE) { qualifiersWith(this, additionalAnnotations) }
    val resolverComponents = components as JavaResolverComponents
    val resolver = typeResolver as TypeParameterResolver
    return ScopedProvider(resolverComponents, resolver, defaultQualifiers)
}

@Composable
fun intrinsicSizeModifier(size: SizeSpec, aspectRatio: Float?, intrinsicSize: Size): Modifier {
    // Each axis is either Fill or Wrap, so fixed or ranged sizes in size are not carried into this
    // modifier.
    val width = if (size.isWidthFill()) Fill else Wrap
    val height = if (size.isHeightFill()) Fill else Wrap
    val modifier = sizeModifier(Dimensions(width, height), DefaultLayoutScope)
    // An explicit ratio wins; otherwise the painter's intrinsic size supplies it, e.g. 200 by 100
    // gives 2.0, and an unspecified size gives no ratio.
    val ratio = aspectRatio
        ?: if (intrinsicSize == Size.Unspecified) null else intrinsicSize.width / intrinsicSize.height
    // The ratio is checked against the original size, so only a Dimensions spec with exactly one
    // Fill axis gets an aspect ratio here.
    return modifier.withAspectRatio(ratio, size)
}

/**
 * Sizes a placeholder or error image from its own dimensions, except that a wrapped axis grows to
 * Fill when the element fills that axis and no aspect ratio is set.
 */
fun fallbackSizeModifier(size: SizeSpec, dimensions: Dimensions, aspectRatio: Float?): Modifier {
    // E.g. an element filling its width, no ratio, fallback width Wrap gives Fill; a fixed
    // fallback width or any ratio keeps the fallback width.
    val width = if (size.isWidthFill() && aspectRatio == null && dimensions.width is Wrap) Fill else dimensions.width
    // Same rule as the width, written negated: the fallback height stays unless the element fills
    // height, no ratio is set and the fallback height is Wrap.
    val height = if (!size.isHeightFill() || aspectRatio != null || dimensions.height !is Wrap) dimensions.height else Fill
    return sizeModifier(Dimensions(width, height), DefaultLayoutScope)
}

@Composable
fun TopBar(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    text: () -> String,
    showBack: Boolean,
    modifier: Modifier.Companion = Modifier,
    enabled: Boolean = true,
) {
    // Background, icon colours and the divider are fixed colour literals, with dark theme chosen
    // per call.
    val backgroundColor = if (isDarkTheme()) Color(0x03FFFFFF) else Color(0xFFFFFFFF)
    // modifier has type Modifier.Companion, so each child modifier below starts from a fresh chain
    // instead of inheriting the column's background.
    Column(modifier = modifier.background(backgroundColor, RectangleShape)) {
        Row(modifier = modifier) {
            if (showBack) {
                Box(modifier = modifier.clickable { onBackClick() }) {
                    val iconColor = if (isDarkTheme()) Color(0xFFADADAD) else Color(0xFF939393)
                    Image(
                        painter = painterResource(2131231052),
                        contentDescription = stringResource(2132017212),
                        modifier = modifier.padding(Dimens.iconPadding),
                        colorFilter = ColorFilter.tint(iconColor),
                    )
                }
            } else {
                // When back is hidden, a spacer of the placeholder size keeps the title in the
                // same position.
                Spacer(modifier.size(Dimens.placeholderSize))
            }
            // The title takes all space left between the leading slot and the close button; text
            // is read on each composition.
            ToolbarTitle(text(), Modifier.weight(1.0f).align(Alignment.CenterVertically))
            Box(modifier = modifier.clickable { onCloseClick() }) {
                val iconColor = if (isDarkTheme()) Color(0xFFADADAD) else Color(0xFF939393)
                Image(
                    painter = painterResource(2131231106),
                    contentDescription = stringResource(2132017213),
                    modifier = modifier.padding(Dimens.iconPadding),
                    colorFilter = ColorFilter.tint(iconColor),
                )
            }
        }
        val dividerColor = Color(0x14080808)
        Spacer(
            modifier.height(Dimens.dividerHeight)
                .fillMaxWidth()
                .background(dividerColor, RectangleShape)
        )
    }
}

@Composable
fun RotatingSpinner(
    modifier: Modifier,
    tint: Color,
    contentDescription: String = stringResource(2132018054),
    painter: Painter = painterResource(2131231202),
    durationMillis: Int = 1000,
    easing: Easing = LinearEasing,
    repeatMode: RepeatMode = RepeatMode.Restart,
) {
    // Rotation runs from 0 to 360 degrees over durationMillis and repeats forever; with Restart it
    // jumps back to 0 each cycle, with Reverse it swings back.
    val rotation = rememberInfiniteTransition("RotateSpinnerTransition").animateFloat(
        initialValue = 0.0f,
        targetValue = 360.0f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = easing), repeatMode),
        label = stringResource(2132018055),
    )
    // The spinner always has the fixed spinner size, and its painter is tinted with tint.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.size(Dimens.spinnerSize).rotate(rotation.value),
        colorFilter = ColorFilter.tint(tint),
    )
}

fun promoBannerElement(banner: PromoBanner, variant: PromoVariant): ContainerElement {
    // Highlighted banners use contentPrimary for both texts; every other variant uses
    // contentSecondary.
    val textColor = if (variant == PromoVariant.HIGHLIGHTED) {
        Palette.contentPrimary()
    } else {
        Palette.contentSecondary()
    }
    // Maximum line count means banner texts are never truncated by line count.
    val texts = listOf(
        TextElement(banner.title, style = TypeScale.bodyBold(), color = textColor, maxLines = Int.MAX_VALUE),
        TextElement(banner.subtitle, style = TypeScale.caption(), color = textColor, maxLines = Int.MAX_VALUE),
    )
    // The text column gets start, top and bottom padding but no end padding; the 8dp row spacing
    // separates it from the image.
    val textColumn = ContainerElement(
        texts,
        ColumnArrangement(2),
        size = SizeSpec.Default,
        padding = Padding(start = 16, top = 16, bottom = 16),
    )
    // Image opacity depends on the variant through alphaFor and is applied by SourceImage's alpha
    // rule.
    val imageAlpha = alphaFor(variant)
    val image = remoteImage(banner.imageUrl, options = ImageOptions(alpha = imageAlpha))
    val imageElement = ImageElement(content = image, size = SquareSize(DpDimension(98)))
    val background = Background(color = Palette.surface())
    // The banner wraps its width and fills its height, with at least 98dp of height to match the
    // 98dp image.
    val bannerSize = Dimensions(Wrap, Fill, minHeight = DpDimension(98))
    return ContainerElement(
        listOf<UiElement>(textColumn, imageElement),
        RowArrangement(8),
        ContainerAlignment.Middle,
        bannerSize,
        background,
    )
}
