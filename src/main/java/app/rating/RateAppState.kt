/*
 * Rate screen state: content, closed flag, and the handles of its load, save and error jobs.
 */
package app.rating

import app.state2.Resource
import app.state2.Tagged
import kotlinx.coroutines.Job

data class RateAppState(
    val content: Resource,
    val isScreenClosed: Boolean,
    val loadDataJob: Job?,
    val saveDataJob: Job?,
    val errorJob: Job?
) : Tagged
