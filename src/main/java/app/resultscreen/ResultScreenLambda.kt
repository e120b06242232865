/*
 * Runs one of several unrelated actions as a no-argument function, picking the action by caseIndex
 * and casting target to the type that case expects. The cases run a callback, check a loyalty
 * theme, log an unsupported loyalty option, build a non-cancelable dialog, step back in a web
 * view, rasterize an SVG into a bitmap, dismiss a fragment, read view-model factories and clear
 * focus. A target of the wrong type for its index throws ClassCastException at the cast. Any index
 * outside 0 to 9, and also 2, falls through to the focus-clearing branch.
 */
package app.resultscreen

import app.image.svg.SvgDrawer
import app.image.svg.SvgKeys
import app.image.svg.SvgRequest
import app.geometry.ScaleMode
import app.geometry.Size2
import app.profile.ui.OffsetUtils
import app.ui.util.FragmentUtils
import app.webview3.BaseWebFragment
import app.selvirex.SelviRexFragment
import app.text.CacheStore
import app.text.ProbeTask
import app.svg.dom.SvgDocument
import app.svg.dom.SvgInput
import app.svg.dom.SvgMedia
import app.svg.dom.SvgParser
import app.svg.dom.SvgType
import app.svg.dom.LengthUtils
import app.svg.dom.ViewBox
import app.image.BitmapWrapper
import app.image.decode.ImageResult
import app.image.request.OptionKey
import app.image.PropertyAccess
import androidx.compose.ui.focus.FocusOwner
import app.ui.accessibility.FocusOwnerHolder
import X4.PointsEligibility
import app.sizing.SizeCalculator
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyPromoFragment
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import com.valvotra.bnpl.videofeed.presentation.view.VideoFeedFragment
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import ru.mellelor.android.sdk.impl.H0_2
import timber.log.Timber
import kotlin.math.roundToInt

