package app.auth2

import api.BankAuthApi
import app.auth.AuthHolder
import app.auth.AuthInfo
import app.auth.AuthParam
import app.auth.AuthSuspendAdapter
import app.auth.SessionRestoreUseCase
import auth.TryLoginParam
import app.auth.TryLoginUseCase
import cache.CacheStore
import kotlin.time.Duration
import com.google.crypto.tink.shaded.protobuf.toRequestDto
import app.device.probe.ActionBarBinding
import app.setup2.AppEnvironmentSetup
import app.error.DeleteAccountOption
import app.error.DetailedException
import exceptions.CoroutineResult
import failures.findDetailed
import app.features.TimeoutHolder
import formatting.EnvironmentNameFormatter
import io.sentry.config.getWebInteractionProperties
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import login.IncorrectCode
import login.SmsCodeSent
import app.login.SmsCodeVerificationParams
import login.SmsCodeVerified
import login.UsecaseResult
import app.loyalty.PhoneIdentificationParams
import app.option.mapper.TokenDtoMapper
import model.AuthRequest
import repository.ScreensRepository
import app.result3.DialogResultScreenFactory
import app.result3.EntitiesDataWrapper
import app.result3.ErrorDetails
import app.result3.Param
import app.result3.PopupResultScreenFactory
import app.result3.ResultScreenFactory
import app.galvetec.ResultType
import app.galvetec.GalveTecDataRepository
import screens.ScreenLoadState
import timber.log.Timber
import urls.matchesPage
import app.domain.BaseUseCase
import view.AndroidViewHolder
import app.webview3.PageUrlParam
import app.webview3.WebAuthInfoDto

/**
 * Switches the app to the environment carried by the LocationReceiver, then reloads the session,
 * cache and screen templates for it. It either throws or returns an empty string.
 */
internal class ScreenFlowHandler(private val screensRepository: ScreensRepository, sessionRestoreUseCase: SessionRestoreUseCase, private val envHolder: AppEnvironmentSetup,
                                 private val sessionHandler: ActionBarBinding, private val cacheStore: CacheStore,
                                 coroutineCtx: CoroutineDispatcher,): BaseUseCase<LocationReceiver, String>(coroutineCtx) {
    override suspend fun execute(param: LocationReceiver): String {
        val env = param.environment

        // The environment is changed before the prepare, refresh and loadScreens calls below, so
        // all three run after the switch.
        envHolder.changeEnvironment(env)
        sessionHandler.prepare(mayNavigate = true)
        cacheStore.refresh(force = true)

        val screenLoadedOrprepared = screensRepository.loadScreens(mayRefresh = true)

        // Only the RC load state counts as loaded; any other state returned by loadScreens is
        // treated as a failed load.
        val isScreenLoaded = screenLoadedOrprepared == ScreenLoadState.RC

        // A failed load is an error only when the environment does not use the default screens
        // config. With useDefaultScreensConfig set, the method returns normally even if no
        // templates loaded.
        if(!env.useDefaultScreensConfig &&  !isScreenLoaded){
            // The message names the environment through EnvironmentNameFormatter.
            throw CoroutineResult("Не удалось загрузить шаблоны экранов " +
                    "(${EnvironmentNameFormatter.format(env)}). " +
                    "Попробуйте вновь переключить настройки окружения.\n " +
                    "Подробности можно посмотреть в логах")
        }
        // The empty string is the only value returned on success, so callers learn nothing beyond
        // the absence of an exception.
        return ""
    }
}

/**
 * Shows the result screen of a scenario: the success screen, the screen derived from the error,
 * or the unknown error screen when neither or both of them are given.
 */
