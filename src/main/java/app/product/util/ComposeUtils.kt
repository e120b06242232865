/*
 * Builds and renders shape trees for a Compose UI, and also offers unrelated helpers: query-string
 * parsing, reading Kotlin annotation metadata, JVM parameter-type checks, byte-buffer reads,
 * system-bar flags and navigation lookup. To render, showContentPage creates one constraint
 * reference per shape, and showItemsList resolves each shape's size with mergeParameterTypes and
 * the hasSpecial…Bound checks before choosing a renderer by layout kind. For parsing, parseQuery
 * scans the string once and passes each '&' segment to addQueryParam, which trims names and values
 * with findTrimmedStart and findTrimmedEnd. Annotation values are read by toAnnotationData and
 * toConstantValue, which call each other for nested annotations and arrays and resolve names
 * through qualifiedClassName. The object keeps no mutable state; the only state involved lives in
 * remembered Compose state and in the CommandQueue given to runWhenReady.
 */
package app.product.util

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.NetworkRequest
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import buffers.IoBuffer
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import card.CardIconShape
import card.PaymentCard
import centered.CenteredContent
import commands.CommandQueue
import commands.CommandTarget
import commons.emphasisTextStyle
import commons.logWarning
import commons.regularTextStyle
import kotlin.reflect.jvm.internal.impl.km.KmAnnotation
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument.AnnotationValue
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument.ArrayKClassValue
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument.BooleanValue
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument.KClassValue
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument.EnumValue
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument.StringValue
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import design.Palette
import dimens.Dimens
import group.HorizontalArrangement
import group.ShapeAlignment
import group.ShapeGroup
import group.VerticalArrangement
import items.SizedShapeItem
import jvmfactory.JvmTypeFactory
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import layout.FillSize
import layout.FixedSize
import layout.FreeLayout
import layout.ShapeLayout
import layout.SizeSpec
import layout.SizedLayout
import layout.WrapSize
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import loader.LoaderShape
import logging.WorkLogger
import measure.ResolvedLayout
import measure.SizePair
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import modifiers.shapeGroupModifier
import kotlin.reflect.jvm.internal.impl.name.FqName
import network.NetworkRequestWrapper
import openmode.BrowserMode
import openmode.OpenMode
import openmode.WebViewMode
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import query.EmptyQueryParameters
import query.QueryParameters
import query.QueryParametersBuilder
import query.QueryParametersImpl
import resolve.fqNameSafe
import resolve.fqNameUnsafe
import resolve.unwrappedDescriptor
import richtext.styledText
import ripple.LocalRippleStyle
import zaltafen.sdk.ui.utils.extensions.shimmerEffect
import shape.RenderOptions
import shape.ShapeHandler
import shape.UiShape
import spacing.Paddings
import state.HighlightState
import style.ShapeTextStyle
import systembars.DecorFitsCompat
import text.TextShape
import theme.LocalAppColors
import theme.rippleStyle
import tokens.textDefault
import tokens.textDisabled
import tokens.textEmphasis
import tokens.textHighlighted
import tokens.textSecondary
import typemapping.mapToJvmType
import typeutils.makeNullable
import workspec.GenerationalId
import workspec.WorkRecord
import java.io.EOFException
import java.util.Locale
import androidx.compose.ui.text.font.FontWeight
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Besides the DEFAULT_LIMIT constant, every function here works only on its arguments, its
 * receiver or Compose locals.
 */
