/*
 * Packs many roles into one class: an integer kind plus three untyped slots, where each
 * constructor fills the slots for one role and each method reads them back through unchecked
 * casts. Roles include payment checkout calls, landing and store block loading, RecyclerView child
 * bookkeeping, WebVTT cue timing, an MPEG-TS section reader, extractor selection,
 * push-notification display, Koin module registration, SVG id lookup, paging load states and key
 * builders. Some roles nest instances, such as the kind-26 holder delegating to the CacheStore in
 * its primary slot. Calling a method meant for another role fails with ClassCastException, and
 * some roles need setup first, such as init before consume.
 */
package app.core

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.google.firebase.messaging.FirebaseMessagingService
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.sentry.config.PaymentMethodMapper
import io.sentry.internal.debugmeta.RawJsonSource
import java.io.EOFException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.reflect.KClass
import app.analytics.PaymentEventsTracker
import app.api.CardsApi
import app.api.PaymentCheckoutApi
import app.blocks.BlockMapper
import app.callbacks.DispatchCallback
import androidx.compose.ui.unit.Density
import androidx.media3.common.FileTypes
import androidx.compose.ui.unit.LayoutDirection
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.internal.MonitoringAnnotations
import com.google.crypto.tink.util.SecretBytes
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.AesGcmSivParameters
import app.crypto.keyset.Prefix
import app.crypto.keyset.PrimitiveEntry
import com.google.crypto.tink.mac.AesCmacParameters
import app.error.AppException
import app.fragment.FragmentExecutor
import app.fragment.FragmentNavigator
import app.fragment.FragmentStateProvider
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import app.image.ImageSizeResolver
import org.koin.core.logger.EmptyLogger
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.scope2.ScopeRegistry
import app.landing.LandingApi
import app.landing.LandingContent
import androidx.compose.ui.layout.LayoutCoordinates
import app.local.BlocksResponse
import app.local.LocalBlocksContent
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import app.media.audio.StreamEventCallback
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import app.media.common.RunnableTask
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.ParserException
import app.media.source.ExtractorNameFunction
import androidx.media3.common.text.Cue
import app.media.text.CueComparator
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import androidx.media3.common.DataReader
import com.google.firebase.messaging.CommonNotificationBuilder
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.messaging.NotificationParams
import androidx.navigation.NavArgs
import app.navigation.methodMap
import app.navigation.methodSignature
import app.notification.NotificationChannels
import app.order.mapper.OrderMapper
import androidx.paging.LoadStates
import androidx.paging.LoadType
import androidx.paging.LoadState.NotLoading
import androidx.paging.LoadState
import app.payment.AddedClientCard
import app.payment.CardBinding
import app.payment.ConsentType
import app.payment.FullPayment
import app.payment.NewClientCard
import app.payment.OrderInfo
import app.payment.OrderRedirectUrls
import app.payment.OrderRedirectUrlsHolder
import app.payment.PaymentLink
import app.payment.PaymentMethod
import app.payment.PaymentOption
import app.payment.PaymentResult
import app.payment.RedirectInfo
import app.payment.ScoringResult
import app.payment.card.ClientCard
import app.chat.PaymentMapper
import app.payment.repository.PaymentRepository
import app.pointer.CancelTouchForwarder
import androidx.compose.ui.input.pointer.PointerInteropFilter.DispatchToViewState
import androidx.compose.ui.input.pointer.PointerEvent
import app.pointer.PointerEventConverter
import androidx.compose.ui.input.pointer.PointerInteropFilter
import app.properties.BuildConfigFieldsProvider
import app.properties.PropertiesManager
import app.properties.PropertiesSource
import app.recycler.Bucket
import app.recycler.ChildHelperCallback
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import app.reflect.ListJoiner
import app.store.api.DetailedStoreApi
import app.store.blocks.ProductsBlock
import app.store.blocks.StoreHeaderBlock
import app.store.blocks.StoreInfoBlock
import app.store.dto.ProductMedia
import app.store.dto.ProductsPage
import app.store.mapper.ProductMapper
import app.store.model.PaginationInfo
import app.store.model.StoreContent
import app.svg.Box
import app.svg.Svg
import app.svg.SvgContainer
import app.svg.SvgElementBase
import app.svg.SvgUnit
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import dto.AddCardRequestDto
import dto.AmountDto
import dto.CardInfoDto
import dto.OptionDto
import dto.OptionRequestDto
import dto.OptionsOrderDto
import dto.OrderGuidDto
import dto.OrderPaymentRequestDto
import dto.PaymentCardDto
import dto.PaymentMethodDto
import dto.PostFullPaymentOrderDto
import dto.PostFullPaymentOrderRequestDto
import dto.PostRegisterPaymentRequestDto
import dto.PostScoringRequestDto
import dto.RedirectUrlsDto
import dto.RedirectUrlsRequestDto

/**
 * Implements Subtitle through the kind-3 layout (cue list, paired times, sorted times),
 * SectionPayloadReader through the kind-4 layout (Format, TimestampAdjuster, TrackOutput) and
 * Lazy<NavArgs> through the kind-8 layout (class, bundle producer, cached args).
 */
class CacheStore : Subtitle, SectionPayloadReader, Lazy<NavArgs> {

    // Selects which of the combined roles this instance plays; the three slots hold that role's state.
    val kind: Int
    /**
     * kind is read only by toString; no method checks it before casting these slots, so the caller
     * must call only the methods that match the constructor it used.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Leaves every slot null, so setter-driven roles such as setBackendName, setKeySize or
     * setStates can fill the slots afterwards.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The caller picks kind and must pass slot values whose types match the methods it will call;
     * for example, buildTransportContext reads primary as String, secondary as ByteArray? and
     * tertiary as Priority.
     */
    constructor(a: Any?, b: Any?, c: Any?, kind: Int) {
        this.kind = kind
        primary = a
        secondary = b
        tertiary = c
    }

    /**
     * refreshProperties reads this layout: primary loads the properties, secondary keeps the
     * resulting map and tertiary supplies the version code.
     */
    constructor(propertiesSource: PropertiesSource, propertiesManager: PropertiesManager, buildConfigFieldsProvider: BuildConfigFieldsProvider) {
        this.kind = 6
        primary = propertiesSource
        secondary = propertiesManager
        tertiary = buildConfigFieldsProvider
    }

    /**
     * loadLanding reads this layout: primary maps each block, secondary fetches the landing and
     * tertiary resolves image sizes.
     */
    constructor(blockMapper: BlockMapper, landingApi: LandingApi, imageSizeResolver: ImageSizeResolver) {
        this.kind = 5
        primary = blockMapper
        secondary = landingApi
        tertiary = imageSizeResolver
    }

    constructor(navigator: FragmentNavigator, fragmentExecutor: FragmentExecutor, stateProvider: FragmentStateProvider) {
        this.kind = 9
        primary = navigator
        secondary = fragmentExecutor
        tertiary = stateProvider
    }

    /**
     * primary is another CacheStore whose own primary slot must hold a PaymentCheckoutApi, because
     * prepareOrder and resolveQueryAndUpdate call getRedirectUrls and postScoring on it.
     */
    constructor(checkoutStore: CacheStore, paymentRepository: PaymentRepository, orderRedirectUrlsHolder: OrderRedirectUrlsHolder) {
        this.kind = 26
        primary = checkoutStore
        secondary = paymentRepository
        tertiary = orderRedirectUrlsHolder
    }

    /**
     * getStoreProducts, resolveProductMedia and loadStoreBlocks read this layout: primary maps
     * blocks, secondary calls the store API and tertiary resolves image sizes.
     */
    constructor(blockMapper: BlockMapper, detailedStoreApi: DetailedStoreApi, imageSizeResolver: ImageSizeResolver) {
        this.kind = 15
        primary = blockMapper
        secondary = detailedStoreApi
        tertiary = imageSizeResolver
    }

