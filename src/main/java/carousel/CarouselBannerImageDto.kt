package carousel

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException


@Serializable
public data class CarouselBannerImageDto(
    val imageUrl: String,
    val bannerUrl: String? = null,
    val adsInfo: AdsInfoDto? = null,
) {
    // Used by the serializer: bits of seen1 mark which fields were present; absent optional fields become null.
    public constructor(
        seen1: Int,
        imageUrl: String?,
        bannerUrl: String?,
        adsInfo: AdsInfoDto?,
    ) : this(
        imageUrl = if (1 != (seen1 and 1)) {
            // Reports the missing required image field; a seen1 of 6, for example, has bit 1 clear
            // and fails here.
            throwMissingFieldException(seen1, 1, CarouselBannerImageDtoSerializer.descriptor)
            imageUrl!!
        } else {
            imageUrl!!
        },
        bannerUrl = if ((seen1 and 2) == 0) null else bannerUrl,
        adsInfo = if ((seen1 and 4) == 0) null else adsInfo,
    )

    // Empty companion kept as the anchor for serializer lookup.
    public companion object
}
