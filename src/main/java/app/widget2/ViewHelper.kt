/*
 * Groups unrelated helpers that share three untyped fields, and each method casts them to the type
 * it needs, so the constructor or factory used decides which methods can run. obtain and the
 * (Context, TypedArray) constructor feed the attribute getters for colors, drawables and fonts,
 * with recycle ending that use. The HTTP path needs a URL string, a query map and a header map
 * filled by addHeader before executeGet. The layout helpers need a child list, a shared Measure
 * and a container.
 */
package app.widget2

import flows.StateFlowFactory
import http.HttpResponse
import app.product.util.ToStringHelper
import app.autofill.ResourceUtils
import androidx.appcompat.widget.AppCompatDrawableManager
import parser.LocationReceiver
import parser.AppConfig
import parser.BrandBannerType
import dimens.DimensionValue
import workers.ThreadGuard
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ConcurrentLinkedDeque

import javax.net.ssl.HttpsURLConnection

class ViewHelper {

    /**
     * Holds a deque, a reused TypedValue, a header map or a ConstraintWidgetContainer depending on
     * the method; a cast to the wrong kind throws ClassCastException.
     */
    @JvmField
    var extras: Any? = null
    @JvmField
    var context: Any? = null
    @JvmField
    var attributes: Any? = null

    /**
     * Stores the object returned by a_2.b in context, StateFlowFactory.wrap of it in attributes,
     * and a new empty deque in extras.
     */
    constructor() {
        val queue = io.sentry.config.a_2.b(0, 7, null)
        this.context = queue
        this.attributes = StateFlowFactory.wrap(queue)
        this.extras = ConcurrentLinkedDeque<Any?>()
    }

    /**
     * An AppConfig's content() key is looked up first in the DimensionValue map in attributes,
     * then in the Int map in context; a key mapped to 8 only in context yields 8.0f. Unmatched
     * keys and other element types give 0f, and a key present but mapped to null throws
     * NullPointerException.
     */
    fun evaluateOptions(element: LocationReceiver?): Float {
        if(element is AppConfig){
            val key = element.content()
            if(((this.attributes as HashMap<String, DimensionValue?>).contains(key))){
                return ((this.attributes as HashMap<String, DimensionValue?>).get(key))!!.value()
            }
            if(((this.context as HashMap<String, Int?>).contains(key))){
                return (((this.context as HashMap<String, Int?>)[key])!!.toFloat())
            }
        }else if(element is BrandBannerType){
            return element.floatValue()
        }
        return 0f
    }

    /**
     * Valid only when attributes holds a TypedArray; the attribute getters must not read it
     * afterwards.
     */
    fun recycle() {
        (this.attributes as TypedArray).recycle()
    }

    /**
     * Minimums are cleared so the new width and height are not raised to the old minimums, then
     * restored, a negative value such as -5 coming back as 0. The pass and layout() then run on
     * the container held in extras.
     */
    fun applyLayoutPosition(layout: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth: Int = layout.minWidth
        val minHeight: Int = layout.minHeight
        layout.minWidth = 0
        layout.minHeight = 0
        layout.setWidth(width)
        layout.setHeight(height)
        if (minWidth < 0) {
            layout.minWidth = 0
        } else {
            layout.minWidth = minWidth
        }
        if (minHeight < 0) {
            layout.minHeight = 0
        } else {
            layout.minHeight = minHeight
        }

        (this.extras as ConstraintWidgetContainer).also {
            it.pass = pass
            it.layout()
        }
    }