    constructor(logger: Logger, scope: Scope, parameters: ParametersHolder?) {
        this.kind = 18
        primary = logger
        secondary = scope
        tertiary = parameters
    }

    /**
     * deleteWorkProgress uses primary for transactions and tertiary as the statement it acquires
     * and releases.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        primary = database
        WorkInsertionAdapter(database, 4)
        secondary = WorkSharedStatement(database, 2)
        tertiary = WorkSharedStatement(database, 3)
    }

    /**
     * Only three arguments are stored: the checkout API in primary (getOrder, postScoring,
     * payFull, registerPayment, updatePaymentOptions, getOrderStatus), the cards API in secondary
     * (addCard, payWithCard, payWithMethod) and the events tracker in tertiary.
     */
    constructor(
        paymentCheckoutApi: PaymentCheckoutApi,
        paymentMapper: PaymentMapper,
        orderMapper: OrderMapper,
        cardsApi: CardsApi,
        cardDtoMapper: mapper.DtoMapper,
        scoringDtoMapper: mapper.DtoMapper,
        orderInfoMapper: OrderMapper,
        optionDtoMapper: mapper.DtoMapper,
        paymentEventsTracker: PaymentEventsTracker
    ) {
        this.kind = 17
        primary = paymentCheckoutApi
        secondary = cardsApi
        tertiary = paymentEventsTracker
    }

    /**
     * tertiary starts null, so isInitialized stays false until value is read for the first time.
     */
    constructor(navArgsClass: KClass<out NavArgs>, argumentProducer: () -> Bundle) {
        this.kind = 8
        primary = navArgsClass
        secondary = argumentProducer
    }

