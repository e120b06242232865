/*
 * Configures a flow widget from per-helper settings. The widget is created lazily and reused.
 * apply() attaches it, always copies the orientation and the maximum element count, and copies
 * every other setting only when it differs from its sentinel default: 0 for styles, gravity and
 * alignment, -1 for wrap count and targets, 0.5 for gaps and biases, and 2 for style modes. A
 * setting left at its sentinel leaves the widget's own value untouched. applyBase() runs last,
 * after all the flow-specific fields are in place.
 */
package app.constraint.helper

import app.layout.HelperType
import app.layout.HelperWidget
import app.layout.state.BannerOwner
import app.layout.widgets.FlowWidget
import app.layout.widgets.WidgetRef

class FlowHelper(state: BannerOwner, type: HelperType) : HelperWidget(state, type) {
    /**
     * The -1 value for each target means unset, so apply() skips it.
     */
    private var bottomTarget = -1
    private var horizontalAlign: Int = 0
    private var hStyle = 0
    /**
     * The value 2 marks the style mode as unset, and apply() copies it only when it is something
     * else.
     */
    private var hStyleMode: Int = 2
    private var horizontalGap = 0.5f
    private var vStyleMode: Int = 2
    private var horizontalStyles: HashMap<String, Any>? = null
    private var verticalAlign: Int = 0
    /**
     * The value -1 means no wrap count was given. For example, a count of 3 is copied, while -1
     * leaves the widget's default in place.
     */
    private var wrapCount: Int = -1
    private var maxElements = 0
    private var verticalGap = 0.5f
    private var horizontalGravity: Int = 0
    private var verticalGravity: Int = 0
    private var leftTarget: Int = -1
    private var rightTarget: Int = -1
    private var topTarget: Int = -1
    private  var baselineTarget: Int = -1
    private var centerTarget: Int = -1
    private var horizontalBias: Float = 0.5f
    private var verticalBias: Float = 0.5f
    private var orientation: Int = 0
    private var flowWidget: FlowWidget? = null
    private var verticalStyles: HashMap<String, Any>? = null
    private var vStyle = 0
    private var flowValues: HashMap<String, Any>? = null

    /**
     * Orientation 1 is used only for VERTICAL_FLOW, and every other helper type keeps 0.
     */
    init {
        if (type == HelperType.VERTICAL_FLOW) {
            orientation = 1
        }
    }

    override fun apply() {
            // Ensures flowWidget is non-null before it is passed on and before the assertion
            // below.
            getHelperWidget()
            setWidget(flowWidget)

            val flow = flowWidget!!
            // Copied without any sentinel check, so these two always overwrite the widget's
            // values.
            flow.orientation = this@FlowHelper.orientation
            flow.maxElements = this.maxElements

            if (this.wrapCount != -1) {
                flow.wrapCount = wrapCount
            }

            if (this.hStyle != 0) {
                flow.hStyle = hStyle
            }

            if (horizontalGravity != 0) {
                flow.horizontalGravity = horizontalGravity
            }

            if (vStyle != 0) {
                flow.vStyle = vStyle
            }

            if (verticalGravity != 0) {
                flow.verticalGravity = verticalGravity
            }

            if (verticalAlign != 0) {
                flow.verticalAlign = verticalAlign
            }

            if (horizontalAlign != 0) {
                flow.horizontalAlign = horizontalAlign
            }

            // hBias and vBias are inherited members, unlike horizontalBias and verticalBias, which
            // are fields of this class. Each pair is copied separately.
            if (hBias != 0.5f) {
                flow.hBias = hBias
            }

            if (horizontalGap != 0.5f) {
                flow.horizontalGap = horizontalGap
            }

            if (verticalGap != 0.5f) {
                flow.verticalGap = verticalGap
            }

            if (vBias != 0.5f) {
                flow.vBias = vBias
            }

            if (horizontalBias != 0.5f) {
                flow.horizontalBias = horizontalBias
            }

            if (verticalBias != 0.5f) {
                flow.verticalBias = verticalBias
            }

            if (this.hStyleMode != 2) {
                flow.hStyleMode = hStyleMode
            }

            if (this.vStyleMode != 2) {
                flow.vStyleMode = vStyleMode
            }

            if (leftTarget != -1) {
                flow.leftTarget = leftTarget
            }

            if (rightTarget != -1) {
                flow.rightTarget = rightTarget
            }

            if (topTarget != -1) {
                flow.topTarget = topTarget
            }

            if (bottomTarget != -1) {
                flow.bottomTarget = bottomTarget
            }

            if (baselineTarget != -1) {
                flow.baselineTarget = baselineTarget
            }

            if (centerTarget != -1) {
                flow.centerTarget = centerTarget
            }

            // Runs after the flow fields are set, so the base step sees the configured widget.
            applyBase()
        }

        /**
         * Creates the widget once and returns the same instance on every later call.
         */
        override fun getHelperWidget(): WidgetRef {
            if (flowWidget == null) {
                flowWidget = FlowWidget()
            }

            return this.flowWidget!!
        }
}
