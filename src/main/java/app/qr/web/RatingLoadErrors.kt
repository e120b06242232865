package app.qr.web

import app.rating.RateAppState
import app.rating.ReviewState
import app.state2.Failure
import app.state2.Tagged

/** Case 19 of the merged [ErrorStateUpdate] (its line moved here): the review sheet's config failed to load. */
class ReviewLoadError(val error: Throwable) : (Tagged) -> Tagged {
    override fun invoke(p1: Tagged): Tagged = (p1 as ReviewState).copy(content = Failure(error))
}

/** Case 20 of the merged [ErrorStateUpdate] (its line moved here): the stars sheet's config failed to load. */
class RateAppLoadError(val error: Throwable) : (Tagged) -> Tagged {
    override fun invoke(p1: Tagged): Tagged = (p1 as RateAppState).copy(content = Failure(error))
}
