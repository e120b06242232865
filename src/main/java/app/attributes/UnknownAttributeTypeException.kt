/*
 * Unchecked error reporting an attribute id and its unrecognised type string.
 */
package app.attributes

class UnknownAttributeTypeException(
    val attributeId: String,
    val unknownTypeString: String,
) : RuntimeException() {
    override val message: String
        get() = "Unknown attribute type: $unknownTypeString for attributeId:$attributeId"
}
