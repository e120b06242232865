/*
 * Bundles many unrelated small jobs into one class, each using the four untyped slots its own
 * constructor fills and reading them back by casting. Each constructor sets kind and a slot
 * layout, and the methods assume the layout of the constructor meant for them, so calling a method
 * on a holder built for another job fails with a ClassCastException or NullPointerException.
 * Several jobs keep mutable state in the slots between calls: the current and next snackbar
 * record, lazily created animation vectors, a one-entry layout cache, the primitive map with its
 * primary entry, and a pending event list. Some methods lock on a slot object so that threads
 * sharing one holder take turns.
 */
package holders

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat as ActionCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Criteria
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedAnimationSpec
import annotations.AnnotationDescriptor
import api.RemoteApi
import bannerprops.BannersProperties
import binary.ArgumentVisitor
import binary.ArrayArgumentVisitor
import binary.MemberSignature
import bus.UserNotificationsBus
import cardlookup.ClientCardLookupRepository
import cards.CardDetailsViewModel
import cards.CardsViewModel
import checks.Conditions
import collections.SlotKeySet
import com.dradadex.sdk.g_2
import com.google.crypto.tink.internal.n
import com.google.crypto.tink.internal.t_2
import com.valvotra.bnpl.data.local.entity.Banner
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import common.Composite
import androidx.core.view.ViewCompat
import componentimpl.AppComponentImpl
import constants.AnnotationConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass
import constants.TypedArrayConstant
import converters.toScreenRequest
import androidx.media3.common.text.Cue
import data.AnnotationCollector
import data.ArrayElementVisitor
import data.OrderRepository
import datastore.StoreImpl
import descriptors.ClassDescriptor
import descriptors.ClassRequest
import descriptors.Descriptor
import descriptors.LookupFunction
import descriptors.ModuleDescriptor
import descriptors.SourceElements
import emoji.EmojiEntry
import emoji.EmojiNode
import emojimeta.MetadataTable
import events.EventListener
import util.tasks.SerialExecutor
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.viewmodel.factory.ViewModelFactory
import flowexec.FlowFragmentExecutor
import flowhost.FlowViewModel
import flows.EventSink
import flowstep.StepViewModel
import flowsteps.FlowStep
import com.google.common.collect.ImmutableList
import javaresolve.ResolverComponents
import javaresolve.TypeParamResolver
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import layout.LayoutEntry
import loading.AnnotationLoadVisitor
import logging.TagLogger
import lookup.findParameter
import app.startup.MainViewModel
import mainsheet.SheetViewModel
import mappers.toPopupNotification
import mapping.Mapper
import androidx.media3.common.util.Log as MediaLog
import androidx.media3.common.util.Util as MediaUtil
import androidx.media3.common.util.ParsableBitArray as ParsableBits
import androidx.media3.common.util.ParsableByteArray as ParsableBytes
import androidx.media3.common.util.Consumer as ValueConsumer
import members.VariableDescriptor
import modules.ScreenModule
import com.google.crypto.tink.internal.MonitoringAnnotations
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import retrofit2.Retrofit as ApiClient
import notifications.NotificationRepository
import pager.PageCommand
import payments.CardLookup
import payments.CheckoutState
import app.payment.FullPaymentPaymentService
import payments.PaymentRequest
import app.payment.BnplPaymentService
import payments.PaymentTag
import androidx.core.content.ContextCompat as PermissionCompat
import com.google.crypto.tink.CryptoFormat
import primitives.Prefix
import primitives.PrimitiveEntry
import app.featureflags.FeatureFlag
import properties.PropertiesProvider
import properties.PropertyKey
import providers.SwitchingProvider
import publishing.EventPublisherRepository
import publishing.ResetTimerNotifier
import app.notifications3.ResultCallback
import result.ResultConfigBuilder
import result.ResultScreen
import result.ResultScreenLauncher
import routing.ResultRouter
import dagger.internal.DoubleCheck
import session.SessionManager
import snackbar.BaseSnackbar
import snackbar.SnackbarCallback
import snackbar.SnackbarRecord
import snackbar.TimeoutCallback
import sources.JvmSource
import startscreen.StartScreenRepository
import storage.MemoFunction
import storage.StorageManager
import subtitles.CueParser
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import dagger.internal.MapBuilder
import javax.inject.Provider
import androidx.compose.animation.core.Animations
import timber.log.Timber
import timing.HandlerTimer
import timing.Timer
import tracking.Collector
import tracking.LocationCallbacks
import tracking.LocationTracker
import tracking.LocationUpdatesListener
import tracking.LookupLoader
import tracking.TrackingCore
import usecases.PrepareResultScreenComponentsUseCase
import util.isShown
import dagger.internal.Preconditions
import vobsub.CueBuilder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.zip.Inflater
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shared holder whose four slots ([primary], [secondary], [tertiary], [quaternary])
 * are interpreted according to [kind].
 */
class TaggedHolder : CueParser, VectorizedAnimationSpec<AnimationVector>, ArrayArgumentVisitor, ResultScreenLauncher, LocationTracker {
    /**
     * Chooses which slot layout applies. Every constructor sets it, and viewModelFactory (17, 21,
     * anything else) and visitEnd (14, anything else) branch on it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First slot. Its meaning depends on kind, for example the ViewModelStore in kind 25, the
     * Mutex in kind 16, the timer in kind 5, the per-dimension specs in kind 3 and the collected
     * element list in kind 15.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. Examples are the factory in kind 25, the CompletableDeferred in kind 16, the
     * primitive map in kind 9, the location manager in kind 22 and the cached value vector in kind
     * 3.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot. Examples are the default extras in kind 25, the init task list in kind 16, the
     * primary primitive entry in kind 9, the current snackbar record in kind 2 and the last key
     * looked up in kind 8.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Fourth slot. Examples are the lock object in kind 25, the store in kind 16, the pager in
     * kind 27, the queued snackbar record in kind 2 and the cached layout entry in kind 8.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Sets only kind; all four slots stay null until they are filled through the public fields.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Wraps the id and type arguments in a request and calls the memoized function that the kind 4
     * constructor stored in quaternary as storage.memoize(LookupFunction(this, 1)), then casts the
     * result to a class descriptor.
     */
    fun resolveClass(classId: ClassId, typeArgs: List<*>?): ClassDescriptor {
        val newIntersectionType = ClassRequest(classId, typeArgs)
        val resolver = quaternary as MemoFunction

        return resolver.invoke(newIntersectionType) as ClassDescriptor
    }

    /**
     * Returns the view model stored under key if it is already an instance of the requested class.
     * Otherwise it creates one through the factory and stores it under key, replacing any object
     * of another type stored there. The lookup and the creation both run while holding the lock on
     * quaternary, so two threads asking for the same key at once cannot both create an instance.
     */
    fun <T : ViewModel> createViewModel(key: String, intSetClass: KClass<T>): T {
        val viewModelStore = synchronized(quaternary!!) {

            val vms = primary as ViewModelStore

            // A missing key gives null, and isInstance(null) is false, so an absent entry falls
            // through to creation.
            val vm = vms[key]
            if (intSetClass.isInstance(vm)) {
                val factory = secondary as ViewModelProvider.Factory
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    // Re-attach saved state to a view model that is already in the store
                    factory.onRequery(vm!!)
                }
                return@synchronized vm as T
            }

            // Copies the default extras so the key added next does not change the shared defaults
            // in tertiary; the factory can then read the key from the extras it receives.
            val creationExtras = MutableCreationExtras(tertiary as CreationExtras)
            creationExtras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key

            val factory = secondary as ViewModelProvider.Factory

            // Tries the KClass overload first, then the Class overload with extras, then the
            // one-argument Class overload. Each step catches AbstractMethodError, which the JVM
            // throws when an implementation lacks the called method, so factories without the
            // newer overloads still work.
            val newVm = try {
                factory.create(intSetClass, creationExtras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.create(intSetClass.java, creationExtras)
                } catch (e: AbstractMethodError) {
                    factory.create(intSetClass.java)
                }
            }

            // Storing under the key makes the next call with the same key and class return this
            // instance from the branch above.
            vms.put(key, newVm)

            newVm
        }

