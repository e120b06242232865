/*
 * Refreshes the stored app token and reports the outcome as events on the holder's event listener.
 * It reads the current model, then sends the old token with a device name, OS version and OIDC
 * parameters to the update endpoint. A success with code, state and token replaces the stored
 * model. A success without them, or any error code other than 400, 401 or 403, reports
 * UpdateWasNotSuccessfully; only the success without data and a 500 also restamp the old model's
 * createTime. A 400, 401 or 403 clears the token and reports IsNotValid.
 */
package R

import android.os.Build
import device.DeviceInfo
import java.util.Date
import zaltafen.sdk.app_token.data.models.requests.AppTokenRequest
import zaltafen.sdk.app_token.domain.models.models.AppTokenModel
import zaltafen.sdk.app_token.domain.models.network.AppTokenResponse
import zaltafen.sdk.app_token.utils.events.AppTokenEventsInside
import zaltafen.sdk.global.models.OIDCParams
import zaltafen.sdk.global.network.models.NetworkResponse

public class AppTokenUpdater(
    private val holder: AppTokenAndEventListenerHolder,
    private val oidcParams: OIDCParams
) {

    public suspend fun update() {
        val appTokenModel = holder.repository.getAppToken()

        // A missing model and a model with a null token both end the update here with IsEmpty and
        // no network call.
        val oldToken = appTokenModel?.token ?: run {
            holder.eventListener.setEvent(AppTokenEventsInside.IsEmpty)
            return
        }

        // The device name is built once and cached.
        var deviceName = DeviceInfo.deviceName
        if (deviceName == null) {
            val manufacturer = try {
                Build.MANUFACTURER ?: ""
            } catch (e: Exception) {
                ""
            }
            val model = try {
                Build.MODEL ?: ""
            } catch (e: Exception) {
                ""
            }
            // The manufacturer is dropped when the model already starts with it, ignoring case.
            // Maker and maker X1 give the capitalized model alone, while Maker and X1 give
            // capitalized Maker plus " X1". An empty manufacturer always matches, so only the
            // model is used.
            deviceName = if (model.lowercase().startsWith(manufacturer.lowercase()))
                DeviceInfo.capitalize(model) else DeviceInfo.capitalize(manufacturer) + " " + model
            DeviceInfo.deviceName = deviceName
        }
        var release: String? = ""
        try {
            release = Build.VERSION.RELEASE
        } catch (e: Exception) {
        }
        var version = ""
        try {
            // RELEASE is preferred, and the SDK level as text is used only when RELEASE is null.
            // An exception leaves version as an empty string.
            version = release ?: Build.VERSION.SDK_INT.toString()
        } catch (e: Exception) {
        }

        val appTokenBody = AppTokenRequest(oldToken, deviceName, version, oidcParams)

        val updateResult = holder.api.requestAppTokenUpdate(appTokenBody)
        when (updateResult) {
            is NetworkResponse.Success -> {
                // The time is taken once, before the response data is checked, and becomes the
                // createTime of the new model.
                val currentTime = Date().time
                // The result is true only when data, code, state and token are all non-null. Any
                // missing field returns false from the let block before anything is stored.
                val isSuccess = (updateResult.body as AppTokenResponse).data?.let {
                    val code = it.code ?: return@let false
                    val state = it.state ?: return@let false
                    val newToken = it.token ?: return@let false
                    holder.repository.setAppToken(
                        AppTokenModel(
                            code,
                            state,
                            newToken,
                            currentTime,
                            appTokenModel?.typeAuth
                        )
                    )
                    holder.eventListener.setEvent(AppTokenEventsInside.WasUpdated)
                    true
                } ?: false
                if (!isSuccess) {
                    holder.eventListener.setEvent(AppTokenEventsInside.UpdateWasNotSuccessfully)
                    val updateTime = Date().time
                    // The old token is kept but its createTime is reset to now, so ReloginChecker,
                    // which measures expiry from createTime, treats it as newly created.
                    appTokenModel?.copy(createTime = updateTime)?.let {
                        holder.repository.setAppToken(it)
                    }
                }
            }

            is NetworkResponse.Error -> {
                val code = updateResult.code
                // Only 400, 401 and 403 are treated as a rejected token. Every other code only
                // reports the failure, and of those only 500 also restamps the stored model.
                if (code != 400 && code != 401 && code != 403) {
                    holder.eventListener.setEvent(AppTokenEventsInside.UpdateWasNotSuccessfully)
                    if (code == 500) {
                        val updateTime = Date().time
                        appTokenModel?.copy(createTime = updateTime)?.let {
                            holder.repository.setAppToken(it)
                        }
                    }
                } else {
                    holder.repository.clearAppToken()
                    holder.eventListener.setEvent(AppTokenEventsInside.IsNotValid)
                }
            }

            else -> {}
        }
        // This logs every outcome, including response kinds that fall into the empty else branch.
        my_check("setAppTokenInformation updateResult - $updateResult, code - ${updateResult.code}")
    }
}
