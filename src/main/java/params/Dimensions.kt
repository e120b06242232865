package params

import app.dimension.ShopDimension
import common.SessionHolder

// For `app.ads.ProductCardViewModel`: its event dimensions.

fun MutableMap<ShopDimension, String?>.putDimensions(vararg dimensions: Pair<ShopDimension, String?>) {
    putAll(dimensions)
}

fun Boolean.booleanLabel(): String = SessionHolder.formatFlag(this)
