/*
 * Passes the effect's action, cast to both ResultScreenParams and TemplateActionRequest, together
 * with its analytics source, to a TemplateActionHandler that reads state from the outer action
 * context.
 */
package app.startup

import app.galvetec.ResultScreenParams
import app.state2.ActionContext
import com.google.crypto.tink.internal.t_2

internal suspend fun runTemplateAction(holder: t_2, actionContext: ActionContext<*>, effectContext: ActionContext<*>) {
    val templateAction = effectContext.action
    (holder.f as TemplateActionHandler).handleAction(
        actionContext,
        templateAction as ResultScreenParams,
        (templateAction as TemplateActionRequest).analyticsSource
    )
}
