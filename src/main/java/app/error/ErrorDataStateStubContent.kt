/*
 * Pairs an optional title and message, each a nullable TextConfig.
 */
package app.error

import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

data class ErrorDataStateStubContent(
    val title: TextConfig?,
    val message: TextConfig?,
)
