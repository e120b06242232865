/*
 * Waits for the config initializer's job, then classifies the stored app token and passes exactly
 * one event to futureResult. The event is RequireRelogin when hasCalled is false, IsEmpty when no
 * token is stored, HasExpire once the token is older than the configured days, and otherwise
 * IsValid.
 */
package R

import java.util.Date
import zaltafen.sdk.app_token.utils.events.AppTokenEventsInside

public class ReloginChecker(
    private val holder: AppTokenChecker,
    private val futureResult: (AppTokenEventsInside) -> Unit
) {

    public suspend fun check() {
        holder.config.initializer.initJob?.join()
        val hasCalled = holder.repository.hasCalled()
        val currentAppTokenModel = holder.repository.getAppToken()

        val result = when {
            !hasCalled -> AppTokenEventsInside.RequireRelogin
            currentAppTokenModel == null -> AppTokenEventsInside.IsEmpty
            else -> {
                // The lifetime setting is given in days.
                val lifetime = holder.config.settings.appTokenTtlDays * 86400000L
                if (Date().time > currentAppTokenModel.createTime + lifetime) AppTokenEventsInside.HasExpire
                else AppTokenEventsInside.IsValid
            }
        }

        futureResult(result)
    }
}