    @Throws(IOException::class)
    fun executeGet(): HttpResponse {
        ThreadGuard.check()
        var responseString: String? = null
        var inputStream: InputStream? = null
        var conn: HttpsURLConnection? = null

        try {
            // The base URL is the string in context and the query map is in attributes; the log
            // line appears only when the FirebaseCrashlytics tag is loggable at level 2,
            // Log.VERBOSE.
            val url = appendQueryParams(this.context as String, this.attributes as HashMap<String, String?>)
            val message = "GET Request URL: $url"
            val tag = "FirebaseCrashlytics"
            if (Log.isLoggable(tag, 2)) {
                Log.v(tag, message, null)
            }

            conn = URL(url).openConnection() as HttpsURLConnection
            // Connect and read each time out after 10000 ms.
            conn.readTimeout = 10000
            conn.connectTimeout = 10000
            conn.requestMethod = "GET"

            // Add headers
            for ((key, value) in (this.extras as HashMap<String?, String?>)) {
                conn.addRequestProperty(key, value)
            }

            conn.connect()
            val responseCode: Int = conn.responseCode

            // For error status codes getInputStream throws, so such replies surface as IOException
            // rather than an HttpResponse; a null stream leaves the body null.
            inputStream = conn.inputStream
            if (inputStream != null) {
                // Read and append response
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                // Reads 8192-char chunks decoded as UTF-8, appending only the chars each read
                // returned.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                var bytesRead: Int
                while (reader.read(buffer).also { bytesRead = it } != -1) {
                    builder.append(buffer, 0, bytesRead)
                }
                responseString = builder.toString()
            }

            return HttpResponse(responseCode, responseString)
        } finally {
            // ensure resources are released even if an exception occurs
            inputStream?.close()
            conn?.disconnect()
        }
    }

    fun collectMatchConstraints(layout: ConstraintWidgetContainer) {
        // Refills the reused list in context with each child that is MATCH_CONSTRAINT horizontally
        // (index 0) or vertically (index 1).
        val matchConstraintsChildren = (this.context as ArrayList<ConstraintWidget>)
        matchConstraintsChildren.clear()
        val count: Int = layout.children.size
        for (i in 0 until count) {
            val widget: ConstraintWidget = layout.children[i]
            if (widget.dimensionBehaviours[0] == DimensionBehaviour.MATCH_CONSTRAINT || widget.dimensionBehaviours[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                matchConstraintsChildren.add(widget);
            }
        }
    }

    fun applyMeasure(measureStrategy: Int, measurer: Measurer, widget: ConstraintWidget): Boolean {
        val horizontalBehaviour: DimensionBehaviour = widget.dimensionBehaviours[0]
        // The single Measure in attributes is refilled per call with the widget's behaviours and
        // current size; measured size and baseline are written back to the widget.
        val args = this.attributes as Measure
        args.setHorizontalBehaviour(horizontalBehaviour)
        args.setVerticalBehaviour(widget.dimensionBehaviours[1])
        args.horizontalDimension = widget.getWidth()
        args.verticalDimension = widget.getHeight()
        args.measuredNeedsSolverPass = false
        args.measureStrategy = measureStrategy

        val isHorizontalMatchConstraint: Boolean =
            args.getHorizontalBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT
        val isVerticalMatchConstraint: Boolean =
            args.getVerticalBehaviour() == DimensionBehaviour.MATCH_CONSTRAINT

        val horizontalUsesRatio =
            isHorizontalMatchConstraint && widget.dimensionRatio > 0.0f
        val verticalUsesRatio =
            isVerticalMatchConstraint && widget.dimensionRatio > 0.0f

        val matchConstraintDefaults = widget.matchConstraintDefaults

        // An axis that is MATCH_CONSTRAINT with a positive dimension ratio and a default of 4 is
        // measured as FIXED, so the measurer gets the widget's current size on that axis.
        if (horizontalUsesRatio && matchConstraintDefaults[0] == 4) {
            args.setHorizontalBehaviour(DimensionBehaviour.FIXED)
        }
        if (verticalUsesRatio && matchConstraintDefaults[1] == 4) {
            args.setVerticalBehaviour(DimensionBehaviour.FIXED)
        }

        measurer.measure(widget, args)

        widget.setWidth(args.measuredWidth)
        widget.setHeight(args.measuredHeight)
        widget.hasBaseline = args.measuredHasBaseline
        widget.setBaselineDistance(args.measuredBaseline)

        // Reset after measuring so the next call on this shared Measure does not reuse the
        // strategy; measuredNeedsSolverPass was cleared before measure.
        args.measureStrategy = 0
        return args.measuredNeedsSolverPass
    }

    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQueryParams(url: String, params: HashMap<String, String?>): String {
            // Start building the query parameters string
            val queryParams = StringBuilder()

            // Append all query parameters to the queryParams builder
            val iterator = params.entries.iterator()
            // Entries join as key=value with &, in HashMap iteration order; values are URL-encoded
            // as UTF-8, null values become empty and keys are not encoded, so {a="x y", b=null}
            // gives a=x+y&b= in either order.
            var entry: Map.Entry<String, String?>
            if (iterator.hasNext()) {
                entry = iterator.next()
                queryParams.append(entry.key)
                    .append("=")
                    .append(entry.value?.let { URLEncoder.encode(it, "UTF-8") } ?: "")

                while (iterator.hasNext()) {
                    entry = iterator.next()
                    queryParams.append("&")
                        .append(entry.key)
                        .append("=")
                        .append(entry.value?.let { URLEncoder.encode(it, "UTF-8") } ?: "")
                }
            }

            // Get the final query string
            val queryString = queryParams.toString()

            // If no query parameters are present, return the original URL
            if (queryString.isEmpty()) {
                return url
            }

            // Check if the base URL already contains a query string
            return if (url.contains("?")) {
                // Properly append query parameters while ensuring there is a valid `&` separator
                if (!url.endsWith("&")) {
                    // When the URL already ends with &, no second & is added.
                    ResourceUtils.concat(url, "&$queryString")
                } else {
                    ResourceUtils.concat(url, queryString)
                }
            } else {
                // Append the first query string to the URL
                ToStringHelper.concat(url, "?", queryString)
            }
        }

        @JvmStatic
        fun obtain(context: Context, attributes: AttributeSet?, intArray: IntArray, defStyleAttr: Int): ViewHelper {
            // Reads styled attributes with defStyleRes 0; the result should be recycled when done.
            return ViewHelper(
                context,
                context.obtainStyledAttributes(attributes, intArray, defStyleAttr, 0)
            )
        }
    }

