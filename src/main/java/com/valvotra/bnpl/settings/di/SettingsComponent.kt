package com.valvotra.bnpl.settings.di

import app.account.AccountViewModel
import app.auth.AuthHolder2
import app.auth.LogoutCleanup
import app.auth.SessionRestoreUseCase
import app.push.PushTokenHolder
import app.queue.QueueState
import app.startup.OnboardingStore
import app.startup.TextResolver
import app.timeout2.TimeoutConfig
import app.viewmodel.factory.ViewModelFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * For `settings.SettingsFlowViewModel`: the settings flow's component over the app graph's
 * [dependencies]. [navigationBinderProvider] gives the flow's one navigation queue; [viewModelFactory] builds the
 * settings' and the account deletion's view model ([AccountViewModel]).
 */
class SettingsComponent(private val dependencies: SettingsComponentDependencies) {

    private val queueState by lazy { QueueState() }

    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    fun viewModelFactory(): ViewModelFactory =
        ViewModelFactory(mapOf<Class<*>, Provider<*>>(AccountViewModel::class.java to Provider { accountViewModel() }))

    private fun accountViewModel(): AccountViewModel {
        val profileSyncer = dependencies.profileSyncer()
        val pushTokenHolder = PushTokenHolder(dependencies.commonPrefs(), dependencies.json())
        val logout = SessionRestoreUseCase(
            dependencies.authHolder() as AuthHolder2,
            LogoutCleanup(pushTokenHolder, dependencies.chatManager(), dependencies.shownScreens()),
            dependencies.clientApi(),
            pushTokenHolder,
            dependencies,
            dependencies.timeoutHolder(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
        )
        return AccountViewModel(
            OnboardingStore(dependencies.activityBinder(), queueState),
            TextResolver(profileSyncer.authStateProvider, dependencies.newsletterApi()),
            profileSyncer,
            logout,
            TimeoutConfig(),
        )
    }
}
