/*
 * Drives the service's animationScope from a flag: enabled calls update, disabled calls reset,
 * with no other work.
 */
package bnpl.profile.jobs

import kotlinx.coroutines.CoroutineScope
import service.ProfileService

internal suspend fun CoroutineScope.ProfileSwitchJob(
    service: ProfileService,
    enabled: Boolean
) {
    if (enabled) {
        service.animationScope.update()
    } else {
        service.animationScope.reset()
    }
}
