/*
 * Handles a tap on a chat attachment. Image attachments are passed back to the fragment's view
 * model by URL. Other files are opened if a file of that name is already in the public Downloads
 * folder, or otherwise queued with the system DownloadManager. Before any disk access, the target
 * path is checked to lie inside Downloads. Every failure is logged and reported into the chat as a
 * message. The enqueued download id is written to the fragment's pendingDownloadId, which is the
 * state this class shares with the fragment.
 */
package app.chat

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import java.io.File
import ru.mellelor.android.sdk.Message
import timber.log.Timber

class AttachmentDownloader(val fragment: ChatFragment) {

    fun downloadAttachment(attachment: Message.Attachment) {
        // Image attachments skip the whole download path; only the URL is handed to sendFile.
        if (attachment.fileInfo.imageInfo != null) {
            val viewModel = fragment.chatViewModel
            val uri = Uri.parse(attachment.fileInfo.url)
            viewModel.sendFile(uri)
            return
        }
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The path is built by string concatenation from the file name the server sent, so a name
        // with ".." segments could point outside Downloads; the check below guards that.
        val file = File(downloadsDir.path + File.separator + attachment.fileInfo.fileName)
        // Example: a file name of "../x" canonicalises to the parent of Downloads, so the prefix
        // test fails and the chat gets an error message instead of a download.
        if (!isInsideDirectory(downloadsDir, file)) {
            Timber.tag("Mellelor").e("Cannot start download file from server attachment=${ChatFragment.describeAttachment(attachment)}")
            fragment.chatViewModel.sendMessage(fragment.getString(2132017244))
            return
        }
        // The match is by file name only, so an existing file with that name is opened and nothing
        // is downloaded.
        if (file.exists()) {
            ChatFragment.openFile(fragment, file)
            return
        }
        if (attachment.fileInfo.url != null) {
            try {
                // The request saves under the same Downloads name checked above and keeps its
                // notification visible after completion.
                val downloadManager = DownloadManager.Request(Uri.parse(attachment.fileInfo.url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.fileInfo.fileName)
                val systemService = fragment.requireContext().getSystemService(Context.DOWNLOAD_SERVICE)
                val downloadId = (systemService as DownloadManager).enqueue(downloadManager)
                // Only the latest id is held here; a second enqueue overwrites the first one.
                fragment.pendingDownloadId.set(downloadId)
                Toast.makeText(fragment.context, fragment.getString(2132017245), Toast.LENGTH_SHORT).show()
            } catch (error: Throwable) {
                Timber.tag("Mellelor").e(error, "Cannot download file from server attachment=${ChatFragment.describeAttachment(attachment)}")
                fragment.chatViewModel.sendMessage(fragment.getString(2132017244))
            }
        } else {
            Timber.tag("Mellelor").e("Cannot start download file from server attachment=${ChatFragment.describeAttachment(attachment)}")
            fragment.chatViewModel.sendMessage(fragment.getString(2132017244))
        }
    }

    /**
     * Requires the file's canonical path to start with the directory's canonical path plus a
     * separator, so the directory itself does not count. A sibling such as /sdcard/Download2/a is
     * also rejected, because it does not start with /sdcard/Download/. An IOException counts as
     * outside.
     */
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (error: java.io.IOException) {
            false
        }
    }
}
