/*
 * Collects a CardsFlowProvider into an ActionCollector bound to the select-card fragment,
 * suspending while collection runs.
 */
package app.cards3

import app.flow.CardsFlowProvider
import app.startup.ActionCollector
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment

suspend inline fun CardsFlowProvider.collectState(
    fragment: SelectCardFragment
) = collect(
    ActionCollector(
        fragment,
        15
    )
)
