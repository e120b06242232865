package com.valvotra.bnpl.presentation.module.chat

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mellelor.android.sdk.Message
import standin.StandInServer

/**
 * The support chat from the app's start: the `/supportpage?clientId=` link opens the chat, whose session opens with
 * the client's chat token from the server; a typed message goes to the chat SDK's session and shows in the list.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun chat(activity: MainActivity) = activity.supportFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.fragments?.filterIsInstance<ChatFragment>()?.singleOrNull()

    private fun shownTexts(fragment: ChatFragment?): List<String> {
        val list = fragment?.binding?.messagesRecyclerView ?: return emptyList()
        // The rows are laid out on a frame, which the paused looper does not draw by itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.children.flatMap { row -> row.findViewById<TextView>(R.id.tv_sent_message)?.let { sequenceOf(it.text.toString()) } ?: emptySequence() }.toList()
    }

    private val supportLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/supportpage?clientId=77"), app, MainActivity::class.java)

    /** Waits until the linked chat has opened its SDK session. */
    private fun openChat(scenario: ActivityScenario<MainActivity>): ChatFragment {
        var fragment: ChatFragment? = null
        compose.waitUntil(10_000) {
            scenario.onActivity { fragment = chat(it) }
            fragment?.chatViewModel?.repository?.session != null
        }
        return fragment!!
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theSupportLinkOpensTheChatAndASentMessageIsListed() {
        ActivityScenario.launch<MainActivity>(supportLink).use { scenario ->
            var fragment: ChatFragment? = openChat(scenario)
            compose.onNode(hasSetTextAction()).performTextInput("Where is my order?")
            compose.onNodeWithText("Send").performClick()

            compose.waitUntil(10_000) { "Where is my order?" in shownTexts(fragment) }
            val session = fragment!!.chatViewModel.repository.session!!
            assertEquals(StandInServer.shared.chat.tokens[77L], session.token)
            val sent = session.stream!!.messages.single()
            assertEquals("Where is my order?", sent.text)
            assertEquals(Message.Type.VISITOR, sent.type)
            assertEquals(Message.SendStatus.SENT, sent.sendStatus)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aChatWithoutItsTokenShowsTheRetryBannerAndRetryOpensIt() {
        val chat = StandInServer.shared.chat
        chat.unavailable = true
        try {
            ActivityScenario.launch<MainActivity>(supportLink).use { scenario ->
                var fragment: ChatFragment? = null
                compose.waitUntil(10_000) {
                    scenario.onActivity { fragment = chat(it) }
                    fragment?.binding?.retryButton?.isShown == true
                }
                val binding = fragment!!.binding!!
                assertEquals(app.getString(R.string.chat_no_connection), binding.statusText.text.toString())
                assertEquals(false, binding.contentLayout.isShown)

                chat.unavailable = false
                binding.retryButton.performClick()
                // onActivity runs the main looper, where the repository's calls finish.
                compose.waitUntil(10_000) {
                    scenario.onActivity { }
                    fragment!!.chatViewModel.repository.session != null && binding.contentLayout.isShown
                }
                assertEquals(chat.tokens[77L], fragment!!.chatViewModel.repository.session!!.token)
                assertEquals(false, binding.retryButton.isShown)
            }
        } finally {
            chat.unavailable = false
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun tappingAnImageMessageOpensTheImageScreenAndBackReturnsToTheChat() {
        ActivityScenario.launch<MainActivity>(supportLink).use { scenario ->
            var fragment: ChatFragment? = openChat(scenario)
            val photo = "file://${app.cacheDir}/operator-photo.jpg"
            val image = Message.FileInfo("photo.jpg", photo, "image/jpeg", 0L, Message.ImageInfo(photo))
            fragment!!.chatViewModel.repository.session!!.stream!!.messages +=
                Message("op-1", Message.Type.FILE_FROM_OPERATOR, "", System.currentTimeMillis(), operatorId = "7", attachment = Message.Attachment(image))
            // The stand-in tells the chat of its messages when the client sends one.
            compose.onNode(hasSetTextAction()).performTextInput("Thanks")
            compose.onNodeWithText("Send").performClick()
            compose.waitUntil(10_000) { "Thanks" in shownTexts(fragment) }

            val card = fragment!!.binding!!.messagesRecyclerView.children.mapNotNull { it.findViewById<View>(R.id.cv_received_message) }.single()
            card.performClick()
            var shown: ChatImageFragment? = null
            compose.waitUntil(10_000) {
                scenario.onActivity { activity ->
                    shown = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                        ?.filterIsInstance<ChatImageFragment>()?.singleOrNull()
                }
                shown?.view?.findViewById<View>(R.id.image)?.isShown == true
            }

            shown!!.requireView().findViewById<ViewGroup>(R.id.toolbar).children.filterIsInstance<ImageButton>().single().performClick()
            compose.waitUntil(10_000) {
                scenario.onActivity { fragment = chat(it) }
                fragment?.view?.isShown == true
            }
            assertTrue(fragment!!.view!!.isShown)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun tappingADownloadedFileThatNoAppOpensKeepsTheChat() {
        ActivityScenario.launch<MainActivity>(supportLink).use { scenario ->
            val fragment = openChat(scenario)
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
            // Robolectric keeps the public folders apart from the storage root that the file provider's paths start at.
            ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
            java.io.File(downloads, "act.xyz").writeText("act")
            val file = Message.FileInfo("act.xyz", "https://files.example/act.xyz", "application/octet-stream", 3L, null)
            fragment.chatViewModel.repository.session!!.stream!!.messages +=
                Message("op-2", Message.Type.FILE_FROM_OPERATOR, "", System.currentTimeMillis(), operatorId = "7", attachment = Message.Attachment(file))
            compose.onNode(hasSetTextAction()).performTextInput("Thanks")
            compose.onNodeWithText("Send").performClick()
            compose.waitUntil(10_000) { "Thanks" in shownTexts(fragment) }
            // Only apps the device has can take the view intent: none opens this file type.
            shadowOf(app).checkActivities(true)

            fragment.binding!!.messagesRecyclerView.children.mapNotNull { it.findViewById<View>(R.id.tv_received_file) }.single().performClick()
            compose.waitForIdle()
            assertTrue(fragment.view!!.isShown)
        }
    }
}
