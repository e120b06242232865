/*
 * Bundles many small deferred actions behind one zero-argument function. ActionInvoker holds a
 * target object and an integer kind, and invoke casts the target to the type that kind expects and
 * runs the matching branch. Many branches forward one action, dismissal or cancellation to the
 * target and return Unit. Others build and return objects such as iterators, a two-level memory
 * cache, a screen metadata map, serialization descriptors or a database helper. The longest branch
 * decodes an image stream: it reads the bounds, detects EXIF orientation, chooses config and
 * sample size, decodes, and then rotates or flips the bitmap. A kind paired with a target of
 * another type fails at the cast.
 */
package app.eldania

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import analytics.AnalyticsEventFactory
import analytics.AnalyticsManager
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import app.actions.ShowAction
import app.auth.confirmation.ReadyState
import app.cache5.CacheStore
import app.cache5.SizedCache
import app.cache5.StrongCache
import X4.CommonUtils
import app.compose.util.ScaleMath
import app.core.FormattedResult
import app.core.dispatch.CardFormatter
import app.database.DatabaseConfig
import app.database.DatabaseHelper
import app.faq.BackAction
import faq.FaqViewModel
import app.faq.Origin
import app.form.FormSubmitAction
import coil.size.Precision
import coil.size.Scale
import app.graphics.ColorSpaceCompat
import app.jobs.JobHolder
import app.lifecycle.LifecycleHost
import app.lifecycle.LifecycleObserverAdapter
import app.loyalty.ClientInfo
import app.memorycache.LruStrongCache
import app.memorycache.WeakCache
import app.observers.ObserverRegistry
import app.offer.ProductCardViewModel
import app.orderdetails.OrderInfoCoroutine
import app.prefs.AppPreferences
import app.presentation3.RegistrationViewModel
import app.profile.ui.UiComponents
import app.push.SwitchAction
import app.qrweb.QrWebOfflineStore
import app.rating.BleScanCallback
import app.rating.ReviewDialogFragment
import app.rating.ReviewDismissAction
import app.rating.ReviewScreenHandler
import app.resultscreen.FirstButton
import app.galvetec.EventParams
import app.galvetec.ScreenInfo
import app.galvetec.GalveTecData
import app.seller.state.SellerStateUpdate
import app.serialization.ContextualDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serialization.DescriptorHolder
import kotlinx.serialization.descriptors.PolymorphicKind
import app.serialization.util.SerializationUtil
import app.session.ExceptionCapture
import app.session.ExifInputStream
import app.startup.TemplateActionHandler
import app.state2.ActionContext
import app.state4.Presenter
import app.store.DecodedImage
import app.store.StoreImpl
import app.request.SystemHelper
import app.ui.accessibility.singletonListOf
import app.ui.state2.VersionedKey
import app.ui.util.FragmentUtils
import app.ui5.KClassRef
import com.valvotra.bnpl.core.templating.AppScreens
import com.valvotra.bnpl.paymentcheckout.presentation.view.PaymentCheckoutFragment
import com.valvotra.bnpl.presentation.module.partnersdirectory.PartnerWebView
import deeplink.ActionHandler
import image.decode.BitmapDecoder
import image.decode.BitmapPaints
import image.decode.DecodeResult
import image.decode.Orientation
import image.decode.SourceHolder
import image.request.DecodeOptionKeys
import image.request.SizeKeys
import image.util.DecodeHolder
import image.util.ResourceUtil
import okio.buffer
import kotlinx.serialization.PolymorphicSerializer
import storecontent.ContentState
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * All input arrives through target, and kind selects the branch. Any kind outside 0 through 27,
 * negatives included, falls to the last branch, which treats target as a FirstButton. Implementing
 * () -> Any? lets an instance be passed wherever such a callback is expected.
 */
