/*
 * Holds one frame for an owner: grid and ordering indices, bounds, transform values, z-index and
 * named custom attributes. Float fields start as NaN to mean unset, and appendFloatProperty relies
 * on this to leave them out of text output. copyFrom and the copy constructor duplicate a frame
 * without sharing custom attribute objects with the source.
 */
package app.layout

import app.value.TypedValue2
import app.widget.LayoutOwner

class FrameState(val owner: LayoutOwner?) {
    var rowIndex: Int = 0
    var columnIndex: Int = 0
    var depth: Int = 0
    var order: Int = 0

    var left: Float = Float.NaN
    var top: Float = Float.NaN
    var right: Float = Float.NaN
    var bottom: Float = Float.NaN

    var pivotX: Float = Float.NaN
    var pivotY: Float = Float.NaN
    var rotation: Float = Float.NaN
    var scaleX: Float = Float.NaN
    var scaleY: Float = Float.NaN
    var alpha: Float = Float.NaN
    var elevation: Float = Float.NaN
    var zIndex: Int = 0

    val customAttributes = HashMap<String, TypedValue2>()

    /**
     * Unlike copyFrom on its own, this also copies the four indices; the owner reference is
     * shared, not cloned.
     */
    constructor(frame: FrameState) : this(frame.owner) {
        this.rowIndex = frame.rowIndex
        this.columnIndex = frame.columnIndex
        this.depth = frame.depth
        this.order = frame.order
        copyFrom(frame)
    }

    /**
     * A null source leaves this frame unchanged. Attributes are rebuilt as new TypedValue2 objects
     * keyed by their own name, so entries that share a name collapse into the last one.
     */
    fun copyFrom(child: FrameState?) {
        if (child != null) {
            left = child.left
            top = child.top
            right = child.right
            bottom = child.bottom
            pivotX = child.pivotX
            pivotY = child.pivotY
            rotation = child.rotation
            scaleX = child.scaleX
            scaleY = child.scaleY
            alpha = child.alpha
            elevation = child.elevation
            zIndex = child.zIndex

            customAttributes.clear()
            for (tv in child.customAttributes.values) {
                val ntv = TypedValue2()
                ntv.intValue = Int.MIN_VALUE
                ntv.floatValue = Float.NaN
                ntv.name = tv.name
                ntv.type = tv.type
                ntv.intValue = tv.intValue
                ntv.floatValue = tv.floatValue
                customAttributes[ntv.name] = ntv
            }
        }
    }

    companion object {
        fun appendFloatProperty(sb: StringBuilder, name: String, v: Float) {
            if (v.isNaN()) return
            sb.append(name)
            sb.append(": ")
            sb.append(v)
            sb.append(",\n")
        }

        /**
         * Takes value, name and builder in the reverse order of appendFloatProperty, and always
         * writes the value, since an Int has no unset marker here.
         */
        fun appendIntProperty(v: Int, name: String, b: StringBuilder) {
            b.append(name)
            b.append(": ")
            b.append(v)
            b.append(",\n")
        }
    }
}