    /**
     * secondary stores times as pairs in cue order, and tertiary stores the same times sorted. For
     * cues [0 s, 5 s) and [2 s, 3 s), secondary is [0, 5, 2, 3] and tertiary is [0, 2, 3, 5] (in
     * microseconds). getCues pairs start and end through secondary; the event-index methods search
     * tertiary. Copying the list first means later changes to the caller's list do not reach this
     * subtitle.
     */
    constructor(cueInfos: ArrayList<WebvttCueInfo>) {
        this.kind = 3
        primary = Collections.unmodifiableList(ArrayList(cueInfos))
        secondary = LongArray(cueInfos.size * 2)
        for (i in 0 until cueInfos.size) {
            val cueInfo = cueInfos[i]
            val index = i * 2
            val times = secondary as LongArray
            times[index] = cueInfo.startTimeUs
            times[index + 1] = cueInfo.endTimeUs
        }
        val times = secondary as LongArray
        val sortedTimes = Arrays.copyOf(times, times.size)
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * loadModules uses this registry: primary is the root instance whose tertiary slot holds the
     * logger, secondary maps mapping keys to factories, and tertiary maps bean-definition hash
     * codes to eager factories.
     */
    constructor(_koin: CacheStore) {
        this.kind = 27
        primary = _koin
        secondary = ConcurrentHashMap<String, Any>()
        tertiary = HashMap<Int, Any>()
    }

    /**
     * primary, the LayoutCoordinates, is still null here; dispatchPointerEvent throws
     * IllegalStateException until it is assigned. The dispatch state starts as Unknown.
     */
    constructor(filter: PointerInteropFilter) {
        this.kind = 14
        tertiary = filter
        secondary = DispatchToViewState.Unknown
    }

    /**
     * Kind 19 starts refresh, prepend and append all at NotLoading.Incomplete. Any other kind
     * builds a root for loadModules: a ScopeRegistry in primary, a kind-27 registry that points
     * back to this instance in secondary, and an EmptyLogger in tertiary that the registry uses
     * for override and index messages.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                val state = NotLoading.Incomplete
                primary = state
                secondary = state
                tertiary = state
            }
            else -> {
                primary = ScopeRegistry(this)
                secondary = CacheStore(this)
                ConcurrentHashMap<Any, Any>()
                HashMap<Any, Any>()
                tertiary = EmptyLogger()
            }
        }
    }

    /**
     * secondary marks hidden positions among the raw child offsets, and tertiary lists the hidden
     * views. childIndexAt, getVisibleChildCount and toString rely on both staying in step.
     */
    constructor(callback: ChildHelperCallback) {
        this.kind = 28
        primary = callback
        secondary = Bucket()
        tertiary = ArrayList<View>()
    }

    /**
     * The track format always has an MPEG-TS container, and its sample MIME type is normalized
     * from the argument. init later sends this format to the track output, and consume replaces it
     * whenever the subsample offset changes.
     */
    constructor(mimeType: String) {
        this.kind = 4
        val builder = Format.Builder()
        builder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t")
        builder.sampleMimeType = MimeTypes.normalizeMimeType(mimeType)
        primary = Format(builder)
    }

    /**
     * showNotification reads this layout: primary runs the image download, secondary supplies the
     * system services and package info, and tertiary holds the message fields.
     */
    constructor(service: FirebaseMessagingService, params: NotificationParams, executor: ExecutorService) {
        this.kind = 25
        primary = executor
        secondary = service
        tertiary = params
    }

    /**
     * secondary holds the chosen Extractor and stays null until the first initExtractor call.
     * tertiary holds the most recent input, which getLastSampleTime reads.
     */
    constructor(factory: DefaultExtractorsFactory) {
        this.kind = 21
        primary = factory
    }

    constructor(classifierDescriptor: ClassifierDescriptorWithTypeParameters, arguments: List<*>, outerType: CacheStore?) {
        this.kind = 7
        primary = classifierDescriptor
        secondary = arguments
        tertiary = outerType
    }

    /**
     * The canvas, density, layout direction and size accessors below all forward to tertiary's
     * drawParams.
     */
    constructor(drawScope: CanvasDrawScope) {
        this.kind = 2
        tertiary = drawScope
        primary = PropertiesSource(this, 3)
    }

    /**
     * The processor array has two extra entries after the caller's processors, holding silence
     * skipping and then the Sonic processor. With 2 caller processors the array has 4 entries, and
     * indexes 2 and 3 get the added ones. Sonic starts at speed and pitch 1.0 with NOT_SET
     * formats, empty buffers and a pending output rate of -1.
     */
    constructor(audioProcessors: Array<AudioProcessor>) {
        this.kind = 10
        val silenceSkippingAudioProcessor = SilenceSkippingAudioProcessor()
        val sonicAudioProcessor = SonicAudioProcessor()
        sonicAudioProcessor.speed = 1.0f
        sonicAudioProcessor.pitch = 1.0f
        val notSet = AudioFormat.NOT_SET
        sonicAudioProcessor.pendingInputAudioFormat = notSet
        sonicAudioProcessor.pendingOutputAudioFormat = notSet
        sonicAudioProcessor.inputAudioFormat = notSet
        sonicAudioProcessor.outputAudioFormat = notSet
        val emptyBuffer = AudioProcessor.EMPTY_BUFFER
        sonicAudioProcessor.buffer = emptyBuffer
        sonicAudioProcessor.shortBuffer = emptyBuffer.asShortBuffer()
        sonicAudioProcessor.outputBuffer = emptyBuffer
        sonicAudioProcessor.pendingOutputSampleRate = -1
        val processors = arrayOfNulls<AudioProcessor>(audioProcessors.size + 2)
        primary = processors
        System.arraycopy(audioProcessors, 0, processors, 0, audioProcessors.size)
        secondary = silenceSkippingAudioProcessor
        tertiary = sonicAudioProcessor
        processors[audioProcessors.size] = silenceSkippingAudioProcessor
        processors[audioProcessors.size + 1] = sonicAudioProcessor
    }

    /**
     * getItemsForKey looks up lists in primary, the map keyed by Prefix.
     */
    constructor(primitives: ConcurrentHashMap<*, *>, primaryEntry: PrimitiveEntry?, annotations: MonitoringAnnotations, primitiveClass: Class<*>) {
        this.kind = 22
        primary = primitives
        secondary = primaryEntry
        tertiary = annotations
    }

    /**
     * Must run on a thread that has a Looper; on a thread without one, the !! throws
     * NullPointerException. The handler posts to that thread.
     */
    constructor(audioSink: AudioSink) {
        this.kind = 11
        tertiary = audioSink
        primary = Handler(Looper.myLooper()!!)
        secondary = StreamEventCallback(this)
    }

    companion object {
        /**
         * Searches depth-first in document order and returns the first element whose id equals
         * tag. A child's id is checked before its subtree is searched, and children that are not
         * SvgElementBase are skipped with their subtrees. root must also be an SvgElementBase, or
         * the first cast throws.
         */
        @JvmStatic
        fun findNodeByTag(root: SvgContainer, tag: String): SvgElementBase? {
            val element = root as SvgElementBase
            if (tag == element.id) {
                return element
            }
            for (child in root.children) {
                if (child !is SvgElementBase) {
                    continue
                }
                if (tag == child.id) {
                    return child
                }
                if (child is SvgContainer) {
                    val found = findNodeByTag(child, tag)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }
    }

    suspend fun getRedirectUrls(orderGuid: String, query: String?): RedirectInfo {
        // Sends the order guid with the optional query and copies the response data's id, url and
        // success, fail and cancel URLs into a RedirectInfo.
        val response = (primary as PaymentCheckoutApi).getRedirectUrls(RedirectUrlsRequestDto(RedirectUrlsDto(orderGuid, query)))
        val data = response.data
        return RedirectInfo(data.id, data.url, data.successUrl, data.failUrl, data.cancelUrl)
    }

    suspend fun loadLanding(): LandingContent {
        val response = (secondary as LandingApi).getLanding()
        // mapNotNull drops every block for which the mapper returns null, so unrecognised blocks
        // disappear instead of failing the load. resolveAll runs once after all blocks are mapped,
        // before the content is returned.
        val blocks = response.blocks.mapNotNull { BlockMapper.mapBlock(primary as BlockMapper, it) }
        (tertiary as ImageSizeResolver).resolveAll()
        return LandingContent(blocks)
    }

    /**
     * Converts an index that counts only visible children into a raw child offset. diff is how
     * many visible children are still missing before offset. With hidden offsets 1 and 2 out of 5,
     * index 1 gives diff 0 at offset 1, then skips the hidden bits to return 3. Index 2 moves from
     * offset 2 to 3 to 4 and returns 4. A negative index, or one past the visible children,
     * returns -1.
     */
    fun childIndexAt(index: Int): Int {
        if (index < 0) return -1
        val childCount = (primary as ChildHelperCallback).recyclerView.childCount
        var offset = index
        while (offset < childCount) {
            val bucket = secondary as Bucket
            val diff = index - (offset - bucket.countOnesBefore(offset))
            if (diff == 0) {
                while (bucket.get(offset)) offset++
                return offset
            }
            offset += diff
        }
        return -1
    }

    suspend fun getOrder(orderGuid: String) = OrderMapper.toOrder((primary as PaymentCheckoutApi).getOrder(orderGuid))

    /**
     * A missing key yields the shared immutable empty list rather than null, so callers can
     * iterate without a check.
     */
    fun getItemsForKey(key: ByteArray): List<*> {
        val list = (primary as ConcurrentHashMap<Prefix, List<*>>)[Prefix(key)]
        if (list != null) return list
        return Collections.EMPTY_LIST
    }

    suspend fun getStoreProducts(storeId: String, page: Int, pathTemplate: String): List<ProductsBlock> {
        // removePrefix strips at most one leading slash. Template
        // "/stores/{id}/products?page={page}" with storeId "42" and page 3 becomes
        // "stores/42/products?page=3". Every occurrence of each placeholder is replaced.
        val path = pathTemplate.removePrefix("/").replace("{id}", storeId).replace("{page}", page.toString())
        val response = (secondary as DetailedStoreApi).getProducts(path)
        val resolved = resolveProductMedia(response)
        val items = resolved.items.map { ProductMapper.toProductItem(it) }
        val pagination = resolved.pagination
        // The page always comes back as a one-element list that carries both the mapped items and
        // the pagination data.
        return listOf(ProductsBlock(items, PaginationInfo(pagination.hasNext, pagination.nextPageUrl, pagination.total)))
    }

    /**
     * Every product URL is enqueued before the single resolveAll call, and get is used only after
     * it. A product with no resolved entry keeps its original media, and copy leaves all other
     * product and page fields unchanged.
     */
    suspend fun resolveProductMedia(page: ProductsPage): ProductsPage {
        val resolver = tertiary as ImageSizeResolver
        for (product in page.items) {
            resolver.enqueue(product.media.url)
        }
        resolver.resolveAll()
        val items = page.items.map { product ->
            val resolved = resolver.get(product.media.url)
            val media = if (resolved != null) ProductMedia(resolved.url, resolved.width, resolved.height) else product.media
            product.copy(media = media)
        }
        return page.copy(items = items)
    }

    fun getSize(): Long = (tertiary as CanvasDrawScope).drawParams.size

    /**
     * Only the first header block and the first info block are kept. The filter removes every
     * header and info block from the rest, so extra ones are dropped. A header or info block that
     * is not visible is passed as null.
     */
    suspend fun loadStoreBlocks(storeId: String): StoreContent {
        val response = (secondary as DetailedStoreApi).getStoreBlocks(storeId)
        val blocks = response.blocks.mapNotNull { BlockMapper.mapBlock(primary as BlockMapper, it) }
        (tertiary as ImageSizeResolver).resolveAll()
        val header = blocks.firstOrNull { it is StoreHeaderBlock } as? StoreHeaderBlock
        val info = blocks.firstOrNull { it is StoreInfoBlock } as? StoreInfoBlock
        val rest = blocks.filter { it !is StoreHeaderBlock && it !is StoreInfoBlock }
        val visibleHeader = if (header == null || !header.isVisible) null else header
        val visibleInfo = if (info != null && info.isVisible) info else null
        return StoreContent(visibleHeader, rest, visibleInfo)
    }

    fun getChildAt(index: Int): View? = (primary as ChildHelperCallback).recyclerView.getChildAt(index)

    /**
     * Counts raw children, hidden ones included; getVisibleChildCount subtracts the hidden list.
     */
    fun getChildCount(): Int = (primary as ChildHelperCallback).recyclerView.childCount

    /**
     * Returns false only when the message allows UI, the device is not in keyguard-restricted
     * input mode and this process has importance 100 (the platform's foreground level). In every
     * other case it returns true, including when gcm.n.noui is set and nothing is shown. When the
     * keyguard is restricting input, the process check is skipped and the notification is shown.
     */
    fun showNotification(): Boolean {
        val params = tertiary as NotificationParams
        if (!params.getBoolean("gcm.n.noui")) {
            val service = secondary as FirebaseMessagingService
            if (!(service.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
                if (!PlatformVersion.isAtLeastLollipop()) {
                    SystemClock.sleep(10L)
                }
                val myPid = Process.myPid()
                val runningAppProcesses = (service.getSystemService("activity") as ActivityManager).runningAppProcesses
                if (runningAppProcesses != null) {
                    for (info in runningAppProcesses) {
                        if (info.pid == myPid) {
                            if (info.importance == 100) {
                                return false
                            }
                            break
                        }
                    }
                }
            }
            // The image download is submitted now so it can run while the channel and builder are
            // prepared; it is awaited further down. A malformed URL is logged and the notification
            // continues without an image.
            val imageUrl = params.getString("gcm.n.image")
            var imageDownload: ImageDownload? = null
            if (!TextUtils.isEmpty(imageUrl)) {
                try {
                    imageDownload = ImageDownload(URL(imageUrl))
                } catch (e: MalformedURLException) {
                    Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrl)
                    imageDownload = null
                }
            }
            if (imageDownload != null) {
                val executor = primary as ExecutorService
                val source = TaskCompletionSource<Bitmap>()
                imageDownload.future = executor.submit(RunnableTask(24, imageDownload, source))
                imageDownload.task = source.task
            }
            val packageManager = service.packageManager
            val packageName = service.packageName
            var metaData: Bundle? = null
            try {
                // Flag 128 is the platform's GET_META_DATA flag, which fills in metaData. If the
                // package lookup fails, the empty-bundle fallback below is used.
                val applicationInfo = packageManager.getApplicationInfo(packageName, 128)
                if (applicationInfo != null) {
                    metaData = applicationInfo.metaData
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("FirebaseMessaging", "Couldn't get own application info: " + e)
            }
            val manifestMetaData = metaData ?: Bundle.EMPTY
            val requestedChannelId = params.getString("gcm.n.android_channel_id")
            // Channels apply only on API 26 and later, and only for a target SDK of 26 or more;
            // otherwise the channel is null. The order is the requested channel if it exists, then
            // the manifest default if it exists, then the fallback channel. The fallback channel
            // is created on first use with the resource label, or "Misc" when the resource id is
            // 0.
            val channelId: String? = run {
                if (Build.VERSION.SDK_INT < 26) {
                    return@run null
                }
                try {
                    if (service.packageManager.getApplicationInfo(service.packageName, 0).targetSdkVersion < 26) {
                        return@run null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    return@run null
                }
                val notificationManager = service.getSystemService(NotificationManager::class.java)
                if (!TextUtils.isEmpty(requestedChannelId)) {
                    if (notificationManager.getNotificationChannel(requestedChannelId) != null) {
                        return@run requestedChannelId
                    }
                    Log.w("FirebaseMessaging",
                        "Notification Channel requested (" + requestedChannelId
                            + ") has not been created by the app. Manifest configuration, or default, value will be used.")
                }
                val manifestChannelId = manifestMetaData.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (!TextUtils.isEmpty(manifestChannelId)) {
                    if (notificationManager.getNotificationChannel(manifestChannelId) != null) {
                        return@run manifestChannelId
                    }
                    Log.w("FirebaseMessaging",
                        "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used.")
                } else {
                    Log.w("FirebaseMessaging",
                        "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used.")
                }
                if (NotificationChannels.getFallbackChannel(notificationManager) == null) {
                    val identifier = service.resources
                        .getIdentifier("fcm_fallback_notification_channel_label", "string", service.packageName)
                    val label: String
                    if (identifier == 0) {
                        Log.e("FirebaseMessaging",
                            "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name.")
                        label = "Misc"
                    } else {
                        label = service.getString(identifier)
                    }
                    notificationManager.createNotificationChannel(NotificationChannels.createFallbackChannel(label))
                }
                "fcm_fallback_notification_channel"
            }
            val info = CommonNotificationBuilder.createNotificationInfo(service, service, params, channelId, manifestMetaData)
            val builder = info.builder
            if (imageDownload != null) {
                try {
                    // Waits at most 5 seconds. On timeout or interruption the download is closed
                    // and the notification is shown without the image, and interruption also
                    // restores the thread's interrupt flag. A failed download is only logged. A
                    // null bitmap leaves pictureIcon null.
                    val bitmap = Tasks.await(Preconditions.checkNotNull(imageDownload.task), 5L, TimeUnit.SECONDS)
                    builder.setLargeIcon(bitmap)
                    val style = androidx.core.app.NotificationCompat.BigPictureStyle()
                    val icon: IconCompat?
                    if (bitmap == null) {
                        icon = null
                    } else {
                        icon = IconCompat(1)
                        icon.mObj1 = bitmap
                    }
                    style.pictureIcon = icon
                    // A null bigLargeIcon with the set flag true hides the large icon while the
                    // notification is expanded, so the picture is not shown twice.
                    style.bigLargeIcon = null
                    style.bigLargeIconSet = true
                    builder.setStyle(style)
                } catch (e: ExecutionException) {
                    Log.w("FirebaseMessaging", "Failed to download image: " + e.cause)
                } catch (e: InterruptedException) {
                    Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it")
                    imageDownload.close()
                    Thread.currentThread().interrupt()
                } catch (e: TimeoutException) {
                    Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it")
                    imageDownload.close()
                }
            }
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Showing notification")
            }
            ((secondary as FirebaseMessagingService).getSystemService("notification") as NotificationManager)
                .notify(info.tag, 0, info.builder.build())
        }
        return true
    }

    /**
     * Saves the view's accessibility importance so removeFromHidden can restore it. A pending
     * value queued by an earlier deferred change takes precedence over the view's current value.
     * During layout the change to 4 is queued on the RecyclerView; otherwise it is applied at
     * once.
     */
    fun addHiddenView(v: View) {
        (tertiary as ArrayList<View>).add(v)
        val callback = primary as ChildHelperCallback
        val holder = RecyclerView.getChildViewHolderInt(v)
        if (holder != null) {
            val pendingState = holder.mPendingAccessibilityState
            val itemView = holder.itemView
            if (pendingState != -1) {
                holder.mWasImportantForAccessibilityBeforeHidden = pendingState
            } else {
                holder.mWasImportantForAccessibilityBeforeHidden = itemView.importantForAccessibility
            }
            val recyclerView = callback.recyclerView
            if (recyclerView.isComputingLayout) {
                holder.mPendingAccessibilityState = 4
                recyclerView.mPendingAccessibilityImportanceChange.add(holder)
                return
            }
            itemView.importantForAccessibility = 4
        }
    }

    fun initExtractor(
        dataReader: DataReader,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: ExtractorOutput
    ) {
        // The new input replaces the stored one on every call. If an extractor was already chosen,
        // the method returns here, so sniffing and init happen only on the first call.
        val input = DefaultExtractorInput(dataReader, position, length)
        tertiary = input
        if (secondary as Extractor? != null) {
            return
        }
        val factory = primary as DefaultExtractorsFactory
        // Builds the candidate list while holding the factory's monitor. Extractors for the
        // Content-Type file type come first, then those for the type inferred from the URI if it
        // differs, then every other type in DEFAULT_EXTRACTOR_ORDER. Types already added are
        // skipped, so no type is added twice. For "audio/mpeg" the type 7 extractors lead the
        // list.
        val extractors = synchronized(factory) {
            val order = DefaultExtractorsFactory.DEFAULT_EXTRACTOR_ORDER
            val list = ArrayList<Extractor>(21)
            val contentTypes = responseHeaders["Content-Type"]
            // Only the first Content-Type header value is used, and it is normalized before the
            // match below.
            val contentType = if (contentTypes != null && !contentTypes.isEmpty()) contentTypes[0] else null
            val fileType = if (contentType != null) {
                when (MimeTypes.normalizeMimeType(contentType)) {
                    "audio/eac3-joc", "audio/ac3", "audio/eac3" -> 0
                    "video/mp2p" -> 10
                    "video/mp2t" -> 11
                    "video/webm", "audio/x-matroska", "application/webm", "audio/webm", "video/x-matroska" -> 6
                    "audio/amr-wb", "audio/amr", "audio/3gpp" -> 3
                    "image/avif" -> 21
                    "image/heic", "image/heif" -> 20
                    "image/jpeg" -> 14
                    "image/webp" -> 18
                    "application/mp4", "audio/mp4", "video/mp4" -> 8
                    "video/x-msvideo" -> 16
                    "text/vtt" -> 13
                    "image/bmp" -> 19
                    "image/png" -> 17
                    "video/x-flv" -> 5
                    "audio/ac4" -> 1
                    "audio/ogg" -> 9
                    "audio/wav" -> 12
                    "audio/flac" -> 4
                    "audio/midi" -> 15
                    "audio/mpeg" -> 7
                    else -> -1
                }
            } else {
                -1
            }
            if (fileType != -1) {
                factory.addExtractors(fileType, list)
            }
            val uriFileType = FileTypes.inferFileTypeFromUri(uri)
            if (uriFileType != -1 && uriFileType != fileType) {
                factory.addExtractors(uriFileType, list)
            }
            // Walks exactly 21 entries of the default order, so that array must have at least 21
            // entries.
            for (i in 0 until 21) {
                val type = order[i]
                if (type != fileType && type != uriFileType) {
                    factory.addExtractors(type, list)
                }
            }
            list.toTypedArray()
        }
        val sniffFailures = ImmutableList.builderWithExpectedSize<Any>(extractors.size)
        // A single candidate is used without sniffing. Otherwise the first extractor whose sniff
        // returns true wins. Each false result adds that extractor's failure details, and an
        // EOFException moves on to the next one.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    } else {
                        sniffFailures.addAll(extractor.getSniffFailureDetails())
                    }
                } catch (e: EOFException) {
                    // The extractor ran out of input while sniffing; try the next one.
                } finally {
                    // Sniffing may only peek. The check asserts that the read position has not
                    // moved unless an extractor was chosen, and resetting the peek position lets
                    // the next extractor see the stream from the same start.
                    Assertions.checkState(secondary as Extractor? != null || input.position == position)
                    input.resetPeekPosition()
                }
            }
            // No extractor recognised the stream, so a ParserException is thrown whose message
            // lists every candidate's name joined by ", ".
            if (secondary as Extractor? == null) {
                val builder = StringBuilder("None of the available extractors (")
                val joiner = ListJoiner(", ", 3)
                val names = Lists.transform(ImmutableList.copyOf(extractors), ExtractorNameFunction(11)).iterator()
                val joined = StringBuilder()
                joiner.appendTo(joined, names)
                val message = builder.append(joined.toString()).append(") could read the stream.").toString()
                val failures = sniffFailures.build()
                val exception = ParserException(message, null, false, 1)
                ImmutableList.copyOf(failures)
                throw exception
            }
        } else {
            secondary = extractors[0]
        }
        (secondary as Extractor).init(output)
    }

