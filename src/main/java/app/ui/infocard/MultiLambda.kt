/*
 * Runs one of several three-argument bodies picked by kind, each using target as its captured
 * value: layout measure blocks, a drag observer, remembered Compose elements and modifiers, a text
 * selection handler, a Text call, a WebView toolbar update and an auth-state navigation effect.
 * Most Compose bodies follow one pattern: open a group, test inputs with changed or
 * changedInstance, reuse the remembered value unless an input changed or the slot still holds
 * Composer.Empty, then close the group. Kinds 4 and 5 work as a pair: kind 5 remembers a
 * MinSizeState, keeps it current, and wraps it in a new MultiLambda of kind 4, which the layout
 * modifier later calls to measure the child against that state's size.
 */
package app.ui.infocard

import android.transition.TransitionManager
import android.view.View
import android.webkit.WebView
import auth.AuthStateViewModel
import authflow.NavigateOnAuth
import authui.AuthEffects
import clicks.ClickLambda
import kotlin.Unit
import details.DetailsHolder
import detailsclick.DetailsClickLambda
import elements.CallbackElement
import elements.ElementState
import elements.StateElement
import extras.CreationDefaults
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.geometry.Offset
import gestures.StateLambda
import androidx.compose.foundation.text.selection.SelectionManager
import handles.SizeLambda
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.interaction.MutableInteractionSource
import interactionutil.Interactions
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import modifier.ModifierFactory
import androidx.compose.ui.Modifier
import navigation.RouteController
import placement.PlaceLambda
import androidx.compose.ui.input.pointer.PointerInputChange
import registry.SdkRegistry
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import zaltafen.sdk.auth.view.activity.WebViewActivity
import selection.FieldSelection
import androidx.compose.ui.text.TextStyle
import textfield.DragTracker
import androidx.compose.foundation.text.HandleState
import textfield.MinSizeCalculator
import textfield.MinSizeState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Density
import viewmodel.OwnerLocal
import vmfactory.ViewModelResolver
import androidx.compose.foundation.clickable
import androidx.compose.ui.layout.layout
import kotlin.ranges.coerceIn
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.TextRange
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

