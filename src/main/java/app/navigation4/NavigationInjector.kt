/*
 * Assembles objects for one navigation scope from an application component and a SavedStateHandle:
 * each create method builds a new object from values taken out of the component's providers and
 * from other create methods. Several of these methods nest. For example, createCheckoutHandler
 * calls createSessionInteractor, createNotificationHelper, createCardMapper and
 * createCardsUseCase, and createCardsUseCase in turn calls createRequestBuilder, so one call can
 * build a whole tree of fresh objects. Forty indexed FactoryProvider fields are built as soon as
 * the injector is constructed. The companion offers a static step that fills one field of an
 * AttachCardViewModel after that view model exists.
 */
package app.navigation4

import androidx.lifecycle.SavedStateHandle
import app.attach.AttachCardViewModel
import app.auth.TryLoginUseCase
import app.auth2.ScreenFlowHandler
import app.card.continuation.DataSourceTask
import app.card.continuation.RepositoryTask
import app.chat2.RepositoryDelegate
import app.compat.CompatHelper
import app.dispatch.LocationTracker
import app.dispatch2.DispatchHolder
import app.dispatchers.DispatcherProvider
import dagger.hilt.internal.GeneratedComponent
import app.notifications3.MainActivityNotificationFilter
import app.options.SentryHooks
import app.order2.OrderLoadUseCase
import app.orderdetails.OrderInfoCoroutine
import app.selvirex.SelviRexChecker
import app.resultscreen.ResultAnalyticsPresenter
import app.screens.ScreensLoader
import app.storage.FileStorage
import app.text2.ContextTextProvider
import app.viewholder.AndroidViewHolder
import app.viewmodel3.HasInjector
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import offline.dialog.LaunchCounter

/**
 * Constructing this type runs all forty FactoryProvider constructors below, in field order, before
 * any create method can be called.
 */
