package app.payment2

import app.auth.AuthHolder2
import app.documentapi.OrderDocumentApi
import app.documentapi.OrderDocumentRepository
import app.documents.DocumentCache
import retrofit2.Retrofit
import analytics.AnalyticsManager
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.api3.ClientApi
import app.auth.AuthHolder
import app.auth.Navigator
import app.card.continuation.DataSourceTask
import app.card.continuation.RepositoryTask
import app.cards.CardTokenLoader
import app.chat2.ClientInfoDelegate
import app.config2.AppEnvironment
import app.core.DispatcherProvider
import app.features.TimeoutHolder
import app.login.SmsAuthUseCase
import app.notifications.ClientInfoRepository
import app.notifications.LoyaltyRepository
import app.notifications.OrderRepository
import app.order2.LoyaltyAvailabilityChecker
import app.order2.OrderBannerUseCase
import app.order2.OrderLoadUseCase
import app.order2.OrderPaymentUseCase
import app.order2.OrderSubmissionAction
import app.order2.PutSpecialUseCase
import app.profile.lifecycle.SbpBindingChangeUseCase
import app.profile.lifecycle.SbpPaymentConfirmUseCase
import app.repository.BannerRepository
import app.screens.ScreensLoader
import bus.UserNotificationsBus
import cards.CardsRepository
import app.timeout2.BuildVariantProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import holders.TaggedHolder
import kotlinx.coroutines.Dispatchers
import logging.TagLogger
import app.notifications.NotificationsFetcher
import onboarding.OnboardingStore
import properties.PropertiesProvider
import result.ResultConfigBuilder
import startscreen.PrefsStartScreenRepository
import usecases.PrepareResultScreenComponentsUseCase

/**
 * What the order details' view model (OrderDetailsViewModel, the payment view model's interactor) is built from: the
 * order's use cases, each over the order repository with its request kind, and the banner, loyalty and SBP steps.
 */
@Module
@InstallIn(ViewModelComponent::class)
object OrderDetailsModule {

    @Provides
    fun orderDetailsViewModel(
        timeouts: TimeoutHolder,
        navigator: Navigator,
        notificationsBus: UserNotificationsBus,
        orders: OrderRepository,
        cards: CardsRepository,
        clientInfo: ClientInfoDelegate,
        analyticsManager: AnalyticsManager,
        screensLoader: ScreensLoader,
        savedStateHandle: SavedStateHandle,
        clientInfoRepository: ClientInfoRepository,
        notifications: NotificationsFetcher,
        startScreens: PrefsStartScreenRepository,
        properties: PropertiesProvider,
        api: ClientApi,
        authHolder: AuthHolder,
        screenFlowHandler: PrepareResultScreenComponentsUseCase,
        resultConfigBuilder: ResultConfigBuilder,
        onboardingStore: OnboardingStore,
        eventsSender: TaggedHolder,
        buildVariantProvider: BuildVariantProvider,
        @ApplicationContext context: Context,
        retrofit: Retrofit,
        session: AuthHolder2,
    ): OrderDetailsViewModel {
        val io = Dispatchers.IO
        val dispatchers = DispatcherProvider(io)
        val loyalty = LoyaltyRepository(api, authHolder)
        return OrderDetailsViewModel(
            OptionNavigator(timeouts, navigator),
            notificationsBus,
            OrderLoadUseCase(orders, cards, clientInfo, analyticsManager, io),
            screensLoader,
            OrderPaymentUseCase(orders, dispatchers, 0),
            OrderPaymentUseCase(orders, dispatchers, 3, api),
            OrderSubmissionAction(orders, dispatchers, 1),
            OrderSubmissionAction(orders, dispatchers, 0),
            OrderPaymentUseCase(orders, dispatchers, 1),
            RepositoryTask(clientInfo, Dispatchers.Main, 0),
            PutSpecialUseCase(orders, io),
            LoyaltyAvailabilityChecker(loyalty, dispatchers),
            analyticsManager,
            savedStateHandle,
            SmsAuthUseCase(loyalty, clientInfoRepository, io),
            OrderBannerUseCase(BannerRepository(notifications, startScreens, properties, TagLogger(notifications)), io),
            DataSourceTask(clientInfo, io, 1),
            CardTokenLoader(cards, io, 0),
            SbpPaymentConfirmUseCase(api, authHolder, io),
            SbpBindingChangeUseCase(api, io),
            screenFlowHandler,
            resultConfigBuilder,
            onboardingStore,
            eventsSender,
            navigator,
            AppEnvironment(buildVariantProvider, context),
            OrderDocumentRepository(retrofit.create(OrderDocumentApi::class.java), session, DocumentCache(context, io), io),
        )
    }
}
