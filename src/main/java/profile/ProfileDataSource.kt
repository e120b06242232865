package profile

import app.client.info.ClientInfoState
import kotlinx.coroutines.flow.MutableSharedFlow

/** Where the loaded client profile (or the failure to load it) is published to its screens. */
class ProfileDataSource {

    val updates = MutableSharedFlow<ClientInfoState>(replay = 1)
}
