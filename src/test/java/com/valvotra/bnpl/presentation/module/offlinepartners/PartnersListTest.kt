package com.valvotra.bnpl.presentation.module.offlinepartners

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.offlinepartners.presentation.view.PartnersFragment
import coroutine.state.PartnerConfigLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The offline partners list in the started app: the stores come from the config file the server gives, in the
 * order of their priority; a store's addresses show when it is tapped; a list that fails to load offers a reload.
 * No line of the app opens the list (see the README), so the test puts its fragment over the started MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class PartnersListTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun partners(vararg entries: String) = entries.joinToString(",", "[", "]")

    private fun openList(): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { it.supportFragmentManager.beginTransaction().add(android.R.id.content, PartnersFragment()).commitNow() }
        return scenario
    }

    private fun waitFor(text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "\"$text\" was not shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun showsThePartnersOfTheConfigByPriority() {
        StandInServer.shared.putConfig(
            PartnerConfigLoader.FILE_NAME,
            partners(
                """{"id": 7, "title": "Bakery", "address": ["Mill st 3"], "priority": 2}""",
                """{"id": 9, "title": "Florist", "address": ["Rose st 1", "Lily st 5"], "priority": 1}""",
            ),
        )
        openList().use {
            waitFor("Bakery")
            val titles = compose.onAllNodes(hasText("Bakery").or(hasText("Florist"))).fetchSemanticsNodes()
                .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString() }
            assertEquals(listOf("Florist", "Bakery"), titles)
            assertTrue(compose.onAllNodes(hasText("Lily st 5")).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("Florist").performClick()
            waitFor("Lily st 5")
        }
    }

    @Test
    fun aListThatFailsToLoadIsLoadedAgainOnReload() {
        StandInServer.shared.putConfig(PartnerConfigLoader.FILE_NAME, "<html>maintenance</html>")
        openList().use {
            waitFor("The stores were not loaded")
            StandInServer.shared.putConfig(PartnerConfigLoader.FILE_NAME, partners("""{"id": 3, "title": "Bookshop", "address": [], "priority": 1}"""))
            compose.onNodeWithText("Load the stores again").performClick()
            waitFor("Bookshop")
        }
    }
}
