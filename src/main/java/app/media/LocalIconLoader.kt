package app.media

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.media3.datasource.DataSource

/**
 * For `ui.video.VideoScreens`: the media3 data source factory that the feed's players load their
 * videos through; the screen's host provides it.
 */
val LocalIconLoader = staticCompositionLocalOf<DataSource.Factory> { error("No media data source factory provided") }
