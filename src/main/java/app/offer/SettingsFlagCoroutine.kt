/*
 * When enabled, loads a flag for the key through shareRouter and applies it with applyMode.
 * Otherwise it stops tracking the key.
 */
package app.offer

class SettingsFlagCoroutine(
    private val enabled: Boolean,
    private val store: ProductCardViewModel,
    private val key: String,
) {

    suspend fun run() {

        if (enabled) {
            
            val flag = store.shareRouter.load(key)

            applyMode(store, flag)

        } else {
            
            store.navigator.untrack(key)

        }
    }
}