class ResultScreenLambda(
    val target: Any,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * The branch's last expression is the function's result. That is Unit, a Boolean, a Dialog, an
     * ImageResult, or whatever the cast member returns.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val x = target as AuthInfoCompanion
                x.callback.invoke()
                Unit
            }
            1 -> {
                val x = target as ResultScreenUIConfig
                // Yields true only for THEME_MODE_LOYALTY and false for any other theme mode.
                if (x.themeMode == ThemeMode.THEME_MODE_LOYALTY) true else false
            }
            // Kind 2 (the screen id from the `config` argument) is host/ScreenHost.title().
            3 -> {
                val x = target as OptionLoyalty
                // Only logs the option's string form. Nothing is thrown, and the branch yields the
                // log call's result.
                Timber.Forest.w("Cannot buy option. Unsupported option in loyalty program. Option=$x")
            }
            4 -> {
                val x = target as LoyaltyPromoFragment
                // The fragment is flagged as started before the dialog is built.
                // setCancelable(false) keeps the back key from cancelling the dialog.
                x.isStarted = true
                val ctx = x.requireContext()
                val d = Dialog(ctx, 2132083080)
                d.setCancelable(false)
                d.setContentView(2131558636)
                // The dialog is returned without being shown.
                d
            }
            5 -> {
                val x = target as BaseWebFragment
                // Back steps through the WebView history first. The screen is closed only when
                // there is no history left.
                if (x.webView.canGoBack()) {
                    x.webView.goBack()
                } else {
                    FragmentUtils.closeScreen(x)
                }
                Unit
            }
            6 -> {
                val x = target as SvgRequest
                val stream = x.source.openSource()
                var box0: H0_2? = null
                var disposeCause: Throwable? = null
                // Parse the stream, then close it; a close failure is suppressed into a parse failure
                try {
                    val r = OffsetUtils.parseSvg(stream)
                    box0 = r
                    try {
                        stream.close()
                    } catch (t: Throwable) {
                        disposeCause = t
                    }
                } catch (t0: Throwable) {
                    try {
                        stream.close()
                    } catch (t1: Throwable) {
                        PointsEligibility.addSuppressed(t0, t1)
                    }
                    disposeCause = t0
                    box0 = null
                }
                // Either failure is rethrown here. A successful parse followed by a failed close
                // therefore still fails the whole decode.
                if (disposeCause != null) {
                    throw disposeCause
                }
                val box = box0!!
                val p = box.a as CacheStore
                val document = p.document as SvgDocument?
                var rectData: FloatArray? = null
                // A missing document throws. A document without a viewBox gives a null rect, which
                // later sends sizing to the intrinsic dimensions and installs a synthesized
                // viewBox.
                val rect: RectF? = if (document == null) {
                    throw IllegalArgumentException("SVG document is empty")
                } else {
                    val vb = document.viewBox
                    if (vb == null) {
                        null
                    } else {
                        RectF(vb.minX, vb.minY, vb.maxX(), vb.maxY())
                    }
                }
                if (rect != null) {
                    rectData = floatArrayOf(rect.left, rect.top, rect.right, rect.bottom)
                }
                val p2 = box.a as CacheStore
                val w0: Float
                val h0: Float
                // The viewBox extents give the size when present. For example, a viewBox from
                // 10,20 to 110,70 gives 100 by 50. Otherwise the size comes from the document's
                // own dimensions.
                if (rectData != null) {
                    val arr = rectData
                    w0 = arr[2] - arr[0]
                    h0 = arr[3] - arr[1]
                } else {
                    if (p2.document == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    w0 = p2.dimensions().width
                    if (p2.document == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    h0 = p2.dimensions().height
                }
                // A zero or negative extent falls back to 512 for that axis. Positive fractions
                // are rounded, so 99.6 becomes 100.
                val baseW = if (w0 > 0.0f) w0.roundToInt() else 512
                val baseH = if (h0 > 0.0f) h0.roundToInt() else 512
                val opts = x.options
                val combined = SizeCalculator.computeSize(
                    baseW,
                    baseH,
                    opts.size,
                    opts.scale,
                    PropertyAccess.read(opts, OptionKey.SIZE) as Size2?
                )
                // The target width comes from the high 32 bits of the Long and the height from the
                // low 32 bits. For example, 0x0000006400000032 unpacks to 100 by 50.
                var iw = (combined shr 32).toInt()
                var ih = (combined and 0xFFFFFFFFL).toInt()
                val method = opts.scale
                // When the SVG has a positive size, the target keeps the SVG's aspect ratio. FIT
                // scales by the smaller ratio and FILL by the larger. A 100x50 SVG into 200x200
                // gives ratios 2 and 4, so FIT yields 200x100 and FILL yields 400x200. Each side
                // is kept at least 1.
                if (w0 > 0.0f && h0 > 0.0f) {
                    val rw = iw.toFloat() / w0
                    val rh = ih.toFloat() / h0
                    val factor = when (method) {
                        ScaleMode.FIT -> Math.min(rw, rh)
                        ScaleMode.FILL -> Math.max(rw, rh)
                    }
                    iw = (w0 * factor).toInt().coerceAtLeast(1)
                    ih = (h0 * factor).toInt().coerceAtLeast(1)
                    // Without a viewBox, one spanning 0,0 to the intrinsic width and height is
                    // installed. Under SVG rules, a viewBox together with the 100% width and
                    // height set below lets the content scale to the viewport.
                    if (rect == null) {
                        val fr = floatArrayOf(0.0f, 0.0f, w0, h0)
                        val left = fr[0]
                        val top = fr[1]
                        val width = fr[2] - left
                        val height = fr[3] - top
                        val doc = p2.document as SvgDocument? ?: throw IllegalArgumentException("SVG document is empty")
                        doc.viewBox = ViewBox(left, top, width, height)
                    }
                }
                // Width and height are set to 100% on every path, so the document fills whatever
                // size the drawer is given.
                val docW = p2.document as SvgDocument? ?: throw IllegalArgumentException("SVG document is empty")
                docW.width = LengthUtils.parseLength("100%")
                val docH = p2.document as SvgDocument? ?: throw IllegalArgumentException("SVG document is empty")
                docH.height = LengthUtils.parseLength("100%")
                // A tint string, when present, is parsed as render options and stored in box.b.
                // When it is absent, box.b keeps whatever it already held and is passed on
                // unchanged.
                val tint = PropertyAccess.read(opts, SvgKeys.TINT) as String?
                if (tint != null) {
                    val parser = SvgParser(SvgMedia.screen, SvgType.RenderOptions)
                    val input = SvgInput(tint)
                    input.prepare()
                    val parsed = parser.parse(input)
                    val holder = ProbeTask(1)
                    holder.result = parsed
                    box.b = holder
                }
                val holder2 = box.b as ProbeTask?
                val drawer = SvgDrawer(p2, holder2, iw, ih)
                // The bitmap has exactly the computed iw by ih size, and the drawer is told the
                // same size.
                val bmp = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                drawer.draw(canvas)
                ImageResult(BitmapWrapper(bmp), true)
            }
            7 -> {
                val x = target as SelviRexFragment
                x.dismiss()
            }
            8 -> {
                // Returns the fragment's viewModelFactory without any other effect, just as case 9
                // does for OfflineFragment.
                val x = target as VideoFeedFragment
                x.viewModelFactory
            }
            9 -> {
                val x = target as OfflineFragment
                x.viewModelFactory
            }
            else -> {
                // The holder is cast again to FocusOwner, so the target must be both types.
                // clearFocus runs with fixed arguments and the branch yields Unit.
                val focusOwner = target as FocusOwnerHolder
                (focusOwner as FocusOwner).clearFocus(8, false, true)
                Unit
            }
        }
    }
}
