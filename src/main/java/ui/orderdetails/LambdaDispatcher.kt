/*
 * Packs many small zero-argument callbacks into one Function0: each instance holds one captured
 * object and an integer kind, and invoke casts the object to the type that kind expects, then runs
 * the matching action. The actions post events to view models, call stored onClick lambdas, open
 * shared preferences or build analytics events. A kind paired with a value of the wrong type fails
 * with ClassCastException only when invoke runs. Kind 3 calls decodeBitmap, which reads bounds and
 * orientation from peeked copies of one buffered source, chooses sampling, density scaling and
 * config, decodes, then flips or rotates.
 */
package ui.orderdetails

import okio.PeekSource
import okio.RealBufferedSource
import P5.n
import coil.decode.ResourceMetadata
import kotlinx.coroutines.flow.MutableStateFlow
import X4.S_2
import app.orderdetails.AddNewCardArgs
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.cards.analytics.CardEventTypes
import cardevents.OrderCardEvent
import app.tracking2.EventTracker
import app.result2.ChatViewModel
import app.result2.ErrorResult
import coil.compose.AsyncImagePainter
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import com.valvotra.bnpl.productcard.presentation.view.ProductCardFragment
import com.valvotra.bnpl.productcard.presentation.view.ProductCardV2Fragment
import java.util.concurrent.Callable
import navigation.FragmentNavigator
import app.navigation.Back
import app.pages.load.PageStore
import paymentoptions.CardActionItem
import app.cards.CardItem
import paymentoptions.PaymentOptionItem
import app.cards.SbpPaymentOption
import app.ads.FaqViewModel
import app.ads.GalleryViewModel
import app.ads.ProductCardViewModel
import app.ads.ProductCardViewModel2
import productcardevents.FaqEvent
import productcardevents.GalleryEvent
import productcardevents.ProductCardEvent
import productcardevents.ProductCardV2Event
import screen.ScreenEvent
import screen.ScreenViewModel
import app.cards3.SelectCardFragmentArgs
import selectcard.SelectCardViewModel
import store.StoreViewModel
import storeevent.StoreEvent
import storeevents.StoreScreenEvent
import storescreen.StoreViewModel2
import app.state3.StateViewModel
import wishlist.WishListStorage
import kotlin.math.roundToInt
import androidx.navigation.NavDeepLink
import androidx.lifecycle.savedStateHandlesVM
import coil.util.toPx
import okio.buffer

/**
 * captured is a val, so an instance repeats the same action on every call; any kind not listed,
 * including negative values, falls to the else branch, which expects a ViewModelStoreOwner.
 */
