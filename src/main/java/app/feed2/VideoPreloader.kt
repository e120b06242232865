/*
 * Writes feed videos into a media3 cache in the background, on the CardFormatter's scope and
 * dispatcher. The call returns at once, without waiting for the download. Preloading only runs
 * when primary is a CacheDataSource.Factory with a cache set; otherwise it logs a warning and does
 * nothing.
 */
package app.feed2

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import app.core.dispatch.CardFormatter
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import partner.feed.VideoFeedItem
import timber.log.Timber

internal fun CardFormatter.preloadVideos(videoFeed: List<VideoFeedItem>) {
    scope.launch(CoroutineName("feed-video-downloader") + dispatcher) {
        // After duplicates are removed, take(1) keeps only the first item's video.
        val videoUrlsToPreload = videoFeed
            .map { it.video.url }
            .distinct()
            .take(1)
        val cacheDataSourceFactory = primary as? CacheDataSource.Factory
        if (cacheDataSourceFactory != null && cacheDataSourceFactory.cache != null) {
            // coroutineScope waits until every launched download finishes before the outer job
            // ends.
            coroutineScope {
                videoUrlsToPreload.forEach { url ->
                    launch(dispatcher) {
                        try {
                            // cache() blocks until the whole resource is read into the cache; the
                            // two nulls mean no temporary buffer and no progress listener.
                            CacheWriter(
                                cacheDataSourceFactory.createDataSource(),
                                DataSpec(Uri.parse(url)),
                                null,
                                null
                            ).cache()
                        } catch (e: Exception) {
                            // Errors are only logged, so one failed URL does not cancel sibling
                            // downloads or the outer job.
                            Timber.e(e)
                        }
                    }
                }
            }
        } else {
            Timber.w(
                """Skip preload videos. 
                    |DataSource.Factory should be is CacheDataSource.Factory 
                    |or cache should be set. $cacheDataSourceFactory""".trimMargin()
            )
        }
    }
}
