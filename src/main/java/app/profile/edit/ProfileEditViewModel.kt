/*
 * Drives the profile screen: its state starts as ProfileLoading and is replaced whenever the
 * profile data source emits, while user actions become analytics events and navigator calls. On
 * construction the view model subscribes to the syncer's updates in viewModelScope, and each
 * emission launches a ProfileUpdater that builds the next state. RefreshProfile asks the syncer,
 * through ProfileDataLoader, to refresh. EditClick and ScreenShown read the current state, so what
 * they do depends on whether an update has already produced ProfileAuthorized.
 */
package app.profile.edit

import androidx.lifecycle.viewModelScope
import app.analytics5.BackEvent
import app.analytics5.ChatClick
import app.analytics5.EditClick
import app.analytics5.EnterClick
import app.analytics5.FAQClick
import app.analytics5.NotificationClick
import app.analytics5.OrdersClick
import app.analytics5.PaymentsWayClick
import app.analytics5.ProfileAuthorized
import app.analytics5.ProfileLoading
import app.analytics5.RefreshProfile
import app.analytics5.ScreenShown
import app.analytics5.SettingsClick
import app.analytics5.UiEvent
import app.analytics5.WishListClick
import app.client.ProfileSyncer
import app.client.info.ClientInfoState
import app.compat.PaymentMapperUtils
import app.util.launchSafely
import app.dimension.ShopDimension
import app.notifications.NotificationRepository
import app.presentation2.ProbeTask
import app.presentation2.SessionHolder
import app.startup.ItemProvider
import app.state3.StateViewModel
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileEditViewModel(
    val navigator: ItemProvider,
    val effectSender: ProfileSyncer,
    val saveUseCase: NotificationRepository,
    val stateFormatter: PaymentMapperUtils,
    val analytics: ProbeTask,
) : StateViewModel<UiEvent>() {

    /**
     * The collection is tied to viewModelScope, so updates keep arriving until that scope is
     * cancelled.
     */
    init {
        // Подписываемся на изменения данных профиля
        effectSender.profileDataSource.updates
            .onEach(::updateProfileData)
            .launchIn(viewModelScope)
    }

    /**
     * The same UiEvent type serves as both screen state and incoming action; until the first
     * update the state is ProfileLoading.
     */
    override fun createInitialState(): UiEvent = ProfileLoading

    /**
     * Each branch sends at most one analytics event before any navigation; the when is a statement
     * with no else branch, so an action matching no branch does nothing.
     */
    fun handleAction(action: UiEvent) {
        when (action) {

            EditClick -> {
                val currentState = currentState()
                // Editing needs loaded profile data; in any other state the click is dropped
                // without analytics or navigation.
                if (currentState is ProfileAuthorized) {
                    // The edit form is pre-filled from the displayed state, so phone is the masked
                    // value produced by ProfileUpdater, not the raw one.
                    val args = ProfileEditDataArgs(
                        name = currentState.firstName,
                        surname = currentState.lastName,
                        patronymic = currentState.middleName,
                        birthdate = currentState.birthDate,
                        phone = currentState.phone,
                        email = currentState.email
                    )

                    val event = analytics.createEvent("Edit", "Click", emptyMap())

                    analytics.tracker.send(event)
                    navigator.editProfile.navigate(args)
                }

            }

            is ChatClick -> {
                analytics.trackButtonClick(action.buttonName)
                navigator.chat.open()
            }

            is FAQClick -> {
                analytics.trackButtonClick(action.buttonName)
                navigator.faq.open()
            }

            is NotificationClick -> {
                // Unread status is sent as a string flag under DIM_3, e.g. hasUnreadNotifications
                // = true gives DIM_3 mapped to "1".
                val notificationsFlag =
                    if (action.hasUnreadNotifications) "1" else "0"
                val properties =
                    mapOf(Pair(ShopDimension.DIM_3, notificationsFlag))
                val event = analytics.createEvent(
                    screenName = "Notifications",
                    action = "Click",
                    properties = properties
                )
                analytics.tracker.send(event)
                navigator.notifications.open()
            }

            is OrdersClick -> {
                analytics.trackButtonClick(action.buttonName)
                navigator.orders.open()
            }

            is PaymentsWayClick -> {
                analytics.trackButtonClick(action.buttonName)
                navigator.paymentMethods.open()
            }

            is SettingsClick -> {
                analytics.trackButtonClick(action.buttonName)
                navigator.settings.open()
            }

            is WishListClick -> {
                analytics.trackButtonClick(action.buttonName)
                navigator.wishList.open()
            }

            is EnterClick -> {
                analytics.trackButtonClick(action.buttonName)
                navigator.enter.open()
            }

            RefreshProfile -> {
                // Runs in a coroutine because load suspends; a new loader is built for each
                // refresh and keeps no state of its own.
                launchSafely {
                    ProfileDataLoader(this@ProfileEditViewModel).load()
                }
            }

            ScreenShown -> {
                // Impressions are tracked only after profile data has arrived or on BackEvent, so
                // showing the screen while ProfileLoading sends nothing.
                if (currentState() is ProfileAuthorized || currentState() is BackEvent) {
                    val isLoggedIn =
                        analytics.authState.isLoggedIn
                    // Login state is mapped through SessionHolder and sent under DIM_1.
                    val authStatus = SessionHolder.authStatusOf(isLoggedIn)
                    val properties = mapOf(
                        Pair(ShopDimension.DIM_1, authStatus)
                    )
                    val event = analytics.createEvent(
                        screenName = "Profile",
                        action = "Impression",
                        properties = properties
                    )
                    analytics.tracker.send(event)
                }
            }
        }
    }

    /**
     * Called for each emission of the profile data source; a fresh ProfileUpdater wraps that
     * emission.
     */
    private fun updateProfileData(
        clientInfo: ClientInfoState
    ) {
        launchSafely {
            val updater = ProfileUpdater(
                clientInfoSource = clientInfo,
                viewModel = this@ProfileEditViewModel,
            )
            updater.update()
        }
    }
}
