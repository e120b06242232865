package carousel

/**
 * For the banner widgets' serializers (`AdsBannerStoresWidgetSerializer`): the kind each one attaches
 * as its ComponentDiscriminator (as [PolymorphicStoreItemTypesDto] does for the store widgets).
 */
object PolymorphicBannerTypesDto {
    const val ADS_BANNER = 0
}