object ComposeUtils {
    /**
     * Returns a single full-width text shape whose color depends on the HighlightState.
     */
    fun createStyledText(
        text: String,
        colorType: HighlightState,
    ): TextShape {
        // The when is an expression with no else branch, so every HighlightState value must be
        // listed. A new state will not compile until it is given a color here.
        val color =
            when (colorType) {
                HighlightState.DEFAULT -> Palette.textDefault
                HighlightState.HIGHLIGHTED -> Palette.textHighlighted
                HighlightState.DISABLED -> Palette.textDisabled
            }

        // The text fills the width, wraps its height and shows at most three lines. Each line box
        // is 24sp tall, with the glyphs centred and no trimming at the first or last line.
        return TextShape(
            text = text,
            style = ShapeTextStyle(
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.01.sp,
                    lineHeight = 24.sp,
                    lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                ),
            ),
            color = color,
            maxLines = 3,
            layout = SizedLayout(FillSize, WrapSize),
        )
    }

    /**
     * Finds the JVM type of one parameter. In two special cases it maps the parameter's type as
     * nullable, so the type mapper produces the boxed object form instead of a primitive. In all
     * other cases the declared type is mapped unchanged.
     */
    fun valueParameterJvmType(
        function: FunctionDescriptor,
        parameter: ValueParameterDescriptor,
    ): JvmType {
        // The first special case covers only a one-argument function named remove that is declared
        // outside a Java class and is not a builtin. This limits it to Kotlin-side overrides.
        if (function.name.asString() == "remove" &&
            function.valueParameters.size == 1 &&
            function.unwrappedDescriptor().containingDeclaration !is JavaClassDescriptor &&
            !KotlinBuiltIns.isBuiltIn(function)
        ) {
            // The function's original declaration is read, so a substituted generic type at the
            // use site does not affect the test.
            val type = function.original.valueParameters.single().type
            val mapped: JvmType = mapToJvmType(type, TypeMappingMode.DEFAULT, JvmTypeFactory)
            // The erased-signature check only matters when the sole parameter maps to primitive
            // int.
            if ((mapped as? JvmType.Primitive)?.jvmPrimitiveType == JvmPrimitiveType.INT) {
                // This is null when the function overrides no builtin with a specially erased
                // signature. In that case control falls through to the general rules below.
                val overridden = BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava(function)
                if (overridden != null) {
                    val overriddenType = overridden.original.valueParameters.single().type
                    val overriddenMapped: JvmType =
                        mapToJvmType(overriddenType, TypeMappingMode.DEFAULT, JvmTypeFactory)
                    val container = overridden.containingDeclaration
                    // All three conditions must hold: the overridden builtin belongs to
                    // MutableCollection, and its parameter maps to the object type
                    // java/lang/Object.
                    if (container.fqNameUnsafe == StandardNames.FqNames.mutableCollection.toUnsafe() &&
                        overriddenMapped is JvmType.Object &&
                        overriddenMapped.internalName == "java/lang/Object"
                    ) {
                        // The requested parameter, not the function's own single parameter, is the
                        // one made nullable and mapped.
                        return mapToJvmType(parameter.type.makeNullable(), TypeMappingMode.DEFAULT, JvmTypeFactory)
                    }
                }
            }
        }
        // The second special case needs exactly one parameter. Functions with zero or several
        // parameters map their parameter as declared.
        if (function.valueParameters.size != 1) {
            return mapToJvmType(parameter.type, TypeMappingMode.DEFAULT, JvmTypeFactory)
        }
        // Top-level and local functions have no owning class, so they take the plain mapping.
        val ownerClass = function.containingDeclaration as? ClassDescriptor
            ?: return mapToJvmType(parameter.type, TypeMappingMode.DEFAULT, JvmTypeFactory)
        // The cast gives null when the parameter's type is not declared by a class, for example a
        // type parameter.
        val parameterClass =
            function.valueParameters.single().type.constructor.declarationDescriptor as? ClassDescriptor
        // The plain mapping is kept unless the owner is a primitive builtin class and the single
        // parameter has that same class, compared by fully qualified name.
        if (parameterClass == null ||
            KotlinBuiltIns.getPrimitiveType(ownerClass) == null ||
            ownerClass.fqNameSafe != parameterClass.fqNameSafe
        ) {
            return mapToJvmType(parameter.type, TypeMappingMode.DEFAULT, JvmTypeFactory)
        }
        // Example: a member of Int whose only parameter is an Int is mapped from a nullable Int,
        // which gives the boxed form.
        return mapToJvmType(parameter.type.makeNullable(), TypeMappingMode.DEFAULT, JvmTypeFactory)
    }

    /**
     * Each call runs the block on a fresh builder and returns the built options.
     */
    fun buildNavOptions(optionsBlock: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(optionsBlock)

    /**
     * The padding is appended after the incoming chain, so the modifiers already in it apply
     * outside this padding.
     */
    fun applyPadding(modifier: Modifier, paddings: Paddings): Modifier =
        modifier.then(
            Modifier.padding(
                start = paddings.start,
                top = paddings.top,
                end = paddings.end,
                bottom = paddings.bottom,
            ),
        )

    /**
     * The maximum number of '&'-terminated segments that parseQuery collects before it stops
     * reading.
     */
    private const val DEFAULT_LIMIT = 1000

    /**
     * Splits a query on '&', and the first '=' in each segment divides the name from the value.
     * Example with "a=1&b= 2 &c": the first '&' at 3 adds a→"1". The second '&' at 9 adds b→"2",
     * trimmed from " 2 ". The tail adds "c" with no values.
     */
    fun parseQuery(query: String): QueryParameters {
        // An empty string gives lastIndex -1 and returns the shared empty result without creating
        // a builder.
        val lastIndex = query.lastIndex
        if (lastIndex < 0) {
            return EmptyQueryParameters
        }

        val map = QueryParametersBuilder(6)
        var count = 0
        // index holds the position of the first '=' in the current segment, or -1 if there is
        // none. pos is where the current segment starts.
        var index = -1
        var pos = 0

        // Stops collecting after DEFAULT_LIMIT parameters.
        for (i in 0..lastIndex) {
            // This check runs before the character is handled. Once DEFAULT_LIMIT segments have
            // been added, the rest of the string is ignored, including the tail segment skipped by
            // the check below.
            if (count == DEFAULT_LIMIT) break

            when (query[i]) {
                '&' -> {
                    // The segment covers pos up to but not including the '&' at i.
                    addQueryParam(map, query, pos, index, i)
                    pos = i + 1
                    count++
                    index = -1
                }

                '=' -> {
                    // Only the first '=' is recorded, so "k=a=b" gives the name k and the value
                    // "a=b".
                    if (index == -1) {
                        index = i
                    }
                }
            }
        }
        // The text after the last '&' is added as a final segment. A trailing '&' leaves an empty
        // segment, which addQueryParam drops because its trimmed name is empty.
        if (count != DEFAULT_LIMIT) {
            addQueryParam(map, query, pos, index, query.length)
        }
        return QueryParametersImpl(map.values)
    }

    /**
     * Resolves the annotation's class name and builds a map from argument name to value. Arguments
     * whose value converts to null are left out, and if a name repeats, toMap keeps the last
     * value.
     */
    fun ProtoBuf.Annotation.toAnnotationData(strings: NameResolver): KmAnnotation {
        val className = strings.qualifiedClassName(id)
        val arguments =
            argumentList.mapNotNull { argument ->
                argument.value.toConstantValue(strings)?.let { value ->
                    strings.getString(argument.nameId) to value
                }
            }.toMap()
        return KmAnnotation(className, arguments)
    }

    /**
     * Converts one metadata value. Every integer kind is carried in the Long intValue and narrowed
     * here. Narrowing keeps only the low bits, so 255 passed through toByte becomes -1.
     */
    fun ProtoBuf.Annotation.Argument.Value.toConstantValue(strings: NameResolver): KmAnnotationArgument? {
        // The unsigned flag is checked first, so unsigned integers get the U-prefixed wrappers. An
        // unsigned flag on any non-integer type throws IllegalStateException through error.
        if (Flags.IS_UNSIGNED.get(flags)) {
            return when (type) {
                ProtoBuf.Annotation.Argument.Value.Type.BYTE -> KmAnnotationArgument.UByteValue(intValue.toByte())
                ProtoBuf.Annotation.Argument.Value.Type.SHORT -> KmAnnotationArgument.UShortValue(intValue.toShort())
                ProtoBuf.Annotation.Argument.Value.Type.INT -> KmAnnotationArgument.UIntValue(intValue.toInt())
                ProtoBuf.Annotation.Argument.Value.Type.LONG -> KmAnnotationArgument.ULongValue(intValue)
                else -> error("Cannot read value of unsigned type: $type")
            }
        }
        return when (type) {
            // A missing type returns null, which makes both callers drop the argument or array
            // element instead of failing.
            null -> null
            ProtoBuf.Annotation.Argument.Value.Type.BYTE -> KmAnnotationArgument.ByteValue(intValue.toByte())
            ProtoBuf.Annotation.Argument.Value.Type.SHORT -> KmAnnotationArgument.ShortValue(intValue.toShort())
            ProtoBuf.Annotation.Argument.Value.Type.INT -> KmAnnotationArgument.IntValue(intValue.toInt())
            ProtoBuf.Annotation.Argument.Value.Type.LONG -> KmAnnotationArgument.LongValue(intValue)
            // A char is stored as its numeric code, which is narrowed to Int and then converted to
            // Char.
            ProtoBuf.Annotation.Argument.Value.Type.CHAR -> KmAnnotationArgument.CharValue(intValue.toInt().toChar())
            ProtoBuf.Annotation.Argument.Value.Type.FLOAT -> KmAnnotationArgument.FloatValue(floatValue)
            ProtoBuf.Annotation.Argument.Value.Type.DOUBLE -> KmAnnotationArgument.DoubleValue(doubleValue)
            // Any non-zero intValue reads as true.
            ProtoBuf.Annotation.Argument.Value.Type.BOOLEAN -> BooleanValue(intValue != 0L)
            // stringValue is an index into the string table, so it is resolved through the
            // NameResolver.
            ProtoBuf.Annotation.Argument.Value.Type.STRING -> StringValue(strings.getString(stringValue))
            ProtoBuf.Annotation.Argument.Value.Type.CLASS -> {
                val className = strings.qualifiedClassName(classId)
                val dimensions = arrayDimensionCount
                // A count of 0 means a plain class literal. A count of N records the class wrapped
                // in N array levels.
                if (dimensions == 0) {
                    KClassValue(className)
                } else {
                    ArrayKClassValue(className, dimensions)
                }
            }
            ProtoBuf.Annotation.Argument.Value.Type.ENUM ->
                EnumValue(strings.qualifiedClassName(classId), strings.getString(enumValueId))
            // Nested annotations recurse back into toAnnotationData with the same resolver.
            ProtoBuf.Annotation.Argument.Value.Type.ANNOTATION -> AnnotationValue(annotation.toAnnotationData(strings))
            // Elements are converted one by one, and those that convert to null are dropped from
            // the array.
            ProtoBuf.Annotation.Argument.Value.Type.ARRAY ->
                KmAnnotationArgument.ArrayValue(arrayElementList.mapNotNull { element -> element.toConstantValue(strings) })
        }
    }

    /**
     * Copies exactly length bytes from the readable region into destination starting at offset,
     * then consumes them. Example: readPosition 10, writePosition 14 and length 5 leave only 4
     * readable bytes, so it throws before anything is copied or consumed.
     */
    fun readFully(buffer: IoBuffer, destination: ByteArray, offset: Int, length: Int) {
        val readPosition = buffer.readPosition
        if (buffer.writePosition - readPosition < length) {
            throw EOFException("Not enough bytes to read a byte array of size $length.")
        }
        val memory = buffer.memory
        // Calling array() on a read-only buffer is not allowed, so only writable array-backed
        // memory takes the direct System.arraycopy path. The copy offset adds arrayOffset to
        // readPosition.
        if (memory.hasArray() && !memory.isReadOnly) {
            System.arraycopy(memory.array(), memory.arrayOffset() + readPosition, destination, offset, length)
        } else {
            // The copy is read through a duplicate positioned at readPosition, so the shared
            // memory's own position is not moved.
            memory.duplicate().also { it.position(readPosition) }.get(destination, offset, length)
        }
        // The read position advances only after the copy succeeds.
        buffer.discardExact(length)
    }

    /**
     * Chooses the handling by SDK level. API 35 and up, and API 30 and up, are passed to
     * DecorFitsCompat. Older versions edit the legacy system UI visibility bits on the decor view.
     */
    fun setLightStatusBars(window: Window, isLight: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        when {
            sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                DecorFitsCompat.applyApi35(window, isLight)
            }
            sdkInt >= Build.VERSION_CODES.R -> {
                DecorFitsCompat.applyApi30(window, isLight)
            }
            else -> {
                // Stable, hide-navigation and fullscreen layout flags.
                @Suppress("DEPRECATION")
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                @Suppress("DEPRECATION")
                val view = window.decorView
                @Suppress("DEPRECATION")
                var flags = view.systemUiVisibility
                // isLight clears the three layout flags and false sets them. Any other bits
                // already in the visibility value are kept.
                flags = if (isLight) {
                    flags and layoutFlags.inv()
                } else {
                    flags or layoutFlags
                }
                @Suppress("DEPRECATION")
                view.systemUiVisibility = flags
            }
        }
    }

    fun setDrawableTint(drawable: Drawable, color: Int) {
        drawable.setTint(color)
    }

    /**
     * Moves end left past trailing whitespace, never going below start, and returns an exclusive
     * end. Example: for "b= 2 " with start 3 and end 5, the space at 4 is skipped and the result
     * is 4.
     */
    fun findTrimmedEnd(start: Int, end: Int, value: String): Int {
        var index = end
        while (index > start && value[index - 1].isWhitespace()) {
            index--
        }
        return index
    }

    /**
     * Moves start right past leading whitespace. If the whole range is whitespace it returns end,
     * which callers detect as an empty range.
     */
    fun findTrimmedStart(start: Int, end: Int, value: String): Int {
        var index = start
        while (index < end && value[index].isWhitespace()) {
            index++
        }
        return index
    }

    /**
     * Shows a full-size loader while isLoading is true, and otherwise a WebView. The two
     * conditions are complementary, so exactly one of them renders.
     */
    @androidx.compose.runtime.Composable
    fun showWebView(
        url: String,
        isLoading: Boolean,
        modifier: Modifier,
        webCompositionActive: Boolean,
        handleNavigationEvent: (WebView) -> Unit,
    ) {
        if (!isLoading) {
            AndroidView(
                factory = { context ->
                    WebView(context).also { webView ->
                        if (webCompositionActive) {
                            handleNavigationEvent(webView)
                        }
                    }
                },
                modifier = modifier,
                update = { webView -> webView.loadUrl(url) },
            )
        }

        if (isLoading) {
            showItem(
                item = LoaderShape(),
                modifier = Modifier.fillMaxSize(),
                handleNavigationEvent = { _, _ -> },
            )
        }
    }

    @androidx.compose.runtime.Composable
    fun showContentPage(
        content: ShapeGroup,
        modifier: Modifier,
        bnpViewModel: ShapeHandler,
        handleNavigationEvent: (Any?, Any?) -> Unit,
    ) {
        // Wraps the group in a ConstraintLayout that carries the group's modifier and its test
        // tag, or an empty tag when there is none.
        ConstraintLayout(
            modifier = modifier
                .shapeGroupModifier(content, bnpViewModel, handleNavigationEvent)
                .testTag(content.testTag ?: ""),
        ) {
            // One reference is created per shape, in the same order as content.shapes.
            // showItemsList relies on this order because it indexes both lists by position.
            val references = content.shapes.map { createRef() to it }
            showItemsList(this, content, references, handleNavigationEvent)
        }
    }

    /**
     * Resolves the final layout of each shape in the group and draws it with the renderer for that
     * layout kind, inside the given ConstraintLayoutScope.
     */
    @androidx.compose.runtime.Composable
    fun showItemsList(
        nestedScrollInterop: ConstraintLayoutScope,
        content: ShapeGroup,
        items: List<Pair<ConstrainedLayoutReference, *>>,
        handleNavigationEvent: (Any?, Any?) -> Unit,
    ) {
        val shapes = content.shapes
        val groupLayout = content.layout
        // The resolved layouts are remembered with shapes and the group layout as keys, so they
        // are recomputed only when one of those changes.
        val implementations =
            remember(shapes, groupLayout) {
                mutableStateOf(
                    shapes.map { shape ->
                        val shapeDecorator = shape.layout
                        // Only a sized shape inside a sized group, with a vertical or horizontal
                        // arrangement, is merged against the group. Every other case keeps the
                        // shape's own layout with adjusted set to false.
                        if (groupLayout is SizedLayout && shapeDecorator is SizedLayout) {
                            when (content.arrangement) {
                                is VerticalArrangement ->
                                    mergeParameterTypes(shapes, groupLayout, shapeDecorator, true)

                                is HorizontalArrangement ->
                                    mergeParameterTypes(shapes, groupLayout, shapeDecorator, false)

                                else -> ResolvedLayout(shapeDecorator, false)
                            }
                        } else {
                            ResolvedLayout(shapeDecorator, false)
                        }
                    },
                )
            }

        // items must be at least as long as shapes and in the same order, because each shape takes
        // the reference at its own index.
        shapes.forEachIndexed { index, shape ->
            val implementationIndex = implementations.value[index]
            // A sized layout goes to SizedShapeItem together with its adjusted flag. A free layout
            // goes to the other renderer along with the group's paddings. Any other layout kind
            // draws nothing.
            when (val layout = implementationIndex.layout) {
                is SizedLayout ->
                    SizedShapeItem(
                        nestedScrollInterop,
                        content,
                        shape,
                        layout,
                        implementationIndex.adjusted,
                        items[index].first,
                        handleNavigationEvent,
                    )

                is FreeLayout ->
                    io.sentry.config.a_2.a(
                        nestedScrollInterop,
                        shape,
                        layout,
                        items[index].first,
                        content.paddings,
                        handleNavigationEvent,
                    )

                else -> {}
            }
        }
    }

    /**
     * Hands rendering to the shape's own Content. The defaults give an empty modifier, the default
     * options and a handler that does nothing.
     */
    @androidx.compose.runtime.Composable
    fun showItem(
        item: UiShape,
        modifier: Modifier = Modifier,
        itemDetails: RenderOptions = RenderOptions.Default,
        handleNavigationEvent: (Any?, Any?) -> Unit = { _, _ -> },
    ) {
        item.Content(modifier, itemDetails, handleNavigationEvent)
    }

    /**
     * Draws the model's content with a ripple style built from the accent color of the current app
     * colors, so ripples inside follow that accent.
     */
    @androidx.compose.runtime.Composable
    fun showCenteredContent(
        position: Int = 5,
        count: Int,
        model: CenteredContent,
    ) {
        CompositionLocalProvider(
            LocalRippleStyle provides rippleStyle(Color(LocalAppColors.current.accent)),
        ) {
            model.Content(count)
        }
    }

    /**
     * Sets a span while replacing any existing span of the same class that has exactly the same
     * range and the EXCLUSIVE_EXCLUSIVE flag, so repeated calls do not stack copies. Spans with a
     * different range or different flags are kept.
     */
    fun setSpanUnique(spannable: SpannableStringBuilder, what: Any, start: Int, end: Int) {
        val spans = spannable.getSpans(start, end, what.javaClass)
        for (span in spans) {
            val s = spannable.getSpanStart(span)
            val e = spannable.getSpanEnd(span)
            val f = spannable.getSpanFlags(span)
            if (s == start && e == end && f == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannable.removeSpan(span)
            }
        }

        spannable.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Adds one query segment covering start up to but not including end. When sep is -1, the whole
     * trimmed segment becomes a name with no values. Otherwise the trimmed text before sep is the
     * name and the trimmed text after sep is the value.
     */
    fun addQueryParam(map: QueryParametersBuilder, value: String, start: Int, sep: Int, end: Int) {
        if (sep == -1) {
            val trimmedStart = findTrimmedStart(start, end, value)
            val trimmedEnd = findTrimmedEnd(trimmedStart, end, value)
            // A segment that is blank after trimming is dropped, so "&&" adds nothing.
            if (trimmedEnd > trimmedStart) {
                map.appendAll(
                    value.substring(trimmedStart, trimmedEnd),
                    emptyList(),
                )
            }
        } else {
            val valueTrimmedStart = findTrimmedStart(start, sep, value)
            val valueTrimmedEnd = findTrimmedEnd(valueTrimmedStart, sep, value)
            // A blank name drops the whole pair, so "=v" is ignored. An empty value is kept, so
            // "k=" adds k with "".
            if (valueTrimmedEnd > valueTrimmedStart) {
                val name = value.substring(valueTrimmedStart, valueTrimmedEnd)
                // The value's trimmed end is searched from its trimmed start, so the end can never
                // fall before the start.
                val parameterStart = findTrimmedStart(sep + 1, end, value)
                map.append(
                    name,
                    value.substring(parameterStart, findTrimmedEnd(parameterStart, end, value)),
                )
            }
        }
    }

    /**
     * Works out a child's size inside a sized group. isOverridable true means a vertical
     * arrangement, where height is the main axis; false is the mirror case for width. The child's
     * min and max limits are always copied unchanged.
     */
    fun mergeParameterTypes(
        constructorTypes: List<UiShape>,
        superTypes: SizedLayout,
        memberTypes: SizedLayout,
        isOverridable: Boolean,
    ): ResolvedLayout {
        val wrap = WrapSize
        var adjusted = true
        val size: SizePair
        if (isOverridable) {
            val height: SizeSpec
            // On the main axis, a wrapping group where no shape, the child included, has a wrap or
            // fixed height forces the child to wrap, with adjusted false. If some shape does, the
            // child keeps its height and adjusted is true. A non-wrapping group keeps the child's
            // height with adjusted false.
            if (superTypes.height is WrapSize && !hasSpecialFirstBound(constructorTypes)) {
                height = wrap
                adjusted = false
            } else if (superTypes.height is WrapSize && hasSpecialFirstBound(constructorTypes)) {
                height = memberTypes.height
            } else {
                height = memberTypes.height
                adjusted = false
            }
            // On the cross axis, a fill child inside a wrapping group becomes wrap, and every
            // other case keeps the child's width. Example: group (Fill, Wrap) and child (Fill,
            // Fill) with only fill heights give (Fill, Wrap), not adjusted.
            val width =
                if (superTypes.width !is WrapSize || memberTypes.width !is FillSize) memberTypes.width else wrap
            size = SizePair(width, height, adjusted)
        } else {
            val width: SizeSpec
            // This is the horizontal mirror: width is the main axis and is tested with
            // hasSpecialSecondBound.
            if (superTypes.width is WrapSize && !hasSpecialSecondBound(constructorTypes)) {
                width = wrap
                adjusted = false
            } else if (superTypes.width is WrapSize && hasSpecialSecondBound(constructorTypes)) {
                width = memberTypes.width
            } else {
                width = memberTypes.width
                adjusted = false
            }
            // A fill height inside a group that wraps its height becomes wrap. Otherwise the child
            // keeps its height.
            val height =
                if (superTypes.height !is WrapSize || memberTypes.height !is FillSize) memberTypes.height else wrap
            size = SizePair(width, height, adjusted)
        }

        return ResolvedLayout(
            SizedLayout(
                size.width,
                size.height,
                memberTypes.minWidth,
                memberTypes.maxWidth,
                memberTypes.minHeight,
                memberTypes.maxHeight,
            ),
            size.adjusted,
        )
    }

    /**
     * Builds a request from the two capability arrays. A capability rejected by the builder with
     * IllegalArgumentException is skipped, and the remaining values are still added.
     */
    fun buildNetworkRequest(
        hasRequiredCapability: IntArray,
        forbiddenCapabilities: IntArray,
    ): NetworkRequestWrapper {
        val builder = NetworkRequest.Builder()

        hasRequiredCapability.forEach { capability ->
            try {
                builder.addCapability(capability)
            } catch (e: IllegalArgumentException) {
                val logger = WorkLogger.get()
                val tag = NetworkRequestWrapper.TAG
                // The warning is written only when the logger's minimum level is WARN or lower.
                if (logger.minLevel <= Log.WARN) {
                    logWarning(tag, "Ignoring adding capability '$capability'", e)
                }
            }
        }

        forbiddenCapabilities.forEach {
            builder.addTransportType(it)
        }

        return NetworkRequestWrapper(builder.build())
    }

    /**
     * Matches the string case-insensitively using the default locale. Only "webview" gives
     * WebViewMode; "browser" and every other value give BrowserMode.
     */
    fun String.toOpenMode(): OpenMode =
        when (lowercase(Locale.getDefault())) {
            "webview" -> WebViewMode
            "browser" -> BrowserMode
            else -> BrowserMode
        }

    @androidx.compose.runtime.Composable
    fun showShimmerPlaceholder(modifier: Modifier = Modifier) {
        // The box has a fixed size from Dimens. clip comes before shimmerEffect in the chain, so
        // what that modifier draws stays inside the rounded shape.
        Box(
            modifier = modifier
                .size(Dimens.placeholderSize)
                .clip(RoundedCornerShape(Dimens.placeholderCornerRadius))
                .shimmerEffect(),
        )
    }

    /**
     * Only a Java method paired with a function descriptor is checked. Parameters are paired by
     * position, and zip stops at the shorter list. The result is true as soon as one pair has a
     * primitive JVM type on one side and a non-primitive type on the other.
     */
    fun isConflictingOverride(
        superDescriptor: CallableDescriptor,
        subDescriptor: CallableDescriptor,
    ): Boolean {
        if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
            subDescriptor.valueParameters.size
            superDescriptor.valueParameters.size
            val parameterPairs =
                subDescriptor.original.valueParameters.zip(superDescriptor.original.valueParameters)
            for ((subTypeParameter, superTypeParameter) in parameterPairs) {
                val isSubSuspend = valueParameterJvmType(subDescriptor, subTypeParameter) is JvmType.Primitive
                val isSuperSuspend = valueParameterJvmType(superDescriptor, superTypeParameter) is JvmType.Primitive
                if (isSubSuspend != isSuperSuspend) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs the action at once if the queue has a target. Otherwise it appends a wrapper to
     * pendingCommands, and queued commands run only when something later processes that list.
     */
    fun CommandQueue.runWhenReady(action: (CommandTarget) -> Unit) {
        val command: (CommandTarget) -> Unit = { target -> action(target) }
        // The target is read into a local once, so the null check and the call see the same value.
        val readyTarget = target
        if (readyTarget != null) {
            command(readyTarget)
            return
        }
        pendingCommands.add(command)
    }

    /**
     * Returns the first annotation whose fully qualified name matches, or null if there is none.
     */
    fun Annotations.findByFqName(fqName: FqName): AnnotationDescriptor? = this.find { it.fqName == fqName }

    /**
     * Walks up from the fragment. At each level it tries the fragment itself and then the primary
     * navigation fragment of its parent manager. After that it tries the fragment's view, then the
     * dialog window's decor view, and throws if none of these gives a controller.
     */
    fun findNavController(fragment: Fragment): NavController {
        var current: Fragment? = fragment
        while (current != null) {
            if (current is NavHostFragment) {
                return current.navController
            }

            // parentFragmentManager throws IllegalStateException when the fragment is not attached
            // to a fragment manager.
            val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment is NavHostFragment) {
                return primaryNavigationFragment.navController
            }

            current = current.parentFragment
        }

        // Navigation.findNavController throws if neither this view nor any of its parents has a
        // controller set.
        fragment.view?.let { view ->
            return Navigation.findNavController(view)
        }

        val fragmentScreenView = (fragment as? DialogFragment)?.dialog?.window?.decorView
        if (fragmentScreenView != null) {
            return Navigation.findNavController(fragmentScreenView)
        } else {
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }

    /**
     * Copies the record's id and generation into an identifier that compares on both.
     */
    fun toPreviewModel(portfolio: WorkRecord): GenerationalId =
        GenerationalId(portfolio.id, portfolio.generation)

    /**
     * Returns the qualified name from the table, with a leading '.' added for local classes, so
     * "a/B" becomes ".a/B" when it is local.
     */
    fun NameResolver.qualifiedClassName(index: Int): String {
        val name = getQualifiedClassName(index)
        if (isLocalClassName(index)) {
            return ".$name"
        }
        return name
    }

    @androidx.compose.runtime.Composable
    fun getDrawableResId(drawableName: String): Int {
        val context = LocalContext.current
        // getIdentifier looks the name up among drawables in the app's own package and returns 0
        // when there is no match.
        return context.resources.getIdentifier(drawableName, "drawable", context.packageName)
    }

    fun toComposeKey(keyEvent: KeyEvent): Long = Key(keyEvent.keyCode).keyCode

    /**
     * Builds a centred row with no spacing, made of a card icon, a title, a subtitle and a
     * right-hand column. isError swaps the title and subtitle colors between highlighted, default
     * and secondary.
     */
    fun buildCardItem(
        card: PaymentCard,
        isError: Boolean,
    ): ShapeGroup {
        val shapes =
            buildList<UiShape> {
                add(CardIconShape(card, isError))

                val denominationColor = if (isError) Palette.textHighlighted else Palette.textDefault
                add(
                    TextShape(
                        text = card.title,
                        style = regularTextStyle(),
                        color = denominationColor,
                        maxLines = 1,
                        paddings = Paddings(top = 8),
                    ),
                )

                val accountColor = if (isError) Palette.textSecondary else Palette.textHighlighted
                add(
                    TextShape(
                        text = card.subtitle,
                        style = regularTextStyle(),
                        color = accountColor,
                        maxLines = 1,
                        paddings = Paddings(top = 2),
                    ),
                )

                val rightColumnShapes =
                    buildList<UiShape> {
                        // With a value, the column shows the value in emphasis style and also the
                        // note when it is not blank. Without a value, it shows the status in a
                        // 13sp style.
                        if (card.hasValue) {
                            val availableStatusColor =
                                if (isError) Palette.textHighlighted else Palette.textDefault
                            add(
                                TextShape(
                                    text = card.value,
                                    style = emphasisTextStyle(),
                                    color = availableStatusColor,
                                    maxLines = 1,
                                    layout = ShapeLayout.valueLayout,
                                ),
                            )

                            card.note?.takeIf { it.isNotBlank() }?.let { note ->
                                add(
                                    TextShape(
                                        text = styledText { append(note) },
                                        style = regularTextStyle(),
                                        color = Palette.textSecondary,
                                        maxLines = 1,
                                        layout = ShapeLayout.statusLayout,
                                    ),
                                )
                            }
                        } else {
                            val statusTextColor = if (isError) Palette.textSecondary else Palette.textHighlighted

                            val statusTextStyle =
                                ShapeTextStyle(
                                    TextStyle(
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium,
                                        letterSpacing = 0.02.sp,
                                        lineHeight = 20.sp,
                                        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                                    ),
                                )

                            add(
                                TextShape(
                                    text = card.status,
                                    style = statusTextStyle,
                                    color = statusTextColor,
                                    maxLines = 1,
                                    layout = ShapeLayout.statusLayout,
                                ),
                            )
                        }
                    }

                // The right column stacks its shapes with a spacing of 8, fills the remaining
                // width and wraps its height.
                add(
                    ShapeGroup(
                        shapes = rightColumnShapes,
                        arrangement = VerticalArrangement(8),
                        layout = SizedLayout(FillSize, WrapSize),
                        paddings = Paddings(top = 2),
                    ),
                )
            }

        return ShapeGroup(
            shapes = shapes,
            arrangement = HorizontalArrangement(0),
            alignment = ShapeAlignment.rowCenter,
            layout = SizedLayout(FillSize, WrapSize),
        )
    }

    // Compose key event type codes: 2 = key down, 1 = key up, 0 = unknown.
    fun getKeyActionType(keyEvent: KeyEvent): Int =
        when (keyEvent.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

    /**
     * True when findAnnotation finds an annotation with this fully qualified name.
     */
    fun Annotations.hasAnnotation(fqName: FqName): Boolean = this.findAnnotation(fqName) != null

    /**
     * True when any shape has a sized layout whose height is wrap or fixed. Shapes with other
     * layouts do not count, and an empty list gives false.
     */
    fun hasSpecialFirstBound(bounds: List<UiShape>): Boolean =
        bounds.any {
            val bound = (it.layout as? SizedLayout)?.height
            bound is WrapSize || bound is FixedSize
        }

    /**
     * The width counterpart of hasSpecialFirstBound.
     */
    fun hasSpecialSecondBound(bounds: List<UiShape>): Boolean =
        bounds.any {
            val bound = (it.layout as? SizedLayout)?.width
            bound is WrapSize || bound is FixedSize
        }

    @androidx.compose.runtime.Composable
    fun isDarkTheme(): Boolean {
        val configuration = LocalConfiguration.current
        // Only the night bits of uiMode are compared, so both undefined and "no" give false.
        // Reading LocalConfiguration makes callers recompose when the configuration changes.
        return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Returns a centred column holding one link text with 4 of horizontal padding.
     */
    fun buildActionItem(
        linkText: String,
        isAccountItem: Boolean,
        isEnabled: Boolean,
    ): ShapeGroup {
        val linkTextStyle =
            ShapeTextStyle(
                TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.02.sp,
                    lineHeight = 20.sp,
                    lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                ),
            )

        // A disabled item is always secondary. An enabled item is emphasis for account items and
        // default otherwise.
        val linkColor =
            if (isEnabled) {
                if (isAccountItem) Palette.textEmphasis else Palette.textDefault
            } else {
                Palette.textSecondary
            }

        val linkTextShape =
            TextShape(
                text = linkText,
                style = linkTextStyle,
                color = linkColor,
                maxLines = 1,
                paddings = Paddings(horizontal = 4),
            )

        return ShapeGroup(
            shapes = listOfNotNull<UiShape>(null, linkTextShape, null),
            arrangement = VerticalArrangement(2),
            alignment = ShapeAlignment.columnCenter,
        )
    }
}
