/*
 * Applies a ChangeEnvironmentAction from the debug screen. It takes the addresses from the action
 * for the custom type, or else from the matching entry in the loaded DebugInfoContent list, writes
 * them onto the config loader and checks every required field. A complete set becomes an
 * Environment, which goes to the change-environment use case, and the auth repository is reloaded
 * afterwards. If any field is missing, a single failure lists every gap instead. Each outcome is
 * reported through the message host, and the returned state has changeEnvironmentJob cleared.
 */
package app.auth2

import app.environment.EnvAlfaId as AlfaIdConfig
import app.environment.Environment
import app.environment.Environment2 as EnvironmentType
import app.messages.showMessage
import app.messages.showTimedMessage
import app.state2.ActionContext

class ChangeEnvironmentCoroutine(
    private val dependencies: AppDependencies,
) {
    /**
     * Runs as an extension on the action context, so it reads action and state directly;
     * DebugInfoModule builds a fresh instance of this class for every dispatched action.
     */
    suspend fun ActionContext<DebugInfoState>.invoke(): DebugInfoState {
        // The cast throws if any other action arrives here; DebugInfoModule registers this
        // coroutine only for ChangeEnvironmentAction.
        val changeAction = action as ChangeEnvironmentAction
        // Requires content to hold DebugInfoContent, as DebugInfoModule.reduce puts there, or the
        // cast throws; find returns the first entry whose type code name matches, and null when
        // none does.
        val environment = (state.content.data as DebugInfoContent).environments
            .find {
                changeAction.envTypeCodeName == it.type.codeName
            }
        // The assignments below write to properties reached through the config loader receiver, so
        // the chosen values stay on it even when validation fails; the block's last expression, a
        // Result, becomes result.
        val result = with(dependencies.configLoader) {
            // A custom environment takes all its addresses from the action itself
            if (changeAction.envTypeCodeName == EnvironmentType.CUSTOM.codeName) {
                envType = EnvironmentType.CUSTOM
                restApiUrl = changeAction.restApiUrl
                restEcomApiUrl = changeAction.restEcomApiUrl
                mellelorUrl = changeAction.mellelorUrl
                remoteConfigSource = changeAction.remoteConfigSource
                backendConfigFiles = changeAction.envBrc
                firebaseConfig = changeAction.envFrc
                gwSiteApiUrl = changeAction.gwSiteApiUrl
                pciDssApiUrl = changeAction.pciDssApiUrl
                mrBinApiUrl = changeAction.mrBinApiUrl
            } else {
                // If no listed environment matched the code name, every field here becomes null
                // and the checks below report each one.
                envType = environment?.type
                restApiUrl = environment?.restAPIUrl
                restEcomApiUrl = environment?.restEcomAPIUrl
                remoteConfigSource = environment?.remoteConfigSource
                firebaseConfig = environment?.envFrc
                backendConfigFiles = environment?.envBrc
                mellelorUrl = environment?.mellelorUrl
                gwSiteApiUrl = environment?.gwSiteApiUrl
                pciDssApiUrl = environment?.pciDssApiUrl
                mrBinApiUrl = environment?.mrBinApiUrl
            }
            // These three come from the action in both branches, so a listed environment never
            // supplies its own Strapi address, debug flag or production flag.
            isDebugEnabled = changeAction.isUseDefaultScreensConfig
            isProduction = changeAction.isUseAuthBankIdProdEnvironment
            strapiApiUrl = changeAction.strapiApiUrl
            // Each missing value adds one line. Typed settings are checked only for null, while
            // URLs also fail when empty or whitespace; for example, a custom action with
            // restApiUrl "" and everything else set yields a one-line message.
            val errorMessage = buildString {
                if (envType == null) {
                    append("Не задан тип окружения")
                    appendLine()
                }
                if (remoteConfigSource == null) {
                    append("Не задан источник удалённых конфигураций ")
                    appendLine()
                }
                if (firebaseConfig == null) {
                    append("Не заданы поля Firebase удалённых конфигураций ")
                    appendLine()
                }
                if (backendConfigFiles == null) {
                    append("Не заданы наименования файлов Backend удалённых конфигураций ")
                    appendLine()
                }
                if (restApiUrl.isNullOrBlank()) {
                    append("Не задан адрес REST API")
                    appendLine()
                }
                if (mellelorUrl.isNullOrBlank()) {
                    append("Не задан адрес mellelor")
                    appendLine()
                }
                if (strapiApiUrl.isNullOrBlank()) {
                    append("Не задан адрес Strapi REST API")
                    appendLine()
                }
                if (restEcomApiUrl.isNullOrBlank()) {
                    append("Не задан адрес REST Ecom API")
                    appendLine()
                }
                if (pciDssApiUrl.isNullOrBlank()) {
                    append("Не задан адрес PCI DSS API")
                    appendLine()
                }
                if (gwSiteApiUrl.isNullOrBlank()) {
                    append("Не задан адрес GW-SITE API API")
                    appendLine()
                }
                if (mrBinApiUrl.isNullOrBlank()) {
                    append("Не задан адрес Mr.Bin API")
                    appendLine()
                }
            }
            // A blank message means every check above passed, and that is what the non-null
            // assertions below rely on.
            if (errorMessage.isBlank()) {
                // The production flag drives three derived values: the auth mode, which of the two
                // identity configs is used, and the endpoint set built from the REST address.
                val mode = AuthConfigFactory.zaltaFenEnvironment(isProduction)
                val alfaIdConfig = if (isProduction) {
                    AlfaIdConfig("id.alfabank.ru", "<ALFA_ID_CLIENT_ID>")
                } else {
                    AlfaIdConfig("id-sandbox.alfabank.ru", "<ALFA_ID_SANDBOX_CLIENT_ID>")
                }
                val endpoints = environmentBuilder.createAuthConfig(restApiUrl!!, isProduction)
                Result.success(
                    Environment(
                        envType!!,
                        restApiUrl!!,
                        restEcomApiUrl!!,
                        gwSiteApiUrl!!,
                        pciDssApiUrl!!,
                        mrBinApiUrl!!,
                        mellelorUrl!!,
                        remoteConfigSource!!,
                        firebaseConfig!!,
                        backendConfigFiles!!,
                        isDebugEnabled,
                        isProduction,
                        mode,
                        alfaIdConfig,
                        endpoints,
                        strapiApiUrl!!,
                    ),
                )
            } else {
                // Every gap goes out together in one exception, so the user sees the full list at
                // once instead of fixing fields one by one.
                Result.failure(RuntimeException(errorMessage))
            }
        }
        // onSuccess returns the same Result, so the outer onFailure sees only validation failures;
        // use-case errors are handled by the inner chain, and each path shows exactly one message.
        result.onSuccess { newEnvironment ->
            dependencies.changeEnvironmentUseCase.execute(EnvironmentParam(newEnvironment))
                .onSuccess { message ->
                    dependencies.messageHost.showMessage(
                        message.ifBlank { "Настройки окружения успешно изменены" },
                    )
                    // The repository is reloaded only once the use case has accepted the new
                    // environment; a failed change leaves it untouched.
                    dependencies.authRepository.load()
                }
                .onFailure { error ->
                    dependencies.messageHost.showTimedMessage(
                        "Не удалось изменить настройки окружения. Проверьте корректность данных\n\nПодробности: " + error.message,
                        30L,
                    )
                }
        }.onFailure { error ->
            dependencies.messageHost.showTimedMessage(
                "Невозможно запустить изменение настроек окружения.Проверьте корректность данных\n\nПодробности:\n" + error.message,
                30L,
            )
        }
        // The job reference is cleared on every path, whether validation, the use case or both
        // succeeded or failed.
        return state.copy(changeEnvironmentJob = null)
    }
}
