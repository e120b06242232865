/*
 * Supplies JSON config files that are downloaded through S3Api and cached in the app's files
 * directory. A shared status.json is fetched once and kept in memory until resetStatus. Its status
 * is compared with the status saved alongside each file. A file is downloaded again only when the
 * two versions differ. loadConfig decodes the fresh body, or falls back to the saved copy when
 * nothing was downloaded or the time ran out.
 */
package app.remote

import android.content.Context
import app.setup2.AppEnvironmentSetup
import app.serialization3.RemoteStatus
import app.util.Preconditions2
import java.io.File
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

internal class S3DataSource(
    private val s3Api: S3Api,
    private val json: Json,
    private val environmentHolder: AppEnvironmentSetup,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
) {

    /**
     * Serialises status loading in loadFileStatuses against resetStatus, so cachedStatus is not
     * cleared in the middle of a comparison.
     */
    private val mutex: Mutex = Mutex()

    /**
     * Filled by the first successful fetchStatus; a failed fetch leaves it null, so the next call
     * tries again.
     */
    private var cachedStatus: RemoteStatus? = null

    private suspend fun loadRemoteConfig(
        fileName: String, status: RemoteStatus
    ): String {
        // The download runs in the injected scope with RemoteConfigErrorLogger added to its
        // context; await suspends until it ends and rethrows any failure.
        val result = coroutineScope.async(
            context = RemoteConfigErrorLogger(
                configFileName = fileName,
                status = status,
            )
        ) {
            val body = s3Api.fetchFile(fileName)
            // we are trying to store json, but if it crashes during storing then we want to return it
            try {
                File(context.filesDir, SAVE_FILE_PREFIX + fileName).writeText(
                    body,
                )
                // The status is written only after the body has been written. For "a.json", the
                // files are brc_a.json and brc_status_a.json.
                File(context.filesDir, SAVE_FILE_PREFIX + STATUS_FILE_PREFIX + fileName).writeText(
                    json.encodeToString(RemoteStatus.serializer(), status),
                )
            } catch (e: Exception) {
                Timber.tag(logTag)
                    .e(e, "Cannot store json config locally. $fileName $status")
            }
            return@async body
        }.await()
        return result
    }

    /**
     * Pairs the remote status with the status saved for this file; a missing or unreadable file
     * gives a null local status.
     */
    private suspend fun loadFileStatuses(fileName: String): S3FileStatuses = mutex.withLock {
        val remoteFileStatus = fetchStatus()

        val file = File(context.filesDir, SAVE_FILE_PREFIX + STATUS_FILE_PREFIX + fileName)
        val localFileStatus = try {
            val localStatusJson = if (file.exists() && file.canRead()) {
                file.readText()
            } else {
                null
            }
            // A decode failure is caught below and also yields null, which forces a fresh
            // download.
            localStatusJson?.let { json.decodeFromString(RemoteStatus.serializer(), it) }
        } catch (ex: Exception) {
            null
        }

        S3FileStatuses(
            remoteStatus = remoteFileStatus,
            localStatus = localFileStatus,
        )
    }

    suspend fun <T> loadConfig(
        configFileName: String, s: KSerializer<T>, timeout: Duration
    ): T? {
        // INFINITE skips withTimeoutOrNull so the refresh is never cancelled; any other value cancels it
        // and yields null when the time runs out.
        var configJson = when (timeout) {
            Duration.INFINITE -> refreshConfig(configFileName)
            else -> withTimeoutOrNull(timeout) { refreshConfig(configFileName) }
        }
        // Null also covers the usual case where the versions match and nothing was downloaded,
        // such as remote 5 against local 5; the saved body is then read.
        if (configJson == null) {
            val file = File(context.filesDir, SAVE_FILE_PREFIX + configFileName)
            try {
                configJson = if (file.exists() && file.canRead()) {
                    file.readText()
                } else {
                    null
                }
            } catch (ex: Exception) {
                // A read failure is only logged; configJson stays null and loadConfig returns
                // null.
                Timber.tag(logTag).w(ex, "Cannot local load config json. configFileName=$configFileName")
            }
        }
        // Decode errors here are not caught and reach the caller.
        return configJson?.let { json.decodeFromString(s, it) }
    }

    suspend fun refreshConfig(fileName: String): String? {
        var configJson: String? = null

        Preconditions2.runWithLogging(
            RemoteLoadErrorLogger(fileName, null)
        ) {
            val s3FileStatuses = loadFileStatuses(fileName = fileName)
            // Used only for logging; the download decision below compares version alone.
            val theSameStatuses = s3FileStatuses.remoteStatus == s3FileStatuses.localStatus
            Timber.tag(logTag)
                .d("$fileName theSameStatuses=$theSameStatuses $s3FileStatuses")
            // With no saved status the local version is null and never equals the remote one, so
            // the first call always downloads.
            if (s3FileStatuses.remoteStatus.version != s3FileStatuses.localStatus?.version) {
                configJson = loadRemoteConfig(
                    fileName = fileName,
                    status = s3FileStatuses.remoteStatus,
                )
            }
        }
        return configJson
    }

    suspend fun fetchStatus(): RemoteStatus {
        cachedStatus?.let {
            return it
        }
        val statusJson = s3Api.fetchFile(STATUS_FILE_NAME)
        return json.decodeFromString(RemoteStatus.serializer(), statusJson).also {
            cachedStatus = it
        }
    }

    /**
     * The next fetchStatus downloads status.json again.
     */
    suspend fun resetStatus(){
        mutex.withLock {
            cachedStatus = null
        }
    }

    private companion object {
        private const val logTag = "S3DS"

        private const val SAVE_FILE_PREFIX = "brc_"
        private const val STATUS_FILE_PREFIX = "status_"

        private const val STATUS_FILE_NAME = "status.json"
    }
}