class LambdaDispatcher(val captured: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> NavDeepLink(captured as String)
        1 -> (captured as WishListStorage).context.getSharedPreferences("wish_list_prefs", 0)
        2 -> (captured as AsyncImagePainter).s.value
        3 -> decodeBitmap(captured as coil.decode.BitmapFactoryDecoder)
        4 -> { val b = captured as PageStore
                b.onEvent(Back(true)); Unit }
        5 -> { val b = captured as StoreViewModel
                b.onEvent(StoreEvent); Unit }
        6 -> { (captured as CardItem).onClick.invoke(); Unit }
        7 -> { (captured as CardActionItem).onClick.invoke(); Unit }
        // Nests dispatchers: the inner dispatcher's result is dropped and Unit is returned
        // instead.
        8 -> { (captured as LambdaDispatcher).invoke(); Unit }
        9 -> (captured as EventTracker).context.getSharedPreferences("cart_prefs", 0)
        10 -> { (captured as Runnable).run(); Unit } // Runnable::run
        // Unlike the Runnable branch, this returns the callable's result, and anything call throws
        // leaves invoke unchanged.
        11 -> (captured as Callable<*>).call()
        12 -> (captured as S_2).b()
        13 -> { val b = captured as ChatViewModel
                b.state.n(null, ErrorResult("")); Unit }
        14 -> { val b = captured as GalleryViewModel
                b.onEvent(GalleryEvent(true)); Unit }
        // Unlike kind 14, which sends GalleryEvent(true) to a view model, this hands
        // GalleryEvent(false) to a captured function.
        15 -> { (captured as Function1<GalleryEvent, Any?>).invoke(GalleryEvent(false)); Unit }
        16 -> { val b = captured as FaqViewModel
                b.onEvent(FaqEvent(true)); Unit }
        // getString returns the given default when the key is absent, and the elvis covers a
        // fragment with no arguments.
        17 -> (captured as ProductCardFragment).run { arguments?.getString("productId", "") ?: "" }
        18 -> { val b = captured as ProductCardViewModel
                b.handleEvent(ProductCardEvent(true)); Unit }
        19 -> { val b = captured as ProductCardViewModel2
                b.handleEvent(ProductCardV2Event(true)); Unit }
        20 -> (captured as ProductCardV2Fragment).run { arguments?.getString("variantId", "") ?: "" }
        // Each call builds a new MutableStateFlow seeded with stateFlow()'s result, so separate
        // invocations never share one flow.
        21 -> MutableStateFlow((captured as StateViewModel).stateFlow())
        22 -> { (captured as PaymentOptionItem).onClick.invoke(); Unit }
        23 -> { (captured as SbpPaymentOption).onClick.invoke(); Unit }
        // Tracks the add-card action with the current screen event first, then navigates, passing
        // sourceId and isMandatory from the saved-state args and this fragment's class name.
        24 -> (captured as SelectCardFragment).run {
                val selectViewModel = viewModel()
                val action = CardEventTypes.addCardAction
                val value = selectViewModel.screenEvent.value
                selectViewModel.analytics.trackAction(value, action)
                val args = SelectCardFragmentArgs.fromSavedStateHandle(viewModel().savedStateHandle)
                val currentArgs = SelectCardFragmentArgs.fromSavedStateHandle(viewModel().savedStateHandle)
                val name = SelectCardFragment::class.java.name
                FragmentNavigator.navigate(this, AddNewCardArgs(args.sourceId, name, currentArgs.isMandatory))
                Unit
               }
        // Two flags pick one of four names: isOrderFlow chooses OrderCardEvent or CardEventTypes,
        // and isSpecialFlow picks the name within it; e.g. order flow with isSpecialFlow false
        // gives OrderCardEvent named order_choice_card. The event is returned, not tracked.
        25 -> (captured as SelectCardViewModel).run {
                val event: AnalyticsEvent
                if (isOrderFlow) {
                    val eventName = if (SelectCardFragmentArgs.fromSavedStateHandle(savedStateHandle).isSpecialFlow) "order_special_choice_card" else "order_choice_card"
                    event = OrderCardEvent(AnalyticsEventParameters(eventName, null, 6))
                } else {
                    val eventName = if (SelectCardFragmentArgs.fromSavedStateHandle(savedStateHandle).isSpecialFlow) "add_card_screen_no_add_card" else "add_card_screen_by_change"
                    event = CardEventTypes(AnalyticsEventParameters(eventName, null, 6))
                }
                event
               }
        26 -> { val b = captured as ScreenViewModel
                b.onEvent(ScreenEvent); Unit }
        27 -> { (captured as J5.e_2).h(":memory:") }
        28 -> { val b = captured as StoreViewModel2
                b.onEvent(StoreScreenEvent(true)); Unit }
        else -> (captured as androidx.lifecycle.ViewModelStoreOwner).savedStateHandlesVM
    }

/**
 * Returns a DecodeResult whose second argument is true when the bitmap was subsampled or
 * density-scaled. After each read pass, any Exception found in exceptionSource.c is thrown.
 */
