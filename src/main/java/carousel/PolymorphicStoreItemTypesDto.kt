package carousel

/**
 * Gap filled for the store widgets' serializers (`StoreHeaderInfoStoresWidgetSerializer`, `StoreSetOfStoresWidgetSerializer`): the kind each one
 * attaches as its ComponentDiscriminator. Every kind gives the same "__component" key, so the number only tells
 * the kinds apart.
 */
object PolymorphicStoreItemTypesDto {
    const val STORE_HEADER_INFO = 0
    const val SET_OF_STORES = 1
}