    /**
     * The steps run in order: store the redirect URLs, fetch order data, create the payment URL,
     * then post marketing scoring through the nested holder. An exception in any step propagates
     * and the later steps do not run. The returned info combines the payment URL with fields
     * copied from the order data.
     */
    suspend fun prepareOrder(orderGuid: String, redirectUrl: String?, consents: LinkedHashSet<String>): OrderInfo {
        resolveQueryAndUpdate(orderGuid, redirectUrl)
        val repository = secondary as PaymentRepository
        val orderData = repository.getOrderData(orderGuid)
        val paymentUrl = repository.createPaymentUrl(orderGuid, orderData, true, consents)
        (primary as CacheStore).postScoring(orderGuid, ConsentType.MARKETING)
        return OrderInfo(
            paymentUrl,
            orderData.merchantName,
            orderData.merchantLogo,
            orderData.amount,
            orderData.currency,
            orderData.description,
            orderData.returnUrl,
            orderData.isTest,
            orderData.isRecurrent
        )
    }

    suspend fun refreshProperties(force: Boolean) {
        val manager = secondary as PropertiesManager
        // A forced refresh empties the map first, so keys missing from the new load disappear.
        // Without force, loaded values overwrite matching keys and other keys stay.
        if (force) {
            manager.values.clear()
        }
        val versionCode = (tertiary as BuildConfigFieldsProvider).versionCode
        val properties = (primary as PropertiesSource).loadProperties(versionCode, force)
        // Entries whose metadata is local are never copied into the manager, so any value already
        // held under such a key is left as it is.
        for ((metadata, value) in properties) {
            if (metadata.isLocal()) {
                continue
            }
            manager.values[metadata] = value
        }
    }

