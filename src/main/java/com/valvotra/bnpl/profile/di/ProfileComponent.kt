package com.valvotra.bnpl.profile.di

import app.auth.AuthHolder2
import app.compat.PaymentMapperUtils
import app.flow.fragment.FragmentExecutorHolder
import app.profile.ProfileAnalytics
import app.presentation2.ProbeTask
import app.profile.edit.ProfileEditViewModel
import app.queue.QueueState
import app.startup.ItemProvider
import app.validation.CharacterRules
import app.validation.DateValidator
import app.viewmodel.factory.ViewModelFactory
import kh.EditProfileDataViewModel
import javax.inject.Provider

/**
 * For `app.session4.SessionViewModel`: the profile flow's component over the app graph's
 * [dependencies]. [navigationBinderProvider] gives the flow's one navigation queue (the flow fragment's
 * `navigationBinder`); [viewModelFactory] builds the profile screens' view models (the profile and its personal data).
 */
class ProfileComponent(private val dependencies: ProfileComponentDependencies) {

    private val queueState by lazy { QueueState() }

    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    fun viewModelFactory(): ViewModelFactory =
        ViewModelFactory(
            mapOf<Class<*>, Provider<*>>(
                ProfileEditViewModel::class.java to Provider { profileViewModel() },
                EditProfileDataViewModel::class.java to Provider { editDataViewModel() },
            ),
        )

    private fun editDataViewModel() = EditProfileDataViewModel(
        DateValidator(),
        dependencies.profileSyncer(),
        CharacterRules(),
        FragmentExecutorHolder(queueState),
        ProfileAnalytics(dependencies.analyticsSink()),
    )

    private fun profileViewModel() = ProfileEditViewModel(
        ItemProvider(dependencies.activityBinder(), queueState),
        dependencies.profileSyncer(),
        dependencies.notificationRepository(),
        PaymentMapperUtils(),
        ProbeTask(dependencies.analyticsSink(), dependencies.authHolder() as AuthHolder2),
    )
}
