/*
 * Keeps the cache's items map from media URL to either a PendingEntry marker or an uploaded entry,
 * gated by the MEDIA_TRANSFORM_UPLOADER feature. registerUrl adds pending markers,
 * cleanUpStaleUploads resolves all pending URLs through SyncUploadCacheJob in one call and then
 * drops what is still pending, and getUploadedMedia reads an entry. Only the cleanup path takes
 * the mutex.
 */
package app.logging2

import features.Feature
import features.PropertiesProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mediauploader.api.MediaUploaderApi
import mediauploader.cache.MediaUploaderCache
import mediauploader.cache.PendingEntry
import mediauploader.model.UploadedMedia
import properties.AppPropertiesProvider

/**
 * Tracks media URLs waiting for upload and their uploaded versions.
 * Cache synchronisation runs under [mutex].
 */
class MediaUploadRepository(
    val api: MediaUploaderApi,
    val mediaUploaderCache: MediaUploaderCache,
    val propertiesProvider: PropertiesProvider
) {
    val mutex = Mutex()

    companion object {}

    suspend fun cleanUpStaleUploads() {
        if (!(propertiesProvider as AppPropertiesProvider).isEnabled(Feature.MEDIA_TRANSFORM_UPLOADER)) return

        mutex.withLock {
            val urls = mediaUploaderCache.pendingUrls()
            // Returning here leaves withLock, so the lock is still released.
            if (urls.isEmpty()) return
            coroutineScope {
                SyncUploadCacheJob(this@MediaUploadRepository, urls)()
            }
            // URLs the API did not return stay PendingEntry and are removed, so they must be
            // registered again.
            mediaUploaderCache.items.entries.removeIf { it.value is PendingEntry }
        }
    }

    fun getUploadedMedia(fullScreenUrl: String): UploadedMedia? =
        mediaUploaderCache.items[fullScreenUrl]?.uploadedMedia()

    fun registerUrl(url: String) {
        // URLs containing ".cdn.example/" are never registered.
        if (!(propertiesProvider as AppPropertiesProvider).isEnabled(Feature.MEDIA_TRANSFORM_UPLOADER) ||
            url.contains(".cdn.example/")
        ) return

        // putIfAbsent leaves an existing uploaded entry in place, so registering a URL twice
        // changes nothing.
        mediaUploaderCache.items.putIfAbsent(url, PendingEntry)
    }
}
