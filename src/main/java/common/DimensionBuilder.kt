package common

import app.dimension.ShopDimension

/**
 * For the store screen's analytics (`app.offer.ProductCardViewModel`, `app.stores.StoreTracker`): the
 * dimensions of an analytics event, built in order; a flag is sent as its text.
 */
object DimensionBuilder {

    fun putAll(dimensions: LinkedHashMap<ShopDimension, String?>, vararg pairs: Pair<ShopDimension, String?>) {
        dimensions.putAll(pairs)
    }

    /** The dimensions as the event carries them: those without a value are left out. */
    fun toMap(dimensions: LinkedHashMap<ShopDimension, String?>): Map<ShopDimension, String> =
        dimensions.filterValues { it != null }.mapValues { it.value!! }

    fun boolToText(value: Boolean): String = value.toString()

    fun favoriteFlag(isFavorite: Boolean): String = boolToText(isFavorite)
}
