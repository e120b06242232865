/*
 * Sends every URL in one request and writes each returned record into the repository cache as an
 * UploadedEntry, overwriting a pending marker that has the same key.
 */
package app.logging2

import mediauploader.cache.UploadedEntry
import mediauploader.dto.UploadsRequest
import mediauploader.model.UploadedMedia

class SyncUploadCacheJob(
    private val repository: MediaUploadRepository,
    private val urls: Set<String>
) {
    suspend operator fun invoke() {
        val uploads = repository.api.getUploads(UploadsRequest(urls.toList()))
        // mapValues keeps the response map's keys, so the cache keys come from the API response.
        repository.mediaUploaderCache.items.putAll(uploads.uploads.mapValues {
            with(it.value) {
                UploadedEntry(UploadedMedia(r_id, crr_link, s3url))
            }
        })
    }
}
