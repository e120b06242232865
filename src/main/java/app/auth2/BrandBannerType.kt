package app.auth2

import app.setup2.AppEnvironmentSetup

/**
 * For AppDependencies (`changeEnvironmentUseCase`, which ChangeEnvironmentCoroutine runs): makes the
 * environment of the param the app's environment; the message it gives back is blank (the caller then shows its own).
 */
class BrandBannerType(private val envHolder: AppEnvironmentSetup) {

    fun execute(param: EnvironmentParam): Result<String> = runCatching {
        envHolder.changeEnvironment(param.newEnvironment)
        ""
    }
}