    fun loadModules(modules: List<Module>, allowOverride: Boolean) {
        // Flattens modules depth-first: a module's included modules go in front of the remaining
        // stack. For [A] where A includes B and C, the set grows A, then B, then C. The Set holds
        // each module once and keeps insertion order.
        var flattened: Set<Module> = emptySet()
        var stack = modules
        while (!stack.isEmpty()) {
            val head = stack.firstOrNull() ?: throw IllegalStateException("Flatten - No head element in list")
            stack = stack.subList(1, stack.size)
            val included = head.includedModules
            if (included.isEmpty()) {
                flattened = flattened + head
                continue
            }
            stack = included + stack
            flattened = flattened + head
        }
        val instanceRegistry = secondary as CacheStore
        for (module in flattened) {
            for ((mapping, factory) in module.mappings) {
                val instances = instanceRegistry.secondary as ConcurrentHashMap<String, Any>
                val alreadyDefined = instances.containsKey(mapping)
                val definition = factory.beanDefinition
                val koin = instanceRegistry.primary as CacheStore
                // A key that is already registered throws DefinitionOverrideException unless
                // overrides are allowed. When they are, a warning is logged and the new factory
                // replaces the old one.
                if (alreadyDefined) {
                    if (!allowOverride) {
                        throw DefinitionOverrideException("Already existing definition for " + definition + " at " + mapping)
                    }
                    val logger = koin.tertiary as Logger
                    val message = "(+) override index '" + mapping + "' -> '" + definition + "'"
                    if (logger.isAt(Level.WARNING)) {
                        logger.display(Level.WARNING, message)
                    }
                }
                val logger = koin.tertiary as Logger
                val message = "(+) index '" + mapping + "' -> '" + definition + "'"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
                instances[mapping] = factory
            }
            for (factory in module.eagerInstances) {
                (instanceRegistry.tertiary as HashMap<Int, Any>)[factory.beanDefinition.hashCode()] = factory
            }
        }
        // Scope definitions are added only after every module's mappings and eager factories have
        // been registered.
        val scopeRegistry = primary as ScopeRegistry
        for (module in flattened) {
            scopeRegistry.scopeDefinitions.addAll(module.scopes)
        }
    }

    suspend fun addCard(orderGuid: String, clientCard: ClientCard): CardBinding {
        // A saved card sends only the CVC and binding id. A new card sends number, expiry, holder
        // and CVC with a null binding. Any other ClientCard subtype throws
        // NoWhenBranchMatchedException.
        val card = when (clientCard) {
            is AddedClientCard -> CardInfoDto(null, null, null, null, clientCard.cvc, clientCard.bindingId)
            is NewClientCard -> CardInfoDto(clientCard.number, clientCard.expiryMonth, clientCard.expiryYear, clientCard.holderName, clientCard.cvc, null)
            else -> throw NoWhenBranchMatchedException()
        }
        val response = (secondary as CardsApi).addCard(orderGuid, AddCardRequestDto(card))
        return CardBinding(response.maskedPan, response.bindingId, response.status)
    }

    suspend fun payWithCard(orderGuid: String, clientCard: ClientCard): PaymentResult {
        val order = OrderGuidDto(orderGuid)
        val card = when (clientCard) {
            is AddedClientCard -> PaymentCardDto(null, null, null, null, clientCard.cvc, clientCard.bindingId)
            is NewClientCard -> PaymentCardDto(clientCard.number, clientCard.expiryMonth, clientCard.expiryYear, clientCard.holderName, clientCard.cvc, null)
            else -> throw NoWhenBranchMatchedException()
        }
        // The card details travel under the payment method code "card"; the response's url, order
        // id and expiry are copied unchanged.
        val request = OrderPaymentRequestDto(order, PaymentMethodDto("card", card))
        val response = (secondary as CardsApi).pay(request)
        return PaymentResult(response.url, response.orderId, response.expiresAt)
    }

