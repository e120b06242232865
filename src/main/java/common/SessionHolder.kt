package common

import app.dimension.ShopDimension

/** Gap filled for `app.offer.ui.StoreViewModel`: the dimensions of a main-screen event. */
object SessionHolder {
    /** [params] without the dimensions that have no value. */
    fun cleanParams(params: Map<ShopDimension, String?>): Map<ShopDimension, String> =
        params.filterValues { it != null }.mapValues { it.value!! }

    fun formatFlag(flag: Boolean): String = DimensionBuilder.boolToText(flag)
}
