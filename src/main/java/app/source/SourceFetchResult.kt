/*
 * Pairs a source value with an optional MIME type and a dataSource value.
 */
package app.source

import h6.g_2
import h6.p_2

data class SourceFetchResult(
    val source: p_2,
    val mimeType: String?,
    val dataSource: g_2
) : e_2
