package dordaro

import android.os.Looper
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import app.confirmation.BaseHiltFragment
import app.orders.LinkCard
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The add-card confirmation (the DordaRo dialog) from the app's start: a back press on the link-card screen opens it
 * with the texts and buttons of the server's `add_card_confirmation_dialog_screen`; its first button leaves the
 * link-card screen, its second one closes the dialog and keeps the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class DordaRoDialogTest {
    init { firstlaunch.markIntroShown() }

    private fun waitUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            // Compose draws on the choreographer's frames, which come as the looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** The dialog's texts as drawn, each with its node (the merged tree: a button's node holds its text). */
    private fun AddCardFragment.dialogTexts(): Map<String, SemanticsNode> {
        val dialog = childFragmentManager.findFragmentByTag("ConfirmationDialog") as? BaseHiltFragment ?: return emptyMap()
        val owner = ((dialog.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner ?: return emptyMap()
        val nodes = generateSequence(listOf(owner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
        return nodes.flatten().mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.let { it.replace('\u00A0', ' ') to node }
        }.toMap()
    }

    private fun openConfirmation(scenario: ActivityScenario<MainActivity>): Pair<MainActivity, AddCardFragment> {
        StandInServer.shared.screens.putScreen(
            "add_card_confirmation_dialog_screen",
            """{"key": "add_card_confirmation_dialog_screen", "version": 1, "states": [{"key": "default", "content": [
                 {"key": "title", "version": 1, "text": "Выйти из привязки?"},
                 {"key": "message", "version": 1, "text": "Карта не будет привязана"},
                 {"key": "leave", "version": 1, "button": {"text": "Выйти"}},
                 {"key": "stay", "version": 1, "button": {"text": "Остаться"}}]}]}""",
        )
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        activity.navController.navigate(LinkCard("deeplink"))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<AddCardFragment>().single()
        // Back reaches the card page's sheet, the window in front.
        fragment.requireDialog().onBackPressed()
        waitUntil { "Выйти из привязки?" in fragment.dialogTexts() }
        assertTrue("Карта не будет привязана" in fragment.dialogTexts())
        return activity to fragment
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun theConfirmationsFirstButtonLeavesTheLinkCardScreen() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val (activity, fragment) = openConfirmation(scenario)
            val screen = activity.navController.currentDestination!!.id
            fragment.dialogTexts().getValue("Выйти").click()
            waitUntil { activity.navController.currentDestination!!.id != screen }
        }
    }

    @Test
    fun theConfirmationsSecondButtonKeepsTheLinkCardScreen() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val (activity, fragment) = openConfirmation(scenario)
            val screen = activity.navController.currentDestination!!.id
            fragment.dialogTexts().getValue("Остаться").click()
            waitUntil { fragment.childFragmentManager.findFragmentByTag("ConfirmationDialog") == null }
            assertEquals(screen, activity.navController.currentDestination!!.id)
        }
    }
}