public class NavigationInjector(
  public val component: AppComponent,
  scope: ScopedComponent,
  public val owner: SavedStateHandle,
) : HasInjector, GeneratedComponent {
  /**
   * Every provider field gets the same component and this injector and differs only by its index,
   * which runs 0 through 39 in declaration order; this is passed while construction is still in
   * progress, so fields declared later are not yet set at that moment.
   */
  public val provider0: FactoryProvider<Any> = FactoryProvider(component, this, 0)

  public val provider1: FactoryProvider<Any> = FactoryProvider(component, this, 1)

  public val provider2: FactoryProvider<Any> = FactoryProvider(component, this, 2)

  public val provider3: FactoryProvider<Any> = FactoryProvider(component, this, 3)

  public val provider4: FactoryProvider<Any> = FactoryProvider(component, this, 4)

  public val provider5: FactoryProvider<Any> = FactoryProvider(component, this, 5)

  public val provider6: FactoryProvider<Any> = FactoryProvider(component, this, 6)

  public val provider7: FactoryProvider<Any> = FactoryProvider(component, this, 7)

  public val provider8: FactoryProvider<Any> = FactoryProvider(component, this, 8)

  public val provider9: FactoryProvider<Any> = FactoryProvider(component, this, 9)

  public val provider10: FactoryProvider<Any> = FactoryProvider(component, this, 10)

  public val provider11: FactoryProvider<Any> = FactoryProvider(component, this, 11)

  public val provider12: FactoryProvider<Any> = FactoryProvider(component, this, 12)

  public val provider13: FactoryProvider<Any> = FactoryProvider(component, this, 13)

  public val provider14: FactoryProvider<Any> = FactoryProvider(component, this, 14)

  public val provider15: FactoryProvider<Any> = FactoryProvider(component, this, 15)

  public val provider16: FactoryProvider<Any> = FactoryProvider(component, this, 16)

  public val provider17: FactoryProvider<Any> = FactoryProvider(component, this, 17)

  public val provider18: FactoryProvider<Any> = FactoryProvider(component, this, 18)

  public val provider19: FactoryProvider<Any> = FactoryProvider(component, this, 19)

  public val provider20: FactoryProvider<Any> = FactoryProvider(component, this, 20)

  public val provider21: FactoryProvider<Any> = FactoryProvider(component, this, 21)

  public val provider22: FactoryProvider<Any> = FactoryProvider(component, this, 22)

  public val provider23: FactoryProvider<Any> = FactoryProvider(component, this, 23)

  public val provider24: FactoryProvider<Any> = FactoryProvider(component, this, 24)

  public val provider25: FactoryProvider<Any> = FactoryProvider(component, this, 25)

  public val provider26: FactoryProvider<Any> = FactoryProvider(component, this, 26)

  public val provider27: FactoryProvider<Any> = FactoryProvider(component, this, 27)

  public val provider28: FactoryProvider<Any> = FactoryProvider(component, this, 28)

  public val provider29: FactoryProvider<Any> = FactoryProvider(component, this, 29)

  public val provider30: FactoryProvider<Any> = FactoryProvider(component, this, 30)

  public val provider31: FactoryProvider<Any> = FactoryProvider(component, this, 31)

  public val provider32: FactoryProvider<Any> = FactoryProvider(component, this, 32)

  public val provider33: FactoryProvider<Any> = FactoryProvider(component, this, 33)

  public val provider34: FactoryProvider<Any> = FactoryProvider(component, this, 34)

  public val provider35: FactoryProvider<Any> = FactoryProvider(component, this, 35)

  public val provider36: FactoryProvider<Any> = FactoryProvider(component, this, 36)

  public val provider37: FactoryProvider<Any> = FactoryProvider(component, this, 37)

  public val provider38: FactoryProvider<Any> = FactoryProvider(component, this, 38)

  public val provider39: FactoryProvider<Any> = FactoryProvider(component, this, 39)

  /**
   * Builds the FileStorage with its no-argument constructor and then sets four properties, so the
   * instance is fully wired only once apply returns; videoProvider.get() is called twice, once for
   * the ResultAnalyticsPresenter and once for analyticsManager.
   */
  public fun createEventsDelegate(): FileStorage = FileStorage().apply {
      screensLoader = createSessionInteractor()
      contextTextProvider = createNotificationHelper()
      resultAnalyticsPresenter = ResultAnalyticsPresenter(component.videoProvider.get(), createRequestBuilder())
      analyticsManager = component.videoProvider.get()
    }

  /**
   * Each call builds its own session interactor, notification helper, card mapper and cards use
   * case through the create methods, so these are not shared with objects from other calls;
   * OrderInfoCoroutine is constructed directly with the fixed argument 8.
   */
  public fun createCheckoutHandler(): LocationTracker = LocationTracker(
      sessionInteractor = createSessionInteractor(),
      orderRepository = OrderInfoCoroutine(8),
      notificationHelper = createNotificationHelper(),
      analyticsManager = component.videoProvider.get(),
      chatViewMapper = createCardMapper(),
      paymentMethodsProvider = createCardsUseCase(),
      resultScreenParser = component.mediaCacheProvider.get()
    )

  /**
   * Pairs the value from gifProvider with the dispatcher set from DispatcherProvider;
   * createLoanRepository builds the same RepositoryTask type from the rating value and
   * Dispatchers.Main instead.
   */
  public fun createTransactionRepository(): RepositoryTask = RepositoryTask(cardsRepository = component.gifProvider.get(),
      appDispatchers = DispatcherProvider.get())

  /**
   * Both createPaymentMethodsProvider and createBnplRepository call this, so each of them gets its
   * own RepositoryDelegate.
   */
  public fun createOrderRemote(): RepositoryDelegate = RepositoryDelegate(component.presenceStatusProvider.get())

  /**
   * checkNotNullFromProvides throws NullPointerException when getContext() returns null, so a
   * missing context fails here rather than inside ContextTextProvider; every helper gets a new
   * DispatchHolder.
   */
  public fun createNotificationHelper(): ContextTextProvider = ContextTextProvider(
      Preconditions.checkNotNullFromProvides(component.appHolder.getContext()), DispatchHolder())

  public fun createRequestBuilder(): AndroidViewHolder = AndroidViewHolder(component.bannerProvider.get())

  public fun createCardMapper(): MainActivityNotificationFilter = MainActivityNotificationFilter(component.typingProvider.get())

  /**
   * Combines three values from the component and the shared dispatchers with a freshly built
   * RepositoryDelegate from createOrderRemote.
   */
  public fun createPaymentMethodsProvider(): OrderLoadUseCase = OrderLoadUseCase(orderRepository = component.ratingProvider.get(),
      cardsRepository = component.gifProvider.get(),
      orderRemote = createOrderRemote(),
      analyticsManager = component.videoProvider.get(),
      appDispatchers = DispatcherProvider.get())

  /**
   * Used by createEventsDelegate and createCheckoutHandler, each of which receives its own
   * ScreensLoader.
   */
  public fun createSessionInteractor(): ScreensLoader = ScreensLoader(bioAuthStore = component.widgetProvider.get(),
      appDispatchers = DispatcherProvider.get(), 0)

  /**
   * Binds to Dispatchers.Main rather than to the DispatcherProvider set; the check throws
   * NullPointerException before construction if the main dispatcher reference is null.
   */
  public fun createLoanRepository(): RepositoryTask {
    val orderRepository = component.ratingProvider.get()
    val mainDispatcher = Dispatchers.Main
    Preconditions.checkNotNullFromProvides(mainDispatcher)
    return RepositoryTask(orderRepository, mainDispatcher)
  }

  /**
   * pcdProvider.get() is read twice: once passed straight to SentryHooks and once wrapped in a new
   * CompatHelper.
   */
  public fun createProfileUseCase(): TryLoginUseCase = TryLoginUseCase(authHolder = component.authHolderProvider.get(),
      appDispatchers = DispatcherProvider.get(),
      agentHolder = component.agentProvider.get(),
      loggerRepository = component.loggerProvider.get(),
      sentryHooks = SentryHooks(component.pcdProvider.get(), CompatHelper(component.pcdProvider.get())),
      timeoutConfigProvider = component.buildVariantProvider.get())

  /**
   * requestBuilder comes from createRequestBuilder, so each ScreenFlowHandler gets its own
   * AndroidViewHolder; the other four arguments come from the component or DispatcherProvider.
   */
  public fun createCardsUseCase(): ScreenFlowHandler = ScreenFlowHandler(requestBuilder = createRequestBuilder(),
      analyticsPresenter = component.pushSubscriptionProvider.get(),
      navigationHandler = component.tokenStoreProvider.get(),
      contextTextProvider = component.tagProvider.get(),
      appDispatchers = DispatcherProvider.get())

  /**
   * A new LaunchCounter is wrapped around the auth token value on every call.
   */
  public fun createSettingsRepository(): SelviRexChecker = SelviRexChecker(launchCounter = LaunchCounter(component.authTokenProvider.get()),
      timeoutHolder = component.remoteConfigProvider.get())

  /**
   * Builds a two-level chain: the delegate from createOrderRemote feeds a DataSourceTask, which a
   * RepositoryTask then wraps, with both bound to Dispatchers.Main; the trailing 1 and 2 are
   * passed unchanged to those constructors.
   */
  public fun createBnplRepository(): RepositoryTask {
    val repositoryDelegate = createOrderRemote()
    val mainDispatcher = Dispatchers.Main
    Preconditions.checkNotNullFromProvides(mainDispatcher)
    val dataSourceTask = DataSourceTask(repositoryDelegate, mainDispatcher, 1)
    Preconditions.checkNotNullFromProvides(mainDispatcher)
    return RepositoryTask(dataSourceTask, mainDispatcher, 2)
  }

  public companion object {
    @JvmStatic
    public fun injectDispatcher(injector: NavigationInjector, viewModel: AttachCardViewModel) {
      viewModel.timeoutHolder = injector.component.remoteConfigProvider.get()
    }
  }
}
