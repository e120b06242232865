package app.dispatch

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import java.io.File

/**
 * For ChatFragment (`BluetoothDiscoveryReceiver(this, 4)`, the kind the build calls): the end of the
 * chat's file download; the file that the chat asked for opens once it is downloaded.
 */
class BluetoothDiscoveryReceiver(private val fragment: ChatFragment, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id == -1L || !fragment.pendingDownloadId.compareAndSet(id, -1L)) return
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (!cursor.moveToFirst()) return
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
            if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                ChatFragment.openFile(fragment, File(Uri.parse(localUri).path!!))
            }
        }
    }
}
