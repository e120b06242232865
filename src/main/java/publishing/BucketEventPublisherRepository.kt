package publishing

import app.analytics3.CommonParameters
import app.api2.EventPublisherApi
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.events3.EventsBucketEntity
import app.events.model.EventDto
import events.BucketDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * For [EventPublisherRepository]: each screen event becomes the [EventDto] the event
 * publisher reads (dimensions under their keys), posted as a bucket of one event; a bucket the
 * server does not take is stored in `events_buckets` as tried once, and the bucket sender
 * (events.LocationReceiver) retries it.
 */
@Singleton
class BucketEventPublisherRepository @Inject constructor(
    private val bucketDao: BucketDao,
    private val api: EventPublisherApi,
    private val json: Json,
) : EventPublisherRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun publish(event: AnalyticsEvent2, commonParameters: CommonParameters) {
        val dimensions = LinkedHashMap<String, String>()
        event.dimension.forEach { (key, value) ->
            if (value != null) dimensions[(key as? ShopDimension)?.key ?: key.toString()] = value.toString()
        }
        val dto = with(commonParameters) {
            EventDto(
                uuid = eventUuid,
                timestamp = timestamp,
                primaryUserId = primaryUserId,
                deviceId = deviceId,
                deviceScreenName = event.deviceScreenName,
                eventCategory = event.eventCategory,
                eventLabel = event.eventLabel,
                eventName = event.eventName,
                dimensions = dimensions,
                platform = platform,
                appId = appId,
                deviceAppVersion = deviceAppVersion,
                deviceAppBuild = deviceAppBuild,
                deviseIsWebView = false,
                deviceManufacturer = deviceManufacturer,
                deviceName = deviceName,
                deviceOs = deviceOs,
                deviceOsVersion = deviceOsVersion,
                sessionUuid = sessionUuid,
            )
        }
        val bucket = json.encodeToString(ListSerializer(EventDto.serializer()), listOf(dto))
        scope.launch {
            val sent = try {
                api.publishMessage(bucket.toRequestBody(JSON)).isSuccessful
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (!sent) {
                bucketDao.insert(EventsBucketEntity(bucket, 0, System.currentTimeMillis(), 1))
            }
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
