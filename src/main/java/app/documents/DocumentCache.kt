/*
 * Pairs an Android Context with a coroutine dispatcher; its companion object is empty.
 */
package app.documents

import kotlinx.coroutines.CoroutineDispatcher
import android.content.Context

class DocumentCache(val context: Context, val source: CoroutineDispatcher) {
    companion object
}
