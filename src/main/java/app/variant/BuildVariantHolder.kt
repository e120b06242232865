/*
 * Exposes the BuildVariantProvider passed at construction through variantProvider; the companion
 * object declares no members.
 */
package app.variant

import app.startup.PendingActionQueue
import app.timeout2.BuildVariantProvider

class BuildVariantHolder(
    activityExecutor: PendingActionQueue,
    buildVariantProvider: BuildVariantProvider
) {
    val variantProvider: BuildVariantProvider = buildVariantProvider

    companion object
}
