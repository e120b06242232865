/*
 * Bundles several unrelated adapters behind one class whose only state is the integer type, fixed
 * by whichever constructor runs. The instance adapters cover typeface lookup by family, weight and
 * style, analytics names for button actions, signature lookup, and an object factory whose product
 * depends on type. Typeface requests flow from loadFontTypeface or createDefaultTypeface into
 * resolveTypeface, which is static and needs no instance. The companion adds independent static
 * helpers for reading a calendar item style, battery state, length-prefixed protocol lists, signed
 * table interpolation and path lookup through nested container configs, plus a shared DEFAULT
 * instance.
 */
package app.compat

import errors.CoroutineResult
import styles.CalendarStyleAttrs
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.os.BatteryManager
import app.auth2.ApiHostUtils
import app.coroutine.FeatureToggleRepository
import app.device.probe.BatteryInfo
import app.profile.ui.DragUtils
import okhttp3.Protocol
import app.result.ResourceLoader
import app.result.ResourceOptions
import app.ui.state2.ContainerConfig
import app.ui.state2.StateItem
import app.ui.state2.VersionedKey
import app.galvetec.VersionedRef
import bytes.SpannableBuffer
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import font.FontFamilyInfo
import font.FontWeightStyle
import font.ShellCommands
import io.sentry.K1_2
import checks.Preconditions2
import mapping.ErrorMapper
import java.io.EOFException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.ArrayDeque
import java.util.TreeMap
import analytics.AnalyticsEvent2
import text.SpannableMarker
import J5.c_2
import analytics.ButtonEventMapper
import logging.MessageLogger
import security.EngineFactory
import kotlin.math.abs

/**
 * The type code chosen at construction decides what construct returns; each secondary constructor
 * sets its own fixed code.
 */
class CompatHelper(val type: Int): SequenceChecker, EngineFactory, com.google.gson.internal.ObjectConstructor<Any>, ShellCommands, io.sentry.clientreport.f_2, MessageLogger, ButtonEventMapper {

    constructor(
        featureTogglesMutator : FeatureToggleRepository
    ) : this(27)

    constructor(
        values : IntArray,
        valueAnimator : ValueAnimator
    ) : this(23)

    constructor(
        apiHostUtils : ApiHostUtils
    ) : this(1)

    /**
     * Passing a null name makes resolveTypeface return Typeface.DEFAULT for style 0 at NORMAL
     * weight, and the system default for the mapped style otherwise.
     */
    override fun createDefaultTypeface(
        fontWeightStyle : FontWeightStyle ,
        i : Int
    ) : Typeface? {
        return resolveTypeface( null, fontWeightStyle, i)
    }

    /**
     * Builds the event name from the action's type name plus "_button", so "pay" gives
     * "pay_button"; a null anywhere along config, action, appAction or type name gives
     * "unknown_app_action".
     */
    override fun toAppAction(c: ButtonConfig?, theme: Any?): AnalyticsEvent2 {
        val type = c?.action?.appAction?.getTypeName()?.plus("_button") ?: "unknown_app_action"
        return AnalyticsEvent2(type)
    }
    override fun log(message: String) { }
    /**
     * True only for SpannableMarker instances; any other CharSequence is false, even if it carries
     * spans.
     */
    override fun isSpecialSequence(sequence: CharSequence): Boolean { return sequence is SpannableMarker }
    override fun loadFontTypeface(family : FontFamilyInfo, weight : FontWeightStyle, i : Int) : Typeface? {
        // Integer division buckets the weight by hundreds, so 350 becomes class 3 and gets
        // "-light", and 500 gets "-medium"; classes 4, 6, 7 and anything outside 0..10 add no
        // suffix.
        val weightClass = weight.weight / 100
        val postfix = when {
            weightClass in 0..1 -> "-thin"
            weightClass in 2..3 -> "-light"
            weightClass == 4 -> ""
            weightClass == 5 -> "-medium"
            weightClass in 6..7 -> ""
            weightClass in 8..10 -> "-black"
            else -> ""
        }
        val fontName = family.familyName + postfix
        // The name is empty only when the family name is empty and no suffix applies.
        val result = if (fontName.isNotEmpty()) {
            val typeface = resolveTypeface(fontName, weight, i)
            val defaultTypeface = Typeface.create(Typeface.DEFAULT, ErrorMapper.typefaceStyle(weight, i))
            val systemTypeface = createDefaultTypeface(weight, i)
            // A result equal to the plain default or the system typeface for this weight and style
            // means the suffixed name was not found, so it is dropped in favour of the bare family
            // name below.
            when (typeface) {
                defaultTypeface, systemTypeface -> null
                else -> typeface
            }
        } else null
        // Falls back to the unsuffixed family name, e.g. "Sans" when "Sans-light" resolved to a
        // default.
        return result ?: resolveTypeface(family.familyName, weight, i)
    }
    override fun d(clientReport: io.sentry.clientreport.d_2, sentryOptions: io.sentry.m_2) { }
    override fun j(clientReport: io.sentry.clientreport.d_2, event: K1_2) { }
    override fun f(clientReport: io.sentry.clientreport.d_2, value: c_2) { }
    override fun g(clientReport: io.sentry.clientreport.d_2, sentryOptions: io.sentry.m_2, count: Long) { }
    /**
     * Uses the given provider when present and the platform's preferred provider otherwise; an
     * unsupported algorithm throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getSignatureInstance(algorithm: String, provider: Provider?): Any {
        return provider?.let { Signature.getInstance(algorithm, it) } ?: Signature.getInstance(algorithm)
    }
    /**
     * Returns its argument unchanged.
     */
    override fun k(c: c_2): c_2 {
        return c
    }

