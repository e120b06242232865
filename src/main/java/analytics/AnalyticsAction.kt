package analytics

/** For `ResultConfig` (its button's analytics action): the name it gives [Action]. */
typealias AnalyticsAction = Action
