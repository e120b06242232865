package deeplink

import app.deps.RateAppDependencies
import app.rating.ReviewHandlers

/**
 * For app/rating/RateAppViewModel.kt (`ActionHandler(dependencies, 17)`): the review store's handlers,
 * kind 17 of the stores' handlers (the only kind it names with these dependencies).
 */
@Suppress("UNUSED_PARAMETER")
fun ActionHandler(dependencies: RateAppDependencies, kind: Int): ReviewHandlers = ReviewHandlers(dependencies)
