/*
 * Holds two captured values and a branch number, and on each call casts the argument and the
 * captured values to the types the selected branch expects, then runs that branch. The branches
 * include WebView and drawing callbacks, Koin start-up with timed module loading,
 * register-then-dispose pairs, scroll and touch routing, and completion of results and futures.
 * Register-then-dispose branches return a DisposeAction built from the same two objects they
 * touched. Branches that only act return Unit, and the rest return a new object. A captured value
 * or argument of the wrong type fails with a ClassCastException at its first cast.
 */
package app.di

import analytics.AnalyticsModule
import android.app.Application
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import app.actions.DisposeAction
import app.logging.AndroidKoinLogger
import appmodules.ApiModule
import appmodules.StorageModule
import banner.BannerEffect
import app.device.probe.ActionBarBinding
import buffer.CompositionBufferOperation
import channels.StateSink
import contextmodule.ContextModuleDeclaration
import core.CacheStore
import core.SliderModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import declarations.KoinDeclaration
import drawcontext.DrawContext
import errors.CodedException
import events.StreamEvent
import futures.ResultHolder
import androidx.compose.ui.geometry.Offset
import insets.CompositionLocalHolder
import interfaces.InterfaceInfo
import app.ui.infocard.ItemUiState
import items.ListAddAction
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import lists.ModuleLists
import org.koin.core.logger.Level
import modifiers.ComposeLayoutModifier
import modifiers.ModifierAttachment
import modifiers.ModifierCallback
import modifiers.ModifierCoroutine
import modifiers.ModifierHandle
import modifiers.ModifierHolder
import modifiers.ModifierResult
import modulebuilder.ModuleBuilder
import androidx.paging.LoadType
import navigation.NavDestination
import navigation.NavRequest
import painting.DrawPainter
import androidx.compose.ui.graphics.drawscope.DrawScope
import paint.PaintHolder
import paint.PaintSource
import paint.PainterParams
import platform.ContextCallbacks
import platform.DiscountAction
import platform.HandleInfo
import platform.MainViewModel
import positions.ClipboardData
import positions.PositionValue
import responses.ResponseCollector
import responses.ResponseHolder
import zaltafen.sdk.ui.base_components.android.`WebViewWithHeader$lambda$4`
import scroll.DeltaDispatcher
import scroll.DeltaListener
import androidx.compose.foundation.gestures.Orientation
import scroll.ScrollCallback
import scroll.ScrollConfig
import scroll.ScrollDefaults
import scroll.ScrollHandler
import scroll.ScrollLayoutState
import scroll.ScrollMetrics
import scroll.ScrollSpec
import scroll.ScrollValue
import slider.SliderState
import slots.SlotSnapshot
import slottable.SlotRecord
import slottable.SlotTable
import androidx.compose.runtime.MutableState
import state.ProgressState
import banner.SwitchSupplier
import touch.TouchListenerHolder
import usecase.BaseUseCase
import utils.ChannelUtils
import viewcompat.TagStorage
import viewcompat.WindowInsetsHelper
import viewmodels.ViewModelSource
import kotlin.coroutines.EmptyCoroutineContext