class ActionInvoker(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * The value of the chosen branch is the result. Side-effect-only branches return Unit, so the
     * caller still receives a non-null value.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 build a fresh iterator on every call, so each invocation starts
            // iterating from the first element again.
            0 ->
                (target as Array<*>).iterator()
            1 ->
                (target as Iterable<*>).iterator()
            2 -> {
                (target as JobHolder).job?.cancel(null)
                Unit
            }
            3 -> {
                val holder = target as AppPreferences
                // Returns true and sets isAppFirstTimeLaunched only when the preference key is
                // absent. Returns false as soon as the key exists, whatever value it holds.
                if (holder.preferences.contains("IS_APP_FIRST_TIME_LAUNCHED")) {
                    false
                } else {
                    holder.isAppFirstTimeLaunched = true
                    true
                }
            }
            // Wraps the single formatted result in a one-element list.
            4 ->
                singletonListOf(target as FormattedResult)
            5 -> {
                val holder = target as CardFormatter
                val context = holder.primary as Context
                // The cache budget is a fraction of the app's heap class: 0.2 by default and 0.15
                // on a low-RAM device.
                var percent = 0.2
                try {
                    val systemService = ContextCompat.getSystemService(context, ActivityManager::class.java)
                    // Any exception here, including the one !! throws when no ActivityManager is
                    // returned, is swallowed and leaves the 0.2 default.
                    if (systemService!!.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = WeakCache(1)
                // memoryClass is in megabytes, and 256 is kept if the lookup throws. Apps whose
                // manifest sets a large heap read largeMemoryClass instead.
                var memoryClass = 256
                try {
                    val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // Converts megabytes to bytes before applying the fraction. For example,
                // memoryClass 256 with percent 0.2 gives 0.2 × 268435456 = 53687091.2, which
                // truncates to 53687091 bytes.
                val maxSize = (percent * (memoryClass * 1048576L)).toLong()
                val strongCache: StrongCache
                // A positive budget gets an LRU strong cache whose size-bounded map is capped at
                // maxSize. A budget of zero or less, for example memoryClass 0, falls back to
                // StoreImpl over the weak cache alone.
                if (maxSize > 0L) {
                    val lruStrongCache = LruStrongCache()
                    strongCache = lruStrongCache
                    lruStrongCache.weakCache = weakCache
                    val sizedCache = SizedCache()
                    // The sized map keeps a reference back to the LRU cache that holds it.
                    sizedCache.owner = strongCache
                    sizedCache.maxSize = maxSize
                    // access-ordered map so iteration runs from least to most recently used
                    sizedCache.map = LinkedHashMap(0, 0.75f, true)
                    if (maxSize <= 0L) {
                        throw IllegalArgumentException("maxSize <= 0")
                    }
                    lruStrongCache.lruCache = sizedCache
                } else {
                    strongCache = StoreImpl(weakCache)
                }
                // The returned store receives the chosen strong layer and the same WeakCache
                // instance that the strong layer was built with.
                CacheStore(strongCache, weakCache)
            }
            6 -> {
                // A null registry is accepted here: the safe call skips clear and the branch still
                // returns Unit.
                val registry = target as ObserverRegistry?
                registry?.clear()
                Unit
            }
            7 -> {
                val members = AppScreens.javaClass.kotlin
                val result = LinkedHashMap<String?, GalveTecData>()

                // Scans the members of the AppScreens object and keeps only those carrying a
                // ScreenInfo annotation. Each kept member is called with no arguments, and its
                // result is cast to String to form the screen id.
                for (m in members.members) {
                    val info = m.annotations.filterIsInstance<ScreenInfo>().firstOrNull()
                    if (info != null) {
                        val screenId = m.call() as String
                        // When isAnalyticsEventSameAsScreenId is set, the screen id serves as both
                        // event name and style. Otherwise both annotation values must differ from
                        // their unknown placeholders. If either one is still a placeholder, the
                        // screen gets no event params.
                        val eventParams: EventParams? = when {
                            info.isAnalyticsEventSameAsScreenId -> {
                                EventParams(eventName = screenId, eventStyle = screenId)
                            }
                            info.analyticsEventName != "unknown_analytics_event_name" &&
                                    info.analyticsEventStyle != "unknown_analytics_event_style" -> {
                                EventParams(
                                    eventName = info.analyticsEventName,
                                    eventStyle = info.analyticsEventStyle,
                                )
                            }
                            else -> {
                                null
                            }
                        }
                        val screenKey = VersionedKey(
                            screenId = screenId,
                            version = info.version,
                        )
                        // Entries are keyed by screen id, so a later member with the same id
                        // replaces the earlier value. That entry keeps the position of its first
                        // insertion in the LinkedHashMap.
                        result[screenId] = GalveTecData(
                            screenKey = screenKey,
                            screenType = info.type,
                            isDynamicScreenPrefix = info.isDynamicScreenPrefix,
                            isUsingInTemplating = info.isUsingInTemplating,
                            eventParams = eventParams,
                        )
                    }
                }

                result
            }
            8 -> {
                val host = target as LifecycleHost
                // A new adapter wrapping the host is created on each call and registered on the
                // host's own lifecycle.
                val observer = LifecycleObserverAdapter(host)
                host.lifecycle.addObserver(observer)
                Unit
            }
            9 -> {
                FragmentUtils.popToParentFragment(target as PartnerWebView)
                Unit
            }
            10 -> {
                val viewModel = target as ProductCardViewModel
                // Sends a ContentState built with true to the view model as an action.
                val action = ContentState(true)
                viewModel.handleAction(action)
                Unit
            }
            11 -> {
                val opts = BitmapFactory.Options()
                val d = target as BitmapDecoder
                // The wrapper's exception field is checked after each pass over the source and
                // rethrown when set. An I/O failure therefore surfaces as that exception rather
                // than only as a missing bitmap.
                val capture = ExceptionCapture((d.source as SourceHolder).openSource(), 1)
                val bufferedSource = capture.buffer()

                // bounds-only decode on a peeked copy of the source
                opts.inJustDecodeBounds = true
                // peek reads the buffered bytes without consuming them. This lets the EXIF read
                // and the final decode start again from the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, opts)
                capture.exception?.let { throw it }

                opts.inJustDecodeBounds = false

                // --- EXIF detection ----------------------------------------------------
                val mime = opts.outMimeType          // e.g. "image/jpeg"
                // Only JPEG, WebP, HEIC and HEIF are checked for EXIF. Any other or unreported
                // MIME type keeps Orientation.DEFAULT, so no flip and no rotation.
                val orientation: Orientation =
                    if (mime != null && (
                                mime == "image/jpeg" ||
                                        mime == "image/webp" ||
                                        mime == "image/heic" ||
                                        mime == "image/heif")
                    ) {
                        // read orientation + flip from a peeked copy of the source
                        val exif = ExifInterface(ExifInputStream(bufferedSource.peek().inputStream(), 1))
                        Orientation(
                            flip = exif.isFlipped,
                            rotation = exif.rotationDegrees,
                        )
                    } else {
                        Orientation.DEFAULT
                    }

                // rethrow any exception captured while reading the source
                capture.exception?.let { throw it }

                opts.inMutable = false

                // color-space / premultiplied
                if (Build.VERSION.SDK_INT >= 26) {
                    val cs = ResourceUtil.getOption(d.options, DecodeOptionKeys.COLOR_SPACE)
                    if (cs != null) {
                        ColorSpaceCompat.setColorSpace(opts, cs)
                    }
                }
                // The PREMULTIPLIED option has to be present, because !! throws when the lookup
                // returns null.
                opts.inPremultiplied =
                    ResourceUtil.getOption(d.options, DecodeOptionKeys.PREMULTIPLIED)!!

                // target config
                var config: Bitmap.Config? =
                    ResourceUtil.getOption(d.options, DecodeOptionKeys.CONFIG)
                val rotation = orientation.rotation
                val isFlipped = orientation.flip
                // A bitmap that will later be drawn through a Matrix onto a new Canvas is decoded
                // as ARGB_8888 whenever no config or a hardware config was requested.
                if ((isFlipped || rotation > 0) && (config == null || UiComponents.isHardwareConfig(config))) {
                    config = Bitmap.Config.ARGB_8888
                }

                // fool holds the USE_RGB_565 option and must be non-null. When it is set, an
                // ARGB_8888 JPEG is decoded as RGB_565, and since JPEG carries no alpha, only
                // colour depth is reduced.
                val fool = ResourceUtil.getOption(d.options, DecodeOptionKeys.USE_RGB_565)!!
                if (fool && config == Bitmap.Config.ARGB_8888 && opts.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }

                // On API 26 and above, an RGBA_F16 source reported by the bounds pass keeps
                // RGBA_F16 unless a hardware bitmap was requested. This preserves its half-float
                // precision.
                opts.inPreferredConfig =
                    if (Build.VERSION.SDK_INT >= 26 &&
                        opts.outConfig == Bitmap.Config.RGBA_F16 &&
                        config != Bitmap.Config.HARDWARE
                    ) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }


                // downsample / size
                val originalWidth = opts.outWidth
                val originalHeight = opts.outHeight
                // Unknown or non-positive bounds turn off both sampling and density scaling, so
                // the image decodes at its native size.
                if (originalWidth <= 0 || originalHeight <= 0) {
                    opts.inSampleSize = 1
                    opts.inScaled = false
                } else {
                    // swap dimensions for 90/270 degree rotations
                    val srcWidth = if (rotation == 90 || rotation == 270) {
                        originalHeight
                    } else {
                        originalWidth
                    }
                    val srcHeight = if (rotation == 90 || rotation == 270) {
                        originalWidth
                    } else {
                        originalHeight
                    }

                    // target size packed as width in the high and height in the low 32 bits
                    val reqSize = ResourceUtil.getOption(d.options, SizeKeys.REQUESTED_SIZE)
                    val dstSize = ScaleMath.computeSampledSize(
                        width = srcWidth,
                        height = srcHeight,
                        rawSize = d.options.size,
                        scale = d.options.scale,
                        requestedSize = reqSize,
                    )
                    // Unpacks the target size. For example, a packed value of (1080 shl 32) or
                    // 1920 gives dstWidth 1080 and dstHeight 1920.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xFFFF_FFFF).toInt()

                    // 1) pick a power-of-two sample size
                    val widthRatio = (srcWidth / dstWidth).takeHighestOneBit()
                    val heightRatio = (srcHeight / dstHeight).takeHighestOneBit()
                    val rawSampleSize = when (d.options.scale) {
                        Scale.FILL -> min(widthRatio, heightRatio)
                        Scale.FIT -> max(widthRatio, heightRatio)
                    }.coerceAtLeast(1)

                    opts.inSampleSize = rawSampleSize

                    // 2) remaining scale factor after sampling
                    val sampleSize = rawSampleSize.toDouble()
                    // Continuing the FILL example, sampling by 2 leaves 2000×1500, so widthScale
                    // is 0.5 and heightScale is about 0.667. FILL keeps the larger value so the
                    // 1000-pixel target height is still covered. INEXACT precision caps any
                    // upscale at 1.0.
                    val widthScale = dstWidth / (srcWidth / sampleSize)
                    val heightScale = dstHeight / (srcHeight / sampleSize)
                    val resolvedSizeScale = when (d.options.scale) {
                        Scale.FILL -> max(widthScale, heightScale)
                        Scale.FIT -> min(widthScale, heightScale)
                    }.let { sizeScale ->
                        if (d.options.precision == Precision.INEXACT && sizeScale > 1.0) 1.0 else sizeScale
                    }

                    val scaled = resolvedSizeScale != 1.0
                    opts.inScaled = scaled
                    if (scaled) {
                        // BitmapFactory scales by inTargetDensity divided by inDensity. One side
                        // is therefore pinned at Int.MAX_VALUE and the other is derived from the
                        // scale, to keep the ratio precise. For a scale of 0.667, inTargetDensity
                        // becomes about 1431655765.
                        if (resolvedSizeScale > 1.0) {
                            opts.inDensity = (Int.MAX_VALUE / resolvedSizeScale).roundToInt()
                            opts.inTargetDensity = Int.MAX_VALUE
                        } else {
                            opts.inDensity = Int.MAX_VALUE
                            opts.inTargetDensity = (Int.MAX_VALUE * resolvedSizeScale).roundToInt()
                        }
                    }
                }

                // final decode
                val decoded = bufferedSource.use { source ->
                    BitmapFactory.decodeStream(source.inputStream(), null, opts)
                }
                // The final decode consumes the buffered source, and use closes it. Any exception
                // recorded during that read is rethrown before the null check below.
                capture.exception?.let { throw it }
                // A null bitmap with no recorded exception is turned into an
                // IllegalStateException.
                var bitmap: Bitmap = decoded ?: throw IllegalStateException(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode" +
                        " the image data read from the image source (e.g. network, disk, or memory)" +
                        " as it's not encoded as a valid image format.",
                )

                // honour density and rotation
                val context = d.options.context
                // Tagging the bitmap with the display density matches the resources passed to
                // BitmapDrawable, so the drawable is not rescaled for density.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    // The flip and rotation are applied about the bitmap centre. mapRect then
                    // finds where the bounds landed, and postTranslate moves them back to the
                    // origin. For example, rotating 400×300 by 90 about (200,150) gives left 50
                    // and top -50, so the shift is (-50, 50).
                    val matrix = Matrix()
                    val originX = bitmap.width / 2f
                    val originY = bitmap.height / 2f
                    if (isFlipped) matrix.postScale(-1f, 1f, originX, originY)
                    if (rotation > 0) matrix.postRotate(rotation.toFloat(), originX, originY)

                    val outRect = RectF(
                        0f,
                        0f,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat(),
                    )
                    matrix.mapRect(outRect)
                    if (outRect.left != 0f || outRect.top != 0f) {
                        matrix.postTranslate(-outRect.left, -outRect.top)
                    }

                    // allocate rotated bitmap exactly once
                    val rotatedBitmap = run {
                        fun createBitmap(w: Int, h: Int, cfg: Bitmap.Config?): Bitmap =
                            Bitmap.createBitmap(w, h, cfg ?: Bitmap.Config.ARGB_8888)

                        // A rotation of 90 or 270 swaps width and height for the new bitmap. A
                        // null source config falls back to ARGB_8888.
                        if (rotation == 90 || rotation == 270) {
                            createBitmap(bitmap.height, bitmap.width, bitmap.config)
                        } else {
                            createBitmap(bitmap.width, bitmap.height, bitmap.config)
                        }
                    }

                    val paint = BitmapPaints.DEFAULT_PAINT
                    Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, paint)
                    // The decoded bitmap is recycled right after being drawn, so only the
                    // transformed copy is used from here on.
                    bitmap.recycle()
                    bitmap = rotatedBitmap
                }

                // isSampled is true when power-of-two sampling or density scaling changed the size
                // from that of the source.
                val decodeResult = DecodeResult(
                    drawable = ResourceUtil.wrap(BitmapDrawable(context.resources, bitmap)),
                    isSampled = opts.inSampleSize > 1 || opts.inScaled,
                )

                return decodeResult
            }
            12 -> {
                val dialog = target as ReviewDialogFragment
                dialog.dismiss()
                // The dialog is dismissed first, and onDismissed is called only after that.
                dialog.onDismissed()
                Unit
            }
            13 -> {
                val formatter = target as CardFormatter
                // The formatter's tertiary field must be an ActionHandler, which is then called
                // with ReviewDismissAction.
                val handler = formatter.tertiary as ActionHandler
                handler(ReviewDismissAction)
                Unit
            }
            14 -> {
                val helper = target as SystemHelper
                // The helper's callback must be a ReviewScreenHandler, which is then called with
                // BleScanCallback.
                val handler = helper.callback as ReviewScreenHandler
                handler(BleScanCallback)
                Unit
            }
            15 -> {
                val presenter = target as Presenter
                val update = SellerStateUpdate(true)
                presenter.handle(update)
                Unit
            }
            16 -> {
                val descriptorKind = PolymorphicKind.OPEN
                val typeParameters = emptyArray<SerialDescriptor>()
                val builder = target as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor named kotlinx.serialization.Polymorphic
                // with no type parameters, passing a new ActionHandler that wraps this serializer.
                // The descriptor is then paired with the serializer's baseClass.
                val descriptor = CommonUtils.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    descriptorKind,
                    typeParameters,
                    ActionHandler(builder, 19),
                )
                val baseClass = builder.baseClass
                return ContextualDescriptor(descriptor, baseClass)
            }
            17 -> {
                val list = target as ArrayList<*>
                // Only the first element is read, so an empty list makes list[0] throw
                // IndexOutOfBoundsException.
                val first = list[0] as KClassRef
                return first.getKind()
            }
            18 -> {
                val fragment = target as PaymentCheckoutFragment
                val factory = fragment.viewModelFactory
                return factory
            }
            19 -> {
                val viewModel = target as RegistrationViewModel
                val action = FormSubmitAction
                viewModel.handleAction(action)
                Unit
            }
            20 -> {
                val serializerFactory = target as DescriptorHolder
                val serializer = SerializationUtil.createSerializer(
                    serializerFactory,
                    serializerFactory.module)
                return serializer
            }
            21 -> {
                val presenter = target as FaqViewModel
                val back = BackAction(Origin.SYSTEM)
                presenter.handleAction(back)
                Unit
            }
            22 -> {
                val store = target as QrWebOfflineStore
                // Opens a SharedPreferences file named qr_web_offline_prefs in private mode from
                // the store's context.
                val preferences = store.context.getSharedPreferences(
                    "qr_web_offline_prefs",
                    Context.MODE_PRIVATE)
                return preferences
            }
            23 -> {
                val actionContext = target as ActionContext<*>
                val readyState = ReadyState
                actionContext.dispatch(readyState)
                Unit
            }
            24 -> {
                val cfg = target as DatabaseConfig

                val helper: SQLiteOpenHelper
                // Only a named database with noBackup set is placed by absolute path under
                // noBackupFilesDir. An unnamed database, or one without noBackup, passes cfg.name
                // through unchanged.
                if (cfg.name != null && cfg.noBackup) {
                    // keep the database file in the no-backup directory
                    val noBackupFilesDir = cfg.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, cfg.name).absolutePath
                    helper = DatabaseHelper(
                        cfg.context,
                        absolutePath,
                        StoreImpl(17, false),
                        cfg.callback,
                        cfg.allowDataLossOnRecovery,
                    )
                } else {
                    helper = DatabaseHelper(
                        cfg.context,
                        cfg.name,
                        StoreImpl(17, false),
                        cfg.callback,
                        cfg.allowDataLossOnRecovery,
                    )
                }

                // Write-ahead logging is applied from cfg.wal before the helper is returned.
                // Opening the database is left to the caller.
                helper.setWriteAheadLoggingEnabled(cfg.wal)
                return helper
            }
            25 -> {
                val holder = target as SwitchAction
                holder.invoke()
                Unit
            }
            26 -> {
                val holder = target as ShowAction
                // Each of the three holder fields is cast to the type the handler takes, and
                // origin is allowed to be null.
                return TemplateActionHandler(
                    eventFactory = holder.eventFactory as AnalyticsEventFactory,
                    analyticsManager = holder.analyticsManager as AnalyticsManager,
                    orderInfo = holder.origin as OrderInfoCoroutine?,
                )
            }
            27 -> {
                val deferred = target as DecodeHolder
                // Returns the value held by the owner's lazyImage, cast to DecodedImage.
                return deferred.owner.lazyImage.value as DecodedImage
            }
            else -> {
                // Reached for every kind not matched above, and it runs the action stored on the
                // button.
                val firstButton = target as FirstButton
                firstButton.action.invoke()
                Unit
            }
        }
    }
}