    suspend fun payWithMethod(orderGuid: String, paymentMethod: PaymentMethod): PaymentLink {
        val request = OrderPaymentRequestDto(OrderGuidDto(orderGuid), PaymentMethodDto(PaymentMethodMapper.toCode(paymentMethod), null))
        val response = (secondary as CardsApi).pay(request)
        val expiresAt = response.expiresAt
        // The link is returned only if the response has both an expiry and a non-blank URL.
        // Otherwise an AppException is thrown whose message includes the request and the response.
        if (expiresAt != null) {
            val url = response.url
            if (url != null && !url.isBlank()) {
                return PaymentLink(url, expiresAt)
            }
        }
        throw AppException("It is impossible to complete the payment. Not all fields of response have been filled. " + request
            + " " + response, 3)
    }

    suspend fun postScoring(orderGuid: String, consentType: ConsentType?): ScoringResult {
        val order = OrderGuidDto(orderGuid)
        // A null consent sends a null code. When the response has no scoring, status and reason
        // are null but the message is still returned.
        val code = if (consentType != null) consentType.backendCodeName else null
        val response = (primary as PaymentCheckoutApi).postScoring(PostScoringRequestDto(order, code))
        val scoring = response.scoring
        val status = if (scoring != null) scoring.status else null
        val reason = if (scoring != null) scoring.reason else null
        return ScoringResult(status, response.message, reason)
    }

    /**
     * Pays the whole order with the FullPayment method and checks the response the same way
     * payWithMethod does: an expiry and a non-blank URL are required, or AppException is thrown.
     */
    suspend fun payFull(orderGuid: String): PaymentLink {
        val method = FullPayment
        val request = PostFullPaymentOrderRequestDto(PostFullPaymentOrderDto(orderGuid, PaymentMethodMapper.toCode(method)))
        val response = (primary as PaymentCheckoutApi).postFullPayment(request)
        val expiresAt = response.expiresAt
        if (expiresAt != null) {
            val url = response.url
            if (url != null && !url.isBlank()) {
                return PaymentLink(url, expiresAt)
            }
        }
        throw AppException("It is impossible to complete the payment. Not all fields of response have been filled. " + request
            + " " + response, 3)
    }

