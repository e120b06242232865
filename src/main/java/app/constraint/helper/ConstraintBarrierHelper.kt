/*
 * Lays out every referenced widget on one axis between the anchors set on this helper. A type of 0
 * works on the horizontal axis and any other value on the vertical axis. For each reference,
 * apply() clears that axis on the widget's constraints, then links each side to the first anchor
 * that is set, with a fallback to 0 when none is. The bias is copied only when it differs from
 * 0.5.
 */
package app.constraint.helper

import app.layout.ConnectionType
import app.layout.HelperType
import app.layout.HelperWidget
import app.layout.state.BannerOwner

class ConstraintBarrierHelper(state: BannerOwner, type: Int) : HelperWidget(state, HelperType.ALIGN_VERTICALLY) {
    private val type: Int
    val bias: Float = 0.5f

    init {
        this.type = type
    }

    override fun apply() {
        when (this.type) {
            // Each reference must have constraints in the state, or the non-null assertion throws.
            0 -> for (u in references) {
                val constrainedWidget = state.constraints(u)!!
                // Clearing first drops any earlier horizontal links, so only the links set below
                // remain.
                constrainedWidget.clearHorizontal()

                // Start-to-start wins over start-to-end when both are set. Start-to-end is set as
                // a field with lastConstraint recorded, not through a link method.
                if (startToStart != null) {
                    constrainedWidget.linkStartToStart(startToStart!!)
                } else if (startToEnd != null) {
                    constrainedWidget.lastConstraint = ConnectionType.START_TO_END
                    constrainedWidget.startToEnd = startToEnd
                } else {
                    // With no start anchor, the start is linked to start with target 0.
                    constrainedWidget.linkStartToStart(0)
                }

                // The end side is resolved the same way, but end-to-start takes priority over
                // end-to-end.
                if (endToStart != null) {
                    constrainedWidget.lastConstraint = ConnectionType.END_TO_START
                    constrainedWidget.endToStart = endToStart
                } else if (endToEnd != null) {
                    constrainedWidget.linkEndToEnd(endToEnd!!)
                } else {
                    constrainedWidget.linkEndToEnd(0)
                }

                if (this.bias != 0.5f) {
                    constrainedWidget.hBias = bias
                }
            }
            else -> for (u in references) {
                val constrainedWidget = state.constraints(u)!!
                constrainedWidget.clearVertical()

                // Top-to-top wins over top-to-bottom, and bottom-to-top wins over
                // bottom-to-bottom. A side with no anchor falls back to target 0.
                if (topToTop != null) {
                    constrainedWidget.linkTopToTop(topToTop!!)
                } else if (topToBottom != null) {
                    constrainedWidget.lastConstraint = ConnectionType.TOP_TO_BOTTOM
                    constrainedWidget.topToBottom = topToBottom
                } else {
                    constrainedWidget.linkTopToTop(0)
                }

                if (bottomToTop != null) {
                    constrainedWidget.lastConstraint = ConnectionType.BOTTOM_TO_TOP
                    constrainedWidget.bottomToTop = bottomToTop
                } else if (bottomToBottom != null) {
                    constrainedWidget.linkBottomToBottom(bottomToBottom!!)
                } else {
                    constrainedWidget.linkBottomToBottom(0)
                }

                if (this.bias != 0.5f) {
                    constrainedWidget.vBias = bias
                }
            }
        }
    }
}
