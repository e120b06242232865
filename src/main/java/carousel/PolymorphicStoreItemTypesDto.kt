package carousel

/**
 * For the store widgets' serializers (`StoreHeaderInfoStoresWidgetSerializer`, `StoreSetOfStoresWidgetSerializer`, `StoreInformationStoresWidgetSerializer`): the kind each one
 * attaches as its ComponentDiscriminator. Every kind gives the same "__component" key, so the number only tells
 * the kinds apart.
 */
object PolymorphicStoreItemTypesDto {
    const val STORE_HEADER_INFO = 0
    const val SET_OF_STORES = 1
    const val STORE_INFORMATION = 2
}
