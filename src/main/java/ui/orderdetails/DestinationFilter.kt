/*
 * Predicate over route destinations that returns true only when the controller's
 * entriesByDestinationId map holds no entry for the destination's info id, for any kind.
 */
package ui.orderdetails

import navigation.RouteDestination

class DestinationFilter(val controller: BackStackController, val kind: Int) : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        // Any argument that is not a RouteDestination throws ClassCastException.
        val destination = p1 as RouteDestination
        return when (kind) {
            0 -> {
                !controller.entriesByDestinationId.containsKey(destination.info.id)
            }
            else -> {
                !controller.entriesByDestinationId.containsKey(destination.info.id)
            }
        }
    }
}