    /**
     * Accepts only a local reference of the form "#id", optionally quoted. "'#logo'" has its
     * quotes stripped, becomes "#logo" and resolves id "logo". Backslash-newline pairs are removed
     * and \A becomes a newline. Anything else, or null, returns null.
     */
    fun resolveIri(iri: String?): SvgElementBase? {
        if (iri != null) {
            var value: String = iri
            if (value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length - 1).replace("\\\"", "\"")
            } else if (value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length - 1).replace("\\'", "'")
            }
            val unescaped = value.replace("\\\n", "").replace("\\A", "\n")
            if (unescaped.length > 1 && unescaped.startsWith("#")) {
                val id = unescaped.substring(1)
                if (id.length != 0) {
                    val root = primary as Svg
                    // The root is matched before the cache. Any other lookup result is cached, a
                    // null one too, so a missing id is searched only once; the cache is never
                    // cleared.
                    if (id == root.id) {
                        return root
                    }
                    val cache = tertiary as HashMap<String, SvgElementBase?>
                    if (cache.containsKey(id)) {
                        return cache[id]
                    }
                    val element = findNodeByTag(root, id)
                    cache[id] = element
                    return element
                }
            }
        }
        return null
    }

    /**
     * Slot layout shared with setLoadState, getLoadState and snapshotStates: primary is refresh,
     * secondary is prepend, tertiary is append.
     */
    fun setStates(states: LoadStates) {
        primary = states.refresh
        tertiary = states.append
        secondary = states.prepend
    }

    fun setLoadState(type: LoadType, state: LoadState) {
        when (type) {
            LoadType.REFRESH -> primary = state
            LoadType.APPEND -> tertiary = state
            LoadType.PREPEND -> secondary = state
        }
    }

    /**
     * Must be called before consume. It stores the adjuster, allocates a track id (throwing if the
     * generator is uninitialized), opens the track and publishes the initial format.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        secondary = timestampAdjuster
        idGenerator.generateNewId()
        idGenerator.maybeThrowUninitializedError()
        val output = extractorOutput.track(idGenerator.trackId, 5)
        tertiary = output
        output.format(primary as Format)
    }

    fun setBackendName(name: String?) {
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        primary = name
    }

    /**
     * The sample time is the last unadjusted timestamp plus the offset; for 1000000 and 500 it is
     * 1000500. If no timestamp has been seen yet, the first-sample timestamp is used. The value
     * -9223372036854775807 (Long.MIN_VALUE + 1) marks an unset time, and the section is dropped if
     * either time is unset.
     */
    override fun consume(sectionData: ParsableByteArray) {
        Assertions.checkStateNotNull(secondary as TimestampAdjuster?)
        val adjuster = secondary as TimestampAdjuster
        val sampleTimestampUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != -9223372036854775807L) lastUnadjusted + adjuster.timestampOffsetUs else adjuster.getFirstSampleTimestampUs()
        }
        val offsetAdjuster = secondary as TimestampAdjuster
        val offsetUs = synchronized(offsetAdjuster) {
            offsetAdjuster.timestampOffsetUs
        }
        if (sampleTimestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as Format
            // A changed offset makes the format be re-sent with the new subsample offset before
            // the sample, so the output always holds the offset in effect.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = Format(builder)
                primary = updated
                (tertiary as TrackOutput).format(updated)
            }
            // The rest of the section becomes one sample of bytesLeft bytes, written with flag
            // value 1 and no offset.
            val sampleSize = sectionData.bytesLeft()
            (tertiary as TrackOutput).sampleData(sectionData, sampleSize, 0)
            (tertiary as TrackOutput).sampleMetadata(sampleTimestampUs, 1, sampleSize, 0, null)
        }
    }

    fun setCanvas(canvas: Canvas) {
        (tertiary as CanvasDrawScope).drawParams.canvas = canvas
    }

    override fun isInitialized(): Boolean = tertiary as NavArgs? != null

    fun setDensity(density: Density) {
        (tertiary as CanvasDrawScope).drawParams.density = density
    }

    /**
     * Searches the sorted times. With times [0, 2, 3, 5] s, 2.5 s gives index 2 (the 3 s event).
     * An index past the end gives -1, meaning no later event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = tertiary as LongArray
        val index = Util.binarySearchCeil(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Sizes are in bytes: 16 and 32 are accepted and stored in primary. Any other size throws,
     * with the message giving the size in bits, so 24 reports 192.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        if (size == 16 || size == 32) { primary = size
        } else { throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(size * 8)))
        }
    }

    /**
     * The index must be in range of the sorted times, or checkArgument throws
     * IllegalArgumentException.
     */
    override fun getEventTime(index: Int): Long {
        Assertions.checkArgument(index >= 0)
        val times = tertiary as LongArray
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    fun setLayoutDirection(layoutDirection: LayoutDirection) {
        (tertiary as CanvasDrawScope).drawParams.layoutDirection = layoutDirection
    }

    /**
     * A cue is active when its start is at or before timeUs and its end is after timeUs, so a cue
     * [2 s, 3 s) is not active at 3 s. Cues whose line equals -Float.MAX_VALUE, the unset value,
     * are sorted and then given lines -1, -2 and so on in that order. They are appended after the
     * cues that already had a line.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val currentCues = ArrayList<Cue>()
        val cuesWithUnsetLine = ArrayList<WebvttCueInfo>()
        val cueInfos = primary as List<WebvttCueInfo>
        for (i in 0 until cueInfos.size) {
            val startIndex = i * 2
            val times = secondary as LongArray
            if (times[startIndex] <= timeUs && timeUs < times[startIndex + 1]) {
                val cueInfo = cueInfos[i]
                val cue = cueInfo.cue
                if (cue.line == -3.4028235E38f) {
                    cuesWithUnsetLine.add(cueInfo)
                } else {
                    currentCues.add(cue)
                }
            }
        }
        Collections.sort(cuesWithUnsetLine, CueComparator(2))
        for (i in 0 until cuesWithUnsetLine.size) {
            val builder = cuesWithUnsetLine[i].cue.buildUpon()
            builder.setLine((-1 - i).toFloat(), 1)
            currentCues.add(builder.build())
        }
        return currentCues
    }

    fun setSize(size: Long) {
        (tertiary as CanvasDrawScope).drawParams.size = size
    }

    override fun getEventTimeCount(): Int = (tertiary as LongArray).size

    fun snapshotStates(): LoadStates = LoadStates(primary as LoadState, secondary as LoadState, tertiary as LoadState)

    /**
     * On first access calls the bundle producer and the class's static fromBundle method, then
     * caches the result in tertiary. Later reads return the cached args without calling the
     * producer again. The reflected Method is kept in the shared methodMap, so each class is
     * looked up only once.
     */
    override val value: NavArgs
        get() {
            var args = tertiary as NavArgs?
            if (args == null) {
                val arguments = (secondary as () -> Bundle).invoke()
                val navArgsClass = primary as KClass<out NavArgs>
                var method: Method? = methodMap[navArgsClass]
                if (method == null) {
                    method = navArgsClass.java.getMethod("fromBundle", *methodSignature)
                    methodMap.put(navArgsClass, method)
                }
                args = method!!.invoke(null, arguments) as NavArgs
                tertiary = args
            }
            return args
        }

    /**
     * A negative index appends after all raw children; otherwise the visible index is turned into
     * a raw offset. The bucket bit is inserted at that offset before the view is added. Attach
     * listeners are called from last to first.
     */
    fun addView(child: View, index: Int, hidden: Boolean) {
        val recyclerView = (primary as ChildHelperCallback).recyclerView
        val offset: Int
        if (index < 0) {
            offset = recyclerView.childCount
        } else {
            offset = childIndexAt(index)
        }
        (secondary as Bucket).insert(offset, hidden)
        if (hidden) {
            addHiddenView(child)
        }
        recyclerView.addView(child, offset)
        val holder = RecyclerView.getChildViewHolderInt(child)
        val adapter = recyclerView.mAdapter
        if (adapter != null && holder != null) {
            adapter.onViewAttachedToWindow(holder)
        }
        val listeners = recyclerView.mOnChildAttachStateListeners
        if (listeners != null) {
            for (i in listeners.size - 1 downTo 0) {
                recyclerView.mOnChildAttachStateListeners[i].onChildViewAttachedToWindow(child)
            }
        }
    }

    /**
     * Acts only if the view was in the hidden list. It restores the saved importance, queued when
     * layout is being computed and applied at once otherwise, then resets the saved value to 0.
     */
    fun removeFromHidden(v: View) {
        if ((tertiary as ArrayList<View>).remove(v)) {
            val callback = primary as ChildHelperCallback
            val holder = RecyclerView.getChildViewHolderInt(v)
            if (holder != null) {
                val state = holder.mWasImportantForAccessibilityBeforeHidden
                val recyclerView = callback.recyclerView
                if (recyclerView.isComputingLayout) {
                    holder.mPendingAccessibilityState = state
                    recyclerView.mPendingAccessibilityImportanceChange.add(holder)
                } else {
                    holder.itemView.importantForAccessibility = state
                }
                holder.mWasImportantForAccessibilityBeforeHidden = 0
            }
        }
    }

    /**
     * The holder must be temporarily detached or ignored, or IllegalArgumentException is thrown.
     * Clearing bit 256 undoes the addFlags(256) set by detachViewAt.
     */
    fun attachViewAt(view: View, index: Int, params: ViewGroup.LayoutParams, alt: Boolean) {
        val recyclerView = (primary as ChildHelperCallback).recyclerView
        val offset: Int
        if (index < 0) {
            offset = recyclerView.childCount
        } else {
            offset = childIndexAt(index)
        }
        (secondary as Bucket).insert(offset, alt)
        if (alt) {
            addHiddenView(view)
        }
        val holder = RecyclerView.getChildViewHolderInt(view)
        if (holder != null) {
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw IllegalArgumentException("Called attach on a child which is not detached: " + holder + recyclerView.exceptionLabel())
            }
            holder.mFlags = holder.mFlags and 0x100.inv()
        }
        RecyclerView.attachViewToParent(recyclerView, view, offset, params)
    }

    suspend fun resolveQueryAndUpdate(orderGuid: String, redirectUrl: String?) {
        var query: String? = null
        if (redirectUrl != null) {
            // A URL that cannot be parsed gives a null query instead of an exception.
            query = runCatching { Uri.parse(redirectUrl).query }.getOrNull()
        }
        val redirectInfo = (primary as CacheStore).getRedirectUrls(orderGuid, query)
        // Only the success, fail and cancel URLs are kept in the holder; the redirect id and main
        // URL are not stored.
        val urls = OrderRedirectUrls(redirectInfo.successUrl, redirectInfo.failUrl, redirectInfo.cancelUrl)
        (tertiary as OrderRedirectUrlsHolder).urls = urls
    }

    /**
     * Collects every missing required field before throwing. With neither set, the message is
     * "Missing required properties: backendName priority". The secondary extras may stay null.
     */
    fun buildTransportContext(): TransportContext {
        var missing: String
        if (primary as String? == null) {
            missing = " backendName"
        } else {
            missing = ""
        }
        if (tertiary as Priority? == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportContext(primary as String, secondary as ByteArray?, tertiary as Priority)
    }

    /**
     * Requires parameters and key material whose byte length matches the key size. An id
     * requirement must be present exactly when the variant is not NO_PREFIX.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesEaxKey(): AesEaxKey {
        val parameters = primary as AesEaxParameters?
        if (parameters != null) {
            val keyMaterial = secondary as SecretBytes?
            if (keyMaterial != null) {
                val length = keyMaterial.bytes.data.size
                if (parameters.keySizeBytes != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = AesEaxParameters.Variant.NO_PREFIX
                val variant = parameters.variant
                if (variant !== noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // Builds the prefix per variant: empty for NO_PREFIX, and 0x00 or 0x01 followed by
                // the id as 4 big-endian bytes for CRUNCHY or TINK. A TINK id of 0x01020304 gives
                // 01 01 02 03 04.
                if (variant === noPrefix) {
                    Bytes.copyFrom(ByteArray(0))
                } else if (variant === AesEaxParameters.Variant.CRUNCHY) {
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                } else {
                    if (variant !== AesEaxParameters.Variant.TINK) {
                        throw IllegalStateException("Unknown AesEaxParameters.Variant: " + (primary as AesEaxParameters).variant)
                    }
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                }
                return AesEaxKey()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Applies the same checks and prefix rules as buildAesEaxKey, using the AES-GCM-SIV parameter
     * and variant types.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): AesGcmSivKey {
        val parameters = primary as AesGcmSivParameters?
        if (parameters != null) {
            val keyMaterial = secondary as SecretBytes?
            if (keyMaterial != null) {
                val length = keyMaterial.bytes.data.size
                if (parameters.keySizeBytes != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = AesGcmSivParameters.Variant.NO_PREFIX
                val variant = parameters.variant
                if (variant !== noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                if (variant === noPrefix) {
                    Bytes.copyFrom(ByteArray(0))
                } else if (variant === AesGcmSivParameters.Variant.CRUNCHY) {
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                } else {
                    if (variant !== AesGcmSivParameters.Variant.TINK) {
                        throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (primary as AesGcmSivParameters).variant)
                    }
                    Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                }
                return AesGcmSivKey()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Checks primary (key size), then secondary (tag size), then tertiary (variant) in that order
     * and names the first one missing.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): AesCmacParameters = if (primary != null) { if (secondary != null) { if (tertiary != null) { AesCmacParameters(primary as Int, secondary as Int, tertiary as AesCmacParameters.Variant) } else { throw GeneralSecurityException("variant not set") } } else { throw GeneralSecurityException("tag size not set") } } else { throw GeneralSecurityException("key size not set") }

    suspend fun updatePaymentOptions(orderGuid: String, isRecurrent: Boolean, options: List<PaymentOption>) {
        val order = OptionsOrderDto(orderGuid, isRecurrent)
        val optionDtos = options.map { OptionDto(it.id) }
        // An empty selection is sent as null rather than as an empty list.
        val selected = if (optionDtos.isEmpty()) null else optionDtos
        (primary as PaymentCheckoutApi).postOptions(OptionRequestDto(order, selected))
    }

    /**
     * Opens a child span only if a Sentry span is active. The delete runs inside a transaction
     * that is marked successful only after it executes, so a failure ends the transaction without
     * success. The outer finally releases the statement even when beginTransaction throws.
     */
    fun deleteWorkProgress() {
        val span = Sentry.getSpan()
        val childSpan = if (span != null) span.startChild("db.sql.room", "androidx.work.impl.model.WorkProgressDao") else null
        val database = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement = tertiary as WorkSharedStatement
        val statement = deleteStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                if (childSpan != null) {
                    childSpan.finish(SpanStatus.OK)
                }
            } finally {
                database.endTransaction()
                if (childSpan != null) {
                    childSpan.finish()
                }
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * The visible index is converted to a raw offset and its bucket bit removed before the view is
     * detached. A child that is already temporarily detached, unless ignored, throws
     * IllegalArgumentException. Bit 256 is added here and cleared again by attachViewAt.
     */
    fun detachViewAt(index: Int) {
        val offset = childIndexAt(index)
        (secondary as Bucket).remove(offset)
        val recyclerView = (primary as ChildHelperCallback).recyclerView
        val child = recyclerView.getChildAt(offset)
        if (child != null) {
            val holder = RecyclerView.getChildViewHolderInt(child)
            if (holder != null) {
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException("called detach on an already detached child " + holder + recyclerView.exceptionLabel())
                }
                holder.addFlags(256)
            }
        }
        RecyclerView.detachViewFromParent(recyclerView, offset)
    }

    /**
     * If any change is already consumed, a Dispatching stream gets a cancel event, the state
     * becomes NotDispatching and the method returns. Otherwise the event is converted and passed
     * through the dispatch callback. If the state is then Dispatching, every change is consumed,
     * and movement consumption is suppressed unless the filter disallows intercept.
     */
    fun dispatchPointerEvent(pointerEvent: PointerEvent) {
        val changes = pointerEvent.changes
        val filter = tertiary as PointerInteropFilter
        for (i in 0 until changes.size) {
            if (changes[i].isConsumed) {
                if (secondary as DispatchToViewState == DispatchToViewState.Dispatching) {
                    val coordinates = primary as LayoutCoordinates? ?: throw IllegalStateException("layoutCoordinates not set")
                    PointerEventConverter.toMotionEventScope(pointerEvent, coordinates.localToRoot(0L), CancelTouchForwarder(filter, 0), true)
                }
                secondary = DispatchToViewState.NotDispatching
                return
            }
        }
        val coordinates = primary as LayoutCoordinates? ?: throw IllegalStateException("layoutCoordinates not set")
        PointerEventConverter.toMotionEventScope(pointerEvent, coordinates.localToRoot(0L), DispatchCallback(19, this, filter), false)
        if (secondary as DispatchToViewState == DispatchToViewState.Dispatching) {
            for (i in 0 until changes.size) {
                changes[i].consume()
            }
            val internalEvent = pointerEvent.internalPointerEvent
            if (internalEvent != null) {
                internalEvent.suppressMovementConsumption = !filter.disallowIntercept
            }
        }
    }

    /**
     * A null amount sends a null list; otherwise the amount travels as a one-element list.
     */
    suspend fun registerPayment(orderGuid: String, amount: Long?, returnUrl: String?) =
        PaymentMapper.toPaymentInfo(
            (primary as PaymentCheckoutApi).registerPayment(
                PostRegisterPaymentRequestDto(
                    OrderGuidDto(orderGuid),
                    if (amount != null) listOf(AmountDto(amount)) else null,
                    returnUrl
                )
            )
        )

    fun getLoadState(loadType: LoadType): LoadState = when (loadType) {
        LoadType.REFRESH -> primary as LoadState
        LoadType.APPEND -> tertiary as LoadState
        LoadType.PREPEND -> secondary as LoadState
    }

    suspend fun getOrderStatus(orderGuid: String) = (primary as PaymentCheckoutApi).getOrderStatus(orderGuid).status

    /**
     * Only kind 28 has a custom description: the bucket's text followed by the number of hidden
     * views.
     */
    override fun toString(): String = when (kind) {
        28 -> (secondary as Bucket).toString() + ", hidden list:" + (tertiary as ArrayList<*>).size
        else -> super.toString()
    }

    /**
     * Reads the raw resource as UTF-8; use closes the reader even if reading throws. The text is
     * decoded with the source's Json, unknown blocks are dropped and image sizes are resolved
     * before returning.
     */
    suspend fun loadLocalBlocks(): LocalBlocksContent {
        val source = tertiary as RawJsonSource
        val json = source.context.resources.openRawResource(2131951618).bufferedReader(Charsets.UTF_8).use { it.readText() }
        val response = source.json.decodeFromString(BlocksResponse.serializer(), json)
        val blocks = response.blocks.mapNotNull { BlockMapper.mapBlock(primary as BlockMapper, it) }
        (secondary as ImageSizeResolver).resolveAll()
        return LocalBlocksContent(blocks)
    }

    fun getCanvas(): Canvas = (tertiary as CanvasDrawScope).drawParams.canvas

    /**
     * A visible index past the end makes childIndexAt return -1, and ViewGroup.getChildAt then
     * returns null.
     */
    fun getChildViewAt(index: Int): View? = (primary as ChildHelperCallback).recyclerView.getChildAt(childIndexAt(index))

    fun getVisibleChildCount(): Int = (primary as ChildHelperCallback).recyclerView.childCount - (tertiary as ArrayList<*>).size

    /**
     * Returns -1 until initExtractor has stored an input; after that it returns the current read
     * position of that input.
     */
    fun getLastSampleTime(): Long = if (tertiary != null) (tertiary as DefaultExtractorInput).position else -1

    /**
     * A size is returned only for a non-zero width in an absolute unit (not percent, em or ex). A
     * missing height is derived from the viewBox ratio: width 200 with a 100x50 viewBox gives
     * height 100. Without a viewBox the height equals the width. Relative or zero sizes give a box
     * of all -1 values.
     */
    fun getDocumentDimensions(): Box {
        val root = primary as Svg
        val width = root.width
        val height = root.height
        if (width != null && !width.isZero()) {
            val widthUnit = width.unit
            if (widthUnit != SvgUnit.percent && widthUnit != SvgUnit.em && widthUnit != SvgUnit.ex) {
                val widthValue = width.floatValue()
                val heightValue: Float
                if (height != null) {
                    if (height.isZero() || height.unit == SvgUnit.percent || height.unit == SvgUnit.em || height.unit == SvgUnit.ex) {
                        return Box(-1.0f, -1.0f, -1.0f, -1.0f)
                    }
                    heightValue = height.floatValue()
                } else {
                    val viewBox = (primary as Svg).viewBox
                    heightValue = if (viewBox != null) viewBox.height * widthValue / viewBox.width else widthValue
                }
                return Box(0.0f, 0.0f, widthValue, heightValue)
            }
        }
        return Box(-1.0f, -1.0f, -1.0f, -1.0f)
    }
}