    /**
     * Leaves extras null, so getFont creates its TypedValue on first use.
     */
    constructor(context: Context?, attributes: TypedArray?) {
        this.context = context
        this.attributes = attributes
    }

    /**
     * Leaves every field null and ignores variant, so methods that cast a field fail until it is
     * assigned.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int)

    fun getColorStateList(index: Int): ColorStateList? {
        val a: TypedArray = this.attributes as TypedArray
        // Prefers AppCompatResources for a referenced resource, falling back to the TypedArray's
        // own value when there is no resource id or AppCompat returns null.
        if (a.hasValue(index)) {
            val resourceId: Int = a.getResourceId(index, 0)
            if (resourceId != 0) {
                val value: ColorStateList? = androidx.appcompat.content.res.AppCompatResources.getColorStateList(this.context as Context, resourceId)
                if (value != null) {
                    return value
                }
            }
        }
        return a.getColorStateList(index)
    }

    fun getDrawable(index: Int): Drawable? {
        val a: TypedArray = this.attributes as TypedArray
        if (a.hasValue(index)) {
            val resourceId: Int = a.getResourceId(index, 0)
            // Unlike getColorStateList, AppCompat's result is returned directly, even when null.
            if (resourceId != 0) {
                return androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context as Context, resourceId)
            }
        }
        return a.getDrawable(index)
    }

    fun getCachedDrawable(index: Int): Drawable? {
        if ((this.attributes as TypedArray).hasValue(index)) {
            val resourceId: Int = (this.attributes as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                // Goes through the shared AppCompatDrawableManager under its lock, and returns
                // null rather than the TypedArray value when there is no resource id.
                val drawableManager: AppCompatDrawableManager = AppCompatDrawableManager.get()
                val context: Context = this.context as Context
                return synchronized(drawableManager) {
                    drawableManager.resourceManager.getDrawable(context, resourceId, true)
                }
            }
        }
        return null
    }

    fun getFont(index: Int, style: Int, fontCallback: androidx.core.content.res.ResourcesCompat.FontCallback?): Typeface? {
        val resourceId: Int = (this.attributes as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            // One TypedValue is kept in extras and reused on later calls, so extras must be null
            // or a TypedValue here.
            val typedValue: TypedValue = this.extras?.let { it as TypedValue } ?: run {
                val newValue = TypedValue()
                this.extras = newValue
                newValue
            }

            val context: Context = this.context as Context
            // A restricted context gets null without loading the font.
            return if (!context.isRestricted) {
                androidx.core.content.res.ResourcesCompat.getFont(context, resourceId, typedValue, style, fontCallback)
            } else {
                null
            }
        }
        return null
    }

    /**
     * Headers go into the map in extras that executeGet sends; a repeated name replaces the
     * earlier value.
     */
    fun addHeader(name: String?, value: String?) {
        (this.extras as HashMap<String?, String?>)[name] = value
    }
}
