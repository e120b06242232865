package coroutine.state

import app.remote.S3Api
import app.serialization6.OfflinePartnerDto
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import offline.OfflinePartner

/**
 * For the partners list's view model `app/qr/web/ScreenViewModel.java` (its `dataSource`) and its
 * `LoadListCoroutine` (`loadOffPartnerConfig()`): the stores where a client pays by QR, read from the config file
 * [FILE_NAME] that the config server ([S3Api]) gives, in their remote form [OfflinePartnerDto].
 */
class PartnerConfigLoader @Inject constructor(
    private val api: S3Api,
    private val json: Json,
) {

    suspend fun loadOffPartnerConfig(): List<OfflinePartner> =
        json.decodeFromString(ListSerializer(OfflinePartnerDto.serializer()), api.fetchFile(FILE_NAME)).map {
            OfflinePartner(it.id, it.title, it.link, it.address, it.logoUrl, it.priority)
        }

    companion object {
        const val FILE_NAME = "offline_partners.json"
    }
}