        return viewModelStore
    }

    /**
     * Checks ACCESS_NETWORK_STATE only on the first call and caches the Boolean in tertiary for
     * later calls. When the permission is missing and debug logging is on for the tag, a hint is
     * logged. The cached value is returned either way.
     */
    fun hasNetworkStatePermission(activeNetworkInfo: Context): Boolean {
        var permissionCheckResult = tertiary
        if (permissionCheckResult == null) {
            tertiary = activeNetworkInfo
                .checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                    PackageManager.PERMISSION_GRANTED
        }

        // Returns early when the permission is granted or debug logging is off, so the hint is
        // logged only for a missing permission.
        if (tertiary as Boolean || !Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            return tertiary as Boolean
        }

        Log.d(
            "FirebaseMessaging",
            "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
        )
        return tertiary as Boolean
    }

    /**
     * Same pattern as the network-state check, but for WAKE_LOCK, with the cached Boolean in
     * secondary instead of tertiary.
     */
    fun hasWakeLockPermission(activeNetworkInfo: Context): Boolean {
        var wakeLockPermission = secondary

        if (wakeLockPermission == null) {
            secondary = activeNetworkInfo
                .checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) ==
                    PackageManager.PERMISSION_GRANTED
        }

        // The hint below is logged only when the permission is missing and debug logging is on for
        // the tag.
        if (secondary as Boolean || !Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            return secondary as Boolean
        }

        Log.d(
            "FirebaseMessaging",
            "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
        )
        return secondary as Boolean
    }

    /**
     * Queues message 1 on the timer to run flushPending after 10 000 ms. Because flushPending
     * calls this method again, the flush repeats every ten seconds once started.
     */
    fun rescheduleTimer() {
        val flushTask = Runnable { flushPending() }
        val takeHelper = primary as HandlerTimer

        // Removing the old message first keeps at most one message 1 pending, so repeated calls
        // push the next flush back instead of stacking flushes.
        takeHelper.removeMessages(1)
        takeHelper.tasks[1] = flushTask
        takeHelper.sendEmptyMessageDelayed(1, 10_000L)
    }

    /** Starts the timed sending of pending events; a failure to start goes to [onError]. */
    fun schedule(onError: (Throwable) -> Unit) {
        try {
            rescheduleTimer()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Loads the order, then its services using the order id as text, then a card lookup when some
     * service needs one, and returns them together with the preferred service. A non-empty lookup
     * is saved in the background, and this method does not wait for the save.
     */
    suspend fun loadCheckout(orderId: String?, request: PaymentRequest?): CheckoutState {
        val repository = primary as OrderRepository
        val order = repository.loadOrder(orderId, null, null)
        val services = repository.loadServices(order.info.id.toString())
        // An order with no services is treated as an error (NoWhenBranchMatchedException).
        if (services.isEmpty()) {
            throw NoWhenBranchMatchedException()
        }

        // A card lookup is only needed when some service asks for it
        val needsLookup = services.any { service ->
            val features = when (service) {
                is FullPaymentPaymentService -> service.availableMethods
                is BnplPaymentService -> service.availableMethods
                else -> throw NoWhenBranchMatchedException()
            }
            features.contains(PaymentTag.LOOKUP)
        }
        // When no service asks for a lookup, an empty lookup is used, which also skips the save
        // below.
        val lookup = if (needsLookup) {
            (secondary as LookupLoader).load()
        } else {
            CardLookup(emptyList())
        }

        // The save is launched in the scope held in quaternary, so the checkout state is returned
        // without waiting for the repository.
        if (lookup.items.isNotEmpty()) {
            (quaternary as CoroutineScope).launch {
                (tertiary as ClientCardLookupRepository).save(lookup)
            }
        }

        // Falls back to the first service when none is marked chosen. first() cannot fail here
        // because an empty service list was rejected above.
        val preferred = services.firstOrNull { it.isChosen } ?: services.first()
        return CheckoutState(request, lookup, order, services, preferred)
    }

    /**
     * Walks a chain of holders linked through primary, comparing each holder's secondary with the
     * descriptor using equals. It returns true at the first match and false once a holder with a
     * null primary has been checked; a chain of three holders checks at most three descriptors.
     */
    fun containsDescriptor(descriptor: Descriptor): Boolean {
        if (secondary == descriptor) {
            return true
        }

        // The cast to a nullable holder means the last holder in the chain must have null in
        // primary, and every other holder must have a TaggedHolder there.
        val parent = primary as TaggedHolder?

        return parent != null && parent.containsDescriptor(descriptor)
    }

    /**
     * Either publishes a popup notification or sends the config to the full result router in
     * tertiary. The popup is taken only when the result is not shown on boot, popup components
     * exist, their auto-navigate button is present and shown, close params exist without a
     * receiver fragment, and navigateBackSteps is 2. Every other case reaches showResult.
     */
    suspend fun presentResult(
        showResultOnBoot: Boolean,
        callback: ResultCallback?,
        config: RedesignResultConfig
    ) {
        if (!showResultOnBoot) {
            val components = config.resultScreenComponents
            val popup = components.popupResultScreenComponents
            if (popup != null) {
                val button = popup.autoNavigateButton
                if (button != null && button.isShown()) {
                    val closeParams = config.onCloseCallbackParams
                    if (closeParams?.receiverResultFragment == null && closeParams != null) {
                        val action = closeParams.navigateBackSteps
                        // Example: navigateBackSteps 2 publishes the popup and returns; 1 or null
                        // falls through to the router.
                        if (action != null && action == 2) {
                            val notification = toPopupNotification(components, false, callback)
                            (secondary as UserNotificationsBus).publish(notification)
                            return
                        }
                    }
                }
            }
        }
        (tertiary as ResultRouter).showResult(config)
    }

    /**
     * Creates the remote api from the component's client provider, fetches the mapper and the
     * properties, and passes them with the fixed value 24 to Composite.
     */
    fun createComposite(): Composite {
        val component = primary as AppComponentImpl
        val client = component.apiClientProvider.get() as ApiClient
        // The Dagger precondition throws on a null provided value, so a missing binding fails here
        // rather than later inside Composite.
        Preconditions.checkNotNullFromProvides(client)
        val created = client.create(RemoteApi::class.java)
        val api = created as RemoteApi
        val mapper = component.mapper()
        Preconditions.checkNotNullFromProvides(mapper)
        val properties = component.propertiesSource.get() as PropertiesProvider
        Preconditions.checkNotNullFromProvides(properties)
        return Composite(api, mapper, properties, 24)
    }

    /**
     * Returns true only when a current record exists in tertiary and the callback it holds is the
     * same object as h, compared by identity and not by equals. A null h, or a record whose
     * callback reference returns null, gives false.
     */
    fun isCurrentReference(h: SnackbarCallback?): Boolean {
        val keyRefHolder: SnackbarRecord? = tertiary as SnackbarRecord?
        return keyRefHolder != null && h != null && keyRefHolder.callback.get() === h
    }

    /**
     * Under the lock on primary, marks the current record as paused and removes its pending
     * timeout messages from the handler in secondary. A record that is already paused, or a
     * callback that is not the current one, is left untouched.
     */
    fun cancelPending(h: SnackbarCallback?) {
        synchronized(primary!!) {
            if (isCurrentReference(h)) {
                val keyRefHolder: SnackbarRecord? = tertiary as SnackbarRecord?
                if (!keyRefHolder!!.paused) {
                    keyRefHolder.paused = true
                    (secondary as Handler?)!!.removeCallbacksAndMessages(keyRefHolder)
                }
            }
        }
    }

    /**
     * Reverses cancelPending under the same lock: it clears paused and schedules the timeout again
     * through scheduleMessage, which waits the full duration again rather than only the time that
     * was left.
     */
    fun resumePending(h: SnackbarCallback?) {
        synchronized(primary!!) {
            if (isCurrentReference(h)) {
                val keyRefHolder = tertiary as SnackbarRecord
                if (keyRefHolder.paused) {
                    keyRefHolder.paused = false
                    scheduleMessage(keyRefHolder)
                }
            }
        }
    }

    /**
     * Runs runInit at most once even when callers overlap. The check outside the mutex skips
     * locking once init is done, and the check inside stops a caller that waited while another
     * caller finished. The deferred is completed only after runInit returns, so if runInit throws
     * it stays incomplete and the next call tries again.
     */
    suspend fun runOnce() {
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        (primary as Mutex).withLock {
            if ((secondary as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            runInit()
            (secondary as CompletableDeferred<Unit>).complete(Unit)
        }
    }

    /**
     * A duration of -2 schedules nothing. A positive duration is used as milliseconds, -1 maps to
     * 1500 ms, and any other value, such as 0 or -3, maps to 2750 ms. For example, 4000 posts
     * after 4000 ms.
     */
    fun scheduleMessage(keyRefHolder: SnackbarRecord) {
        val duration = keyRefHolder.duration
        if (duration == -2) {
            return
        }

        val delayMillis =
            if (duration > 0) duration else if (duration == -1) 1500 else 2750

        val handler = secondary as Handler?
        handler!!.removeCallbacksAndMessages(keyRefHolder)
        handler.sendMessageDelayed(Message.obtain(handler, 0, keyRefHolder), delayMillis.toLong())
    }

    /**
     * Appends the result of t_2.g, given the loader in secondary, the element name in tertiary and
     * the value, to the element list in primary.
     */
    override fun visitValue(value: Any?) {
        (primary as ArrayList<Any?>).add(t_2.g(secondary as t_2, tertiary as Name?, value))
    }

    /**
     * Moves the record waiting in quaternary into the current slot in tertiary and sends message 0
     * with the callback's owner to the shared snackbar handler. If that record's callback
     * reference returns null, the current slot is cleared again and nothing is sent; with nothing
     * waiting, the method does nothing.
     */
    fun showNextPending() {
        val next = quaternary as SnackbarRecord?
        if (next != null) {
            tertiary = next
            quaternary = null
            val callback = next.callback.get()
            if (callback != null) {
                val handler = BaseSnackbar.HANDLER
                handler.sendMessage(handler.obtainMessage(0, callback.owner))
                return
            }
            tertiary = null
        }
    }

    /**
     * Offers the forward and backward page actions on the pager only where such a move is
     * possible: forward when the current page is not the last, backward when it is not the first.
     */
    fun updatePageActions() {
        val pager = quaternary as ViewPager2
        var previousAction = android.R.id.accessibilityActionPageLeft
        // All four page actions are removed first, so only the ones allowed by the current page
        // are added back; each removal notifies accessibility services itself.
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageLeft)
        var rtl = false
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageRight)
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageUp)
        ViewCompat.removeAccessibilityAction(pager, android.R.id.accessibilityActionPageDown)
        if (pager.adapter != null) {
            val itemCount = pager.adapter!!.itemCount
            // An adapter with no items, or disabled user input, leaves the pager with no page
            // actions at all, since all four were removed above.
            if (itemCount != 0 && pager.isUserInputEnabled) {
                val orientation = pager.orientation
                val backward = secondary as PageCommand
                val forward = primary as PageCommand
                // For horizontal orientation 0, a layout direction of 1 (right-to-left) swaps the
                // actions, so forward becomes page left and backward page right. Vertical pagers
                // always use page down for forward and page up for backward.
                if (orientation == 0) {
                    if (pager.layoutDirection == 1) {
                        rtl = true
                    }
                    val nextAction = if (rtl) android.R.id.accessibilityActionPageLeft
                    else android.R.id.accessibilityActionPageRight
                    if (rtl) {
                        previousAction = android.R.id.accessibilityActionPageRight
                    }
                    // Example: with 5 items, page index 4 gets only the backward action, index 0
                    // only forward, and index 2 both.
                    if (pager.currentItem < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(pager, ActionCompat(nextAction, null as String?), null, forward)
                    }
                    if (pager.currentItem > 0) {
                        ViewCompat.replaceAccessibilityAction(pager, ActionCompat(previousAction, null as String?), null, backward)
                        return
                    }
                } else {
                    if (pager.currentItem < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(
                            pager,
                            ActionCompat(android.R.id.accessibilityActionPageDown, null as String?),
                            null,
                            forward
                        )
                    }
                    if (pager.currentItem > 0) {
                        ViewCompat.replaceAccessibilityAction(
                            pager,
                            ActionCompat(android.R.id.accessibilityActionPageUp, null as String?),
                            null,
                            backward
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a two-entry map from view model class to provider, with tertiary as the provider for
     * the first class and quaternary for the second. Kind 17 and kind 21 pick their own pair of
     * classes, and any other kind, including 24, gets the card pair. The DoubleCheck provider in
     * secondary does not go into the map.
     */
    fun viewModelFactory(): ViewModelFactory {
        when (kind) {
            17 -> {
                val builder = MapBuilder.newMapBuilder<Class<*>, Provider<*>>(2)
                val provider = tertiary as SwitchingProvider
                val entries = builder
                entries.put(MainViewModel::class.java, provider)
                entries.put(SheetViewModel::class.java, quaternary as SwitchingProvider)
                val map = builder.build()
                return ViewModelFactory(map)
            }
            21 -> {
                val builder = MapBuilder.newMapBuilder<Class<*>, Provider<*>>(2)
                val provider = tertiary as SwitchingProvider
                val entries = builder
                entries.put(FlowViewModel::class.java, provider)
                entries.put(StepViewModel::class.java, quaternary as SwitchingProvider)
                val map = builder.build()
                return ViewModelFactory(map)
            }
            else -> {
                val builder = MapBuilder.newMapBuilder<Class<*>, Provider<*>>(2)
                val provider = tertiary as SwitchingProvider
                val entries = builder
                entries.put(CardsViewModel::class.java, provider)
                entries.put(CardDetailsViewModel::class.java, quaternary as SwitchingProvider)
                val map = builder.build()
                return ViewModelFactory(map)
            }
        }
    }

    /**
     * Keys the annotations of a parameter by the member signature text plus "@" and the index, so
     * signature text s with index 2 gives s@2 and each parameter has its own list in the
     * collector's map. The list is created only on the first request for a key and is then reused,
     * so the list handed to the loader's G, together with classId and source, can build up over
     * several calls.
     */
    fun visitParameterAnnotation(index: Int, classId: ClassId?, source: JvmSource?): AnnotationLoadVisitor {
        val signature = primary as MemberSignature
        val parameterSignature = MemberSignature(signature.signature + "@" + index)
        val collector = quaternary as AnnotationCollector
        val annotationsBySignature = collector.memberAnnotations as HashMap<MemberSignature, MutableList<Any?>>
        var list = annotationsBySignature[parameterSignature]
        if (list == null) {
            list = ArrayList()
            annotationsBySignature.put(parameterSignature, list)
        }
        return (collector.loader as t_2).G(classId, source, list)
    }

    /**
     * Does nothing without a location manager. Otherwise it logs through the callbacks' host and
     * unregisters the listener in quaternary, ignoring any exception from removeUpdates.
     */
    override fun stopLocationUpdates() {
        val locationManager = secondary as LocationManager? ?: return

        val logger = (tertiary as LocationCallbacks).host
        logger.log("StopLocationUpdates")

        try {
            locationManager.removeUpdates(quaternary as LocationUpdatesListener)
        } catch (_: Exception) {
        }
    }

    // Kind 3 animates a finite spec.
    override val isInfinite: Boolean
        get() = false

    /**
     * The duration of the whole vector is the longest duration among its dimensions, each taken
     * from the spec for that index. For example, dimension durations of 200 000 000 and 350 000
     * 000 ns give 350 000 000 ns.
     */
    override fun getDurationNanos(start: AnimationVector, position: AnimationVector, velocity: AnimationVector): Long {
        val size = start.size
        var duration = 0L
        for (i in 0 until size) {
            duration = Math.max(
                duration,
                (primary as Animations).get(i).getDurationNanos(start.get(i), position.get(i), velocity.get(i))
            )
        }
        return duration
    }

    /**
     * Prepares components for the id, with nodeRegions passed as params, and builds a config from
     * whatever getOrNull returns, which may be null, plus the close params. It then lets
     * presentResult choose between the popup and the router.
     */
    override suspend fun showScreenById(
        screenId: String?,
        callbackParams: OnCloseCallbackParams?,
        showResultOnBoot: Boolean,
        nodeRegions: Map<*, *>?,
        hasBackground: ResultCallback?
    ): Any? {
        val components = (primary as PrepareResultScreenComponentsUseCase)
            .prepare(screenId = screenId, params = nodeRegions)
            .getOrNull()
        val config = (quaternary as ResultConfigBuilder).buildResultConfig(components, callbackParams)
        presentResult(showResultOnBoot, hasBackground, config)
        return Unit
    }

    /**
     * Logs signal level 0 when the connection is inactive or no signal strength is given, and the
     * signal's level otherwise; for example, active with level 3 logs
     * setConnectivityCellular(true,3). A null logger skips the log.
     */
    fun setCellularConnectivity(active: Boolean, signalStrength: SignalStrength?) {
        val strengthLevel = if (signalStrength != null && active) {
            signalStrength.level
        } else {
            0
        }
        val log = (tertiary as Collector).sdk.logger
        log?.log("setConnectivityCellular($active,$strengthLevel)", null)
    }

    /**
     * Returns true only when a context is present, airplane mode reads 0 (the default used when
     * the setting is missing), a telephony manager is present and its SIM state is READY. Any
     * exception during these reads gives false.
     */
    fun hasReadySim(): Boolean {
        val context = secondary as Context? ?: return false

        try {
            val mode = Settings.Global.getInt(context.contentResolver, "airplane_mode_on", 0)

            if (mode == 0) {
                val tm = primary as TelephonyManager?
                if (tm != null && tm.simState == TelephonyManager.SIM_STATE_READY) {
                    return true
                }
            }
        } catch (_: Exception) {
        }

        return false
    }

    /**
     * Adds one keyset key's primitives to the map, grouped by output prefix, so keys with the same
     * prefix share one list in the order they were added. It can also mark the new entry as the
     * primary one. A null map in secondary throws the after-build error, and keys that are not
     * ENABLED or that have neither primitive are rejected before anything is stored.
     */
    @Throws(GeneralSecurityException::class)
    fun addPrimitive(
        fullPrimitive: Any?,
        primitive: Any?,
        key: Keyset.Key,
        setPrimary: Boolean
    ) {
        val primitiveMap = secondary as ConcurrentHashMap<Prefix, List<PrimitiveEntry>>?
            ?: throw IllegalStateException("addPrimitive cannot be called after build")

        if (fullPrimitive == null && primitive == null) {
            throw GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set")
        }
        if (key.status != KeyStatusType.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }

        val keyId = key.keyId
        // RAW keys carry no id requirement; every other output prefix type passes the key id.
        val idRequirement = if (key.outputPrefixType == OutputPrefixType.RAW) null else keyId
        val parsedKey = n.b.a(
            t_2.o(
                key.keyData.typeUrl,
                key.keyData.value,
                key.keyData.keyMaterialType,
                key.outputPrefixType,
                idRequirement
            )
        )
        // LEGACY and CRUNCHY prefixes are byte 0 followed by the key id as four big-endian bytes,
        // and TINK uses byte 1 instead. For example, TINK with key id 0x01020304 gives 01 01 02 03
        // 04. RAW uses the library's raw prefix constant.
        val outputPrefix = when (key.outputPrefixType) {
            OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY ->
                ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId).array()
            OutputPrefixType.TINK ->
                ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId).array()
            OutputPrefixType.RAW -> CryptoFormat.RAW_PREFIX
            else -> throw GeneralSecurityException("unknown output prefix type")
        }
        val entry = PrimitiveEntry(
            fullPrimitive,
            primitive,
            outputPrefix,
            key.status,
            key.outputPrefixType,
            key.keyId,
            key.keyData.typeUrl,
            parsedKey
        )
        val entries = ArrayList<PrimitiveEntry>()
        entries.add(entry)
        val identifier = entry.identifier
        // The identifier is copied, so the map key does not share the entry's array; a null
        // identifier gives a key over null.
        val prefix = Prefix(if (identifier != null) identifier.copyOf(identifier.size) else null)
        // The first put stores a one-entry list. When a list already existed under that prefix, it
        // is then replaced by the old entries followed by the new one. Every stored list is
        // unmodifiable.
        val existing = primitiveMap.put(prefix, Collections.unmodifiableList(entries))
        if (existing != null) {
            val combined = ArrayList<PrimitiveEntry>()
            combined.addAll(existing)
            combined.add(entry)
            primitiveMap.put(prefix, Collections.unmodifiableList(combined))
        }
        if (setPrimary) {
            // Only one entry may be marked primary; a second request throws, and the first entry
            // stays in tertiary.
            if (tertiary as PrimitiveEntry? != null) {
                throw IllegalStateException("you cannot set two primary primitives")
            }
            tertiary = entry
        }
    }

    /**
     * Without coarse location permission it logs and returns. Otherwise it picks the best enabled
     * provider for coarse accuracy, and if that provider has a last known location, passes it to
     * the tracking core and starts continuous updates with no minimum time or distance. In every
     * other case, including an exception, it falls back to a single update request and ignores any
     * failure of that request.
     */
    fun requestLocation() {
        val listener = quaternary as LocationUpdatesListener
        val locationManager = secondary as LocationManager? ?: return

        val context = primary as Context

        if (PermissionCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val logger = (tertiary as LocationCallbacks).host
            logger.log("Permission not permitted!")
            return
        }

        val c = Criteria().apply {
            accuracy = Criteria.ACCURACY_COARSE
            isAltitudeRequired = false
            isBearingRequired = false
            isSpeedRequired = false
            powerRequirement = Criteria.POWER_HIGH
        }

        try {
            val provider = locationManager.getBestProvider(c, true)

            if (provider != null) {
                val location = locationManager.getProvider(provider)

                if (location != null) {
                    val locationData = locationManager.getLastKnownLocation(location.name)
                    if (locationData != null) {
                        // The collector is found through the callbacks' host owner. A null owner
                        // only skips the immediate update; continuous updates are still requested.
                        val state = (tertiary as LocationCallbacks).host.owner as Collector?

                        if (state != null) {
                            TrackingCore.updateLocation(state.sdk, locationData, true)
                        }
                        locationManager.requestLocationUpdates(location.name, 0, 0f, listener)
                        return
                    }
                }
            }
        } catch (_: Exception) {
        }

        try {
            locationManager.requestSingleUpdate(c, listener, null)
        } catch (_: Exception) {
        }
    }

    /**
     * Returns false and does nothing when the record's callback reference returns null. Otherwise
     * it removes the record's pending timeout and sends message 1 to the shared snackbar handler,
     * with what as arg1 and the callback's owner as obj.
     */
    fun postToHandler(p: SnackbarRecord, what: Int): Boolean {
        val h = p.callback.get() ?: return false

        (secondary as Handler?)!!.removeCallbacksAndMessages(p)

        val mainThreadHandler = BaseSnackbar.HANDLER
        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(1, what, 0, h.owner))

        return true
    }

    /**
     * Under the lock on tertiary, passes a copy of the pending list to the listener's sink, clears
     * the list, and reschedules. Copying before clearing lets the sink keep the batch while new
     * events collect in the original list. With no listener in quaternary, the events stay in the
     * list and are offered on a later flush.
     */
    fun flushPending() {
        synchronized(tertiary!!) {
            val list = secondary as ArrayList<Any?>

            if (list.isNotEmpty()) {
                val e = quaternary as EventListener?

                if (e != null) {
                    val listCopy = list.toList()

                    list.clear()

                    (e.sink as EventSink).offer(listCopy)
                }
            }

            // Rescheduling happens even when nothing was sent, so the ten-second cycle keeps
            // running.
            rescheduleTimer()
        }
    }

    /**
     * Works like showScreenById, except that the screen is first converted to a request and
     * components are prepared from that request instead of from an id.
     */
    override suspend fun showScreen(
        screen: ResultScreen?,
        callbackParams: OnCloseCallbackParams?,
        showResultOnBoot: Boolean,
        nodeRegions: Map<*, *>?,
        hasBackground: ResultCallback?
    ): Any? {
        val request = toScreenRequest(screen)
        val components = (primary as PrepareResultScreenComponentsUseCase)
            .prepare(screen = request, params = nodeRegions)
            .getOrNull()
        val config = (quaternary as ResultConfigBuilder).buildResultConfig(components, callbackParams)
        presentResult(showResultOnBoot, hasBackground, config)
        return Unit
    }

    /**
     * Kind 14 stores the collected list under the member signature only when it is non-empty, so
     * members without annotations get no map entry. Every other kind finishes an array-valued
     * annotation argument, as described in the else branch.
     */
    override fun visitEnd() {
        when (kind) {
            14 -> {
                val v = secondary as ArrayList<Any?>

                if (!v.isEmpty()) {
                    ((tertiary as AnnotationCollector).memberAnnotations as HashMap<MemberSignature, Any?>)
                        .put(primary as MemberSignature, v)
                }
            }
            else -> {
                // If the annotation class has a parameter with this name, the compacted list
                // becomes a typed array constant argument of that parameter's type. If not, and
                // the loader's E accepts the class id and the name is value, each nested
                // annotation in the array goes into the visitor's result instead.
                val v = primary as ArrayList<*>

                val workerResult = quaternary as AnnotationLoadVisitor
                val propertyDescriptor = tertiary as Name?

                if (propertyDescriptor != null) {
                    val property = findParameter(propertyDescriptor, workerResult.annotationClass as ClassDescriptor)

                    if (property != null) {
                        val arguments = workerResult.arguments as HashMap<Name, Any?>
                        val list = kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.compact(v)
                        val type = property.type
                        arguments.put(propertyDescriptor, TypedArrayConstant(list, type))
                    } else if ((workerResult.loader as t_2).E(workerResult.classId as ClassId) &&
                        propertyDescriptor.asString() == "value"
                    ) {
                        // Array elements that are not annotation constants are dropped here.
                        val filtered = ArrayList<AnnotationConstant>()

                        for (o in v) {
                            if (o is AnnotationConstant) {
                                filtered.add(o)
                            }
                        }

                        val f = workerResult.result as MutableCollection<AnnotationDescriptor>

                        for (a in filtered) {
                            f.add(a.annotation as AnnotationDescriptor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an element visitor for an annotation nested inside an array. It gets a fresh list
     * for that annotation's arguments, the visitor returned by the loader's F as both delegate and
     * target, and this holder as owner.
     */
    override fun visitAnnotation(property: ClassId): ArgumentVisitor {
        val properties = ArrayList<Any?>()
        val m = (secondary as t_2).F(property, SourceElements.NONE, properties)

        val builder = ArrayElementVisitor()
        builder.delegate = m
        builder.owner = this
        builder.collected = properties
        builder.target = m
        return builder
    }

    /**
     * When init tasks are present, they run under the store coordinator's lock and produce the new
     * state; with a null or empty task list the state is read directly. Either way, the result is
     * offered to the store's cache through tryUpdate.
     */
    suspend fun runInit() {
        val initTasks = tertiary as List<*>?
        val store = quaternary as StoreImpl
        val state = if (initTasks != null && !initTasks.isEmpty()) {
            store.coordinator().lock { store.runInitTasks(this@TaggedHolder) }
        } else {
            store.readState(false)
        }
        (quaternary as StoreImpl).cache.tryUpdate(state)
    }

    /**
     * Passes the runnable to the SerialExecutor that the kind 6 constructor built from its
     * service; the coroutine dispatcher in secondary wraps that same executor.
     */
    fun runOnTaskThread(runnable: Runnable) {
        (primary as SerialExecutor).execute(runnable)
    }

    /**
     * Keeps the last key and its entry in tertiary and quaternary as a one-entry cache, matched by
     * identity, so repeated lookups of the same key skip the set. A key with no entry gets a new
     * one, copied from the defaults' first and second values and stored in the set.
     */
    fun entryFor(key: Any?): LayoutEntry {
        val cached = quaternary as LayoutEntry?
        if (tertiary === key && cached != null) {
            return cached
        }
        val entries = secondary as SlotKeySet
        var entry = entries.get(key)
        if (entry == null) {
            val created = LayoutEntry()
            entry = created
            val defaults = primary as LayoutEntry
            created.first = defaults.first
            created.second = defaults.second
            entries.set(key, entry)
        }
        val result = entry as LayoutEntry
        tertiary = key
        quaternary = result
        return result
    }

    /**
     * Wraps the class literal as a normal-class value and appends it to the element list in
     * primary.
     */
    override fun visitClassLiteral(value: ClassLiteralValue) {
        (primary as ArrayList<Any?>).add(KClassValue(NormalClass(value)))
    }

    /**
     * Appends the enum entry, as its class id and entry name, to the same element list.
     */
    override fun visitEnum(classId: ClassId, name: Name) {
        (primary as ArrayList<Any?>).add(EnumValue(classId, name))
    }

    /**
     * Fills a result vector, created from velocity on the first call and kept in quaternary, one
     * dimension at a time from each index's spec. Every call returns and overwrites that same
     * vector, so a caller must copy it to keep a value.
     */
    override fun getEndVelocity(start: AnimationVector, position: AnimationVector, velocity: AnimationVector): AnimationVector {
        if (quaternary as AnimationVector? == null) {
            quaternary = velocity.newVector()
        }

        val v = quaternary as AnimationVector?
            ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")

        val springMap = primary as Animations

        for (i in 0 until v.size) {
            v.set(
                i,
                springMap.get(i).getEndVelocity(
                    start.get(i),
                    position.get(i),
                    velocity.get(i)
                )
            )
        }

        return quaternary as AnimationVector?
            ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
    }

    /**
     * Decodes one subpicture packet into at most one bitmap cue and always emits a list, which is
     * empty when decoding stops early. The list is emitted with a start time of
     * -9223372036854775807, the value media3 uses for an unset time, and a duration of 5 000 000
     * microseconds.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, output: ValueConsumer<TimedCues>) {
        val buffer = primary as ParsableBytes
        // The limit of offset + length, followed by setPosition(offset), confines reading to the
        // given window of data.
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        // The inflater is created on the first packet and reused for later packets.
        if (quaternary as Inflater? == null) {
            quaternary = Inflater()
        }
        val inflater = quaternary as Inflater
        // 0x78 marks zlib-compressed data
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120) {
            val inflated = secondary as ParsableBytes
            // If inflation fails, the original bytes are parsed as they are.
            if (MediaUtil.inflate(buffer, inflated, inflater)) {
                val inflatedData = inflated.data
                buffer.reset(inflatedData, inflated.limit())
            }
        }
        val builder = tertiary as CueBuilder
        builder.hasColors = false
        var cue: Cue? = null
        builder.boundingBox = null
        builder.dataOffset0 = -1
        builder.dataOffset1 = -1
        val size = buffer.bytesLeft()
        // The first two bytes must equal the number of bytes left in the window, or no cue is
        // produced; for example, a 600-byte packet must start with 0x0258.
        if (size >= 2 && buffer.readUnsignedShort() == size) {
            val palette = builder.palette
            if (palette != null && builder.hasPlane) {
                // Skips ahead by the second short minus 2, then reads the end position that bounds
                // the command loop.
                buffer.skipBytes(buffer.readUnsignedShort() - 2)
                val end = buffer.readUnsignedShort()
                commands@ while (buffer.position < end && buffer.bytesLeft() > 0) {
                    val command = buffer.readUnsignedByte()
                    val colors = builder.colors
                    when (command) {
                        // Commands 0 to 2 read no argument bytes here, so the loop moves on to the
                        // next byte.
                        0, 1, 2 -> continue@commands
                        // Two bytes hold four 4-bit palette indices, with the highest nibble going
                        // to colors[3]; for example, 0x12 0x34 sets colors 3, 2, 1 and 0 to
                        // palette entries 1, 2, 3 and 4.
                        3 -> {
                            if (buffer.bytesLeft() < 2) {
                                break@commands
                            }
                            val first = buffer.readUnsignedByte()
                            val second = buffer.readUnsignedByte()
                            colors[3] = CueBuilder.colorAt(palette, first shr 4)
                            colors[2] = CueBuilder.colorAt(palette, first and 0xf)
                            colors[1] = CueBuilder.colorAt(palette, second shr 4)
                            colors[0] = CueBuilder.colorAt(palette, second and 0xf)
                            builder.hasColors = true
                            continue@commands
                        }
                        // Applies four 4-bit alpha values in the same nibble order. This works
                        // only after command 3 has set colors; otherwise parsing stops.
                        4 -> {
                            if (buffer.bytesLeft() >= 2 && builder.hasColors) {
                                val first = buffer.readUnsignedByte()
                                val second = buffer.readUnsignedByte()
                                colors[3] = CueBuilder.withAlpha(colors[3], first shr 4)
                                colors[2] = CueBuilder.withAlpha(colors[2], first and 0xf)
                                colors[1] = CueBuilder.withAlpha(colors[1], second shr 4)
                                colors[0] = CueBuilder.withAlpha(colors[0], second and 0xf)
                                continue@commands
                            }
                            break@commands
                        }
                        // Six bytes hold four 12-bit values: left and right minus 1 from v1 to v3,
                        // and top and bottom minus 1 from v4 to v6. Example: 0x00 0x10 0x1F 0x00
                        // 0x20 0x3F gives Rect(1, 2, 32, 64), which is 31 pixels wide and 62 high.
                        5 -> {
                            if (buffer.bytesLeft() < 6) {
                                break@commands
                            }
                            val v1 = buffer.readUnsignedByte()
                            val v2 = buffer.readUnsignedByte()
                            val v3 = buffer.readUnsignedByte()
                            val v4 = buffer.readUnsignedByte()
                            val v5 = buffer.readUnsignedByte()
                            val v6 = buffer.readUnsignedByte()
                            builder.boundingBox = Rect(
                                v1 shl 4 or (v2 shr 4),
                                v4 shl 4 or (v5 shr 4),
                                ((v2 and 0xf) shl 8 or v3) + 1,
                                ((v5 and 0xf) shl 8 or v6) + 1
                            )
                            continue@commands
                        }
                        // Reads the two data offsets used as starting points for the two
                        // run-length passes below.
                        6 -> {
                            if (buffer.bytesLeft() < 4) {
                                break@commands
                            }
                            builder.dataOffset0 = buffer.readUnsignedShort()
                            builder.dataOffset1 = buffer.readUnsignedShort()
                            continue@commands
                        }
                        else -> break@commands
                    }
                }
            }
            // A cue needs a palette, a plane size, colors, a bounding box of at least 2 by 2
            // pixels, and both data offsets; anything missing leaves the list empty.
            if (builder.palette != null && builder.hasPlane && builder.hasColors) {
                val box = builder.boundingBox
                if (box != null && builder.dataOffset0 != -1 && builder.dataOffset1 != -1 &&
                    box.width() >= 2 && box.height() >= 2
                ) {
                    val rect = box
                    val width = rect.width()
                    val argb = IntArray(rect.height() * width)
                    val bits = ParsableBits()
                    buffer.setPosition(builder.dataOffset0)
                    bits.reset(buffer)
                    // The pass with true starts at the first offset and the pass with false at the
                    // second, and both write into the same argb array.
                    builder.parseRle(bits, true, rect, argb)
                    buffer.setPosition(builder.dataOffset1)
                    bits.reset(buffer)
                    builder.parseRle(bits, false, rect, argb)
                    val bitmap = Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                    // Position and size are fractions of the plane. For example, a box at left 72
                    // with width 360 on a 720-wide plane gives position 0.1 and size 0.5.
                    val x = rect.left.toFloat() / builder.planeWidth
                    val y = rect.top.toFloat() / builder.planeHeight
                    val w = rect.width().toFloat() / builder.planeWidth
                    val h = rect.height().toFloat() / builder.planeHeight
                    cue = Cue.Builder().setBitmap(bitmap).setPosition(x).setPositionAnchor(0)
                        .setLine(y, 0).setLineAnchor(0).setSize(w).setBitmapHeight(h).build()
                }
            }
        }
        val cues = if (cue != null) {
            ImmutableList.of(cue)
        } else {
            ImmutableList.of()
        }
        output.accept(TimedCues(cues, -9223372036854775807L, 5000000L))
    }

    /**
     * Same lazy single-vector pattern as getEndVelocity, but the vector is kept in tertiary,
     * created from velocity, and each entry is computed for the given time.
     */
    override fun getVelocityFromNanos(time: Long, start: AnimationVector, position: AnimationVector, velocity: AnimationVector): AnimationVector {
        if (tertiary as AnimationVector? == null) {
            tertiary = velocity.newVector()
        }

        val v = tertiary as AnimationVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")

        val springMap = primary as Animations

        for (i in 0 until v.size) {
            v.set(
                i,
                springMap.get(i).getVelocityFromNanos(
                    time,
                    start.get(i),
                    position.get(i),
                    velocity.get(i)
                )
            )
        }

        return tertiary as AnimationVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    /**
     * Same pattern again for values: the vector is created from start on the first call, kept in
     * secondary, and overwritten on every call.
     */
    override fun getValueFromNanos(time: Long, start: AnimationVector, position: AnimationVector, velocity: AnimationVector): AnimationVector {
        if (secondary as AnimationVector? == null) {
            secondary = start.newVector()
        }

        val v = secondary as AnimationVector?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")

        val springMap = primary as Animations

        for (i in 0 until v.size) {
            v.set(
                i,
                springMap.get(i).getValueFromNanos(
                    time,
                    start.get(i),
                    position.get(i),
                    velocity.get(i)
                )
            )
        }

        return secondary as AnimationVector?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
    }

    /**
     * The location manager is null when the system returns no service, and the location methods
     * then do nothing. The listener is bound to this holder.
     */
    constructor(context: Context, callbacks: LocationCallbacks) {
        kind = 22
        quaternary = LocationUpdatesListener(this)
        primary = context
        tertiary = callbacks
        secondary = context.getSystemService("location") as LocationManager?
    }

    /**
     * Stores the four values as given; the caller must pick a kind that matches the layout the
     * intended methods read.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
    }

    /**
     * Starts the ten-second flush cycle straight away. The plain object in tertiary is the lock
     * that flushPending takes. quaternary stays null, so events only build up until a listener is
     * stored there.
     */
    constructor(sdk: g_2?, timer: Timer) {
        kind = 5
        primary = timer
        secondary = ArrayList<Any?>()
        tertiary = Any()
        rescheduleTimer()
    }

    /**
     * Holds the collaborators read by showScreen, showScreenById and presentResult.
     */
    constructor(
        prepareResultScreenComponentsUseCase: PrepareResultScreenComponentsUseCase,
        userNotificationsBus: UserNotificationsBus,
        resultRouter: ResultRouter,
        resultConfigBuilder: ResultConfigBuilder
    ) {
        kind = 20
        primary = prepareResultScreenComponentsUseCase
        secondary = userNotificationsBus
        tertiary = resultRouter
        quaternary = resultConfigBuilder
    }

    constructor(
        coroutineScope: CoroutineScope,
        eventPublisherRepository: EventPublisherRepository,
        sessionManager: SessionManager?,
        resetTimerNotifier: ResetTimerNotifier
    ) {
        kind = 13
        primary = coroutineScope
        secondary = eventPublisherRepository
        tertiary = sessionManager
        quaternary = resetTimerNotifier
    }

    constructor(
        flowFragmentExecutor: FlowFragmentExecutor,
        firstStep: FlowStep?,
        secondStep: FlowStep?,
        thirdStep: FlowStep?
    ) {
        kind = 28
        primary = flowFragmentExecutor
        secondary = firstStep
        tertiary = secondStep
        quaternary = thirdStep
    }

    /**
     * Slot layout read by loadCheckout: the repository, the lookup loader, the lookup store and
     * the scope for the background save.
     */
    constructor(
        orderRepository: OrderRepository?,
        lookupLoader: LookupLoader?,
        clientCardLookupRepository: ClientCardLookupRepository,
        coroutineScope: CoroutineScope
    ) {
        kind = 10
        primary = orderRepository
        secondary = lookupLoader
        tertiary = clientCardLookupRepository
        quaternary = coroutineScope
    }

    /**
     * quaternary gets a TagLogger bound to this holder.
     */
    constructor(
        notificationRepository: NotificationRepository?,
        startScreenRepository: StartScreenRepository?,
        propertiesProvider: PropertiesProvider
    ) {
        kind = 26
        primary = notificationRepository
        secondary = startScreenRepository
        tertiary = propertiesProvider
        quaternary = TagLogger(this)
    }

    /**
     * Both memoized functions are bound to this holder; the one with index 1, in quaternary, is
     * the one resolveClass calls.
     */
    constructor(storage: StorageManager, module: ModuleDescriptor) {
        kind = 4
        primary = storage
        secondary = module
        tertiary = storage.memoize(LookupFunction(this, 0))
        quaternary = storage.memoize(LookupFunction(this, 1))
    }

    /**
     * A fresh plain object in quaternary is the lock for createViewModel, so each holder only
     * makes access to its own store take turns.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: CreationExtras) {
        kind = 25
        primary = store
        secondary = factory
        tertiary = defaultExtras
        quaternary = Any()
    }

    /**
     * quaternary runs commands by posting them to the main-thread handler in tertiary. primary
     * runs tasks on the serial executor, and secondary is a coroutine dispatcher over that same
     * executor.
     */
    constructor(service: ExecutorService) {
        kind = 6
        tertiary = Handler(Looper.getMainLooper())
        quaternary = Executor { command -> (tertiary as Handler).post(command) }
        val serialExecutor = SerialExecutor(service)
        primary = serialExecutor
        secondary = serialExecutor.asCoroutineDispatcher()
    }

    /**
     * Reads the first initialization element as UTF-8 text, trims it, and takes the palette and
     * plane size from it line by line. For example, "palette: 000000, ffffff" gives the colors
     * 0x000000 and 0xFFFFFF, and "size: 720x480" sets a 720 by 480 plane and lets parse produce
     * cues.
     */
    constructor(initializationData: List<*>) {
        kind = 1
        primary = ParsableBytes()
        secondary = ParsableBytes()
        val builder = CueBuilder()
        tertiary = builder
        val header = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        for (line in header.split(Regex("\\r?\\n"))) {
            if (line.startsWith("palette: ")) {
                val values = line.substring(9).split(",")
                builder.palette = IntArray(values.size)
                for (i in values.indices) {
                    val palette = builder.palette
                    val value = values[i].trim { it <= ' ' }
                    var color = 0
                    // A palette entry that is not valid hexadecimal becomes 0, and parsing carries
                    // on.
                    try {
                        color = Integer.parseInt(value, 16)
                    } catch (e: RuntimeException) {
                    }
                    palette!![i] = color
                }
            } else if (line.startsWith("size: ")) {
                val dimensions = line.substring(6).trim { it <= ' ' }.split("x")
                // A size line that does not split into exactly two parts is ignored; a non-numeric
                // part logs an error and leaves hasPlane false.
                if (dimensions.size == 2) {
                    try {
                        builder.planeWidth = Integer.parseInt(dimensions[0])
                        builder.planeHeight = Integer.parseInt(dimensions[1])
                        builder.hasPlane = true
                    } catch (e: RuntimeException) {
                        MediaLog.e("VobsubParser", "Parsing IDX failed", e)
                    }
                }
            }
        }
    }

    /**
     * Providers for group 9: secondary wraps index 0 in DoubleCheck, which creates its value once,
     * while tertiary and quaternary hold indices 1 and 2, which feed viewModelFactory's kind 17
     * branch.
     */
    constructor(component: Any) {
        kind = 17
        primary = component
        secondary = DoubleCheck.provider(SwitchingProvider(this, 0, 9))
        tertiary = SwitchingProvider(this, 1, 9)
        quaternary = SwitchingProvider(this, 2, 9)
    }

    /**
     * Group 11 uses index 1 for the DoubleCheck provider, and indices 0 and 2 for the pair in
     * viewModelFactory's kind 21 branch.
     */
    constructor(module: ScreenModule?, component: Any) {
        kind = 21
        primary = component
        secondary = DoubleCheck.provider(SwitchingProvider(this, 1, 11))
        tertiary = SwitchingProvider(this, 0, 11)
        quaternary = SwitchingProvider(this, 2, 11)
    }

    /**
     * Group 12 follows the kind 17 index layout; kind 24 falls into the card pair branch of
     * viewModelFactory.
     */
    constructor(module: ScreenModule?, component: Any, marker: Byte) {
        kind = 24
        primary = component
        secondary = DoubleCheck.provider(SwitchingProvider(this, 0, 12))
        tertiary = SwitchingProvider(this, 1, 12)
        quaternary = SwitchingProvider(this, 2, 12)
    }

    /**
     * Reads the emoji count from the metadata table's list, with 0 when the field is absent, and
     * reserves two chars per emoji. For each emoji it writes the codepoint as UTF-16 into its
     * two-char slot and inserts the emoji into the node tree in tertiary.
     */
    constructor(typeface: Typeface, metadataList: MetadataTable) {
        kind = 19
        quaternary = typeface
        primary = metadataList
        tertiary = EmojiNode(1024)
        val listOffset = metadataList.offset(6)
        val emojiCount = if (listOffset != 0) {
            val start = listOffset + metadataList.position
            val vector = (metadataList.buffer as ByteBuffer).getInt(start) + start
            (metadataList.buffer as ByteBuffer).getInt(vector)
        } else {
            0
        }
        secondary = CharArray(emojiCount * 2)
        val countOffset = metadataList.offset(6)
        val total = if (countOffset != 0) {
            val start = countOffset + metadataList.position
            val vector = (metadataList.buffer as ByteBuffer).getInt(start) + start
            (metadataList.buffer as ByteBuffer).getInt(vector)
        } else {
            0
        }
        for (index in 0 until total) {
            val emoji = EmojiEntry(this, index)
            val idItem = emoji.item()
            val idOffset = idItem.offset(4)
            // Character.toChars writes one char for a basic-plane codepoint and two for a
            // supplementary one, so a basic-plane codepoint fills only the first char of its slot.
            val codepoint = if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0
            Character.toChars(codepoint, secondary as CharArray, index * 2)
            val lengthItem = emoji.item()
            val lengthOffset = lengthItem.offset(16)
            val codepointsLength = if (lengthOffset != 0) {
                val start = lengthOffset + lengthItem.position
                val vector = (lengthItem.buffer as ByteBuffer).getInt(start) + start
                (lengthItem.buffer as ByteBuffer).getInt(vector)
            } else {
                0
            }
            // Every emoji must report a positive codepoint length.
            Conditions.verify("invalid metadata codepoint length", codepointsLength > 0)
            // The length field is read again, and endLength - 1 is passed to put as the end index,
            // with 0 as the start.
            val endItem = emoji.item()
            val endOffset = endItem.offset(16)
            val endLength = if (endOffset != 0) {
                val start = endOffset + endItem.position
                val vector = (endItem.buffer as ByteBuffer).getInt(start) + start
                (endItem.buffer as ByteBuffer).getInt(vector)
            } else {
                0
            }
            (tertiary as EmojiNode).put(emoji, 0, endLength - 1)
        }
    }

    /**
     * The same collector is stored in both tertiary and quaternary: visitEnd reads it from
     * tertiary, and visitParameterAnnotation reads it from quaternary.
     */
    constructor(collector: AnnotationCollector, signature: MemberSignature) {
        kind = 14
        quaternary = collector
        kind = 14
        tertiary = collector
        primary = signature
        secondary = ArrayList<Any?>()
    }

    constructor(
        components: ResolverComponents?,
        typeParameterResolver: TypeParamResolver,
        defaultQualifiers: Lazy<*>?
    ) {
        kind = 11
        primary = components
        secondary = typeParameterResolver
        tertiary = defaultQualifiers
        quaternary = Composite(this, typeParameterResolver)
    }

    /**
     * Tag 2 creates the snackbar lock and a main-thread handler whose timeout callback is bound to
     * this holder. Tag 8 creates the defaults and key set for entryFor. Any other tag, including 0
     * from getInstance, gets an empty deque in quaternary.
     */
    constructor(tag: Int) {
        kind = tag
        when (tag) {
            2 -> {
                primary = Any()
                secondary = Handler(Looper.getMainLooper(), TimeoutCallback(this))
            }
            8 -> {
                primary = LayoutEntry()
                secondary = SlotKeySet()
            }
            else -> {
                primary = null
                secondary = null
                tertiary = null
                quaternary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Array argument visitor: primary collects the elements, and visitEnd turns them into an
     * argument of the visitor in quaternary.
     */
    constructor(loader: t_2, name: Name?, visitor: AnnotationLoadVisitor?) {
        kind = 15
        secondary = loader
        tertiary = name
        quaternary = visitor
        primary = ArrayList<Any?>()
    }

    /**
     * The map starts empty, so addPrimitive can be called; tertiary stays null until an entry is
     * marked primary.
     */
    constructor(primitiveClass: Class<*>) {
        kind = 9
        secondary = ConcurrentHashMap<Prefix, List<PrimitiveEntry>>()
        primary = primitiveClass
        quaternary = MonitoringAnnotations.EMPTY
    }

    /**
     * toList copies the tasks, so later changes to the caller's list do not change what runInit
     * sees.
     */
    constructor(store: StoreImpl, initTasks: List<*>) {
        kind = 16
        quaternary = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        tertiary = initTasks.toList()
    }

    /**
     * The specs object returns the animation spec for each dimension index.
     */
    internal constructor(specs: Animations) {
        kind = 3
        primary = specs
    }

    /**
     * Uses the same float spec for every dimension.
     */
    constructor(spec: FloatAnimationSpec) : this(object : Animations {
        override fun get(index: Int): FloatAnimationSpec = spec
    })

    /**
     * primary holds the command with index 0 and secondary the one with index 1; updatePageActions
     * uses them as the forward and backward handlers.
     */
    constructor(pager: ViewPager2) {
        kind = 27
        quaternary = pager
        primary = PageCommand(this, 0)
        secondary = PageCommand(this, 1)
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null
        @JvmField
        var secondaryInst: TaggedHolder? = null

        /**
         * Creates the shared kind 0 holder on the first call. Because the method is synchronized,
         * concurrent first calls create only one holder.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder {
            if (instance == null) {
                instance = TaggedHolder(0)
            }
            return instance!!
        }

        /**
         * Creates the shared kind 2 holder, the snackbar layout with its main-thread handler, on
         * the first call.
         */
        @JvmStatic
        fun getSecondaryInstance(): TaggedHolder {
            if (secondaryInst == null) {
                secondaryInst = TaggedHolder(2)
            }
            return secondaryInst!!
        }
    }
}