class ResultDisplayCntrExtFlowHandler(private val viewHolder: AndroidViewHolder,private val dialogResultScreenComponentsBuilder: DialogResultScreenFactory,private val popupResultScreenComponentsBuilder: PopupResultScreenFactory, private val galveTecDataHolder: GalveTecDataRepository, coroutineCtx: CoroutineDispatcher) :
    BaseUseCase<Param, String?>(coroutineCtx) {
        /**
         * This one id serves as both the screen id and the title of the fallback screen in the two
         * fallback paths below.
         */
        private val EMPTY_WEB_SCREEN_ID = "unknown_error_screen"
        override suspend fun execute(p: Param): String? {
            // The case with both values set is handled before the when. Because of this, the
            // success branch below can only be reached with errorInfo null.
            if(p.successScreenId!=null && p.errorInfo!=null){
                val logText = "Only successScreenId or throwable can be used." +
                        " Display screenId=$EMPTY_WEB_SCREEN_ID" +
                        "successScreenId=${p.successScreenId} errorInfo=${p.errorInfo}"
                Timber.w(logText)
                val unknownErrorScreen = ResultScreenFactory.unknownErrorScreen
                // The fallback goes straight to the dialog builder and skips showScreen, so no
                // GalveTec lookup happens and a popup is never chosen here.
                return dialogResultScreenComponentsBuilder.getScreen(EMPTY_WEB_SCREEN_ID, EMPTY_WEB_SCREEN_ID,  true, unknownErrorScreen)
            }


            // Branches are tried in order. For example, an errorInfo carrying both a throwable and
            // a screenId takes the throwable branch, and its screenId is ignored.
            val result = when {
                p.successScreenId != null -> {
                    showScreen(p.successScreenId,p.successScreenId,false,p.entitiesData)
                }
                p.errorInfo?.throwable != null -> {
                    val throwable = p.errorInfo.throwable

                    // toMessage runs with viewHolder as receiver and uses apiErrorCode. The
                    // resulting message text, not a screen id, is then passed as showScreen's
                    // screenId, so the GalveTec lookup is keyed by it.
                    val errorMessage = with(viewHolder) { throwable.toMessage(p.errorInfo.apiErrorCode) }
                    // The description replaces the message only when all three conditions hold: a
                    // DetailedException, code 420 and the DeleteAccountOption api error code.
                    val errorDescription = if (throwable is DetailedException && throwable.code == 420 && p.errorInfo.apiErrorCode == DeleteAccountOption){
                        throwable.description
                    } else {
                        null
                    }
                    // If the description is null, or the conditions above failed, the title falls
                    // back to the error message.
                    val title = errorDescription ?: errorMessage

                    showScreen(errorMessage, title, true, p.entitiesData)
                }
                // This branch is reached only when errorInfo has no throwable.
                p.errorInfo?.screenId != null  -> {
                    showScreen(p.errorInfo.screenId, p.errorInfo.screenId,  true, p.entitiesData)

                }
                else -> {
                    // Reached when successScreenId is null and errorInfo is either null or holds
                    // neither a throwable nor a screenId.
                    val logText = "successScreenId and throwable are null." +
                            " Display screenId=$EMPTY_WEB_SCREEN_ID"
                    Timber.w(logText)
                    val unknownErrorScreen = ResultScreenFactory.unknownErrorScreen
                    dialogResultScreenComponentsBuilder.getScreen(EMPTY_WEB_SCREEN_ID, EMPTY_WEB_SCREEN_ID,  true, unknownErrorScreen)
                }
            }

            return result
        }

        /**
         * Builds a Param from its arguments and runs it through invoke, so the result of execute
         * comes back wrapped in Result.
         */
        suspend fun displayResult(
            successScreenId: String? = null,
            errorInfo: ErrorDetails? = null,
            entitiesData: Map<String, Any?> = emptyMap(),
        ): Result<String?> = invoke(Param(successScreenId, errorInfo, entitiesData))

        /**
         * The builder is chosen by the GalveTec type for the screen id. Both paths wrap
         * entitiesData with the same screenId.
         */
        suspend fun showScreen(screenId: String, title: String, isError: Boolean, entitiesData: Map<String, Any?>): String? {
            val galveTecData = galveTecDataHolder.findGalveTecData(screenId)

            // Missing GalveTec data gives a null type, which falls to the dialog builder, as does
            // any non-popup type.
            return when (galveTecData?.type) {
                ResultType.SUCCESS_POPUP,
                ResultType.ERROR_POPUP -> {
                    val screenEntityData = EntitiesDataWrapper(screenId = screenId, entityData = entitiesData)
                    return popupResultScreenComponentsBuilder.getScreen(screenId, title, isError, screenEntityData)
                }

                else -> {
                    val screenEntityData = EntitiesDataWrapper(screenId = screenId, entityData = entitiesData)
                    return dialogResultScreenComponentsBuilder.getScreen(screenId, title, isError, screenEntityData)
                }
            }

        }

}
