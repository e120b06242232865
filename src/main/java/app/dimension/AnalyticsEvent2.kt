/*
 * Holds one analytics event as five values and gives it value semantics: equality compares all
 * five fields, the hash mixes them in declaration order, and the text form lists them.
 */
package app.dimension

class AnalyticsEvent2(
    val deviceScreenName: String,
    val eventCategory: String,
    val eventLabel: String,
    val eventName: String,
    val dimension: Map<out Any?, Any?>
) {

    /**
     * Equality goes field by field, and the map compares by content, so two events whose maps are
     * different instances with equal entries are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
                other is AnalyticsEvent2 &&
                deviceScreenName == other.deviceScreenName &&
                eventCategory == other.eventCategory &&
                eventLabel == other.eventLabel &&
                eventName == other.eventName &&
                dimension == other.dimension
    }

    /**
     * Combines the fields as result = 31 * result + next. The trailing constant term shifts every
     * hash alike, so equal events still hash equally.
     */
    override fun hashCode(): Int {
        var result = deviceScreenName.hashCode()
        result = 31 * result + eventCategory.hashCode()
        result = 31 * result + eventLabel.hashCode()
        result = 31 * result + eventName.hashCode()
        result = 31 * result + dimension.hashCode()
        // deviceIsWebview is always false
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String =
        "Event(" +
                "deviceScreenName=$deviceScreenName, " +
                "eventCategory=$eventCategory, " +
                "eventLabel=$eventLabel, " +
                "eventName=$eventName, " +
                "dimension=$dimension, " +
                "deviceIsWebview=false" +
                ")"
}
