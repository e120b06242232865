package com.valvotra.bnpl.videofeed.presentation

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import app.feed.VideoShowStartedAction
import partner.feed.VideoFeedItem
import ui.video.ConfirmListener
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHome.Video
import standin.StandInServer

/**
 * The video feed from the app's start: with the app properties' TABBAR_VIDEO_FEED switched on, MainActivity's bottom
 * bar shows the video-feed tab (`video_feed_entry`) in the search tab's place; a tap opens VideoFeedFlowFragment,
 * whose screen loads the feed from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSwitchedOnTabShowsTheFeedsVideosAndAVideosStoreButtonOpensTheStore() {
        val server = StandInServer.shared
        server.home.putVideo(Video("1", "https://video.example/1.mp4", "Spring looks", "Three outfits", storeId = "s5"))
        server.putConfig("app_properties_android.json", """{"properties": [{"name": "tabbar_video_feed", "isEnabled": true}]}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        try {
            ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { scenario ->
                waitForText(app.getString(R.string.title_basket))
                compose.onNodeWithText(app.getString(R.string.search)).assertDoesNotExist()
                compose.onNodeWithText(app.getString(R.string.title_basket)).performClick()
                waitForText("Spring looks")
                // The feed's pager is endless: the pages beside the shown one hold the same video.
                compose.onAllNodesWithText("Three outfits").onFirst().assertExists()

                compose.onAllNodesWithText("To the store").onFirst().performSemanticsAction(SemanticsActions.OnClick)
                compose.waitForIdle()
                scenario.onActivity {
                    assertEquals(R.id.detailedStoreFlowFragment, it.navController.currentDestination!!.id)
                    assertEquals("s5", it.navController.currentBackStackEntry!!.arguments!!.getString("storeId"))
                }
            }
        } finally {
            server.putConfig("app_properties_android.json", """{"properties": []}""")
        }
    }

    /**
     * The players' listener (the first commit's ConfirmListener, which each video's player gets): a video that
     * starts playing reports its title as VideoShowStartedAction, a stop or an untitled video nothing; the spinner
     * shows until the player is ready. (Under Robolectric no player of the feed plays, so no run reaches it.)
     */
    @Test
    fun aStartedVideoReportsItsTitleAndTheSpinnerShowsUntilThePlayerIsReady() {
        val sent = mutableListOf<Any?>()
        val loading = mutableStateOf(true)
        val titled = VideoFeedItem("1", VideoFeedItem.Video("u"), VideoFeedItem.Info("Spring looks", null, null, null))
        ConfirmListener(loading, titled) { sent += it }.run {
            onIsPlayingChanged(false)
            onIsPlayingChanged(true)
            onPlaybackStateChanged(Player.STATE_READY)
        }
        ConfirmListener(loading, titled.copy(info = null)) { sent += it }.onIsPlayingChanged(true)
        assertEquals(listOf(VideoShowStartedAction("Spring looks")), sent)
        assertEquals(false, loading.value)
    }
}