private fun decodeBitmap(decoder: coil.decode.BitmapFactoryDecoder): Any {
    val options = BitmapFactory.Options()
    val source = decoder.a
    val exceptionSource = P5.b_2(source.e0(), 0)
    val bufferedSource = exceptionSource.buffer()
    // With this set, decodeStream fills only outWidth, outHeight, outMimeType and outConfig and
    // returns no bitmap.
    options.inJustDecodeBounds = true
    // Bounds are read from a peeked copy so the source can still be decoded afterwards.
    val peekedSource = PeekSource(bufferedSource).buffer()
    BitmapFactory.decodeStream(Bq.i_2(peekedSource, 1), null, options)
    val boundsException = exceptionSource.c as Exception?
    if (boundsException != null) { throw boundsException }
    // Must be reset before the second decodeStream; left true, that call would return null and
    // reach the IllegalStateException below.
    options.inJustDecodeBounds = false
    val outMimeType = options.outMimeType
    // decoder.d is matched by enum name: RESPECT_ALL always parses EXIF, IGNORE never does,
    // RESPECT_PERFORMANCE only when outMimeType is in n.a.
    val exifData = when (decoder.d.name) {
        "RESPECT_PERFORMANCE" -> if (outMimeType != null && n.a.contains(outMimeType)) { decodeOrientation(bufferedSource) } else { coil.decode.ExifData.NONE }
        "IGNORE" -> coil.decode.ExifData.NONE
        "RESPECT_ALL" -> decodeOrientation(bufferedSource)
        else -> throw NoWhenBranchMatchedException()
    }
    val exifException = exceptionSource.c as Exception?
    if (exifException != null) { throw exifException }
    options.inMutable = false
    val sdkInt = Build.VERSION.SDK_INT
    val decodeOptions = decoder.b
    if (sdkInt >= 26) {
        val colorSpace = decodeOptions.colorSpace
        if (colorSpace != null) { E5.c_2.p(options, colorSpace) }
    }
    options.inPremultiplied = decodeOptions.premultipliedAlpha
    val rotationDegrees = exifData.rotationDegrees
    var config = decodeOptions.config
    val isFlipped = exifData.isFlipped
    // A flip or rotation is later drawn onto a new bitmap, so the config becomes ARGB_8888 when
    // none was given or X0.c_2.Y accepts it.
    if ((isFlipped || rotationDegrees > 0) && (config == null || X0.c_2.Y(config))) {
        config = Bitmap.Config.ARGB_8888
    }
    // JPEG carries no alpha, so the 16-bit config loses nothing when decodeOptions.allowRgb565 allows it.
    if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
        config = Bitmap.Config.RGB_565
    }
    // outConfig comes from the bounds pass; e.g. an RGBA_F16 source with config ARGB_8888 still
    // decodes as RGBA_F16, while a HARDWARE request keeps HARDWARE.
    val preferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
        Bitmap.Config.RGBA_F16
    } else {
        config
    }
    options.inPreferredConfig = preferredConfig
    val metadata = source.b()
    val context = decodeOptions.context
    val size = decodeOptions.size
    // At original size, a ResourceMetadata source is scaled only by its stored density against the screen
    // density.
    if (metadata is ResourceMetadata && size == coil.size.Size.ORIGINAL) {
        options.inSampleSize = 1
        options.inScaled = true
        // BitmapFactory scales by inTargetDensity / inDensity; e.g. density 160 on a 480 dpi
        // screen gives a 3x bitmap.
        options.inDensity = metadata.density
        options.inTargetDensity = context.resources.displayMetrics.densityDpi
    } else {
        // Zero or negative bounds skip sampling and scaling, and the image decodes at its own
        // size.
        val outWidth = options.outWidth
        if (outWidth > 0) {
            val outHeight = options.outHeight
            if (outHeight > 0) {
                // At 90 or 270 degrees the sides swap, because the target size applies after
                // rotation; a 4000x3000 source is sized as 3000x4000.
                val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) { outWidth } else { outHeight }
                val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) { outHeight } else { outWidth }
                val originalSize = coil.size.Size.ORIGINAL
                val isOriginalSize = size == originalSize
                val scale = decodeOptions.scale
                val dstWidth = if (isOriginalSize) { srcWidth } else { size.width.toPx(scale) }
                val dstHeight = if (size == originalSize) { srcHeight } else { size.height.toPx(scale) }
                // Gives the largest power of two not above the ratio: 4000 px into 500 is 8, into
                // 600 is highestOneBit(6) = 4; a ratio below 1 yields 0, raised to 1 below.
                val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                // Maps the scale mode to branch 1 or 2 of the size calculation.
                val scaleMapping = P5.h_2.`$SwitchMap$Z5$g_2`
                // Branch 1 keeps the smaller factor, so both sampled sides stay at or above their
                // targets; branch 2 samples harder with the larger one.
                var sampleSize = when (scaleMapping[scale.ordinal]) {
                    1 -> Math.min(widthSampleSize, heightSampleSize)
                    2 -> Math.max(widthSampleSize, heightSampleSize)
                    else -> throw NoWhenBranchMatchedException()
                }
                if (sampleSize < 1) { sampleSize = 1 }
                options.inSampleSize = sampleSize
                val sample = sampleSize.toDouble()
                // Scale still needed after sampling: 4000 px sampled by 4 is 1000, so a 600 px
                // target gives 0.6.
                val widthScale = dstWidth / (srcWidth.toDouble() / sample)
                val heightScale = dstHeight / (srcHeight.toDouble() / sample)
                // Branch 1 takes the larger scale, so both sides cover the target; branch 2 the
                // smaller, so both fit within it.
                var scaleFactor = when (scaleMapping[scale.ordinal]) {
                    1 -> Math.max(widthScale, heightScale)
                    2 -> Math.min(widthScale, heightScale)
                    else -> throw NoWhenBranchMatchedException()
                }
                // When decodeOptions.allowInexactSize is set, the image is never upscaled.
                if (decodeOptions.allowInexactSize && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                val isUnscaled = scaleFactor == 1.0
                options.inScaled = !isUnscaled
                if (!isUnscaled) {
                    if (scaleFactor > 1.0) {
                        // The ratio is encoded with one side at Int.MAX_VALUE to keep it precise:
                        // 2.0 gives inDensity 1073741824, and 0.6 below gives inTargetDensity
                        // 1288490188.
                        options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                        options.inTargetDensity = Integer.MAX_VALUE
                    } else {
                        options.inDensity = Integer.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }
        } else {
            options.inSampleSize = 1
            options.inScaled = false
        }
    }
    // Peeked reads left the buffer's bytes unconsumed, so this pass starts from the beginning; use
    // closes the source afterwards, even on failure.
    val decoded = bufferedSource.use { BitmapFactory.decodeStream(Bq.i_2(it, 1), null, options) }
    val decodeException = exceptionSource.c as Exception?
    if (decodeException != null) { throw decodeException }
    if (decoded == null) {
        throw IllegalStateException(
            "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
    }
    var bitmap: Bitmap = decoded
    // Marks the bitmap at the screen density that BitmapDrawable is then built with.
    bitmap.setDensity(context.resources.displayMetrics.densityDpi)
    if (isFlipped || rotationDegrees > 0) {
        val matrix = Matrix()
        val centerX = bitmap.getWidth() / 2.0f
        val centerY = bitmap.getHeight() / 2.0f
        if (isFlipped) {
            // Post-concatenation applies the mirror first, then the rotation, both about the
            // bitmap's centre.
            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
        }
        if (rotationDegrees > 0) {
            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
        }
        val width = bitmap.getWidth().toFloat()
        val height = bitmap.getHeight().toFloat()
        val rectF = RectF(0.0f, 0.0f, width, height)
        // Rotating about the centre shifts a non-square bitmap off the origin: 400x200 turned 90
        // degrees maps to left 100, top -100, so it is translated back.
        matrix.mapRect(rectF)
        val left = rectF.left
        if (left != 0.0f || rectF.top != 0.0f) {
            matrix.postTranslate(-left, -rectF.top)
        }
        val transformed: Bitmap
        // Quarter turns swap the output size: a 400x200 bitmap is drawn into a 200x400 one; a null
        // config falls back to ARGB_8888.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            val rotatedHeight = bitmap.getHeight()
            val rotatedWidth = bitmap.getWidth()
            var rotatedConfig = bitmap.getConfig()
            if (rotatedConfig == null) {
                rotatedConfig = Bitmap.Config.ARGB_8888
            }
            transformed = android.graphics.Bitmap.createBitmap(rotatedHeight, rotatedWidth, rotatedConfig)
        } else {
            val sameWidth = bitmap.getWidth()
            val sameHeight = bitmap.getHeight()
            var sameConfig = bitmap.getConfig()
            if (sameConfig == null) {
                sameConfig = Bitmap.Config.ARGB_8888
            }
            transformed = android.graphics.Bitmap.createBitmap(sameWidth, sameHeight, sameConfig)
        }
        Canvas(transformed).drawBitmap(bitmap, matrix, P5.l_2.a)
        // The source is recycled once drawn, so only the transformed bitmap is returned.
        bitmap.recycle()
        bitmap = transformed
    }
    return coil.decode.DecodeResult(BitmapDrawable(context.resources, bitmap), options.inSampleSize > 1 || options.inScaled)
}

/**
 * @param source source to decode
 * @return exif data with flip flag and rotation in degrees
 */
private fun decodeOrientation(source: RealBufferedSource): coil.decode.ExifData {
    // Reads through a PeekSource, so the caller's buffered source keeps every byte for the full
    // decode.
    val exifStream = P5.j_2(Bq.i_2(PeekSource(source).buffer(), 1), 0)
    val exif = m3.g_2(exifStream)
    val attribute = exif.c("Orientation")
    // A missing Orientation attribute, or one that throws NumberFormatException, counts as 1,
    // which is not flipped.
    val orientation = if (attribute != null) {
        try {
            attribute.e(exif.f)
        } catch (e: NumberFormatException) {
            1
        }
    } else {
        1
    }
    // Only values 2, 4, 5 and 7 set the flip flag; rotationDegrees comes from exif.k(), not from
    // this value.
    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
    val rotationDegrees = exif.k()
    return coil.decode.ExifData(isFlipped, rotationDegrees)
}

}
