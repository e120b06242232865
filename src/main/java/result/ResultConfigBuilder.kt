package result

import app.result3.RedesignResultBuilder

/**
 * The result screens' config builder under the name the first commit's callers (`holders.TaggedHolder`'s kind 20 and
 * the screens that make it) give it: the tree's `app/result3/RedesignResultBuilder.kt`.
 */
typealias ResultConfigBuilder = RedesignResultBuilder