// Several three-argument lambdas merged into one class; kind selects the body, target is the captured value.
class MultiLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts p1, p2, p3 and target to the types its kind expects, so arguments of other
     * types raise ClassCastException; in every Compose branch p2 is the Composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns Composer.Empty for a slot that has never been written, so
        // comparing against it detects the first composition at that position.
        val empty = Composer.Empty
        val f = target
        when (kind) {
            0 -> {
                val outer = p1 as MeasureScope
                // The child is measured with the incoming constraints unchanged, and the layout
                // takes exactly the child's measured width and height.
                val measured = (p2 as Measurable).measure((p3 as Constraints).value)
                val width_ = measured.width
                val height_ = measured.height
                val mapLayer = f as PlacementTarget
                return outer.layout(width_, height_, emptyMap(), PlaceLambda(3, measured, mapLayer))
            }
            1 -> {
                val x = p1 as PointerInputChange
                val y = p2 as PointerInputChange
                val constraints_ = (p3 as Offset).value
                (f as DragTracker).observer.onDrag(y.position)
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(-1608161351)
                val shape_ = f as Function1<*, *>
                val changed = composer.changed(shape_)
                var remembered = composer.rememberedValue()
                // A new CallbackElement is built only on first composition or when the callback
                // changed; otherwise the instance stored earlier is returned.
                if (changed || remembered === empty) {
                    remembered = CallbackElement(shape_)
                    composer.updateRememberedValue(remembered)
                }
                val element = remembered as CallbackElement
                // Closes the replace group opened at the start of the branch; every start must be
                // paired with an end or the composer's group structure goes out of balance.
                composer.end(false)
                return element
            }
            // Same remember-or-rebuild pattern as the callback branch, keyed on the ElementState
            // instead.
            3 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(-1415685722)
                val text_ = f as ElementState
                val changed = composer.changed(text_)
                var remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = StateElement(text_)
                    composer.updateRememberedValue(remembered)
                }
                val element = remembered as StateElement
                composer.end(false)
                return element
            }
            4 -> {
                val outer = p1 as MeasureScope
                val alphaMeasurable = p2 as Measurable
                val alphaSize = (p3 as Constraints).value
                // Reads the size last stored by the kind 5 branch, so measurement always uses the
                // latest computed minimum.
                val sizeValue = (f as MinSizeState).size
                // Width sits in the high 32 bits of the packed size, height in the low 32 bits.
                val observedW = (sizeValue shr 32).toInt().coerceIn(Constraints(alphaSize).minWidth, Constraints(alphaSize).maxWidth)
                // Example: a packed size with width 100 and height 50 under constraints of width 0
                // to 80 and height 0 to 200 gives observedW 80 and observedH 50.
                val observedH = (sizeValue and 0xffffffffL).toInt().coerceIn(Constraints(alphaSize).minHeight, Constraints(alphaSize).maxHeight)
                // Raising only the minimums makes the child at least the observed size, while the
                // coercion above keeps those minimums within the original maximums.
                val alphaPlaceable = alphaMeasurable.measure(Constraints(alphaSize).copy(minWidth = observedW, minHeight = observedH))
                return outer.layout(alphaPlaceable.width, alphaPlaceable.height, emptyMap(), PlaceableLambda(alphaPlaceable, 12))
            }
            5 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(1582736677)
                // Density, font resolver and layout direction are read every composition, because
                // the style resolution and size computation below depend on all three.
                val showDetails = composer.consume(LocalDensity) as Density
                val spacing_ = composer.consume(LocalFontFamilyResolver) as androidx.compose.ui.text.font.FontFamily.Resolver
                val colors_ = composer.consume(LocalLayoutDirection) as LayoutDirection
                val context_ = f as TextStyle
                // Uses the non-short-circuit or so both changed calls run every time; each call
                // reads and updates its own slot, and skipping one would shift later slots.
                val styleChanged = composer.changed(context_) or composer.changed(colors_)
                var resolvedStyle = composer.rememberedValue()
                if (styleChanged || resolvedStyle === empty) {
                    // Fills unset style fields from the current layout direction; the result is
                    // cached until the style or direction changes.
                    resolvedStyle = resolveDefaults(context_, colors_)
                    composer.updateRememberedValue(resolvedStyle)
                }
                val key_ = resolvedStyle as TextStyle
                val fontChanged = composer.changed(spacing_) or composer.changed(key_)
                var typefaceState = composer.rememberedValue()
                if (fontChanged || typefaceState === empty) {
                    val textSpec_ = key_.spanStyle
                    val fontWeight_ = textSpec_.fontWeight
                    val fontStyle_ = textSpec_.fontStyle
                    val style_ = fontStyle_ ?: FontStyle.Normal
                    val fontFamily_ = textSpec_.fontFamily
                    // A missing font family is passed as 0 and a missing font width as 65535.
                    val familyId_ = fontFamily_?.id ?: 0
                    val fontWidth_ = textSpec_.fontWidth
                    val widthId_ = fontWidth_?.id ?: 65535
                    // The resolver is cast to FontFamilyResolverImpl, so any other resolver
                    // implementation raises ClassCastException here.
                    typefaceState = (spacing_ as FontFamilyResolverImpl).resolve(fontWeight_, style_, familyId_, widthId_)
                    composer.updateRememberedValue(typefaceState)
                }
                val rememberedHtmlAsync_ = typefaceState as State<*>
                var rememberedSize = composer.rememberedValue()
                // The MinSizeState is created once per slot; later compositions update that same
                // object in place instead of replacing it.
                if (rememberedSize === empty) {
                    val initialHtml_ = rememberedHtmlAsync_.getValue()
                    val created = MinSizeState()
                    rememberedSize = created
                    created.layoutDirection = colors_
                    created.density = showDetails
                    created.fontResolver = spacing_
                    created.style = context_
                    created.typeface = initialHtml_
                    created.size = MinSizeCalculator.compute(context_, showDetails, spacing_)
                    composer.updateRememberedValue(rememberedSize)
                }
                val sizeState = rememberedSize as MinSizeState
                // Reading the typeface State during composition subscribes to it, so a later
                // typeface change recomposes and reaches the comparison below.
                val html_ = rememberedHtmlAsync_.getValue()
                // Recompute the minimum size whenever any of its inputs changed.
                if (colors_ !== sizeState.layoutDirection || showDetails != sizeState.density ||
                    spacing_ != sizeState.fontResolver || key_ != sizeState.style || html_ != sizeState.typeface
                ) {
                    // Any difference in direction, density, resolver, resolved style or typeface
                    // overwrites all five fields and recomputes size, which the measure block
                    // reads.
                    sizeState.layoutDirection = colors_
                    sizeState.density = showDetails
                    sizeState.fontResolver = spacing_
                    sizeState.style = key_
                    sizeState.typeface = html_
                    sizeState.size = MinSizeCalculator.compute(key_, showDetails, spacing_)
                }
                val emptyModifier = androidx.compose.ui.Modifier
                // changedInstance compares by identity; since the same remembered MinSizeState
                // comes back each time, the measure block is normally created only once.
                val instanceChanged = composer.changedInstance(sizeState)
                var measureBlock = composer.rememberedValue()
                if (instanceChanged || measureBlock === empty) {
                    // Kind 4 of this class is the measure body that reads the state's packed size.
                    measureBlock = MultiLambda(sizeState, 4)
                    composer.updateRememberedValue(measureBlock)
                }
                val modifier = emptyModifier.layout(measureBlock as Function3<*, *, *, *>)
                composer.end(false)
                return modifier
            }
            6 -> {
                // Kind 6 takes a new selection start, end and an offset flag, and returns true
                // only when it sent a new value to the owner.
                var newStart = p1 as Int
                var newEnd = p2 as Int
                val adjustByOffset_ = p3 as Boolean
                val state = f as FieldSelection
                // When the flag is false, both offsets are mapped from transformed to original
                // text positions before use.
                if (!adjustByOffset_) newStart = state.offsetMapping.toOriginal(newStart)
                if (!adjustByOffset_) newEnd = state.offsetMapping.toOriginal(newEnd)
                // A non-editable field returns false before any selection or toolbar change.
                if (!state.editable) return false

                // The current selection packs start in the high and end in the low 32 bits.
                val currentSelection = state.value.selection
                // Example: a current selection of start 3 and end 7 with newStart 3 and newEnd 7
                // is unchanged and returns false.
                val noChange =
                    newStart == (currentSelection shr 32).toInt() &&
                        newEnd == (currentSelection and 0xffffffffL).toInt()
                if (noChange) return false

                val maxLength = state.value.text.text.length
                // The range is inclusive of the text length, so with text length 5 an end of 5 is
                // accepted, while an end of 7 or a start of -1 hides the toolbar and handles and
                // returns false.
                if (minOf(newStart, newEnd) < 0 || maxOf(newStart, newEnd) > maxLength) {
                    state.manager.setToolbarVisible(false)
                    state.manager.setHandleState(HandleState.None)
                    return false
                }

                // Only an uncollapsed range with the flag false enters selection mode; a collapsed
                // cursor or a flag of true hides the toolbar and handles.
                if (!adjustByOffset_ && newStart != newEnd) {
                    state.manager.enterSelection(true)
                } else {
                    state.manager.setToolbarVisible(false)
                    state.manager.setHandleState(HandleState.None)
                }

                val newText = TextRange(newStart, newEnd)
                // Keeps the current text, replaces only the selection, and passes null as the
                // composition range.
                val finalText = TextFieldValue(state.value.text, newText, null)
                // The field value is not changed here; the owner's onValueChange callback receives
                // the new value.
                state.owner.onValueChange.invoke(finalText)
                return true
            }
            7 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(1980580247)
                val scrollState_ = composer.consume(LocalDensity) as Density
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize === empty) {
                    rememberedSize = mutableStateOf(IntSize.Zero)
                    composer.updateRememberedValue(rememberedSize)
                }
                // This MutableState is remembered once and shared by both lambdas built below, so
                // they read and write the same size holder.
                val showAllHours_ = rememberedSize as MutableState<*>
                val deliveryTimeState_ = f as SelectionManager
                val managerChanged = composer.changedInstance(deliveryTimeState_)
                var rememberedConfig = composer.rememberedValue()
                if (managerChanged || rememberedConfig === empty) {
                    // Rebuilt only when a different SelectionManager instance arrives, so it
                    // always captures the current manager.
                    rememberedConfig = StateLambda(4, deliveryTimeState_, showAllHours_)
                    composer.updateRememberedValue(rememberedConfig)
                }
                val config_ = rememberedConfig as Function0<*>
                val densityChanged = composer.changed(scrollState_)
                var rememberedContent = composer.rememberedValue()
                if (densityChanged || rememberedContent === empty) {
                    // Rebuilt when density changes, so size conversions use the current density.
                    rememberedContent = SizeLambda(scrollState_, showAllHours_, 1)
                    composer.updateRememberedValue(rememberedContent)
                }
                val listContent_ = rememberedContent as Function1<*, *>
                // The result extends the caller's modifier from p1 with a PairLambda that combines
                // the two remembered lambdas.
                val modifier = ModifierFactory.attach(p1 as Modifier, PairLambda(7, config_, listContent_))
                composer.end(false)
                return modifier
            }
            8 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                // When p3 has bit 0x10 set and bit 0x01 clear and the composer reports it may
                // skip, the body is skipped and its earlier output is kept.
                if (((p3 as Int) and 0x11) == 16) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return Unit
                    }
                }
                // Draws target as a String, so a non-string target raises ClassCastException.
                Text(f as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                return Unit
            }
            9 -> {
                // Kind 9 updates the WebViewActivity's toolbar: p1 is the possibly null WebView,
                // p2 the subtitle and p3 picks the navigation icon.
                val action = p1 as WebView?
                val title = p2 as String?
                val isNavIcon_ = p3 as Boolean
                val activity = f as WebViewActivity

                // Must come before the view changes, because the transition captures the current
                // state and animates the changes made afterwards.
                TransitionManager.beginDelayedTransition(activity.rootView)
                activity.progressBar.setVisibility(View.GONE)
                activity.toolbar.setSubtitle(title)
                activity.toolbar.setNavigationIcon(
                    if (isNavIcon_) 2131231065 else 2131231066
                )
                val newChevronVisible = isNavIcon_
                val viewReference_ = action
                val activityReference_ = activity
                // Each call installs a new listener that replaces the previous one and captures
                // the flag, the WebView and the activity.
                activity.toolbar.setNavigationOnClickListener(webview.NavigationClickHandler(newChevronVisible, viewReference_, activityReference_))
                return Unit
            }
            10 -> {
                val composer = p2 as Composer
                // The outer group wraps the whole branch and the inner one wraps only the
                // interaction source lookup, which is closed first.
                composer.startReplaceableGroup(1421999650)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val buttonWithCount_ = if (remembered === empty) Interactions.remember(composer) else remembered
                composer.end(false)
                val source = buttonWithCount_ as MutableInteractionSource
                val icon_ = f as Function0<*>
                // A null indication means clickable draws no visual press feedback; clicks go to a
                // ClickLambda built from target.
                val onClick_ = (p1 as Modifier).clickable(interactionSource = source, indication = null, onClick = ClickLambda(4, icon_))
                composer.end(false)
                return onClick_
            }
            11 -> {
                val composer = p2 as Composer
                composer.startReplaceableGroup(-1945709822)
                // Fails at once when no ViewModelStoreOwner is present in composition.
                val showModal_ = OwnerLocal.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val koinScope_ = CreationDefaults.extrasFor(showModal_, composer)
                val sdkContext = io.sentry.config.a_2.a
                val stickyHeader_ = sdkContext?.holder
                // Any null in this chain (holder, its value as a registry, or the registry scope)
                // falls through to the IllegalStateException after the nested blocks.
                if (stickyHeader_ != null) {
                    val registry = stickyHeader_.value as SdkRegistry?
                    if (registry != null) {
                        val stickyHeaderKey_ = registry.scope
                        if (stickyHeaderKey_ != null) {
                            composer.startReplaceableGroup(-1614864554)
                            // Resolves AuthStateViewModel from the owner's ViewModelStore, using
                            // the creation extras and the registry scope.
                            val modalState_ = ViewModelResolver.resolve(
                                AuthStateViewModel::class,
                                showModal_.getViewModelStore(),
                                null,
                                koinScope_,
                                stickyHeaderKey_,
                            )
                            composer.end(false)
                            // The two ends close the inner resolve group and then the group opened
                            // at the start of this branch, in that order.
                            composer.end(false)
                            // Collects the view model's state into a Compose State, so each new
                            // auth state triggers recomposition.
                            val bottomBarState_ = (modalState_ as AuthStateViewModel).state.collectAsState(composer, 8)
                            AuthEffects.observe(bottomBarState_, composer, 0)
                            val reAuthState_ = bottomBarState_.getValue()
                            val controller = f as RouteController
                            // Keyed on the current state value, so a new value cancels the running
                            // NavigateOnAuth effect and starts another with the same controller.
                            LaunchedEffect(composer, reAuthState_, NavigateOnAuth(bottomBarState_, controller, null))
                            return Unit
                        }
                    }
                }
                // Reached whenever the registry or its scope is unavailable.
                throw IllegalStateException("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 SID.Initializer.initialize(application: Application, clientId: String) \u0434\u043b\u044f \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0438, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043c\u0435\u0442\u043e\u0434\u044b.")
            }
            else -> {
                // Runs for every kind not matched above, including negative values, and mirrors
                // kind 10 except that clicks go to a DetailsClickLambda built from a DetailsHolder
                // target.
                val composer = p2 as Composer
                composer.startReplaceableGroup(1421999650)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered === empty) Interactions.remember(composer) else remembered
                composer.end(false)
                val source = interactionSource as MutableInteractionSource
                val details_ = f as DetailsHolder
                val modifier = (p1 as Modifier).clickable(interactionSource = source, indication = null, onClick = DetailsClickLambda(details_, 6))
                composer.end(false)
                return modifier
            }
        }
    }
}
