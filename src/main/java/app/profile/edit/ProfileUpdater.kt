/*
 * Turns one client-info emission into profile screen state. A null payload sends a reducer update
 * instead, otherwise the fields are copied into ProfileAuthorized with a masked phone and the
 * unread-notification count, and the result is applied through the view model's update.
 */
package app.profile.edit

import app.analytics5.ProfileAuthorized
import app.client.info.ClientInfoState
import app.client.info.ClientInfoSuccess
import app.common.StateReducerLambda
import app.format.formatByMask
import app.loyalty2.SetProfileAuthorized

class ProfileUpdater(
    private val clientInfoSource: ClientInfoState,
    private val viewModel: ProfileEditViewModel,
) {
    suspend fun update() {
        // The cast requires every emission to be ClientInfoSuccess; any other ClientInfoState
        // subtype throws here.
        val info = (clientInfoSource as ClientInfoSuccess).state
        if (info == null) {
            viewModel.update(StateReducerLambda(19))
            return
        }
        val unfCount = viewModel.saveUseCase.countUnread()
        val formattedPhone = formatByMask(info.phone, "+7 (000) 000 00 00")

        val newState = ProfileAuthorized(
            firstName = info.firstName,
            lastName = info.lastName,
            middleName = info.middleName,
            birthDate = info.birthdate,
            phone = formattedPhone,
            email = info.email,
            hasUnreadNotifications = unfCount
        )

        viewModel.update(SetProfileAuthorized(newState))
    }
}