    /**
     * Type 6 yields an empty ArrayDeque; every other type, including DEFAULT's 24 and fromStyle's
     * 5, yields an empty TreeMap, which needs mutually comparable keys.
     */
    override fun construct(): Any {
        return when (type) {
            6 -> ArrayDeque<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    companion object{
        /**
         * Shared instance built once, when the companion is initialized.
         */
        val DEFAULT = CompatHelper(24)

        fun fromStyle(
            context : Context,
            styleResId : Int,
        ) : CompatHelper {
            // A zero style id is rejected before any attribute is read.
            Preconditions2.check(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )

            val a = context.obtainStyledAttributes(
                styleResId,
                CalendarStyleAttrs.STYLEABLE
            )

            // Rect takes left, top, right, bottom, so styleable indices 0, 2, 1 and 3 fill those
            // sides in that order; a missing attribute gives 0.
            val inset = Rect(
                a.getDimensionPixelOffset( 0, 0),
                a.getDimensionPixelOffset( 2, 0),
                a.getDimensionPixelOffset( 1, 0),
                a.getDimensionPixelOffset( 3, 0)
            )

            val background = DragUtils.readAttr( context, a, 4)

            val maskColor = DragUtils.readAttr( context, a, 9)

            val strokeColor = DragUtils.readAttr( context, a, 7)

            val strokeWidth = a.getDimensionPixelSize( 8, 0)

            val font = ResourceLoader.load(
                context,
                a.getResourceId( 5, 0),
                a.getResourceId( 6, 0),
                ResourceOptions(0)
            ).resolve()

            // Recycling comes after every read from the TypedArray; nothing is read from it
            // afterwards.
            a.recycle()

            // Each inset side is validated on the new helper before it is returned.
            return CompatHelper(5).apply {
                Preconditions2.validateInset(inset.left)
                Preconditions2.validateInset(inset.top)
                Preconditions2.validateInset(inset.right)
                Preconditions2.validateInset(inset.bottom)
            }
        }

        @JvmStatic
        fun resolveTypeface(
            fontName: String?,
            fontWeightStyle: FontWeightStyle,
            i: Int
        ): Typeface? {
            // Style 0 at NORMAL weight with no name returns the shared Typeface.DEFAULT object
            // instead of creating a typeface.
            val result =
                if (i == 0 && fontWeightStyle == FontWeightStyle.NORMAL && (fontName == null || fontName.isEmpty())) {
                    Typeface.DEFAULT
                } else {
                    val typefaceStyle = ErrorMapper.typefaceStyle(fontWeightStyle, i)
                    if (fontName != null && fontName.isNotEmpty()) {
                        Typeface.create(fontName, typefaceStyle)
                    } else {
                        Typeface.defaultFromStyle(typefaceStyle)
                    }
                }
            return result
        }

        fun getBatteryInfo(context: Context): BatteryInfo? {
            return try {
                val info = BatteryInfo()
                // Registering a null receiver for the sticky battery broadcast only returns its
                // last intent, or null if none has been sent.
                val batteryStatus: Intent? = context.registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )
                val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                // Level is scaled to a percentage, e.g. level 45 with scale 200 gives 22.
                info.level = (100 * (level.toDouble() / scale.toDouble())).toInt()
                // A missing battery intent fails here and yields null
                val status: Int = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // A full battery counts as charging as well.
                info.charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL
                info
            } catch (e: Exception) {
                null
            }
        }
        /**
         * Writes each protocol as one length byte followed by its text, the length-prefixed list
         * layout used by ALPN; HTTP_1_1 and HTTP_2 become 8, "http/1.1", 2, "h2".
         */
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = SpannableBuffer()
            val strings = toProtocolStrings(protocols)
            for (string in strings) {
                buffer.writeByte(string.length)
                buffer.writeUtf8(string)
            }
            return buffer.readByteArray(buffer.size)
        }
        /**
         * Drops HTTP_1_0 and keeps the other protocols in order, using each one's identifier
         * string.
         */
        fun toProtocolStrings(protocols: List<Protocol>): List<String> {
            val result = mutableListOf<String>()
            for (protocol in protocols) {
                if (protocol != Protocol.HTTP_1_0) {
                    result.add(protocol.toString())
                }
            }
            return result
        }
        // Piecewise-linear lookup of |x| in the table ab -> cd, keeping the sign of x
        fun lookupAndInterpolate(x: Float, ab : FloatArray, cd : FloatArray) : Float {
            // ab must be sorted ascending and non-empty, and cd needs an entry for each index of
            // ab, because binarySearch and the indexing below rely on both; an x of 0 gives 0 in
            // every branch.
            val absX =  abs(x)
            val signX =  java.lang.Math.signum(x)
            when (val index = ab.binarySearch(absX))
            {
                in 0 .. Int.MAX_VALUE -> return cd[index] * signX
                else -> {
                    // index of the entry just below the insertion point
                    var value = -(index + 1) - 1
                    when
                    {
                        // Only an insertion point past the last entry lands here; the line through
                        // the origin and the last point extrapolates, so x=8 gives 30/4*8=60, and
                        // x already carries the sign.
                        value >= ab.size - 1 ->
                        {
                            value = ab.size - 1
                            val x_ceiling = ab[value]
                            val y_ceiling = cd[value]
                            return when (x_ceiling) {
                                0.0f -> 0.0f
                                else -> ((y_ceiling / x_ceiling) * x)
                            }
                        }
                        else -> {
                            when (value)
                            {
                                -1 ->
                                {
                                    // Below the first entry the value is interpolated from the
                                    // origin to the first point, so x=0.5 gives 5.
                                    val x_upper = ab[0]
                                    val y_upper = cd[0]
                                    val t = if (x_upper == 0.0f) 0.0f else (absX -  0.0f) / (x_upper - 0.0f)
                                    val clampedT = t.coerceIn(0.0f, 1.0f)
                                    return (signX * ((y_upper - 0.0f) * clampedT + 0.0f))
                                }
                                else -> {
                                    // For x=-3, binarySearch returns -3, value is 1, and
                                    // t=(3-2)/(4-2)=0.5, so 20+0.5*10=25, signed to -25.
                                    val x_lower = ab[value]
                                    val x_upper = ab[value + 1]
                                    val y_lower =  cd[value]
                                    val y_upper = cd[value + 1  ]
                                    // Equal neighbouring keys give t of 0 so that nothing is
                                    // divided by zero.
                                    val t = if (x_lower == x_upper) 0.0f else (absX - x_lower) / (x_upper - x_lower)
                                    // Ensure t is clamped between 0 and 1.
                                    val clampedT = t.coerceIn(0.0f, 1.0f)
                                    val interpolatedVal = (y_lower + clampedT * (y_upper - y_lower)) * signX
                                    return interpolatedVal
                                }
                            }
                        }
                    }
                }
            }

        }
        /**
         * The path is read in pairs from index: a state key, then a component key with its
         * version. A nested ContainerConfig recurses on the next pair, and any other component
         * ends the search even if path entries remain. For [s1, c1, s2, c2] from index 0, a
         * container c1 leads to the lookup of s2 and c2 inside it.
         */
        fun findComponentByPath(containerConfig: ContainerConfig, path: ArrayList<VersionedRef>, index: Int): StateItem {
            val pathItemNodeCount = 2
            // Fewer than two entries left from index throws CoroutineResult with code 17, as do
            // the missing state and missing component cases below.
            if (path.size < index + pathItemNodeCount) {
                throw CoroutineResult("Path to node or component " +
                    "from container ${containerConfig.key}_${containerConfig.version} " +
                    "should contains two PathNode", 17)
            }
            val stateKey = path[index].value
            val stateConfig = containerConfig.states[stateKey]
            if (stateConfig != null) {
                val nodeOrComponentKey = path[index + 1]
                val component = stateConfig.content.get(VersionedKey(nodeOrComponentKey.value, nodeOrComponentKey.version))

                return when (component) {
                    is ContainerConfig -> {
                        // recurse into nested container
                        findComponentByPath(component, path, index + pathItemNodeCount)
                    }
                    null -> throw CoroutineResult(
                        "Component or node of path not found in state=${stateConfig.key}" +
                            " by key $nodeOrComponentKey, container: ${containerConfig.key}", 17)
                    else -> component
                }
            } else {
                throw CoroutineResult("Cannot find node state in " +
                    "container ${containerConfig.key}_${containerConfig.version} " +
                    "by key=$stateKey; path=$path", 17)
            }
        }
        /**
         * Read afresh from the java.vm.name property on each access; a missing property gives
         * false.
         */
        val isDalvik: Boolean
            get() =  "Dalvik" == System.getProperty("java.vm.name")
    }

}
