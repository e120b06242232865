package app.content

/** For the media widget's `contentByVariantId` (`app.ads.ProductCardViewModel` reads its `media`). */
data class ProductV2Media(val media: List<Media>)
