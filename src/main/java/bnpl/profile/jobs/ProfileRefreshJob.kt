/*
 * Suspending refresh job making the same single animationScope update call as the fetch job.
 */
package bnpl.profile.jobs

import kotlinx.coroutines.CoroutineScope
import service.ProfileService

internal suspend fun CoroutineScope.ProfileRefreshJob(
    service: ProfileService
) {
    service.animationScope.update()
}
