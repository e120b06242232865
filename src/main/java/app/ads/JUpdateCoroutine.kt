/*
 * When enabled, asks the host to load config for a successful task result; when disabled, returns
 * without loading anything.
 */
package app.ads

import tasks.TaskResult

internal class JUpdateCoroutine(
    private val enabled: Boolean,
    private val host: ProductCardViewModel,
    private val key: String,
) {

    suspend operator fun invoke() {
        if (!enabled) {
            host.config.javaClass
            return
        }

        host.config.javaClass
        host.loadConfig(TaskResult.SUCCESS)
    }
}
