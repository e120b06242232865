/*
 * Suspending job that asks the service's animationScope to update.
 */
package bnpl.profile.jobs

import kotlinx.coroutines.CoroutineScope
import service.ProfileService

internal suspend fun CoroutineScope.ProfileFetchJob(
    service: ProfileService
) {
    service.animationScope.update()
}
