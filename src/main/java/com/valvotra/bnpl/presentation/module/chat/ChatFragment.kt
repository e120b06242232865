/*
 * Hosts the chat screen: once the view exists it routes navigation through the view model,
 * collects the view model's event flow, records a screen analytics event, sets up a Compose
 * banner, and hands the chat state, view binding and view to observeAndScrollCoroutine. Lifecycle
 * callbacks drive the repository: onResume resumes the session, starts the chat and syncs read
 * state, onPause syncs read state again, and onDestroyView cleans up and drops the binding and
 * adapter. A download-complete receiver lives from onCreate to onDestroy, and companion helpers
 * open a local file in another app or format an attachment's details as text.
 */
package com.valvotra.bnpl.presentation.module.chat

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.binding.RootDetector
import app.chat.AttachmentDownloader
import app.chat.BannerEffect
import app.chat.ChatEventCollector
import app.chat.FilePickedCallback
import app.chat.ChatViewModel
import app.chat.InterfaceInfo
import app.chat.MessagesAdapter
import app.chat.observeAndScrollCoroutine
import app.chat.StatusRetryClickListener
import app.dispatch.BluetoothDiscoveryReceiver
import app.cards.analytics.LoaderScreenEvent as ScreenEvent
import callbacks.InsetsCallback
import insets.applyInsets
import app.ui.util.Executable
import navigation.NavigationRouter
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.mellelor.android.sdk.Message

@AndroidEntryPoint(InterfaceInfo::class)
class ChatFragment : Hilt_ChatFragment(R.layout.fragment_chat), Executable {
    /**
     * Assigned at the end of onViewCreated and cleared in onDestroyView, so it is null whenever no
     * view exists and readers must null-check it.
     */
    var binding: RootDetector? = null

    val chatViewModel: ChatViewModel by viewModels()

    /**
     * Launches on the view model's scope rather than the fragment's, so the work is cancelled only
     * when the view model is cleared, not when the view goes away.
     */
    override fun execute() {
        val viewModel = chatViewModel
        viewModel.viewModelScope.launch { viewModel.process() }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Registered in onCreate and unregistered in onDestroy, so it spans the fragment's whole life,
     * not just one view's.
     */
    val downloadReceiver = BluetoothDiscoveryReceiver(this, 4)
    /**
     * Starts at -1; as an AtomicLong, its reads and updates are atomic across threads without
     * extra locking.
     */
    val pendingDownloadId = AtomicLong(-1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextCompat.registerReceiver(
            requireContext(),
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(downloadReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        chatViewModel.repository.cleanup()
        binding?.messagesRecyclerView?.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Read state is synced on every pause as well as in onResume, so both leaving and
        // returning to the screen update it.
        chatViewModel.repository.syncReadState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated; the session is
        // resumed before the chat is started and read state synced.
        chatViewModel.repository.resumeSession()
        chatViewModel.repository.startChat()
        chatViewModel.repository.syncReadState()
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is reused when the view
     * is recreated.
     */
    val messageAdapter: MessagesAdapter =
        MessagesAdapter(AttachmentDownloader(this))

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created; picked content goes to FilePickedCallback.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), FilePickedCallback(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationRouter.handle(this, chatViewModel)

        // Collects the view model's events while the view is at least started
        val eventCollector = ChatEventCollector(this, 1)
        val events = chatViewModel.messageSender.flow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { events.collect(eventCollector) }
        }

        view.applyInsets(InsetsCallback(18))

        // Runs on every view creation, so coming back to this screen through the back stack
        // records chat_screen again.
        analyticsManager.track(
            ScreenEvent(
                AnalyticsEventParameters(
                    "chat_screen"
                )
            )
        )

        val binding = RootDetector.bind(view)
        val composeView = binding.composeView
        composeView.setContent {
            BannerEffect(composeView, this)
        }
        val chatState = chatViewModel.repository.chatState
        // Collected on the view lifecycle's scope, so collection ends when the view is destroyed
        // and the view binding passed in stays valid while it runs.
        viewLifecycleOwner.lifecycleScope.launch {
            observeAndScrollCoroutine(
                this@ChatFragment,
                Lifecycle.State.CREATED,
                chatState,
                this@ChatFragment,
                binding,
                view
            )
        }
        this.binding = binding
    }

    /**
     * With showInternetBanner true, the content is hidden and statusText shows status in the error
     * color beside a visible retry button; with false, the content shows and both the text and the
     * button are hidden. A listener is only attached when the banner is shown.
     */
    fun bindStatusView(
        binding: RootDetector,
        showInternetBanner: Boolean,
        status: String,
    ) = with(binding) {
        if (showInternetBanner) {
            statusText.setTextColor(
                ContextCompat.getColor(
                    statusText.context,
                    R.color.textErrorColor
                )
            )
        } else {
            statusText.setTextColor(
                ContextCompat.getColor(
                    statusText.context,
                    R.color.textControl1
                )
            )
        }
        contentLayout.isVisible = !showInternetBanner
        statusText.isVisible = showInternetBanner
        statusText.text = status
        retryButton.isVisible = showInternetBanner
        if (showInternetBanner) {
            retryButton.setOnClickListener(StatusRetryClickListener(binding, this@ChatFragment, 1))
        }
    }

    companion object {
        /**
         * Wraps the file in a content URI from this app's FileProvider, using the authority
         * packageName + ".fileprovider", and grants the viewer read access. The MIME type comes
         * from the extension, so report.pdf gives application/pdf, while an unknown extension
         * gives null.
         */
        fun openFile(fragment: ChatFragment, file: File) {
            val uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                fragment.requireContext().packageName + ".fileprovider",
                File(file.path)
            )
            val mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.extension)
            val openIntent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, mime)
            }
            try {
                fragment.requireContext().startActivity(openIntent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can view this file type.
            }
        }

        /**
         * Returns two lines of text: name, URL, content type and size, then error type, error
         * message and state; any null value is appended as the text "null".
         */
        fun describeAttachment(attachment: Message.Attachment): String {
            val fileName = attachment.fileInfo.fileName
            val url = attachment.fileInfo.url
            val type = attachment.fileInfo.contentType
            val size = attachment.fileInfo.size
            val errorType = attachment.errorType
            val errorMessage = attachment.errorMessage
            val state = attachment.state

            return buildString {
                append("fileName=")
                append(fileName)
                append(" url=")
                append(url)
                append(" content-type=")
                append(type)
                append(" size=")
                append(size)
                append("\n")
                append("errorType=")
                append(errorType)
                append(" errorMessage=")
                append(errorMessage)
                append(" state=")
                append(state)
            }
        }
    }
}
