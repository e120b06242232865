/*
 * Pairs a file's remote status with the locally saved one, which may be absent.
 */
package app.remote

import app.serialization3.S3FileStatusDto as RemoteStatus

data class S3FileStatuses(
    val remoteStatus: RemoteStatus,
    val localStatus: RemoteStatus?
)
