package layout

import measure.MeasureResult

/**
 * Pairs a MeasureResult with a BatteryStatus placeable. It counts as placed once the placeable's
 * coordinates are attached, and equality covers both fields.
 */
class PlaceableResult(
    val result: MeasureResult,
    val placeable: BatteryStatus
) : PlaceableResultType {

    override fun isPlaced(): Boolean =
        placeable.coordinates().isAttached()

    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is PlaceableResult &&
                result == other.result &&
                placeable == other.placeable)

    /**
     * Combines both hashes with multiplier 31, consistent with equals.
     */
    override fun hashCode(): Int =
        result.hashCode() * 31 + placeable.hashCode()

    override fun toString(): String =
        "PlaceableResult(result=$result, placeable=$placeable)"
}
