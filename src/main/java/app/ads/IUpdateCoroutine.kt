package app.ads

internal class IUpdateCoroutine(
    private val enabled: Boolean,
    private val host: ProductCardViewModel,
    private val key: String,
) {

    /**
     * Sends the product's favourite mark through host.favouriteStore; adding it shows the sign-in dialog its answer
     * names (loadConfig), removing it shows none.
     */
    suspend operator fun invoke() {
        if (!enabled) {
            host.favouriteStore.setProductFavorite(key, false)
            return
        }

        val kind = host.favouriteStore.addProduct(key)
        host.loadConfig(kind)
    }
}
