/*
 * Holds a QR string, an id and an insertion-ordered string map.
 */
package offline

internal data class QrWebInfo(
    val qr: String,
    val urls: LinkedHashMap<String, String>,
    val id: String,
)
