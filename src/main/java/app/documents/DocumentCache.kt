package app.documents

import Qm.t_2
import android.content.Context

/**
 * Holds the Context whose cacheDir the write extension uses.
 */
class DocumentCache(val context: Context, val source: t_2) {
    companion object
}
