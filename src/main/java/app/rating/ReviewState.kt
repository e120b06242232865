/*
 * Immutable review screen state that pairs loaded content and rating with nullable handles to
 * coroutine jobs.
 */
package app.rating

import app.state2.Resource
import app.state2.ViewState
import kotlinx.coroutines.Job

internal data class ReviewState(
    val content: Resource,
    val rate: Int,
    val isScreenClosed: Boolean,
    val loadDataJob: Job?,
    val saveDataJob: Job?,
    val errorJob: Job?
) : ViewState
