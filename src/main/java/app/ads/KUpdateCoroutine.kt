/*
 * When enabled, calls host.loadConfig with TaskResult.SUCCESS; when disabled, returns before any
 * config load takes place.
 */
package app.ads

import tasks.TaskResult

internal class KUpdateCoroutine(
    private val enabled: Boolean,
    private val host: ProductCardViewModel,
    private val key: String,
) {

    suspend operator fun invoke() {
        if (!enabled) {
            host.sentryHints.javaClass
            return
        }

        host.sentryHints.javaClass
        host.loadConfig(TaskResult.SUCCESS)
    }
}