// Several one-argument lambdas merged into one class; [kind] selects the body that runs.
public class SwitchLambda(
    @JvmField public val kind: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The argument order is swapped: the serializable value becomes first and the state becomes
     * second. Under kind 0, first must therefore be the String URL and second the Boolean state.
     */
    public constructor(state: MutableState<*>?, serializable: Serializable?, kind: Int) : this(kind, serializable, state)

    /**
     * Always selects kind 22 and ignores the flag. Both lists are later read as lists of
     * CompositionBufferOperation.
     */
    public constructor(list: ArrayList<*>?, otherList: List<*>?, flag: Boolean) : this(22, list, otherList)

    /**
     * Only branches that use p1 cast it. Kinds 4, 5, 7, 8, 9, 13, 15, 18, 20, 24, 27, 28 and the
     * fallback branch ignore the argument entirely.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val view = p1 as WebView
                // Loads the captured URL into the WebView passed in, then hands that view's
                // current canGoBack result to the helper together with the Boolean state.
                view.loadUrl(this.first as String)
                `WebViewWithHeader$lambda$4`(this.second as MutableState<Boolean>, view.canGoBack())
                return Unit
            }
            1 -> {
                // Only a CodedException records its code, and compareAndSet writes it only while
                // statusCode still holds -256, so the first coded error is kept and later ones
                // leave it unchanged. The pending task is cancelled with false for every error,
                // coded or not.
                val error = p1 as Throwable
                if (error is CodedException) {
                    val code = error.code
                    (this.first as BannerEffect).statusCode.compareAndSet(-256, code)
                }
                (this.second as PendingTask).cancel(false)
                return Unit
            }
            2 -> {
                val declaration = p1 as KoinDeclaration
                val level = Level.INFO
                // A new INFO-level logger replaces the container's secondary logger before
                // anything is loaded, so every log call below goes through it.
                val logger = AndroidKoinLogger(level, 0)
                val koin = declaration.koin
                koin.secondary = logger
                val context = this.first as Context
                // isEnabled is checked twice on the same logger, and the message is written only
                // when INFO is enabled.
                if ((koin.secondary as BaseUseCase).isEnabled(level)) {
                    val current = koin.secondary as BaseUseCase
                    if (current.isEnabled(level)) {
                        current.log(level, "[init] declare Android Context")
                    }
                }
                // Application and non-Application contexts go through identical steps that differ
                // only in the 0 or 1 passed to ContextModuleDeclaration. In both cases the context
                // module is loaded with override allowed, before the other modules.
                if (context is Application) {
                    val contextDeclaration = ContextModuleDeclaration(context, 0)
                    val module = ModuleBuilder()
                    contextDeclaration.invoke(module)
                    koin.loadModules(ModuleLists.singleton(module), true)
                } else {
                    val contextDeclaration = ContextModuleDeclaration(context, 1)
                    val module = ModuleBuilder()
                    contextDeclaration.invoke(module)
                    koin.loadModules(ModuleLists.singleton(module), true)
                }
                // The fourth module comes from calling the captured function, so that function
                // runs every time this branch runs.
                val modules = ChannelUtils.modulesOf(
                    arrayOf<ModuleBuilder>(
                        ApiModule.module,
                        StorageModule.module,
                        AnalyticsModule.module,
                        (this.second as Function0<*>).invoke() as ModuleBuilder,
                    )
                )
                // When logging is on, the load is timed and the nanosecond difference is divided
                // by 1E06 to give milliseconds, so 2,500,000 ns is logged as 2.5 ms. The count
                // logged is the size of the cache map after loading, which includes entries from
                // the context module loaded earlier.
                val loggingEnabled = (koin.secondary as BaseUseCase).isEnabled(level)
                val allowOverride = declaration.allowOverride
                if (loggingEnabled) {
                    val nanoTime = System.nanoTime()
                    koin.loadModules(modules, allowOverride)
                    val duration = (System.nanoTime() - nanoTime) / 1E06
                    val size = ((koin.primary as CacheStore).primary as ConcurrentHashMap<*, *>).size
                    (koin.secondary as BaseUseCase).log(level, "loaded " + size + " definitions in " + duration + " ms")
                } else {
                    koin.loadModules(modules, allowOverride)
                }
                CacheStore(13)
                return Unit
            }
            3 -> {
                val scope = p1 as DrawScope
                // The progress is read at draw time, so each draw places the captured painter at
                // (0, 0) with the current value.
                val progress = (this.second as ItemUiState).progress.currentValue()
                scope.place(this.first as DrawPainter, 0, 0, progress)
                return Unit
            }
            4 -> {
                (this.second as MutableState<Boolean>).value = true
                // The Boolean state is set to true before the optional callback runs. A null
                // callback only leaves the flag set.
                val callback = this.first as Function0<*>?
                if (callback != null) {
                    callback.invoke()
                }
                return Unit
            }
            5 -> {
                // Registers the handle and marks the holder attached, then returns a DisposeAction
                // carrying the same holder and handle.
                val holder = this.first as ModifierHolder
                val handles = holder.handles
                val handle = this.second as ModifierHandle
                handles.register(handle)
                holder.attached.value = true
                return DisposeAction(1, holder, handle)
            }
            6 -> {
                // UNDISPATCHED runs the coroutine on the calling thread right away, up to its
                // first suspension, instead of queuing it on a dispatcher.
                val start = CoroutineStart.UNDISPATCHED
                val modifier = this.second as ComposeLayoutModifier
                val coroutine = ModifierCoroutine(modifier, null)
                (this.first as CoroutineScope).launch(EmptyCoroutineContext, start, coroutine)
                return ModifierResult(0)
            }
            7 -> {
                // Adds the second modifier to the first modifier's callbacks and returns a
                // DisposeAction carrying the same pair.
                val modifier = this.first as ComposeLayoutModifier
                val callbacks = modifier.callbacks
                val other = this.second as ComposeLayoutModifier
                callbacks.add(other)
                return DisposeAction(2, modifier, other)
            }
            8 -> {
                // Unlike kinds 7 and 9, nothing is registered here; only the DisposeAction is
                // built.
                val modifier = this.first as ComposeLayoutModifier
                val callback = this.second as ModifierCallback
                return DisposeAction(3, modifier, callback)
            }
            9 -> {
                // Adds the attachment to the modifier's attachments and returns a DisposeAction
                // carrying the same pair.
                val modifier = this.first as ComposeLayoutModifier
                val attachments = modifier.attachments
                val attachment = this.second as ModifierAttachment
                attachments.add(attachment)
                return DisposeAction(4, modifier, attachment)
            }
            10 -> {
                // The captured job is cancelled before the event is offered to the sink.
                val event = p1 as StreamEvent
                (this.first as Job).cancel(null)
                (this.second as offline.dialog.StateSource as StateSink).offer(event)
                return Unit
            }
            11 -> {
                val scope = p1 as InterfaceInfo
                scope.prepare()
                // Kinds 11 and 12 differ only in where the paint source comes from. Kind 11 reads
                // it from a PaintHolder, while kind 12 uses the captured source directly; both
                // prepare the scope first.
                DrawContext.drawPainter(scope, (this.first as PaintHolder).source, this.second as PainterParams, 0.0f, null, 60)
                return Unit
            }
            12 -> {
                val scope = p1 as InterfaceInfo
                scope.prepare()
                DrawContext.drawPainter(scope, this.first as PaintSource, this.second as PainterParams, 0.0f, null, 60)
                return Unit
            }
            13 -> {
                // Ignores the argument and completes the collector with the captured response.
                val response = this.second as ResponseHolder
                (this.first as ResponseCollector).complete(response)
                return Unit
            }
            14 -> {
                // The captured function runs first, so the new position value is written only
                // after it returns.
                val position = (p1 as Offset).packedValue
                (this.first as Function0<*>).invoke()
                val value = PositionValue(position)
                (this.second as ClipboardData).position.value = value
                return Unit
            }
            // Unregisters the captured scroll value from the callback's registry.
            15 -> {
                (this.first as ScrollCallback).registry.unregister(this.second as ScrollValue)
                return Unit
            }
            16 -> {
                val delta = (p1 as Offset).packedValue
                val state = this.second as ScrollLayoutState
                // When reverseDirection is set, both components of the packed offset flip sign
                // before the axis component is taken. For example, a delta of (3, -5) in a
                // reversed vertical layout scales to (-3, 5), giving an amount of 5.
                val scaled = Offset.times(delta, if (state.reverseDirection) -1.0f else 1.0f)
                val orientation = state.orientation
                val defaultConfig: ScrollConfig = ScrollDefaults.config
                // Takes the component along the scroll axis out of the packed offset.
                val amount = Float.fromBits((if (orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
                // Mode 0 forwards the amount to a listener. Any other mode treats the target as a
                // slider model: the amount is coerced and written as the new position, and
                // velocity is reset to 0.
                val dispatcher = this.first as DeltaDispatcher
                when (dispatcher.mode) {
                    0 -> {
                        (dispatcher.target as DeltaListener).onDelta.invoke(amount)
                    }
                    else -> {
                        val model = dispatcher.target as SliderModel
                        val slider = model.slider as SliderState
                        val coerced = model.coerce(amount)
                        val owner = slider.model
                        (owner.position as ProgressState).setFloat(coerced)
                        (owner.velocity as ProgressState).setFloat(0.0f)
                    }
                }
                return Unit
            }
            17 -> {
                val delta = (p1 as Offset).packedValue
                // The spec's orientation chooses between two copy calls on the delta; the result
                // is dispatched with 1 as the first argument.
                val offset = if ((this.second as ScrollSpec).orientation == Orientation.Horizontal) Offset.copy(0.0f, 1, delta) else Offset.copy(0.0f, 2, delta)
                (this.first as ScrollHandler).dispatch(1, offset)
                return Unit
            }
            18 -> {
                val metrics = this.first as ScrollMetrics
                // pendingDelta is read and cleared before the consumer runs, so each accumulated
                // delta is handed over once. For example, 12.5 pending is passed as 12.5 and the
                // field starts again from 0.0.
                val pending = metrics.pendingDelta
                metrics.pendingDelta = 0.0f
                (this.second as Function1<Any?, *>).invoke(pending)
                return Unit
            }
            19 -> {
                val event = p1 as MotionEvent
                val actionMasked = event.actionMasked
                val holder = this.second as TouchListenerHolder
                // An actionMasked of 0 is MotionEvent.ACTION_DOWN. Only on a down event is the
                // handler's Boolean result stored in the cache, as Dispatching or NotDispatching.
                // For other actions the handler still runs but its result is dropped.
                if (actionMasked == 0) {
                    val handler = holder.onTouchEvent
                    val result = if (handler.invoke(event) as Boolean) androidx.compose.ui.input.pointer.PointerInteropFilter.DispatchToViewState.Dispatching else androidx.compose.ui.input.pointer.PointerInteropFilter.DispatchToViewState.NotDispatching
                    (this.first as CacheStore).primary = result
                } else {
                    val handler = holder.onTouchEvent
                    handler.invoke(event)
                }
                return Unit
            }
            20 -> {
                val holder = this.first as CompositionLocalHolder
                // attachCount works as a reference count. Only the first attach, at count 0,
                // installs the insets listener, the attach-state listener and the animation
                // callback, and it requests insets at once if the view is already attached. Every
                // call increments the count and returns a DisposeAction carrying the holder and
                // the view.
                val count = holder.attachCount
                val view = this.second as View
                if (count == 0) {
                    val tags = TagStorage.tags
                    val listener = holder.insetsListener
                    WindowInsetsHelper.setInsetsListener(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    TagStorage.setAnimationCallback(view, listener)
                }
                holder.attachCount++
                return DisposeAction(9, holder, view)
            }
            21 -> {
                // A null request falls back to NavDestination.initial as its source and leaves the
                // mediator null. Each LoadType passes its own selector to the copy call, and the
                // binding is then copied with the request, the updated destination and the
                // mediator.
                val navRequest = p1 as NavRequest?
                var mediator: NavDestination? = null
                val source: NavDestination = navRequest?.source ?: NavDestination.initial
                if (navRequest != null) {
                    mediator = navRequest.mediator
                }
                val loadType = this.first as LoadType
                val updated = when (loadType) {
                    LoadType.APPEND -> NavDestination.copy(source, 3)
                    LoadType.PREPEND -> NavDestination.copy(source, 5)
                    LoadType.REFRESH -> NavDestination.copy(source, 6)
                    else -> throw NoWhenBranchMatchedException()
                }
                return ActionBarBinding.copyWith(this.second as ActionBarBinding, navRequest, updated, mediator)
            }
            22 -> {
                val scope = p1 as DrawScope
                // Calls remove on every element of the first list and then of the second. Each
                // loop reads its list's size once, so neither list may change size while this
                // runs.
                val list = this.first as ArrayList<*>
                val size = list.size
                for (index in 0 until size) {
                    (list[index] as CompositionBufferOperation).remove(scope)
                }
                val otherSize = (this.second as Collection<*>).size
                for (index in 0 until otherSize) {
                    ((this.second as List<*>)[index] as CompositionBufferOperation).remove(scope)
                }
                return Unit
            }
            23 -> {
                // Builds a new snapshot from the table, the given map and the record on every
                // call.
                val map = p1 as Map<*, *>
                return SlotSnapshot(this.first as SlotTable, map, this.second as SlotRecord)
            }
            24 -> {
                // Registers the captured object with the snapshot and returns a DisposeAction
                // carrying the same pair.
                val snapshot = this.first as SlotSnapshot
                snapshot.registrations.register(this.second)
                return DisposeAction(10, snapshot, this.second)
            }
            25 -> {
                val scope = p1 as DrawScope
                val list = this.first as ArrayList<*>
                // The recording flag is set to true only for the duration of the ListAddAction
                // call and is reset to false once it returns.
                val action = ListAddAction(list, 2)
                scope.recording = true
                action.invoke(scope)
                scope.recording = false
                (this.second as MutableState<*>).value
                return Unit
            }
            26 -> {
                // A null error means success: the deferred's completed value is set on the holder.
                // getCompleted throws if the deferred has not completed, so this branch must run
                // only after completion.
                val error = p1 as Throwable?
                val completer = this.first as ResultHolder
                if (error != null) {
                    // On cancellation, attemptedSetting is marked and the future is cancelled with
                    // interruption. Only when that cancel succeeds are the tag, future and
                    // cancellationFuture cleared. Any other error is set as the exception.
                    if (error is CancellationException) {
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.setException(error)
                    }
                } else {
                    completer.set((this.second as Deferred<*>).getCompleted())
                }
                return Unit
            }
            27 -> {
                // The callbacks are registered on the application context rather than on the
                // context passed in. The DisposeAction keeps the original context and callbacks.
                val context = this.first as Context
                val applicationContext = context.applicationContext
                val callbacks = this.second as ContextCallbacks
                applicationContext.registerComponentCallbacks(callbacks)
                return DisposeAction(11, context, callbacks)
            }
            28 -> {
                // Same as kind 27, but with a DiscountAction as the callbacks and 12 as the
                // DisposeAction selector.
                val context = this.first as Context
                val applicationContext = context.applicationContext
                val callbacks = this.second as DiscountAction
                applicationContext.registerComponentCallbacks(callbacks)
                return DisposeAction(12, context, callbacks)
            }
            else -> {
                // Every kind outside 0 to 28, including negative values, builds a MainViewModel
                // from the source and a supplier that wraps the handle info.
                val handleInfo = this.second as HandleInfo
                val supplier = SwitchSupplier(handleInfo, 6)
                val source = this.first as ViewModelSource
                return MainViewModel(source, supplier)
            }
        }
    }
}
