package app.ui.content

import app.ui.renderInActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.topappbar.CenterTextItem
import app.topappbar.TopAppBarConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The screen frame the Compose screens share: the scaffold's top bar and the pull-to-refresh box.
@RunWith(RobolectricTestRunner::class)
class PullToRefreshComponentsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun render(content: @Composable () -> Unit) = compose.renderInActivity(content)

    @Test
    fun scaffoldBarShowsTitleAndSubtitleAndItsButtonGoesBack() {
        var backs = 0
        render {
            ScreenScaffold(
                topAppBarConfig = TopAppBarConfig(centerTextItem = CenterTextItem("Orders", "2 active")),
                onBackClick = { backs++ },
            ) { Text("body") }
        }
        compose.onNodeWithText("Orders").assertExists()
        compose.onNodeWithText("2 active").assertExists()
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, backs)
    }

    @Test
    fun scaffoldBarDropsTheSubtitleWithABlankTitle() {
        render {
            ScreenScaffold(topAppBarConfig = TopAppBarConfig(centerTextItem = CenterTextItem(" ", "2 active"))) { Text("body") }
        }
        compose.onNodeWithText("2 active").assertDoesNotExist()
    }

    @Test
    fun pullPastTheThresholdRefreshesVibratesOnceAndCapsTheOffset() {
        var refreshes = 0
        val haptics = mutableListOf<HapticFeedbackType>()
        val offsets = mutableListOf<Dp>()
        val feedback = object : HapticFeedback {
            override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
                haptics += hapticFeedbackType
            }
        }
        render {
            CompositionLocalProvider(LocalHapticFeedback provides feedback) {
                PullToRefreshBox(
                    isRefreshing = false,
                    onRefresh = { refreshes++ },
                    onOffsetChanged = { offsets += it },
                    modifier = Modifier.fillMaxSize().testTag("box"),
                ) {
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) { Text("item", Modifier.height(2000.dp)) }
                }
            }
        }
        val box = compose.onNodeWithTag("box")
        box.performTouchInput { down(Offset(centerX, top + 10f)); repeat(20) { moveBy(Offset(0f, 100f)) } }
        compose.mainClock.advanceTimeBy(2000)
        // Pulled far past the threshold: the content rests at 1.2 times maxOffset (100.dp), and the
        // vibration came once although the pull stayed above the threshold for many moves.
        assertEquals(120f, offsets.last().value, 0.5f)
        assertTrue("max ${offsets.max()}", offsets.all { it.value <= 120.5f })
        assertEquals(listOf(HapticFeedbackType.LongPress), haptics)
        assertEquals(0, refreshes)
        box.performTouchInput { up() }
        compose.waitForIdle()
        assertEquals(1, refreshes)
    }
}
