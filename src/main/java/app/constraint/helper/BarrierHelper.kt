/*
 * Builds and configures a barrier widget from a side direction and a margin. The widget is created
 * lazily on first use and reused after that. apply() turns the stored direction into a numeric
 * side code and copies the stored margin onto the widget, so setBarrierDirection and margin or
 * marginDimension must be called before apply() for their values to take effect.
 */
package app.constraint.helper

import app.layout.ConstraintWidget
import app.layout.Direction
import app.layout.HelperType
import app.layout.HelperWidget
import app.layout.state.BannerOwner
import app.layout.widgets.BarrierWidget
import app.layout.widgets.WidgetRef

class BarrierHelper(state: BannerOwner) : HelperWidget(state, HelperType.BARRIER) {
    private var barrierWidget: BarrierWidget? = null
    private var barrierType: Direction? = null
    private var margin = 0

    override fun apply() {
        // Called for its side effect of creating the widget if it is missing, so that the non-null
        // assertion below cannot fail.
        getHelperWidget()
        val widget = this@BarrierHelper.barrierWidget!!

        // Translate the direction into the widget's side code
        when (this.barrierType) {
            // LEFT and START share code 0, and RIGHT and END share code 1, so no distinction is
            // made between absolute and relative sides.
            Direction.LEFT, Direction.START -> {
                widget.barrierSide = 0
            }

            Direction.RIGHT, Direction.END -> {
                widget.barrierSide = 1
            }

            Direction.TOP -> {
                widget.barrierSide = 2
            }

            Direction.BOTTOM -> {
                widget.barrierSide = 3
            }

            else -> {
                widget.barrierSide = 0
            }
        }

        this@BarrierHelper.barrierWidget!!.barrierMargin = this.margin
    }

    /**
     * Returns this so that calls can be chained; the value is only stored here and reaches the
     * widget on the next apply().
     */
    override fun margin(margin: Int): ConstraintWidget? {
        this.margin = margin
        return this
    }

    override fun marginDimension(f: Float?): ConstraintWidget? {
        // The float is converted through the owning state, and the result replaces any margin set
        // earlier by margin().
        margin = state.convertDimension(f)
        return this
    }

    override fun getHelperWidget(): WidgetRef {
        if (this.barrierWidget == null) {
            this.barrierWidget = BarrierWidget()
            // Set only when the widget is first created, so it is never reset on later calls.
            barrierWidget!!.allowsGoneWidget = true
        }

        return this.barrierWidget!!
    }

    fun setBarrierDirection(barrierDirection: Direction) {
        barrierType = barrierDirection
    }
}
