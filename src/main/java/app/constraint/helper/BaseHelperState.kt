/*
 * Holds keyed numeric values for helpers, together with a bias and a chain style. Each getter
 * looks up a key and returns 0 when the value is absent. The height and width maps start as null
 * and are treated the same as empty.
 */
package app.constraint.helper

import app.layout.HelperType
import app.layout.HelperWidget
import app.layout.RedirectType
import app.layout.state.BannerOwner

abstract class BaseHelperState(state: BannerOwner, type: HelperType) : HelperWidget(state, type) {
    private var heightHelpers: HashMap<String, Any>? = null
    val constraintValues: HashMap<String, Any> = HashMap()
    private var widthHelpers: HashMap<String, Any>? = null
    private val marginValues: HashMap<String, Any> = HashMap()
    private val dimensionValues: HashMap<String, Any> = HashMap()
    private var bias = 0.5f
    private var style: RedirectType = RedirectType.SPREAD

    /**
     * Any stored value must be a Number; any other type throws ClassCastException on the cast. A
     * null key finds a value only if one was stored under null.
     */
    fun getHeightValue(key: String?): Float {
        return if (this.heightHelpers != null && heightHelpers!!.containsKey(key)) (heightHelpers!![key] as Number).toFloat() else 0.0f
    }

    fun getConstraintValue(key: String?): Float {
        return if (constraintValues.containsKey(key)) (constraintValues[key] as Number).toFloat() else 0.0f
    }

    fun getWidthValue(key: String?): Float {
        return if (this.widthHelpers != null && widthHelpers!!.containsKey(key)) (widthHelpers!![key] as Number).toFloat() else 0.0f
    }

    fun getMarginValue(key: String?): Float {
        return if (marginValues.containsKey(key)) (marginValues[key] as Number).toFloat() else 0.0f
    }

    /**
     * Defaults to SPREAD until this is called.
     */
    fun setStyle(style: RedirectType) {
        this.style = style
    }
}
