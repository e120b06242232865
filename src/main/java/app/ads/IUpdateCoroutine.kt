package app.ads

import tasks.TaskResult

internal class IUpdateCoroutine(
    private val enabled: Boolean,
    private val host: ProductCardViewModel,
    private val key: String,
) {

    /**
     * Reads host.favouriteStore on both paths; loadConfig(SUCCESS) runs only when enabled is true.
     */
    suspend operator fun invoke() {
        if (!enabled) {
            host.favouriteStore.javaClass
            return
        }

        host.favouriteStore.javaClass
        host.loadConfig(TaskResult.SUCCESS)
    }
}
