package app.metadata.mapping

import fields.Field
import fields.SingleField

/**
 * Three int values, given directly or taken from a [Field] together with a [depth].
 */
class FieldLocation(val start: Int, val end: Int, val depth: Int) {

    /**
     * Copies start and end from field; i becomes depth as given, unchecked.
     */
    internal constructor(field: Field, i: Int) : this(field.start, field.end, i)

    // A single field always gets a depth of 1
    internal constructor(field: SingleField) : this(field, 1)
}
